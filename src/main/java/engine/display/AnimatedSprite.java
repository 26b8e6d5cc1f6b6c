/*
 * Sprite that steps through frames on each tick. animate() installs an int array and restarts it.
 * tick() reads the array in (cell, hold) pairs, shows the cell and then waits that many ticks
 * before the next pair.
 */
package engine.display;

public class AnimatedSprite extends Sprite {

	/**
	 * Layout: cell0, hold0, cell1, hold1, and so on; an odd length reads past the end on the last
	 * pair. null means no animation is running.
	 */
	public int[] mAnimationArray = null;
	public boolean mAnimationLoop;
	public int mAnimationPos;
	public int mAnimationCounter;
	
    //--------------------------------------------------------------------------------
    public AnimatedSprite( int _textureId ) {
		super( _textureId );
	}

    //--------------------------------------------------------------------------------
    public void animate( int _animationArray[], boolean _loop ) {
		mAnimationArray = _animationArray;
		mAnimationLoop = _loop;
		mAnimationPos = 0;
		mAnimationCounter = 0;
	}

    //--------------------------------------------------------------------------------
	public void tick( int _elapsed ) {
		super.tick( _elapsed );

		if ( mAnimationArray != null ) {
			// Holds count ticks, not elapsed time: a hold of 2 keeps a cell for 3 ticks, since the
			// cell is set on one tick and held through two more.
			if ( mAnimationCounter == 0 ) {

				cell = mAnimationArray[ mAnimationPos ];
				mAnimationPos++;

				mAnimationCounter = mAnimationArray[ mAnimationPos ];
				mAnimationPos++;

				// After the last pair, a looping animation restarts at index 0, and a one-shot one
				// drops the array so the last cell stays shown.
				if ( mAnimationPos >= mAnimationArray.length ) {
					if ( mAnimationLoop ) {
						mAnimationPos = 0;
					} else {
						mAnimationArray = null;
					}
				}
			} else {
				mAnimationCounter -= 1;
			}
		}
	}

}
