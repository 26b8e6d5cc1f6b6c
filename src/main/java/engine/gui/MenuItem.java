/*
 * Named Menu entry that may open a submenu; getTag falls back to the name when mTag is unset.
 */
package engine.gui;

public class MenuItem extends GuiItem {
	public String name;
	public Menu submenu = null;
	public Menu menu = null;
	public MenuItem (String _name, Menu _submenu) {
		name = _name;
		submenu = _submenu;
	}

	@Override
	public String getTag() {
		if(mTag != null)
			return mTag;
		else
			return name;
	}
}
