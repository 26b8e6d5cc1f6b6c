/*
 * Full-screen colored overlay that moves through fade-in, stay, fade-out and done phases, one
 * progress step per tick. setLength must run first, because tick and draw do nothing until it sets
 * mbInited. draw turns the phase and progress into a factor f from 0 to 1, scales it to 0–255, and
 * passes it with the color to Palette.setHexColor before filling the screen.
 */
package engine;

import cross.GFX;

import game.Palette;

public class FadeRect {

	public int mTotalLength;

	public int mFadeInLength;

	public int mFadeOutLength;

	// 0 fading in
	// 1 fading out
	public int eState = 0;

	public int mFadeProgress = 0;

	public static final int FADE_IN = 0;

	public static final int FADE_OUT = 1;

	public static final int FADE_STAY = 2;

	public static final int FADE_DONE = 3;

	public int mColor = 0;
	
	public boolean mbInited = false;
	
	public void tick() {
		if ( mbInited ) {
			mFadeProgress++;
	
			switch (eState) {
			case FADE_IN:
				if (mFadeProgress > mFadeInLength) {
					eState = FADE_STAY;
					mFadeProgress = 0;
				}
				break;
			case FADE_STAY:
				// Stay lasts whatever the total leaves after the two fades, so setLength(100, 20,
				// 30) leaves 50; each phase switches on the tick where progress first exceeds its
				// length.
				if (mFadeProgress > (mTotalLength - mFadeInLength - mFadeOutLength)) {
					eState = FADE_OUT;
					mFadeProgress = 0;
				}
				break;
			case FADE_OUT:
				if (mFadeProgress > mFadeOutLength) {
					eState = FADE_DONE;
					mFadeProgress = 0;
				}
				break;
			}
		}
	}

	public void draw() {
		if ( mbInited ) {
			float f = 0;
			switch (eState) {
			case FADE_IN:
				f = (float)(mFadeInLength - mFadeProgress) / mFadeInLength;
				break;
			case FADE_STAY:
				f = 0;
				break;
			case FADE_OUT:
				f = (float)mFadeProgress / mFadeOutLength;
				break;
			case FADE_DONE:
			default:
				f = 1;
				break;
			}

			Palette.setHexColor( mColor, (int)(255.0f * f) );
			GFX.drawRect(0, 0, GFX.screenWidth(), GFX.screenHeight());
		}
	}

	public void setLength(int _total, int _fadeIn, int _fadeOut) {
		mbInited = true;
		reset();
		mTotalLength = _total;
		mFadeInLength = _fadeIn;
		mFadeOutLength = _fadeOut;
	}

	public void reset() {
		mFadeProgress = 0;
		eState = FADE_IN;
	}

	public boolean isComplete() {
		if (eState == FADE_DONE) {
			return true;
		} else {
			return false;
		}
	}

	public void setColor(int _color) {
		mColor = _color;
	}
}
