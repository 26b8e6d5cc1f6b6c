/*
 * Writes one boolean into the story flags and finishes inside onEnter, so the change takes effect
 * before any tick and later IfFlagSet checks see the new value.
 */
package game.flow.events;

import game.flow.Event;
import game.flow.StoryState;

public class SetFlag extends Event {

    private final int     mFlag;
    private final boolean mValue;
    
    public SetFlag(final int     _flag,
                   final boolean _value) {
        mFlag   = _flag;
        mValue  = _value;
    }
    
    public void onEnter() {
        super.onEnter();
        // The flag index must lie inside the flags array.
        StoryState.instance().flags[mFlag] = mValue;
        done();
    }
    
    public void tick(final int _elapsed) {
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
