/*
 * Property that mirrors two other Properties. Every write or animation call is sent to both, while
 * reads come only from the first. DisplayObject uses it as scale over scaleX and scaleY.
 */
package engine.display;

public class CombinedProperty extends Property {

	public Property _p1;
	public Property _p2;

	public CombinedProperty( Property p1, Property p2 ) {

		// The inherited value stays 0 and is never read, since every getter below answers from
		// _p1.
		super( 0 );

		_p1 = p1;
		_p2 = p2;
	}

	/**
	 * Reads report only _p1, so if _p2 drifts apart through direct writes, it is not seen here.
	 */
	public float d() { return _p1.d(); }
	public void delta( int val ) {

		_p1.delta( val );
		_p2.delta( val );
	}
	public int i() { return _p1.i(); }
	public boolean justFinished() {

		// Completion is judged from _p1 alone, which matches _p2 only while both were given the
		// same tween.
		return _p1.justFinished();
	}
	public void oscillate( int tweenType, float min, float max, int speed, boolean towardsMax ) {

		_p1.oscillate( tweenType, min, max, speed, towardsMax );
		_p2.oscillate( tweenType, min, max, speed, towardsMax );
	}
	public Property set( float val ) {

		_p1.set( val );
		_p2.set( val );
		return this;
	}
	public Property set( int val ) {

		_p1.set( val );
		_p2.set( val );
		return this;
	}
	/**
	 * Ticks both parts, so an owner that also ticks _p1 and _p2 directly should not tick this
	 * object too.
	 */
	public void tick( int elapsed ) {

		_p1.tick( elapsed );
		_p2.tick( elapsed );
	}
	public void tween( int tweenType, float finalValue, int duration, boolean loop ) {

		_p1.tween( tweenType, finalValue, duration, loop );
		_p2.tween( tweenType, finalValue, duration, loop );
	}
	public void tween( int tweenType, float finalValue, int duration ) {

		_p1.tween( tweenType, finalValue, duration );
		_p2.tween( tweenType, finalValue, duration );
	}
}
