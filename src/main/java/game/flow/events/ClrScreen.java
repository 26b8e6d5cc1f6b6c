/*
 * Fills the whole screen with one palette color and holds it for a fixed number of ticks before
 * finishing, ignoring touch input.
 */
package game.flow.events;

import cross.GFX;

import game.Palette;
import game.Palettes;
import game.flow.Event;

public class ClrScreen extends Event {

    private final int mColorIndex;
    private final int mWait;
    private int mCounter;
    
    public ClrScreen(final int _colorIndex, final int _wait) {
        mColorIndex = _colorIndex;
        mWait       = _wait;
    }
    
    public void onEnter() {
        super.onEnter();
        // Reset on each entry, so the event can be run again.
        mCounter = mWait;
    }
    
    public void tick(final int _elapsed) {
        // done() fires on the tick that finds the counter at zero, so a wait of 2 finishes on the
        // third tick.
        if (mCounter == 0) {
            done();
        }
        mCounter--;
    }
    
    public void draw() {
        Palette.setColor(mColorIndex, Palettes.vanguard);
        GFX.drawRect(0, 0, GFX.screenWidth(), GFX.screenHeight());
    }

    public boolean touchBegan(final int _touchId, final int _x, final int _y, final int _z) {
        return false;
    }

    public boolean touchMoved(final int _touchId, final int _x, final int _y, final int _z) {
        return false;
    }

    public boolean touchEnded(final int _touchId) {
        return false;
    }

}
