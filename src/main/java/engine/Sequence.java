package engine;

import cross.Convert;
import cross.Stringer;

/**
 * Sequence is used to run a long list of commands over time. Each
 * 'step' does something for a period of time, and then moves to the
 * next step. For example:</p>
 * <p/>
 * <pre>
 * public void doStep(int elapsed) {
 *     int state = sequence.tick(elapsed);
 *     if( state == 0 ) {
 *         if( sequence.firstTime() ) {
 *             rayOrientation = 0;
 *         }
 *         rayOrientation += 0.2F;
 *         if( rayOrientation > M.TWOPI ) {
 *             sequence.next();
 *         }
 *     } else if( state == 1 ) {
 *         ...
 *     }
 *     ...
 *     sequence.end();
 * }
 * </pre>
 * <p/>
 */
public class Sequence {
    /**
     * Index of the active step, matched against the order of step calls within a frame.
     */
    public int state;
    public int mTimer;
    public int mTotalTime;
    public boolean mFirstTime;
    /**
     * -1 means no pending state change; reset sets 0 so the first tick enters state 0.
     */
    public int mNextState;
    /**
     * Zeroed by every tick; each non-matching step call adds one, so the first step call matches
     * state 0, the second state 1, and so on.
     */
    public int mStateCounter;
    public boolean mActive;
    public String mJumpLabel, mNextJumpLabel;
    public String mLastLabel;


    /**
     * Constructor initializes to zero
     */
    public Sequence() {
        reset();
    }

    /**
     * Reset to state zero.
     */
    public void reset() {
        state = 0;
        mTimer = 0;
        mFirstTime = true;
        mNextState = 0;
        mJumpLabel = null;
        mActive = true;
        mTotalTime = 0;
    }

    /**
     * Run one step and increment the timer
     *
     * @return the current state
     */
    public int tick(int _elapsed) {
        // Counts calls, even while inactive; _elapsed is not used.
        mTotalTime++;
        if (mActive) {
            // A pending state change wins over a pending label jump.
            if (mNextState >= 0) {
                state = mNextState;
                mFirstTime = true;
                mNextState = -1; // Stepping once
            } else if (mNextJumpLabel != null) {
                mJumpLabel = mNextJumpLabel;
                mNextJumpLabel = null;
                mFirstTime = true;
            } else if (mFirstTime) {
                mFirstTime = false;
            }
            mStateCounter = 0;
            // mTimer is 0 on the first frame of a state, then counts frames.
            if (mFirstTime) {
                mTimer = 0;
            } else {
                mTimer++;
            }
            return state;
        }
        return -1;
    }

    /**
     * Pause for the current part of the sequence for some number of frames
     *
     * @param _time number of frames to pause for
     */
    public void pause(int _time) {
        // With _time 3, next() is requested at timer 2, the third frame, and the state changes on
        // the following tick.
        if (mTimer >= (_time - 1)) {
            next();
        }
    }

    /**
     * Does this label follow the current step?
     * @param _label label to test
     * @return Is this label the current label?
     */
    public boolean isStep(String _label) {
        return _label.equals(mLastLabel);
    }

    /**
     * Used to wrap a jump until the target is found.
     *
     * @param _label where we are - used to jump back here
     * @return is this state active?
     */
    public boolean step(String _label) {
        return step(_label, false);
    }

    /**
     * Used to wrap a jump until the target is found.
     *
     * @param _label where we are - used to jump back here
     * @param _first resets the step counter - useful if steps will be called in a loop
     * @return is this state active?
     */
    public boolean step(String _label, boolean _first) {
        if (_first) {
            mStateCounter = 0;
        }
        mLastLabel = _label;
        if (!mActive) {
            return false;
        }
        // The labelled step takes the state number of its position and starts as a first frame.
        if (mJumpLabel != null && mJumpLabel.equals(_label)) {
            mJumpLabel = null;
            mFirstTime = true;
            state = mStateCounter;
            return true;
        } else if (mJumpLabel == null && state == mStateCounter) {
            return true;
        }
        mStateCounter++;
        return false;
    }

    /**
     * Jump to the next step in the sequence
     */
    public void next() {
        mNextState = state + 1;
    }

    /**
     * Used to wrap a jump until the target is found.
     * @return is this state active?
     */
    public boolean first() {
        // Resets the counter, so it belongs before the other steps of a frame.
        return step("first", true);
    }

    /**
     * Unlabelled step.
     * @return is this state active?
     */
    public boolean step() {
        if (!mActive) {
            return false;
        }
        if (mJumpLabel == null && state == mStateCounter) {
            return true;
        }
        mStateCounter++;
        return false;
    }

    /**
     * Jump to the step with a particular label on the next frame.
     *
     * @param _label label to jump to
     */
    public void jump(String _label) {
        mNextJumpLabel = _label;
        // Cancels any pending numeric state, because tick would apply that first.
        mNextState = -1; // Next step is a label jump
    }

    /**
     * Jump to state n on next frame
     *
     * @param _newState new state when mNextState is >= 0
     */
    public void jump(int _newState) {
        // A negative value is not applied by tick.
        mNextState = _newState;
    }

    /**
     * End the sequence
     */
    public void end() {
        if( mActive ) {
            // A label still pending here matched no step.
            if( mJumpLabel != null ) {
                Log.instance.
                        add("Missing jump label: ").
                        add(mJumpLabel).
                        write();
            }
            mActive = false;
            mFirstTime = false;
        }
    }

    /**
     * Has the sequence just started this state?
     *
     * @return Is this the first frame of the state?
     */
    public boolean firstTime() {
        return mFirstTime;
    }

    /**
     * Is the sequence active?
     *
     * @return Is this sequence active?
     */
    public boolean isActive() {
        return mActive;
    }

    /**
     * Pause the sequence
     *
     * @param _active pause when false
     */
    public void setActive(boolean _active) {
        mActive = _active;
    }

    /**
     * get a string timer
     *
     * @return sequence time
     */
    public String getTime(boolean _asSeconds) {
        if (_asSeconds) {
            // Counts 60 ticks per second: 3725 ticks gives 1 minute, 2 seconds, 5 ticks.
            int ticks = mTotalTime % 60;
            int seconds = (mTotalTime / 60) % 60;
            int minutes = mTotalTime / 3600;
            return new Stringer().add(minutes).add(":")
                    .add(seconds).add(".")
                    .add(ticks).toString();
        }
        return Convert.intToString(mTotalTime);
    }
}
