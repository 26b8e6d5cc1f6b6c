/*
 * Plays a named sound effect, then holds the flow for a set number of ticks before finishing; it
 * draws nothing and lets touches pass.
 */
package game.flow.events;

import cross.Wav;

import game.flow.Event;

public class PlaySfx extends Event {

    private       String mSfx;
    private       int    mWait;
    private       int    mCounter;
    
    public PlaySfx(final String _sfx, final int _wait) {
        mSfx  = _sfx;
        mWait = _wait;
    }
    
    public void onEnter() {
        super.onEnter();
        Wav.playSound(0, mSfx, 1, true);
        mCounter = mWait;
    }
    
    public void tick(final int _elapsed) {
        // The check precedes the decrement, so a wait of 3 finishes on the fourth tick.
        if (mCounter == 0) {
            done();
        }
        mCounter--;
    }
    
    public void draw() {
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
