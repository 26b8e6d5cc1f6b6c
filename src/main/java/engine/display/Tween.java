/*
 * Tween evaluates easing curves. Each function maps elapsed time t within duration d to a value
 * that starts near b and moves by change c, so t=d gives about b+c. tween() picks the curve from
 * an integer constant, and Property passes its tick count as t. The out-in forms join the out
 * curve over the first half with the in curve over the second. No state is kept between calls.
 */
package engine.display;

import engine.M;

public class Tween {

/* USAGE
 * 
 * tween (tweenType, time, begin, change, duration);
 * - tweenType = one of the Tween constants, e.g. Tween.LINEAR
 * 	linear 		- Tween.easeNone
 * 	quadratic	- Tween.easeIn/Out/InOut/OutInQuad
 * 	cubic		- Tween.easeIn/Out/InOut/OutInCubic
 * 	fourth-power- Tween.easeIn/Out/InOut/OutInQuart
 * 	fifth-power	- Tween.easeIn/Out/InOut/OutInQuint
 * 	sinusoidal	- Tween.easeIn/Out/InOut/OutInSine
 * 	exponential	- Tween.easeIn/Out/InOut/OutInExpo
 * 	circular	- Tween.easeIn/Out/InOut/OutInCirc
 * 	bounce		- Tween.easeIn/Out/InOut/OutInBounce
 * 	7th power	- Tween.easeIn/Out/InOut/OutInPow with 7
 * 	10th power	- Tween.easeIn/Out/InOut/OutInPow with 10
 * 
 * - time = time (t) elapsed since the beginning of the tween
 * - change = gap between beginning and final value
 * - b = beginning value (same type as change)
 * - duration = time (d) of the tween
 * 
 * or call an ease function directly:
 * 	easeXxx(_t, _b, _c, _d);
 */ 	

	public static final int LINEAR 			= 0;
		
	public static final int IN_QUAD 		= 1;
	public static final int OUT_QUAD		= 2;
	public static final int IN_OUT_QUAD		= 3;
	public static final int OUT_IN_QUAD		= 4;
	
	public static final int IN_CUBIC		= 5;
	public static final int OUT_CUBIC		= 6;
	public static final int IN_OUT_CUBIC	= 7;
	public static final int OUT_IN_CUBIC	= 8;

	public static final int IN_QUART		= 9;
	public static final int OUT_QUART		= 10;
	public static final int IN_OUT_QUART	= 11;
	public static final int OUT_IN_QUART	= 12;

	public static final int IN_QUINT		= 13;
	public static final int OUT_QUINT		= 14;
	public static final int IN_OUT_QUINT	= 15;
	public static final int OUT_IN_QUINT	= 16;

	public static final int IN_SINE			= 17;
	public static final int OUT_SINE		= 18;
	public static final int IN_OUT_SINE		= 19;
	public static final int OUT_IN_SINE		= 20;

	public static final int IN_EXPO			= 21;
	public static final int OUT_EXPO		= 22;
	public static final int IN_OUT_EXPO		= 23;
	public static final int OUT_IN_EXPO		= 24;
	
	public static final int IN_CIRC			= 25;
	public static final int OUT_CIRC		= 26;
	public static final int IN_OUT_CIRC		= 27;
	public static final int OUT_IN_CIRC		= 28;

	/**
	 * Bounce codes start at 37, so any code between the circular and bounce groups matches no
	 * case.
	 */
	public static final int IN_BOUNCE		= 37;
	public static final int OUT_BOUNCE		= 38;
	public static final int IN_OUT_BOUNCE	= 39;
	public static final int OUT_IN_BOUNCE	= 40;

	public static final int IN_POW7			= 41;
	public static final int OUT_POW7		= 42;
	public static final int IN_OUT_POW7		= 43;
	public static final int OUT_IN_POW7		= 44;
	
	public static final int IN_POW10		= 45;
	public static final int OUT_POW10		= 46;
	public static final int IN_OUT_POW10	= 47;
	public static final int OUT_IN_POW10	= 48;
	
