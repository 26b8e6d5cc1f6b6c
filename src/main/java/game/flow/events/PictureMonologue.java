/*
 * Draws a full picture with a 24-pixel text strip at the bottom and shows the lines three at a
 * time, each continue turning to the next page until the last.
 */
package game.flow.events;

import cross.GFX;

import engine.Text;

import game.Palette;
import game.Palettes;

public class PictureMonologue extends PressToContinueEvent {

    private final int      mPicture;
    private final String[] mLines;
    private       int      mStartingLine;
    
    public PictureMonologue(final int      _picture,
                            final String[] _lines) {
        mPicture = _picture;
        for (int i = 0; i < _lines.length; i++) {
            // The caller's array is uppercased in place.
            _lines[i] = _lines[i].toUpperCase();
        }
        mLines   = _lines;
    }
    
    public void onEnter() {
        super.onEnter();
        mStartingLine = 0;
    }
    
    public void tick(final int _elapsed) {
        super.tick(_elapsed);
    }
    
    public void draw() {
        GFX.drawCell(mPicture, 0, 0, 0);
        
        Palette.setColor( 0, Palettes.vanguard);
        int y = GFX.screenHeight() - 24;
        GFX.drawRect(0, y, GFX.screenWidth(), 24);
        Palette.setColor( 1, Palettes.vanguard);
        
        y += 2;
        
        // the last page may hold fewer than three lines
        for (int i = 0; i < 3 && mStartingLine + i < mLines.length; i++) {
            Text.draw(mLines[mStartingLine + i], 6, y);
            // Rows are 7 pixels apart and start 2 pixels into the strip, so three rows fit its 24
            // pixels.
            y += 7;
        }
        
    }
    
    
    public void continueEvent() {
        // With 7 lines, pages start at 0, 3 and 6; on the third page 6 + 3 >= 7, so the next
        // continue finishes.
        if ((mStartingLine + 3) >= mLines.length) {
            done();
        } else {
            mStartingLine += 3;
        }
    }
    
}
