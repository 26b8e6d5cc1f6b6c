package engine.gui;

import engine.Drawable;
import engine.Tickable;
import engine.TouchListener;
import engine.display.DisplayObject;

/**
 * The touch methods return false, so Gui passes the event on to the next item.
 */
public class GuiItem extends DisplayObject implements TouchListener, Tickable, Drawable {
	public String mTag;

	/**
	 * While null, buttons do not report selections.
	 */
	public GuiEventListener listener = null;
	
	public boolean isActive = false;
	
	@Override
	public boolean touchBegan(int _touchId, int _x, int _y, int _z) {
		return false;
	}

	@Override
	public boolean touchEnded(int _touchId) {
		return false;
	}

	@Override
	public boolean touchMoved(int _touchId, int _x, int _y, int _z) {
		return false;
	}

	/**
	 * Called when the Gui holding this item is pushed on the view stack.
	 */
	public void onEnter() {
		
	}
	
	public void setGuiEventListener(GuiEventListener _listener) {
		listener = _listener;
	}

	/**
	 * Set the tag of this item. The tag can be used to
	 * identify this object among others of the same type.
	 */
	public void setTag(String _tag) {
		mTag = _tag;
	}
	
	/**
	 * Get the tag of this item or null if none was provided.
	 */
	public String getTag() {
		return mTag;
	}
}