	/**
	 * An unmatched constant falls through to return b, holding the value at its start.
	 */
	public static float tween(int _easeType, float _t, float _b, float _c, float _d) {
		switch (_easeType) {
			case LINEAR:		return easeNone(_t, _b, _c, _d);
				
			case IN_QUAD:		return easeInQuad(_t, _b, _c, _d);
			case OUT_QUAD:		return easeOutQuad(_t, _b, _c, _d);
			case IN_OUT_QUAD:	return easeInOutQuad(_t, _b, _c, _d);
			case OUT_IN_QUAD:	return easeOutInQuad(_t, _b, _c, _d);
				
			case IN_CUBIC:		return easeInCubic(_t, _b, _c, _d);
			case OUT_CUBIC:		return easeOutCubic(_t, _b, _c, _d);
			case IN_OUT_CUBIC:	return easeInOutCubic(_t, _b, _c, _d);
			case OUT_IN_CUBIC:	return easeOutInCubic(_t, _b, _c, _d);

			case IN_QUART:		return easeInQuart(_t, _b, _c, _d);
			case OUT_QUART:		return easeOutQuart(_t, _b, _c, _d);
			case IN_OUT_QUART:	return easeInOutQuart(_t, _b, _c, _d);
			case OUT_IN_QUART:	return easeOutInQuart(_t, _b, _c, _d);

			case IN_QUINT:		return easeInQuint(_t, _b, _c, _d);
			case OUT_QUINT:		return easeOutQuint(_t, _b, _c, _d);
			case IN_OUT_QUINT:	return easeInOutQuint(_t, _b, _c, _d);
			case OUT_IN_QUINT:	return easeOutInQuint(_t, _b, _c, _d);

			case IN_SINE:		return easeInSine(_t, _b, _c, _d);
			case OUT_SINE:		return easeOutSine(_t, _b, _c, _d);
			case IN_OUT_SINE:	return easeInOutSine(_t, _b, _c, _d);
			case OUT_IN_SINE:	return easeOutInSine(_t, _b, _c, _d);
				
			case IN_EXPO:		return easeInExpo(_t, _b, _c, _d);
			case OUT_EXPO:		return easeOutExpo(_t, _b, _c, _d);
			case IN_OUT_EXPO:	return easeInOutExpo(_t, _b, _c, _d);
			case OUT_IN_EXPO:	return easeOutInExpo(_t, _b, _c, _d);

			case IN_CIRC:		return easeInCirc(_t, _b, _c, _d);
			case OUT_CIRC:		return easeOutCirc(_t, _b, _c, _d);
			case IN_OUT_CIRC:	return easeInOutCirc(_t, _b, _c, _d);
			case OUT_IN_CIRC:	return easeOutInCirc(_t, _b, _c, _d);

			case IN_BOUNCE:		return easeInBounce(_t, _b, _c, _d);
			case OUT_BOUNCE:	return easeOutBounce(_t, _b, _c, _d);
			case IN_OUT_BOUNCE:	return easeInOutBounce(_t, _b, _c, _d);
			case OUT_IN_BOUNCE:	return easeOutInBounce(_t, _b, _c, _d);

			case IN_POW7:		return easeInPow(_t, _b, _c, _d, 7);
			case OUT_POW7:		return easeOutPow(_t, _b, _c, _d, 7);
			case IN_OUT_POW7:	return easeInOutPow(_t, _b, _c, _d, 7);
			case OUT_IN_POW7:	return easeOutInPow(_t, _b, _c, _d, 7);

			case IN_POW10:		return easeInPow(_t, _b, _c, _d, 10);
			case OUT_POW10:		return easeOutPow(_t, _b, _c, _d, 10);
			case IN_OUT_POW10:	return easeInOutPow(_t, _b, _c, _d, 10);
			case OUT_IN_POW10:	return easeOutInPow(_t, _b, _c, _d, 10);
		}
		
		return _b;
	}	
	
	public static float easeNone(float _t, float _b, float _c, float _d) {
		// t=5, b=0, c=10, d=20 gives 2.5.
		return _c * _t / _d + _b;
	}
	
