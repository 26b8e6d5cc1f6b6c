/*
 * Rectangle is a display object sized at construction and drawn as a w by h rectangle at the local
 * origin, in its r, g, b, a colour.
 */
package engine.display;

import cross.GFX;

public class Rectangle extends DisplayObject {
	
	public Rectangle(int _x, int _y, int _w, int _h) {	
		x.set(_x); y.set(_y); w.set(_w); h.set(_h);
	}

	@Override
	public void drawTransformed() {

		GFX.setColor(r.i(), g.i(), b.i(), a.i());
		GFX.drawRect(0,0,w.i(), h.i());
	}
}
