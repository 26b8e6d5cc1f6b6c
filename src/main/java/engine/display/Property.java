/*
 * Property holds one animatable number as both a float and a truncated int, and changes it once
 * per tick call. The change comes from a tween toward a target, an oscillation that chains tweens
 * between two bounds, or a random pick repeated at a fixed interval. Starting a tween clears the
 * oscillating and randomizing flags. delay() holds all motion for a number of ticks.
 */
package engine.display;

import engine.M;
import engine.Tickable;

public class Property implements Tickable {
	// PUBLIC

	public Property(int _value) { mIval = _value; mDval = _value; mDelay = 0; }
	public Property(float _value) { mIval = (int) _value; mDval = _value; mDelay = 0; }

	public int i() { return mIval; }
	public float d() { return mDval; }

	/**
	 * Setting an int stops every animation; the float overload below only replaces the value, so a
	 * running animation overwrites it on the next tick.
	 */
	public Property set(int _val) { mDval = _val; mIval = _val; isTweening = false; mIsOscillating = false; mIsRandomizing = false; return this; }
	public Property set(float _val) { mDval = _val; mIval = (int) _val; return this; }

	/**
	 * A finished non-looping tween is reported once; the flag is then cleared, so the next call
	 * returns false.
	 */
	public boolean justFinished() {
		if (mJustFinishedTweening) {
			mJustFinishedTweening = false;
			return true;
		}
		return false;
	}

	public void oscillate(int _tweenType, float _min, float _max, int _speed, boolean _startMax) {
		mIsRandomizing = false;
		mOscTowardsMax = _startMax;
		mOscMin = _min; mOscMax = _max; mOscSpeed = _speed;

		float tweenTo = (mOscTowardsMax) ? mOscMax : mOscMin;

		tween(_tweenType, tweenTo, mOscSpeed, false);

		mIsOscillating = true;
	}

	public void randomize(float _min, float _max, int _speed, float _scale) {
		mRandomMin = _min; mRandomMax = _max; mRandomSpeed = _speed; mRandomScale = _scale;
		mRandomCounter = 0;
		mIsRandomizing = true;
	}

	public void stop() { mIsOscillating = false; isTweening = false; mIsRandomizing = false; }

	public void tween(int _tweenType, float _finalValue, int _duration) {
		tween(_tweenType, _finalValue, _duration, false);
	}

	public void tween(int _tweenType, float _finalValue, int _duration, boolean _loop) {
		mIsOscillating = false; mIsRandomizing = false;
		mTweenType = _tweenType;
		// Begin and change are taken from the current float value, so the tween starts wherever
		// the value is now.
		mTweenT = 0; mTweenB = mDval; mTweenC = _finalValue - mDval; mTweenD = _duration;
		isTweening = true;
		mJustFinishedTweening = false;
		mTweenLoop = _loop;
	}
	
	@Override
	public void tick(int _elapsed) {
		if (mDelay > 0) {
			mDelay--;
			return;
		}

		if (isTweening) {
			// Time counts tick calls, one step each. Linear from 0 to 10 over 4 gives 0, 2.5, 5
			// and 7.5, then exactly 10 on the fifth call.
			if (mTweenT >= mTweenD) {
				if (mTweenLoop) {
					mTweenT = 0;
				} else {
					isTweening = false; mJustFinishedTweening = true;
					mDval = mTweenB + mTweenC; mIval = (int) mDval;
				}

			} else {
				mDval = Tween.tween(mTweenType, mTweenT, mTweenB, mTweenC, mTweenD);
				mIval = (int) mDval;
				mTweenT++;
			}
		}

		// tween() clears the finished flag and the oscillating flag, so oscillating is set again,
		// and justFinished() never reports an oscillation leg.
		if (mIsOscillating && mJustFinishedTweening) {
			mOscTowardsMax = !mOscTowardsMax;
			float tweenTo = (mOscTowardsMax) ? mOscMax : mOscMin;

			tween(mTweenType, tweenTo, mOscSpeed, false);

			mIsOscillating = true;
		}

		if (mIsRandomizing) {
			// The counter starts at 0, so the first tick picks at once; after that a new value
			// comes every speed+1 ticks, e.g. speed 2 picks on ticks 1, 4 and 7.
			if (mRandomCounter > 0) {
				mRandomCounter--;
			} else {
				mRandomCounter = mRandomSpeed;
				// With min 0, max 1 and scale 0.25, the pick is M.rand(0, 4) times 0.25, so
				// results are multiples of the scale.
				if (mRandomScale == 1.0) {
					mIval = M.rand((int)mRandomMin, (int)mRandomMax);
					mDval = mIval;
				} else {
					// pick a random step in scaled units, then scale back
					mDval = M.rand((int)(mRandomMin/mRandomScale), (int)(mRandomMax/mRandomScale)) * mRandomScale;
					mIval = (int) mDval;

				}
			}
		}
	}
	
	public void delta(int _val) { mIval += _val; mDval = mIval; }
	public void delta(float _val) { mDval += _val; mIval = (int) mDval; }

	public void delay(int _time) { mDelay = _time; }

	/**
	 * Jumps within the current tween: 0.5 with duration 20 sets the time to step 10.
	 */
	public void setTweenPos(float _pct) {
		mTweenT = _pct * mTweenD;
	}

	// Variables
	public float	mDval;
	public int		mIval;

	public boolean isTweening;

	public float	mTweenT;
	public float	mTweenB;
	public float	mTweenC;
	public float	mTweenD;
	public int 	mTweenType;
	public boolean 	mTweenLoop;

	public boolean mJustFinishedTweening;

	public boolean mIsOscillating;
	public boolean mOscTowardsMax;
	public float 	mOscMax;
	public float 	mOscMin;
	public int 	mOscSpeed;

	public int 	mDelay;

	public boolean mIsRandomizing;
	public float 	mRandomMin;
	public float 	mRandomMax;
	public int 	mRandomSpeed;
	public float 	mRandomScale;
	public int 	mRandomCounter;
}