	// Quadratic tweening functions
	public static float easeInQuad(float _t, float _b, float _c, float _d) {
		// Normalising t to 0..1 lets one power formula serve any duration; t=10 of d=20 gives
		// 0.25c + b.
		_t /= _d;
		return _c * _t * _t + _b;
	}
	
	public static float easeOutQuad(float _t, float _b, float _c, float _d) {
		_t /= _d;
		// -t(t-2) equals 1-(1-t)², which flattens at t=1; t=0.5 gives 0.75c.
		return -_c * _t * (_t - 2) + _b;
	}
	
	public static float easeInOutQuad(float _t, float _b, float _c, float _d) {
		// Dividing by half the duration maps t to 0..2. The first half eases in up to c/2; after
		// subtracting 1, the second half eases out from c/2 to c.
		_t /= _d / 2;
		if (_t < 1) 
			return _c / 2 * _t * _t + _b;
		_t--;
		return -_c / 2 * (_t * (_t - 2) - 1) + _b;
	}
	
	public static float easeOutInQuad(float _t, float _b, float _c, float _d) {
		// Time is doubled so each half runs a full curve over d. At t=d/2 the in curve starts at
		// zero time from b+c/2, so both halves meet at the midpoint.
		if (_t < _d / 2) return easeOutQuad(_t * 2, _b, _c / 2, _d);
		return easeInQuad((_t * 2) - _d, _b + _c / 2, _c / 2, _d);
	}

	// Cubic tweening functions
	public static float easeInCubic(float _t, float _b, float _c, float _d) {
		_t /= _d;
		return _c * _t * _t * _t + _b;
	}
	
	public static float easeOutCubic(float _t, float _b, float _c, float _d) {
		// Shifting t to run from -1 to 0 mirrors the in cubic: t=0 gives c(-1+1)+b = b, and t=d
		// gives b+c.
		_t = _t / _d - 1;
		return _c * (_t * _t * _t + 1) + _b;
	}
	
	public static float easeInOutCubic(float _t, float _b, float _c, float _d) {
		_t /= _d / 2;
		if (_t < 1)
			return (_c / 2) * _t * _t * _t + _b;
		_t -= 2;
		return (_c / 2) * (_t * _t * _t + 2) + _b;
	}
	
	public static float easeOutInCubic(float _t, float _b, float _c, float _d) {
		if (_t < _d / 2) return easeOutCubic(_t * 2, _b, _c / 2, _d);
		return easeInCubic((_t * 2) - _d, _b + _c / 2, _c / 2, _d);
	}

	// Quartic (fourth power) tweening functions
	public static float easeInQuart(float _t, float _b, float _c, float _d) {
		_t /= _d;
		return _c * _t * _t * _t * _t + _b;
	}
	
	public static float easeOutQuart(float _t, float _b, float _c, float _d) {
		_t = _t / _d - 1;
		// The even power of the shifted t is positive, hence the minus: t=0 gives -c(1-1)+b = b,
		// and t=d gives -c(0-1)+b = b+c.
		return -_c * (_t * _t * _t * _t - 1) + _b;
	}
	
	public static float easeInOutQuart(float _t, float _b, float _c, float _d) {
		_t /= _d / 2;
		if (_t < 1)
			return (_c / 2) * _t * _t * _t * _t + _b;
		_t -= 2;
		return (-_c / 2) * (_t * _t * _t * _t - 2) + _b;
	}
	
	public static float easeOutInQuart(float _t, float _b, float _c, float _d) {
		if (_t < _d / 2) return easeOutQuart(_t * 2, _b, _c / 2, _d);
		return easeInQuart((_t * 2) - _d, _b + _c / 2, _c / 2, _d);
	}

	// Quintic (fifth power) tweening functions
	public static float easeInQuint(float _t, float _b, float _c, float _d) {
		_t /= _d;
		return _c * _t * _t * _t * _t * _t + _b;
	}
	
