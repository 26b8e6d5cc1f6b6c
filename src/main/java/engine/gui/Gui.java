package engine.gui;

import cross.Vector;

import engine.Drawable;
import engine.GameManager;
import engine.Tickable;
import engine.TouchListener;

/**
 * Holds GUI elemements and translates events.
 */
public class Gui implements TouchListener, Tickable, Drawable {
	/**
	 * Every entry must be a GuiItem, because draw, tick and touch handling cast to its interfaces.
	 */
	public Vector _items = new Vector();
	private boolean mbRegisterTouchEvents;
	
	public Gui() {
		mbRegisterTouchEvents = true;
	}
	
	public Gui(boolean _bRegisterTouchEvents) {
		mbRegisterTouchEvents = _bRegisterTouchEvents;
	}
	
	public void add(GuiItem item) {
		_items.append(item);
	}
	
	/**
	 * Removes only the first entry that is the same reference.
	 */
	public void remove(GuiItem item) {
		for(int i=0; i<_items.size(); i++) {
			if(_items.get(i) == item) {
				_items.remove(i);
				return;
			}
		}
	}
	
	/**
	 * Called when this Gui is pushed on the view stack.
	 */
	public void onEnter() {
		/*
		 * Have to be registers because GUI elements are touchable.
		 */
		if(mbRegisterTouchEvents) {
			// Without registration this Gui receives touches only when called directly.
			GameManager.game.addTouchListener(this);
		}
		
		for(int i=0; i<_items.size(); i++) {
			((GuiItem)_items.get(i)).onEnter();
		}
	}

	@Override
	public void draw() {
		for(int i=0; i<_items.size(); i++) {
			((Drawable)_items.get(i)).draw();
		}			
	}

	@Override
	public void tick(int elapsed) {
		for(int i=0; i<_items.size(); i++) {
			((Tickable)_items.get(i)).tick(elapsed);
		}	
	}

	@Override
	public boolean touchBegan(int touchId, int x, int y, int z) {
		for(int i=0; i<_items.size(); i++) {
			// The first item returning true consumes the event, so items added earlier take
			// priority.
			if(((TouchListener)_items.get(i)).touchBegan(touchId, x, y, z)) {
				return true;
			}
		}	
		return false;
	}

	@Override
	public boolean touchEnded(int touchId) {
		for(int i=0; i<_items.size(); i++) {
			if(((TouchListener)_items.get(i)).touchEnded(touchId)) {
				return true;
			}
		}	
		return false;
	}

	@Override
	public boolean touchMoved(int touchId, int x, int y, int z) {
		for(int i=0; i<_items.size(); i++) {
			if(((TouchListener)_items.get(i)).touchMoved(touchId, x, y, z)) {
				return true;
			}
		}	
		
		return false;
	}

	/**
	 * Set the listener for the events of all items in this Gui.
	 */
	public void setGuiEventListener(GuiEventListener listener) {
		for(int i=0; i<_items.size(); i++) {
			((GuiItem)_items.get(i)).setGuiEventListener(listener);
		}
	}
	
	/**
	 * Called to remove this Gui from memory
	 */
	public void destroy() {
		// Uses the same flag as onEnter() so the listener is removed exactly when it was added.
		if(mbRegisterTouchEvents) {
			GameManager.game.removeTouchListener(this);
		}
		// Clears listeners before emptying the list, so items held elsewhere no longer report to
		// the old listener.
		setGuiEventListener(null);
		_items.clear();
	}
}
