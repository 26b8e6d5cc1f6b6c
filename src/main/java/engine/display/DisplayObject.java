/*
 * Base node of the display tree. It holds each visual attribute as a Property so it can be set or
 * tweened, and tick() advances all of them every frame. draw() pushes a transform of position,
 * rotation, scale and then registration-point offset, calls the subclass hook drawTransformed()
 * and pops. Absolute position, Z and visibility are found by walking up parent links. die() hides
 * the object and marks it so a DisplayGroup drops it on its next tick.
 */
package engine.display;

import cross.GFX;

import engine.Tickable;
import engine.TouchListener;

public class DisplayObject implements Tickable, TouchListener {

    public int ID;

    /**
     * Bit flags for the registration point. Corners are ORs of one vertical and one horizontal
     * bit, and 0 means centered.
     */
    public static final int CENTER = 0;
    public static final int TOP = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 4;
    public static final int BOTTOM = 8;

    public static final int TOP_LEFT = TOP | LEFT;
    public static final int TOP_RIGHT = TOP | RIGHT;
    public static final int BOTTOM_RIGHT = BOTTOM | RIGHT;
    public static final int BOTTOM_LEFT = BOTTOM | LEFT;

    /**
     * HOTSPOT has its own bit and places the origin at (hotX, hotY) rather than at a box edge.
     */
    public static final int HOTSPOT = 16;

	public Property angle = new Property( 0 );
    public Property x = new Property( 0 );
    public Property y = new Property( 0 );
    public Property w = new Property( 1 );
    public Property h = new Property( 1 );
    public Property z = new Property( 0 );
    public Property r = new Property( 255 );
    public Property g = new Property( 255 );
    public Property b = new Property( 255 );
    public Property a = new Property( 255 );
    public Property hotX = new Property( 0 );
    public Property hotY = new Property( 0 );
    public DisplayObject parent;
    /**
     * Parent-space offset subtracted in getAbsoluteX/Y. draw() does not use it.
     */
    public Property mountX = new Property( 0 );
    public Property mountY = new Property( 0 );
    /**
     * Starts false, so a plain DisplayObject is not drawn until show() is called.
     */
    public boolean visible;
	public Property scaleX = new Property( 1.0f );
	public Property scaleY = new Property( 1.0f );
	/**
	 * Writes to scale go to both axes, and reads report scaleX.
	 */
	public Property scale = new CombinedProperty( scaleX, scaleY );

    public Property colorIndex = new Property( 0 );
    /**
     * Colors packed as 0xRRGGBB, indexed by colorIndex.
     */
    public int[] mPalette = null;
	
    public int mRegistrationPoint = TOP_LEFT;
    public boolean mbRemove;

    //--------------------------------------------------------------------------------
    public DisplayObject setScale( float _scale ) { scaleX.set( _scale ); scaleY.set( _scale ); return this; }

    //--------------------------------------------------------------------------------
    public int getAbsoluteX() {

        // Sums raw offsets up the chain and ignores rotation, scale and registration point. With
        // x=10, hotX=2, parent at 100 and mountX=5, the result is 100-5+8 = 103.
        int _x = x.i() - hotX.i();
        if ( parent != null ) return parent.getAbsoluteX() - mountX.i() + _x;

        return _x;
    }

    //--------------------------------------------------------------------------------
    public int getAbsoluteY() {

        int _y = y.i() - hotY.i();
        if ( parent != null ) return parent.getAbsoluteY() - mountY.i() + _y;

        return _y;
    }

    //--------------------------------------------------------------------------------
    public int getAbsoluteZ() {

        if ( parent == null ) { return z.i(); }
        return parent.getAbsoluteZ() + z.i();
    }

    //--------------------------------------------------------------------------------
    public DisplayObject setColor( int _r, int _g, int _b ) { r.set( _r ); g.set( _g ); b.set( _b ); return this; }

    //--------------------------------------------------------------------------------
    public DisplayObject setColor( int _r, int _g, int _b, int _a ) { r.set( _r ); g.set( _g ); b.set( _b ); a.set( _a ); return this; }

