/*
 * Runs the town screen with three buttons: repairs, ask around and exit town. A button press only
 * sets a flag. tick2 turns each set flag into a popup scene, and popupExited clears the flag
 * again. A short fade-in runs on entry, and near its end an automatic ask-around opens if the city
 * names a location. Once an exit-town popup leaves a road scene in mEnterRoadScene, the menu exits
 * so CityUI can start driving.
 */
package game.flow;

import cross.GFX;
import cross.Stringer;
import cross.WaveMusic;

import engine.Scene;
import engine.Text;
import engine.gui.GraphicButton;
import engine.gui.Gui;
import engine.gui.GuiEventListener;
import engine.gui.GuiItem;

import game.Cell;
import game.GameScene;
import game.Palettes;

public class CityMenu extends GameScene implements GuiEventListener {
    private final City mCity;

    private Gui mMainMenu;
    private GraphicButton mRepairsButton, mAskAroundButton, mExitTownButton;

    /**
     * Each flag stays set from the button press until popupExited sees the matching popup close.
     */
    private boolean mbExitTownNow;
    /**
     * ExitTownUI sets this when its fade ends, and draw2 then paints only black.
     */
    public boolean mbTownExited;
    private ExitTownUI mExitTownUI;
    
    /**
     * The scene to run next, taken from ExitTownUI; non-null makes tick2 exit, and CityUI passes
     * it to exitTo.
     */
    public Scene mEnterRoadScene = null;

    /**
     * Set to 16 on entry and lowered once per tick2 down to 0; it drives both the fade overlay and
     * the timing of the automatic ask-around.
     */
    private int mFadeInCounter;

    private boolean mbAskAroundNow;
    private AskAroundUI mAskAroundUI;
    private boolean mbRepairNow;
    private RepairsUI mRepairNowUI;

    public CityMenu(City _city) {
        mCity = _city;

        setPalette(Palettes.vanguard);

        mMainMenu = new Gui(false);
        mRepairsButton = new GraphicButton(Cell.repairs_button, 3, 130, 76, 28);
        mAskAroundButton = new GraphicButton(Cell.ask_around_button, 82, 130, 76, 28);
        mExitTownButton = new GraphicButton(Cell.exit_town_button, 161, 130, 76, 28);
        mMainMenu.add(mRepairsButton);
        mMainMenu.add(mAskAroundButton);
        mMainMenu.add(mExitTownButton);
        mMainMenu.setGuiEventListener(this);
    }

    @Override public void onEnter() {
        super.onEnter();
        mbExitTownNow = false;
        mbAskAroundNow = false;
        mbTownExited = false;
        mMainMenu.onEnter();

        mFadeInCounter = 16;

        WaveMusic.setMusicVolume(1.0f);
        WaveMusic.playMusic(null, "Vanguard_townLoop");
    }

    @Override public void guiItemSelected(GuiItem item) {
        if (item == mExitTownButton) {
            mbExitTownNow = true;
        }
        if (item == mAskAroundButton) {
            mbAskAroundNow = true;
        }
        if (item == mRepairsButton) {
            mbRepairNow = true;
        }
    }

    @Override public void tick2(int _elapsed) {
        if (mFadeInCounter > 0) {
            mFadeInCounter--;
        }
        // The counter reads 1 only on the 15th tick2 after onEnter (16 falls to 15 on the first),
        // so the automatic ask-around opens at most once per entry.
        if (mFadeInCounter == 1) {
            /* See if we want to automatically do an AskAround. */
            int afterEntryLocation = mCity.getAfterEntryLocation();
            if (afterEntryLocation != -1) {
                AskAroundUI popup = new AskAroundUI(mCity, this);
                // The location is set before the popup so that AskAroundUI's onEnter finds a
                // running event and closes its menu.
                popup.setAfterEntryLocation(afterEntryLocation);
                popup(popup, false);
            }
        }

        mMainMenu.tick(_elapsed);

        if (mbExitTownNow) {
            mExitTownUI = new ExitTownUI(mCity, this);
            popup(mExitTownUI, false);
        }

        if (mbAskAroundNow) {
            mAskAroundUI = new AskAroundUI(mCity, this);
            popup(mAskAroundUI, false);
        }

        if (mbRepairNow) {
            mRepairNowUI = new RepairsUI(mCity, this);
            popup(mRepairNowUI, false);
        }

        // Exits once a road scene has been chosen; CityUI's popupExited then moves on to the
        // after-exit events.
        if (mEnterRoadScene != null) {
            exit();
        }
    }

    @Override public void popupExited(Scene _popup) {
        super.popupExited(_popup);

        if (_popup == mExitTownUI) {
            ExitTownUI etu = (ExitTownUI)_popup;
            mbExitTownNow = false;

            // A null mExitTo means the exit menu was closed without choosing a road, so the town
            // menu stays.
            if (etu.mExitTo != null) {
                mEnterRoadScene = etu.mExitTo;
            }
        }

        if (_popup == mAskAroundUI) {
            mbAskAroundNow = false; 
        }

        if (_popup == mRepairNowUI) {
            mbRepairNow = false;
        }
    }

    @Override public void draw2() {
        if (mbTownExited) {
            GFX.setColor(0, 0, 0);
            GFX.drawRect(0, 0, GFX.screenWidth(), GFX.screenHeight());
            return;
        }

        setColorWhite();
        GFX.drawCell(Cell.town_background, 0, 0, 0);
        // mName is already upper case from City's constructor, so the second toUpperCase leaves it
        // unchanged.
        String msg = new Stringer("WELCOME TO ").add(mCity.mName.toUpperCase()).toString();
        
        GFX.drawCell(Cell.text_box, 3 + 1, 10 + 1, 0);
        
        GFX.drawCell(mCity.getCityPic(), 6 + 1, 13 + 1, 0);

        // Four copies offset by one pixel diagonally, in color 5, surround the centered copy in
        // color 1, outlining the greeting.
        setColor(5);
        Text.drawCentered(msg, GFX.screenWidth() / 2 - 1, 1 + 1);
        Text.drawCentered(msg, GFX.screenWidth() / 2 + 1, 3 + 1);
        Text.drawCentered(msg, GFX.screenWidth() / 2 + 1, 1 + 1);
        Text.drawCentered(msg, GFX.screenWidth() / 2 - 1, 3 + 1);
        setColor(1);
        Text.drawCentered(msg, GFX.screenWidth() / 2, 2 + 1);
        setColorWhite();

        mMainMenu.draw();

        if (mFadeInCounter > 0) {
            // The overlay alpha is counter times 4: 16 gives 64 at entry, 1 gives 4, and 0 draws
            // nothing.
            GFX.setColor(0, 0, 0, mFadeInCounter * 4);
            GFX.drawRect(0, 0, GFX.screenWidth(), GFX.screenHeight());
        }
    }

    @Override public boolean touchBegan2(int _touchId, int _x, int _y, int _z) {
        // The three buttons take a touch before the GameScene default does.
        if (mMainMenu.touchBegan(_touchId, _x, _y, _z)) {
            return true;
        }

        return super.touchBegan2(_touchId, _x, _y, _z);
    }

    @Override public boolean touchMoved2(int _touchId, int _x, int _y, int _z) {
        if (mMainMenu.touchMoved(_touchId, _x, _y, _z)) {
            return true;
        }

        return super.touchMoved2(_touchId, _x, _y, _z);
    }

    @Override public boolean touchEnded2(int _touchId) {
        if (mMainMenu.touchEnded(_touchId)) {
            return true;
        }

        return super.touchEnded2(_touchId);
    }
}
