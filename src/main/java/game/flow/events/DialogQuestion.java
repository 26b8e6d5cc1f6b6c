/*
 * Asks a yes/no question by drawing a dialog strip like the plain dialog line, with a two-item
 * menu above it. Once an item is picked, that branch's events run one after another in its place.
 * The menu's selection callback picks the branch and enters its first event. Tick then advances
 * the branch, entering each next event once the current one reports done. The question finishes
 * only when the menu is closed and no branch list remains, so it ends on the tick after an empty
 * branch is picked or after the last branch event completes.
 */
package game.flow.events;

import cross.GFX;

import engine.Align;
import engine.Text;
import engine.gui.Gui;
import engine.gui.GuiEventListener;
import engine.gui.GuiItem;
import engine.gui.Menu;
import engine.gui.MenuItem;

import game.Cell;
import game.Palette;
import game.Palettes;
import game.flow.Event;

public class DialogQuestion extends Event implements GuiEventListener {

    private final int      mFace;
    private final String   mLine1;
    private final String   mLine2;
    private final String   mLine3;
    private final String   mYesText;
    private final Event[]  mYesEvents;
    private final String   mNoText;
    private final Event[]  mNoEvents;
    private Gui            mGui;
    private Menu           mMenu;
    private MenuItem       mYesMenuItem;
    private MenuItem       mNoMenuItem;
    /**
     * Position in mEventList of the running branch event; mEvent is that event, or null when none
     * is running.
     */
    private int            mEventIndex;
    private Event          mEvent;
    private Event[]        mEventList;
    
    public DialogQuestion(final int     _face,
                          final String  _line1,
                          final String  _line2,
                          final String  _line3,
                          final String  _yesText,
                          final Event[] _yesEvents,
                          final String  _noText,
                          final Event[] _noEvents) {
        mFace      = _face;
        mLine1     = _line1.toUpperCase();
        mLine2     = _line2.toUpperCase();
        mLine3     = _line3.toUpperCase();
        mYesText   = _yesText.toUpperCase();
        mYesEvents = _yesEvents;
        mNoText    = _noText.toUpperCase();
        mNoEvents  = _noEvents;
    }

    public void onEnter() {
        super.onEnter();
        // A fresh Gui and menu are built on every entry, so the question can be shown again.
        mGui = new Gui(false);
        final int x = GFX.screenWidth()  - 9;
        final int y = GFX.screenHeight() - 45;
        // Anchored by its right and bottom edges, three pixels above the dialog strip, which
        // starts 42 pixels from the bottom of the screen.
        mMenu = new Menu(x, y, Align.RIGHT | Align.BOTTOM, 20, 3, false);
        mMenu.font(Cell.font1x, 6, 6);
        mMenu.border(30, 6, 6, 0, 0);
        mMenu.setSelectionColor(Palettes.vanguard[6]);
        mMenu.setTextColor(Palettes.vanguard[1]);
        mYesMenuItem = mMenu.addItem(mYesText);
        mNoMenuItem  = mMenu.addItem(mNoText);
        mGui.add(mMenu);
        // Registering this object routes menu selections to guiItemSelected.
        mGui.setGuiEventListener(this);
        mGui.onEnter();
        mEventIndex = 0;
        mEvent      = null;
    }

    public void guiItemSelected(final GuiItem _item) {
        if (_item == mYesMenuItem) {
            // YES
            if (mYesEvents.length > 0) {
                // Reached only for a non-empty branch; an empty one leaves mEventList null, so the
                // next tick finishes the question.
                mEventList = mYesEvents;
                mEventIndex = 0;
                mEvent = mEventList[mEventIndex];
                mEvent.onEnter();
            }
        } else if (_item == mNoMenuItem) {
            // NO
            if (mNoEvents.length > 0) {
                mEventList = mNoEvents;
                mEventIndex = 0;
                mEvent = mEventList[mEventIndex];
                mEvent.onEnter();
            }
        }
        // Closing the menu, together with a null list, is what lets tick end the question.
        mMenu.closeAll();
    }

    public void tick(final int _elapsed) {
        mGui.tick(_elapsed);
        if (!mMenu.isActive && (mEventList == null)) {
            done();
        }
        if (mEvent != null) {
            mEvent.tick(_elapsed);
            if (mEvent.isDone()) {
                mEventIndex++;
                // After the last branch event, clearing the list lets the next tick's check call
                // done(); for example, a two-event branch ends its question one tick after the
                // second event finishes.
                if (mEventIndex == mEventList.length) {
                    mEventList  = null;
                    mEvent      = null;
                    mEventIndex = 0;
                } else {
                    mEvent = mEventList[mEventIndex];
                    mEvent.onEnter();
                }
            }
        }
    }

    public void draw() {
        // While a branch event runs, it draws alone and replaces both the question and the menu.
        if (mEvent == null) {
            final int y = GFX.screenHeight() - 42;
            
            Palette.setColorWhite();
            
            if (mFace == -1) {
                Palette.setColor( 5, Palettes.vanguard);
                GFX.drawRect(0, y, GFX.screenWidth(), 42);
                Palette.setColor( 1, Palettes.vanguard);
                
                Text.draw(mLine1, 18, y +  6);
                Text.draw(mLine2, 18, y + 18);
                Text.draw(mLine3, 18, y + 30);
            } else {
                GFX.drawCell(Cell.faces, 0, y, mFace);
                Palette.setColor( 5, Palettes.vanguard);
                GFX.drawRect(30, y, GFX.screenWidth(), 42);
                Palette.setColor( 1, Palettes.vanguard);
                
                Text.draw(mLine1, 33, y +  6);
                Text.draw(mLine2, 33, y + 18);
                Text.draw(mLine3, 33, y + 30);
            }
            
            mGui.draw();
        } else {
            mEvent.draw();
        }
    }

    public boolean touchBegan(final int _touchId, final int _x, final int _y, final int _z) {
        // Touches go to the menu first, and reach a running branch event only if the menu does not
        // consume them.
        if (mGui.touchBegan(_touchId, _x, _y, _z)) {
            return true;
        }
        if ((mEvent != null) && mEvent.touchBegan(_touchId, _x, _y, _z)) {
            return true;
        }
        return false;
    }

    public boolean touchMoved(final int _touchId, final int _x, final int _y, final int _z) {
        if (mGui.touchMoved(_touchId, _x, _y, _z)) {
            return true;
        }
        if ((mEvent != null) && mEvent.touchMoved(_touchId, _x, _y, _z)) {
            return true;
        }
        return false;
    }

    public boolean touchEnded(final int _touchId) {
        if (mGui.touchEnded(_touchId)) {
            return true;
        }
        if ((mEvent != null) && mEvent.touchEnded(_touchId)) {
            return true;
        }
        return false;
    }
}
