/*
 * Branches on a story flag: on entry it picks the true or false event array and runs those events
 * in order. Tick, draw and touches are forwarded to whichever event is current. When the list is
 * used up, or was null, it clears its state and finishes on the following tick.
 */
package game.flow.events;

import game.flow.Event;
import game.flow.StoryState;

public class IfFlagSet extends Event {

    private final int      mFlag;
    private final Event[]  mTrueEvents;
    private final Event[]  mFalseEvents;
    private       int      mEventIndex;
    private       Event    mEvent;
    private       Event[]  mEventList;
    
    public IfFlagSet(final int           _flag,
                     final Event[]  _trueEvents,
                     final Event[]  _falseEvents) {
        mFlag        = _flag;
        mTrueEvents  = _trueEvents;
        mFalseEvents = _falseEvents;
    }
    
    public void onEnter() {
        super.onEnter();
        
        // The flag index must lie within the StoryState flags array.
        if (StoryState.instance().flags[mFlag]) {
            mEventList = mTrueEvents;
        } else {
            mEventList = mFalseEvents;
        }
        
        mEventIndex = 0;
        
        // A null array means that branch has no events, and the event then finishes on its first
        // tick.
        if (mEventList != null) {
            mEvent = mEventList[mEventIndex];
            mEvent.onEnter();
        } else {
            mEvent = null;
        }
    }
    
    public void tick(final int _elapsed) {
        // This check comes before the child is ticked, so finishing takes one more tick after the
        // last child completes.
        if (mEventList == null) {
            done();
        }
        
        if (mEvent != null) {
            mEvent.tick(_elapsed);
            
            if (mEvent.isDone()) {
                mEventIndex++;
                if (mEventIndex == mEventList.length) {
                    mEventList  = null;
                    mEvent      = null;
                    mEventIndex = 0;
                } else {
                    mEvent = mEventList[mEventIndex];
                    // The next child is entered at once, in the same tick its predecessor
                    // finished.
                    mEvent.onEnter();
                }
            }
        }
    }

    public void draw() {
        if (mEvent != null) {
            mEvent.draw();
        }
    }

    public boolean touchBegan(final int _touchId, final int _x, final int _y, final int _z) {
        if ((mEvent != null) && mEvent.touchBegan(_touchId, _x, _y, _z)) {
            return true;
        }
        return false;
    }

    public boolean touchMoved(final int _touchId, final int _x, final int _y, final int _z) {
        if ((mEvent != null) && mEvent.touchMoved(_touchId, _x, _y, _z)) {
            return true;
        }
        return false;
    }

    public boolean touchEnded(final int _touchId) {
        if ((mEvent != null) && mEvent.touchEnded(_touchId)) {
            return true;
        }
        return false;
    }
    
}