    //--------------------------------------------------------------------------------
    public void tweenColor( int _tweenType, int _r, int _g, int _b, int _a, int _duration ) {

        r.tween( _tweenType, _r, _duration );
        g.tween( _tweenType, _g, _duration );
        b.tween( _tweenType, _b, _duration );
        a.tween( _tweenType, _a, _duration );
    }

    //--------------------------------------------------------------------------------
    public DisplayObject setPalette( int[] _palette ) {

        mPalette = _palette;
        return this;
    }

    //--------------------------------------------------------------------------------
    public int numColorIndexes() {

        if ( mPalette == null ) return 0;
        return mPalette.length;
    }

    //--------------------------------------------------------------------------------
    public void setColorFromIndex() {

        if ( mPalette != null ) {

            // colorIndex must lie within the palette. Alpha is not touched.
            int color = mPalette[ colorIndex.i() ];
            // Unpacks the bytes: 0x336699 gives r=51, g=102, b=153.
            r.set( ( color >> 16 ) & 0xff );
            g.set( ( color >> 8 ) & 0xff );
            b.set( ( color ) & 0xff );
        }
    }

    //--------------------------------------------------------------------------------
    public boolean isVisible() {

        // && binds tighter than ||, so this is false when the object itself is hidden or any
        // ancestor is.
        if ( parent != null && !parent.isVisible() || !visible ) {

            return false;
        }

        return true;
    }

    //--------------------------------------------------------------------------------
    public void draw() {

        // Only this object's flag is checked here, and a hidden parent stops drawing earlier by
        // never reaching its children.
        if ( !visible ) return;

        GFX.push();

        // Translate, then rotate, then scale, so the object spins and scales about (x, y). The
        // registration shift below is applied in scaled, rotated space.
        GFX.translate( x.d(), y.d(), z.d() );

        GFX.rotate( angle.d(), 0, 0, 1 );
		
		GFX.scale( scaleX.d(), scaleY.d() );

        switch ( mRegistrationPoint ) {

        	// CENTER with w=20 and h=10 shifts by (-10,-5) so the box centers on (x, y).
        	case CENTER: GFX.translate( -w.d() / 2.0f, -h.d() / 2.0f, 0 ); break;
        	case TOP: GFX.translate( -w.d() / 2.0f, 0, 0 ); break;
        	case LEFT: GFX.translate( 0, -h.d() / 2.0f, 0 ); break;
        	case RIGHT: GFX.translate( -w.d(), -h.d() / 2.0f, 0 ); break;
        	case BOTTOM: GFX.translate( -w.d() / 2.0f, -h.d(), 0 ); break;
        	case TOP_LEFT: break; // no translation
        	case TOP_RIGHT: GFX.translate( -w.d(), 0, 0 ); break;
        	case BOTTOM_RIGHT: GFX.translate( -w.d(), -h.d(), 0 ); break;
        	case BOTTOM_LEFT: GFX.translate( 0, -h.d(), 0 ); break;
        	case HOTSPOT: GFX.translate( -hotX.d(), -hotY.d(), 0 ); break;
        	// Values not listed here, such as TOP|BOTTOM, get no shift.
        	default: break;
        }

        drawTransformed();

        GFX.pop();
    }

    //--------------------------------------------------------------------------------
    public void drawTransformed() {


    }

    //--------------------------------------------------------------------------------
    public void setHotSpotPercent( float xPct, float yPct ) {

        // Sets absolute hot coordinates from the current size. A later change to w or h does not
        // update them.
        hotX.set( xPct * w.d() ); hotY.set( yPct * h.d() );
    }

