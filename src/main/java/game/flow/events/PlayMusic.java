/*
 * Starts a song by name, then waits a fixed number of ticks before finishing, so the flow pauses
 * while the music begins; it draws nothing and ignores touches.
 */
package game.flow.events;

import cross.WaveMusic;

import game.flow.Event;

public class PlayMusic extends Event {

    private       String mSong;
    private       int    mWait;
    private       int    mCounter;
    
    public PlayMusic(final String _song, final int _wait) {
        mSong = _song;
        mWait = _wait;
    }
    
    public void onEnter() {
        super.onEnter();
        WaveMusic.playMusic(null, mSong);
        mCounter = mWait;
    }
    
    public void tick(final int _elapsed) {
        // The check comes before the decrement, so a wait of N finishes on tick N + 1 and a wait
        // of 0 finishes on the first tick.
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
