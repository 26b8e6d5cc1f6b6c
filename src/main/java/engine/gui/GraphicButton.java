package engine.gui;

import cross.GFX;

/**
 * Button that renders a sprite
 */
public class GraphicButton extends AbstractButton {
	public final int mResourceId;
	
	
	/**
	 * Width of the area that is clickable
	 */
	public int mHitWidth;
	
	/**
	 * Height of the area that is clickable
	 */
	public int mHitHeight;
	
	public GraphicButton(int _resourceId, float _x, float _y, int _width, int _height) {
		// The drawn size comes from sprite cell 0; the hit area is sized separately.
		super(_x, _y, GFX.cellWidth(_resourceId, 0), GFX.cellHeight(_resourceId, 0));
		mResourceId = _resourceId;
		mHitWidth = _width;
		mHitHeight = _height;
		
		show();
	}
	
	@Override
	public void drawTransformed() {
		if(visible) {
			// state picks the sprite cell: up, down, checked, disabled.
			GFX.drawCell(mResourceId, 0.0f, 0.0f, state);
		}
	}
	
	/**
	 * HOTSPOT uses hotX. LEFT puts the hit area right of x.i() and RIGHT left of it; otherwise
	 * it is centred, so width 31 gives -15.
	 */
	public int getHitHotspotX() {
		if(mRegistrationPoint == HOTSPOT) {
			return hotX.i();
		} else if((mRegistrationPoint & LEFT) == LEFT) {
			return 0;
		} else if((mRegistrationPoint & RIGHT) == RIGHT) {
			return -mHitWidth;
		} else {
			return -(mHitWidth / 2);
		}
	}

	public int getHitHotspotY() {
		if (mRegistrationPoint == HOTSPOT) {
			return hotY.i();
		} else if((mRegistrationPoint & TOP) == TOP) {
			return 0;
		} else if((mRegistrationPoint & BOTTOM) == BOTTOM) {
			return -mHitHeight;
		} else {
			return -(mHitHeight / 2);
		}
	}
	
	@Override
	public boolean touchBegan(int _touchId, int _x, int _y, int _z) {
		// Tests against the hit size, not the sprite size.
		int hx = x.i() + getHitHotspotX();
		int hy = y.i() + getHitHotspotY();
		mSelected = _x >= hx && _y >= hy && _x <= hx + mHitWidth && _y <= hy + mHitHeight;
		if(mSelected) {
			mTouchId = _touchId;
		}
		return mSelected;
	}

	@Override
	public boolean touchEnded(int _touchId) {
		if(mTouchId != _touchId) {
			return false;
		}
		
		mJustSelected = mSelected;
		mTouchId = -1;
		return true;
	}

	@Override
	public boolean touchMoved(int _touchId, int _x, int _y, int _z) {
		if(mTouchId != _touchId) {
			return false;
		}
		
		int hx = x.i() + getHitHotspotX();
		int hy = y.i() + getHitHotspotY();
		mSelected = _x >= hx && _y >= hy && _x <= hx + mHitWidth && _y <= hy + mHitHeight;
		return mSelected;
	}

}
