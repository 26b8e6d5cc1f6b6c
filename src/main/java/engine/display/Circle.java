/*
 * Display object that draws a filled or outlined circle, according to GFX.drawCircle, with its own
 * color. Radius and segment count are Properties, so they can be tweened like the other fields.
 */
package engine.display;

import cross.GFX;

public class Circle extends DisplayObject {

	public Property mSegments;
	public Property mRadius;
	
	//--------------------------------------------------------------------------------
	public Circle( int _x, int _y, int _radius, int _segments ) {

		mRadius = new Property( _radius );
		mSegments = new Property( _segments );

		x.set( _x );
		y.set( _y );
		// Bounds are set to the diameter so registration-point offsets in draw() work on the full
		// circle.
		w.set( _radius * 2 );
		h.set( _radius * 2 );
	}

	//--------------------------------------------------------------------------------
	public void drawTransformed() {
		
		GFX.setColor( r.i(), g.i(), b.i(), a.i() );
		// Drawn at the local origin after draw()'s transforms, and i() rounds radius and segments
		// to ints.
		GFX.drawCircle( 0, 0, mRadius.i(), mSegments.i() );
	}
}
