/*
 * Shows up to three uppercased text lines in a 42-pixel strip at the bottom of the screen, with an
 * optional portrait at its left, and finishes on the first continue delivered by the base class.
 */
package game.flow.events;

import cross.GFX;

import engine.Text;

import game.Cell;
import game.Palette;
import game.Palettes;

public class DialogLine extends PressToContinueEvent {

    private final int    mFace;
    private final String mLine1;
    private final String mLine2;
    private final String mLine3;
    
    public DialogLine(final int _face, final String _line1, final String _line2, final String _line3) {
        // -1 for no face, otherwise cell reference
        mFace  = _face;
        mLine1 = _line1.toUpperCase();
        mLine2 = _line2.toUpperCase();
        mLine3 = _line3.toUpperCase();
    }
    
    public void draw() {
        // Top edge of the strip; the three text rows sit at offsets 6, 18 and 30 inside it.
        int y = GFX.screenHeight() - 42;
        
        Palette.setColorWhite();
        
        if (mFace == -1) {
            Palette.setColor( 5, Palettes.vanguard);
            GFX.drawRect(0, y, GFX.screenWidth(), 42);
            Palette.setColor( 1, Palettes.vanguard);
            
            Text.draw(mLine1, 18, y +  6);
            Text.draw(mLine2, 18, y + 18);
            Text.draw(mLine3, 18, y + 30);
        } else {
            // With a portrait, the box starts at x 30 and the text at x 33, which leaves the face
            // cell at the left edge.
            GFX.drawCell(Cell.faces, 0, y, mFace);
            Palette.setColor( 5, Palettes.vanguard);
            GFX.drawRect(30, y, GFX.screenWidth(), 42);
            Palette.setColor( 1, Palettes.vanguard);
            
            Text.draw(mLine1, 33, y +  6);
            Text.draw(mLine2, 33, y + 18);
            Text.draw(mLine3, 33, y + 30);
        }
    }

    public void continueEvent() {
        done();
    }
    
}
