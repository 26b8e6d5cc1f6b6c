/*
 * Clears the screen to palette color 0 and lists every line from the top, 12 pixels apart, with no
 * paging; the first continue ends it.
 */
package game.flow.events;

import cross.GFX;

import engine.Text;

import game.Palette;
import game.Palettes;

public class FullScreenMonologue extends PressToContinueEvent {

    private final String[] mLines;
    
    public FullScreenMonologue(final String[] _lines) {
        for (int i = 0; i < _lines.length; i++) {
            // Uppercases the caller's array in place, so the array passed in is itself changed.
            _lines[i] = _lines[i].toUpperCase();
        }
        mLines = _lines;
    }
    
    public void onEnter() {
        super.onEnter();
    }
    
    public void tick(final int _elapsed) {
        super.tick(_elapsed);
    }

    public void draw() {
        Palette.setColor( 0, Palettes.vanguard);
        GFX.drawRect(0, 0, GFX.screenWidth(), GFX.screenHeight());
        Palette.setColor( 1, Palettes.vanguard);
        
        int y = 6;
        for (int i = 0; i < mLines.length; i++) {
            Text.draw(mLines[i], 6, y);
            y += 12;
        }
    }
    
    
    public void continueEvent() {
        done();
    }
    
}
