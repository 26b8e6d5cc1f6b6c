/*
 * Turns touches inside a rectangle into button presses and reports them on the next tick.
 * touchBegan hit-tests the press and claims its touch id, touchMoved re-tests only that touch, and
 * touchEnded copies the hit result into mJustSelected. tick then flips the checked flag for
 * toggles, notifies the listener if visible, and derives the drawn state from mSelected and
 * mbIsChecked.
 */
package engine.gui;

public abstract class AbstractButton extends GuiItem {
	public static final int STATE_UP = 0;
	public static final int STATE_DOWN = 1;
	public static final int STATE_CHECKED = 2;
	public static final int STATE_DISABLED = 3;
	
	public boolean mbIsChecked;
	public boolean mbIsToggle;
	
	/**
	 * -1 means no touch is owned, so only the touch that began inside is followed.
	 */
	public int mTouchId = -1;
	
	public int state;
	
	public boolean mSelected;
	
	/**
	 * Has this item just been selected (frame before the item was
	 * selected was not slected)
	 */
	public boolean mJustSelected;
	
	public boolean mEnabled = true;
	
	public AbstractButton(float _x, float _y, int _width, int _height) {
		x.set(_x);
		y.set(_y);
		w.set(_width);
		h.set(_height);
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		// Clears any press left over from before the Gui was entered, so it cannot fire later.
		mSelected = false;
		mJustSelected = false;
	}
	
	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
		
		if(enabled) {
			if(mSelected) {
				state = STATE_DOWN;
			} else {
				state = STATE_UP;
				if(mbIsToggle && mbIsChecked) {
					state = STATE_CHECKED;
				}
			}
		} else {
			state = STATE_DISABLED;
		}
	}
	
	@Override
	public void tick(int _elapsed) {
		super.tick(_elapsed);

		// While disabled, tick changes nothing, so state keeps the STATE_DISABLED value from
		// setEnabled.
		if(mEnabled) {
			if(mJustSelected) {
				mJustSelected = false;
				
				// Cleared here so the update below shows up or checked instead of down.
				mSelected = false;
				
				if(mbIsToggle) {
					if(mbIsChecked) {
						mbIsChecked = false;
						state = STATE_UP;
					} else {
						mbIsChecked = true;
						state = STATE_CHECKED;
					}
				} else {
					state = STATE_UP;
				}
				
				if(listener != null && visible) {
					listener.guiItemSelected(this);
				}
			}
			
			/*
			 * Update the state of the button
			 */
			if(mSelected) {
				state = STATE_DOWN;
			} else {
				state = STATE_UP;
				if(mbIsToggle && mbIsChecked) {
					state = STATE_CHECKED;
				}
			}
		}
	}	
	
	public boolean isToggle() {
		return mbIsToggle;
	}
	
	public void setIsToggle(boolean _isToggle) {
		mbIsToggle = _isToggle;
	}
	
	public boolean isChecked() {
		return mbIsChecked;
	}

	public void setChecked(boolean _isChecked) {
		mbIsChecked = _isChecked;
	}

	@Override
	public boolean touchBegan(int _touchId, int _x, int _y, int _z) {
		int hx = (int)(x.i() + getHotspotX());
		int hy = (int)(y.i() + getHotspotY());
		// The hit test includes every edge: with hx 10 and width 20, x from 10 to 30 hits.
		mSelected = _x >= hx && _y >= hy && _x <= hx + w.i() && _y <= hy + h.i();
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
		
		// A release after dragging off leaves mSelected false, so no event fires, but the touch is
		// still claimed.
		mJustSelected = mSelected;
		mTouchId = -1;
		return true;
	}
	
	@Override
	public boolean touchMoved(int _touchId, int _x, int _y, int _z) {
		if(mTouchId != _touchId) {
			return false;
		}
		
		int hx = (int)(x.i() + getHotspotX());
		int hy = (int)(y.i() + getHotspotY());
		// Dragging off the rectangle drops the press; dragging back on restores it.
		mSelected = _x >= hx && _y >= hy && _x <= hx + w.i() && _y <= hy + h.i();
		return mSelected;
	}
}