	public static float easeOutQuint(float _t, float _b, float _c, float _d) {
		_t = _t / _d - 1;
		return _c * (_t * _t * _t * _t * _t + 1) + _b;
	}
	
	public static float easeInOutQuint(float _t, float _b, float _c, float _d) {
		_t /= _d / 2;
		if (_t < 1)
			return (_c / 2) * _t * _t * _t * _t * _t + _b;
		_t -= 2;
		return (_c / 2) * (_t * _t * _t * _t * _t + 2) + _b;
	}
	
	public static float easeOutInQuint(float _t, float _b, float _c, float _d) {
		if (_t < _d / 2) return easeOutQuint(_t * 2, _b, _c / 2, _d);
		return easeInQuint((_t * 2) - _d, _b + _c / 2, _c / 2, _d);
	}
	
	
	// Sinusoidal tweening functions
	public static float easeInSine(float _t, float _b, float _c, float _d) {
		// cos falls from 1 to 0 across the tween, so -c·cos + c climbs from 0 to c.
		return -_c * M.cos(_t / _d * M.PI / 2) + _c + _b;
	}
	
	public static float easeOutSine(float _t, float _b, float _c, float _d) {
		return _c * M.sin(_t/_d * M.PI / 2) + _b;
	}
	
	public static float easeInOutSine(float _t, float _b, float _c, float _d) {
		// cos(πt/d) runs from 1 to -1, so -c/2·(cos-1) goes from 0 to c and is flat at both ends.
		return -_c / 2 * (M.cos(M.PI * _t/_d) - 1) + _b;
	}
	
	public static float easeOutInSine(float _t, float _b, float _c, float _d) {
		if (_t < _d / 2) return easeOutSine(_t * 2, _b, _c / 2, _d);
		return easeInSine((_t * 2) - _d, _b + _c / 2, _c / 2, _d);
	}
	
	// Exponential tweening functions
	public static float easeInExpo(float _t, float _b, float _c, float _d) {
		// t=0 returns exactly b. Otherwise t=d gives b+0.999c, and the subtracted 0.001c roughly
		// offsets the 2⁻¹⁰·c the curve leaves at its start.
		return (_t == 0) ? _b : _c * M.pow(2, 10 * (_t / _d - 1)) + _b - _c * 0.001f;
	}
	
	public static float easeOutExpo(float _t, float _b, float _c, float _d) {
		// t=d returns exactly b+c; elsewhere the 1.001 factor scales a curve whose unscaled end
		// would be (1-2⁻¹⁰)c, and 1.001·(1-2⁻¹⁰) is about 1.00002.
		return (_t == _d) ? _b + _c : _c * 1.001f * (-M.pow(2, -10 * _t / _d ) + 1) + _b;
	}
	
	public static float easeInOutExpo(float _t, float _b, float _c, float _d) {
		if (_t == 0) 
			return _b;
		else if (_t == _d) 
			return _b + _c;
		else {
			_t /= _d / 2;
			if (_t < 1)
				return _c / 2 * M.pow(2, 10 * (_t - 1)) + _b - _c * 0.0005f;
			_t--;
			return (_c / 2) *1.0005f * (-M.pow(2, -10 * (_t) ) + 2) + _b;
		}
	}
	
	public static float easeOutInExpo(float _t, float _b, float _c, float _d) {
		if (_t < _d / 2) return easeOutExpo(_t * 2, _b, _c / 2, _d);
		return easeInExpo((_t * 2) - _d, _b + _c / 2, _c / 2, _d);
	}
	
	// Circular tweening functions
	public static float easeInCirc(float _t, float _b, float _c, float _d) {
		_t /= _d;
		// A quarter circle: sqrt(1-t²) falls from 1 to 0, so the value moves from b to b+c slowly,
		// then steeply at the end; t must stay within 0..d for the root's argument to stay in
		// 0..1.
		return -_c * (M.sqrt(1 - _t * _t) - 1) + _b;
	}
	
	public static float easeOutCirc(float _t, float _b, float _c, float _d) {
		_t = _t / _d - 1;
		return _c * M.sqrt(1 - _t * _t) + _b;
	}
	