    //--------------------------------------------------------------------------------
    public void tick( int _elapsed ) {
	
		// Dead objects freeze, and their Properties stop advancing.
		if ( mbRemove ) return;

		angle.tick( _elapsed );
		x.tick( _elapsed );
		y.tick( _elapsed );
		w.tick( _elapsed );
		h.tick( _elapsed );
		z.tick( _elapsed );
		r.tick( _elapsed );
		g.tick( _elapsed );
		b.tick( _elapsed );
		a.tick( _elapsed );
		hotX.tick( _elapsed );
		hotY.tick( _elapsed );
		mountX.tick( _elapsed );
		mountY.tick( _elapsed );

		// Only the two axes are ticked, because ticking the combined scale as well would advance
		// them twice.
		scaleX.tick( _elapsed );
		scaleY.tick( _elapsed );

        colorIndex.tick( _elapsed );
    }

    //--------------------------------------------------------------------------------
	// touch methods return true to halt propagation
    public boolean touchBegan( int _touchId, int _x, int _y, int _z ) { return false; }
    /**
     * By default a touch is never claimed, so it keeps going to the next receiver.
     */
    public boolean touchEnded( int _touchId ) { return false; }
    public boolean touchMoved( int _touchId, int _x, int _y, int _z ) { return false; }



    //--------------------------------------------------------------------------------
    public DisplayObject setPosition( int _x, int _y ) {

        x.set( _x ); y.set( _y );
        return this;
    }

    //--------------------------------------------------------------------------------
    public DisplayObject hide() {

        visible = false;
        return this;
    }

    //--------------------------------------------------------------------------------
    public DisplayObject show() {

        visible = true;
        return this;
    }

    //--------------------------------------------------------------------------------
	public void die() {

        visible = false;
        // Marks the object for removal by a parent group with removeDeadObjects on. It also stops
        // this object's ticks.
        mbRemove = true;
    }

    //--------------------------------------------------------------------------------
    public DisplayObject setHotspot( int _registrationPoint ) {

        mRegistrationPoint = _registrationPoint;
        return this;
    }

    //--------------------------------------------------------------------------------
    public void setHotspot( int _registrationPoint, boolean _inPlace ) {

        // Keeps the drawn position fixed while the anchor changes. Going from TOP_LEFT to CENTER
        // with w=20 and x=100 gives a delta of 0, then +10, so x becomes 110, and draw's -10 shift
        // puts it back at 100.
        if ( _inPlace ) { // re-jigger pos
            x.delta( getHotspotX() );
            y.delta( getHotspotY() );

            setHotspot( _registrationPoint );

            x.delta( -getHotspotX() );
            y.delta( -getHotspotY() );

        } else {

            setHotspot( _registrationPoint );
        }
    }

    //--------------------------------------------------------------------------------
    // return amount i've translated my hotspot by
    public float getHotspotX() {

        if ( mRegistrationPoint == HOTSPOT ) return -hotX.d();

        // LEFT is checked before RIGHT, and TOP or BOTTOM alone has neither bit, so those fall
        // through to -w/2, the same as draw()'s switch.
        if ( ( mRegistrationPoint & LEFT ) == LEFT ) return 0;

        if ( ( mRegistrationPoint & RIGHT ) == RIGHT ) return -w.d();

        return -w.d() / 2;
    }

    //--------------------------------------------------------------------------------
    // return amount i've translated my hotspot by
    public float getHotspotY() {

        if ( mRegistrationPoint == HOTSPOT ) return -hotY.d();

        if ( ( mRegistrationPoint & TOP ) == TOP ) return 0;

        // LEFT or RIGHT alone has neither vertical bit, so it returns -h/2, matching the vertical
        // centering in draw().
        if ( ( mRegistrationPoint & BOTTOM ) == BOTTOM ) return -h.d();

        return -h.d() / 2;
    }
	
	//--------------------------------------------
	public boolean isDead() { return mbRemove; }

	//--------------------------------------------
	public void setColor() {

		// Sends the current rounded RGBA to GFX, for subclasses that draw directly.
		GFX.setColor( r.i(), g.i(), b.i(), a.i() );
	}

	//--------------------------------------------------------------------------------
	public void tweenPosition( int _tweenType, int _x, int _y, int _duration ) {

		x.tween( _tweenType, _x, _duration );
		y.tween( _tweenType, _y, _duration );
	}

}
