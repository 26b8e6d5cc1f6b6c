/*
 * Checks touch routing in the GUI: a press and release select the button under the finger, and a
 * cancelable menu with no listener closes on a tap outside it.
 */
package engine.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cross.CellLoader;

import org.junit.Test;

public class GuiTest {

	@Test
	public void firstFingerPressesTheButtonItTouches() {
		CellLoader.load("resources/cellLoader.dat");
		Gui gui = new Gui(false);
		GraphicButton repairs = new GraphicButton(37, 3, 130, 76, 28);
		GraphicButton exit = new GraphicButton(19, 161, 130, 76, 28);
		gui.add(repairs);
		gui.add(exit);
		// Both the begin and the end are reported as handled; only exit records the selection.
		assertTrue(gui.touchBegan(0, 165, 130, 0));
		assertTrue(gui.touchEnded(0));
		assertTrue(exit.mJustSelected);
		assertFalse(repairs.mJustSelected);
	}

	@Test
	public void cancelableMenuWithoutListenerClosesOnATapOutside() {
		Menu menu = new Menu(120, 16, 3, 33, 3, true);
		menu.addItem("NORTH");
		menu.isActive = true;
		// The tap lies outside the menu, so begin is not taken but end closes the menu.
		assertFalse(menu.touchBegan(1, 0, 150, 0));
		assertTrue(menu.touchEnded(1));
		assertFalse(menu.isActive);
	}
}
