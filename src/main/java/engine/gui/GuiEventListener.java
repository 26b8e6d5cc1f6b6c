package engine.gui;

/**
 * Called on the tick after release inside a button, only while it is visible.
 */
public interface GuiEventListener {
	/**
	 * Called when a Button was selected in this Gui.
	 * @param item Item that was selected.
	 */
	void guiItemSelected(GuiItem item);
}