	public static float easeInOutCirc(float _t, float _b, float _c, float _d) {
		_t /= _d / 2;
		if (_t < 1)
			return -_c / 2 * (M.sqrt(1 - _t * _t) - 1) + _b;
		_t -= 2;
		return _c / 2 * (M.sqrt(1 - _t * _t) + 1) + _b;
	}
	
	public static float easeOutInCirc(float _t, float _b, float _c, float _d) {
		if (_t < _d/2) return easeOutCirc(_t * 2, _b, _c/2, _d);
		return easeInCirc((_t*2)-_d, _b+_c/2, _c/2, _d);
	}
	
	// Bounce tweening functions
	public static float easeInBounce(float _t, float _b, float _c, float _d) {
		// Runs the out bounce backwards in time from d-t and subtracts it from c, mirroring it in
		// both time and value.
		return _c - easeOutBounce(_d - _t, 0, _c, _d) + _b;
	}
	
	public static float easeOutBounce(float _t, float _b, float _c, float _d) {
		// Four parabolic arcs split 0..1 at 1/2.75, 2/2.75 and 2.5/2.75; 7.5625 is 2.75², so the
		// first arc reaches exactly c at t=1/2.75.
		_t /= _d;
		if (_t < 0.36363637f) {
			return _c * 7.5625f * _t * _t + _b;
		}
		if (_t < 0.72727275f) {
			// Each later arc centres on its span and bottoms out at 0.75, 0.9375, then 0.984375 of
			// c; at t=1 the last gives 7.5625·(0.125/2.75)² = 0.015625 plus 0.984375, exactly c.
			_t -= 1.5f / 2.75f;
			return _c * (7.5625f * _t * _t + 0.75f) + _b;
		}
		if (_t < 0.9090909090909091) {
			_t -= 2.25f / 2.75f;
			return _c * (7.5625f * _t * _t + 0.9375f) + _b;
		}
		_t -= 2.625f / 2.75f;
		return _c * (7.5625f * _t * _t + 0.984375f) + _b;
	}
	
	public static float easeInOutBounce(float _t, float _b, float _c, float _d) {
		// Both halves run from 0 with the full change and are halved before b is added; the second
		// is lifted by c/2 so it continues from the midpoint.
		if (_t < _d / 2) return easeInBounce(_t * 2, 0, _c, _d) * .5f + _b;
		return easeOutBounce(_t * 2 - _d, 0, _c, _d) * .5f + _c * .5f + _b;
	}
	
	public static float easeOutInBounce(float _t, float _b, float _c, float _d) {
		if (_t < _d/2) return easeOutBounce(_t*2, _b, _c/2, _d);
		return easeInBounce((_t*2)-_d, _b+_c/2, _c/2, _d);
	}

	// Arbitrary power tweening functions
	public static float easeInPow(float _t, float _b, float _c, float _d, float _pow) {
		_t /= _d;
		// t times t^(pow-1) equals t^pow; with pow 7, t=0.5 gives c/128.
		return _c * _t * M.pow(_t, _pow - 1) + _b;
	}
	
	public static float easeOutPow(float _t, float _b, float _c, float _d, float _pow) {
		_t = _t / _d - 1;
		// t is shifted to -1..0 and negated, so for t in 0..d the base stays in 0..1 whatever the
		// exponent.
		return _c * (1 - M.pow(-_t, _pow)) + _b;
	}
	
	public static float easeInOutPow(float _t, float _b, float _c, float _d, float _pow) {
		_t /= _d / 2;
		if (_t < 1)
			return (_c / 2) * M.pow(_t, _pow) + _b;
		_t -= 2;
		return (_c / 2) * (2 - M.pow(-_t, _pow)) + _b;
	}
	
	public static float easeOutInPow(float _t, float _b, float _c, float _d, float _pow) {
		if (_t < _d / 2) return easeOutPow(_t * 2, _b, _c / 2, _d, _pow);
		return easeInPow((_t * 2) - _d, _b + _c / 2, _c / 2, _d, _pow);
	}
	
}
