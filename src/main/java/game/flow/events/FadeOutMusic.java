/*
 * Fades the music volume to zero over a given number of ticks, then stops the music and restores
 * full volume for whatever plays next.
 */
package game.flow.events;

import cross.WaveMusic;

import game.flow.Event;

public class FadeOutMusic extends Event {

    private final float mTime;
    private       int   mCounter;
    private       float mFade;
    
    public FadeOutMusic(final int _time) {
        // Held as a float so the volume division below is not integer division.
        mTime = _time;
    }
    
    public void onEnter() {
        super.onEnter();
        mCounter = (int)mTime;
        mFade    = 1;
    }
    
    public void tick(final int _elapsed) {
        if (mCounter > 0) {
            mCounter--;
            // Volume falls linearly: a time of 4 gives 0.75, 0.5, 0.25 and 0, and the fifth tick
            // stops the music and finishes.
            mFade = mCounter / mTime;
            WaveMusic.setMusicVolume(mFade);
        } else {
            WaveMusic.stopMusic();
            WaveMusic.setMusicVolume(1);
            done();
        }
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
