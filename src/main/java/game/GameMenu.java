/*
 * Runs a pause menu that every game scene shares through the static instance. When closed it is a
 * small translucent toggle button docked at the right edge. Touching the toggle slides the menu
 * left and widens it into a full-width bar with an OpenFeint button, an audio-mode cycler and a
 * QUIT button. GameScene forwards its tick, draw, touch and orientation events here. The slide and
 * fade are Property tweens, advanced in tick only while mbOpen or mbClosing is set. Quitting is
 * deferred: a QUIT touch sets mQuitGameNextTick, draw then paints the screen black, and the next
 * tick leaves the scene.
 */
package game;

import cross.GFX;
import cross.OpenFeint;

import engine.Collision;
import engine.GameManager;
import engine.Preferences;
import engine.Text;
import engine.display.DisplayObject;
import engine.display.Property;
import engine.display.Tween;

public class GameMenu extends DisplayObject {

    
    /**
     * Current bar width in pixels. It starts at BUTTON_SIZE_WITH_MARGIN so only the toggle shows,
     * and it tweens to the screen width when the menu opens.
     */
    public Property mMenuWidth;
    public boolean mbOpen;
    public final static int BUTTON_SIZE = 8;
    public final static int MARGIN = 3;
    /**
     * Side of the square toggle button and height of the whole bar: 8 + 3 * 2 = 14 pixels.
     */
    public static int BUTTON_SIZE_WITH_MARGIN = BUTTON_SIZE + MARGIN * 2;
    
    /**
     * Left edge of the quit button, in the menu's own coordinates; touch tests add x to it.
     */
    public int mQuitX;
    public int mQuitWidth;
    
    public GameScene mScene;
    public Preferences mGamePrefs;
    
    /**
     * Two-bit audio mode, with bit 1 for music and bit 2 for sound effects, so 0..3 also indexes
     * sAudioStrings and sAudioSize.
     */
    public int mCurrentAudioState;
    /**
     * Set while a close tween plays so that tick keeps advancing it; cleared once the x tween
     * finishes.
     */
    public boolean mbClosing;
    
    /**
     * Labels follow the state bits: 0 is neither, 1 is music, 2 is effects, 3 is both.
     */
    public static String sAudioStrings[] =
        {
            "ALL AUDIO OFF",
            "MUSIC ONLY",
            "SOUND FX ONLY",
            "ALL AUDIO ON",
            };
    
    /**
     * Character count of each label above, used to size the audio button without measuring the
     * text.
     */
    public static int sAudioSize[] = 
    {
        13,
        10,
        13,
        12,
    };
    
    public int mAudioWidth;
    public int mAudioX;
    
    /**
     * Offset from the menu's x to the OpenFeint button, set to two button widths (28) in onEnter.
     */
    public int mOFX;
    
    public static GameMenu instance = new GameMenu();
    
    public boolean mQuitGameNextTick;
    
    /**
     * Optional per-game hook for open and close events, ticks, draws and touches not taken by the
     * menu buttons; each use checks it for null.
     */
    public OptionsHandler mOptionsHandler;

    public GameMenu()
    {
        mMenuWidth = new Property(BUTTON_SIZE_WITH_MARGIN);
        visible = true;
        mQuitGameNextTick = false;
    }
    
    /**
     * Packs the SFX switches into the mCurrentAudioState encoding; for example, music on with
     * effects off gives 1.
     */
    public int getAudioState()
    {
        int state = 0;
        state = state | (SFX.isMusicEnabled() ? 1 : 0);
        state = state | (SFX.isSfxEnabled() ? 2 : 0);
        return state;
    }
    
    /**
     * Stores the mode, resizes the audio button for its label, then applies both switches.
     */
    public void setAudioState(int state)
    {
        boolean mus = (state & 1) == 1;
        boolean sfx = (state & 2) == 2;
        mCurrentAudioState = state;
        
        resetAudioButtonPosition();
        
        SFX.setMusicEnabled(mus);
        SFX.setSoundEffectsEnabled(sfx);
    }
    
    /**
     * Resets to the closed layout: docked so that only the 14-pixel toggle is on screen, and
     * translucent white.
     */
    public void onEnter()
    {
        x.set(GFX.screenWidth() - BUTTON_SIZE_WITH_MARGIN);
        setColor(255, 255, 255, 64);
        
        final int iWidth = GFX.cellWidth(Cell.font1x, 0);
        
        // Four glyphs for QUIT plus 3 pixels of padding on each side. With 4-pixel cells on a
        // 320-wide screen, the width is 22 and mQuitX is 320 - 22 - 3 = 295.
        mQuitWidth = iWidth * 4 + 6;
        mQuitX = GFX.screenWidth() - mQuitWidth - MARGIN;
        
        mOFX = BUTTON_SIZE_WITH_MARGIN * 2;
        
        mbOpen = false;
        mbClosing = false;
        
        // Repeated after setScene's call because mAudioX depends on the mQuitX just computed.
        resetAudioButtonPosition();
        
        mQuitGameNextTick = false;
    }
    
    public void resetAudioButtonPosition()
    {
        final int iWidth = GFX.cellWidth(Cell.font1x, 0);
        
        // Label width plus 6 pixels of padding, placed 3 pixels left of QUIT. For example, MUSIC
        // ONLY with 4-pixel cells is 46 wide and starts at mQuitX - 49.
        mAudioWidth = 6 + (sAudioSize[mCurrentAudioState] * iWidth);
        mAudioX = mQuitX - 3 - mAudioWidth;
    }

    public boolean isOpen()
    {
        return mbOpen;
    }

    @Override
    public void tick(int _elapsed)
    {
        // The options handler updates only while the menu is open, not during the close animation.
        if(mbOpen && mOptionsHandler != null)
        {
            mOptionsHandler.tick(_elapsed);
        }
        if(mbOpen || mbClosing)
        {
            mMenuWidth.tick(_elapsed);
            super.tick(_elapsed);
            // Closing ends when the x tween completes; the width and color tweens use the same
            // duration of 30.
            if(mbClosing && x.justFinished())
            {
                mbClosing = false;
            }
        }
        // Deferred quit: the scene's exit hook runs, then the root scene switches to Boot, or to
        // the debug factory's scene when one is set.
        if(mQuitGameNextTick)
        {
            mScene.onExit();
            SFX.buttonClick();
            GameManager.game.gameWillQuit();
            if(Debug.sceneFactory == null)
            {
                GameManager.game.rootScene.exitTo(new Boot());
            }
            else
            {
                GameManager.game.rootScene.exitTo(Debug.sceneFactory.buildNewScene());
            }
            mOptionsHandler = null;
        }
    }
    
    @Override
    public void draw()
    {
        // While a quit is pending, the whole screen is filled black instead of drawing the menu.
        if(this.mQuitGameNextTick)
        {
            GFX.setColor(0,  0,  0);
            GFX.drawRect(0,  0, GFX.screenWidth(), GFX.screenHeight());
        }
        else
        {
            if(this.mbOpen)
            {
                // The open menu dims the scene with a black overlay (alpha 224) before the handler
                // and the bar draw on top.
                GFX.setColor(0, 0, 0, 224);
                GFX.drawRect(0, 0, GFX.screenWidth(), GFX.screenHeight());
                if(mOptionsHandler != null)
                {
                    mOptionsHandler.draw();
                }
            }
            super.draw();
        }
    }
    
    public OptionsHandler getOptionsHandler()
    {
        return mOptionsHandler;
    }
    
    public void setOptionsHandler(OptionsHandler _optionsHandler)
    {
        mOptionsHandler = _optionsHandler;
    }
    
    @Override
    public void drawTransformed()
    {
        // Bar background in the tweened color: translucent white when docked, opaque dark grey
        // when open.
        GFX.setColor(r.i(), g.i(), b.i(), a.i());
        GFX.drawRect(0, 0, mMenuWidth.i(), BUTTON_SIZE_WITH_MARGIN);
        GFX.setColor(255, 255, 255);
        // Two 2-pixel-wide white bars form the toggle's icon.
        GFX.drawRect(MARGIN, MARGIN, 2, BUTTON_SIZE);
        GFX.drawRect(8.333334F, MARGIN, 2, BUTTON_SIZE);

        // The buttons stay drawn during the close slide, so they move out with the bar.
        if(mbOpen || mbClosing)
        {
            Text.font(Cell.font1x);
            GFX.setColor(192, 0, 0);
            GFX.drawRect(mQuitX, 0, mQuitWidth, BUTTON_SIZE_WITH_MARGIN);
            GFX.setColor(255, 255, 255);
            Text.draw("QUIT", mQuitX + 3, 6);
            
            GFX.setColor(0, 32, 192);
            GFX.drawRect(mAudioX, 0, mAudioWidth, BUTTON_SIZE_WITH_MARGIN);
            GFX.setColor(255, 255, 255);
            Text.draw(sAudioStrings[mCurrentAudioState], mAudioX + 3, 6);
        }
    }
    
    public void openMenu()
    {
        // Moves the bar to x 0, so once the menu is open the local button coordinates equal screen
        // coordinates.
        x.tween(Tween.OUT_EXPO, 0, 30);
        mMenuWidth.tween(Tween.OUT_EXPO, GFX.screenWidth(), 30);
        tweenColor(Tween.OUT_EXPO, 64, 64, 64, 255, 30);
        mbOpen = true;
        if(mOptionsHandler != null)
        {
            mOptionsHandler.menuOpened();
        }
    }
    
    /**
     * With _instantly, snaps to the docked state with no animation, as the quit path does.
     * Otherwise it tweens back and sets mbClosing so that tick keeps running the tweens.
     */
    public void closeMenu(boolean _instantly)
    {
        if(mOptionsHandler != null)
        {
            mOptionsHandler.menuClosed();
        }
        if(_instantly)
        {
            x.set(GFX.screenWidth() - BUTTON_SIZE_WITH_MARGIN);
            mMenuWidth.set(BUTTON_SIZE_WITH_MARGIN);
            setColor(255, 255, 255, 64);
        }
        else
        {
            x.tween(Tween.OUT_EXPO, GFX.screenWidth() - BUTTON_SIZE_WITH_MARGIN, 30);
            mMenuWidth.tween(Tween.OUT_EXPO, BUTTON_SIZE_WITH_MARGIN, 30);
            tweenColor(Tween.OUT_EXPO, 255, 255, 255, 64, 30);
        }
        mbClosing = !_instantly;
        mbOpen = false;
    }
    
    @Override
    public boolean touchBegan(int _touchId, int _x, int _y, int _z)
    {
        // Hit box of the toggle: 14 pixels square at the menu's current position.
        if(Collision.point_aabox(_x, _y, x.i(), y.i(), x.i() + BUTTON_SIZE_WITH_MARGIN, y.i() + BUTTON_SIZE_WITH_MARGIN))
        {
            if(mbOpen)
            {
                SFX.menuClose();
                closeMenu(false);
            }
            else
            {
                SFX.menuOpen();
                openMenu();
            }
            return true;
        }
        else
        {
            if(mbOpen)
            {
                if(Collision.point_aabox(_x, _y, x.i() + mOFX, y.i(), x.i() + mOFX + BUTTON_SIZE_WITH_MARGIN, y.i() + BUTTON_SIZE_WITH_MARGIN))
                {
                    SFX.buttonClick();
                    OpenFeint.show();
                    return true;
                }
                else if(Collision.point_aabox(_x, _y, x.i() + mQuitX, y.i(), x.i() + mQuitX + mQuitWidth, y.i() + BUTTON_SIZE_WITH_MARGIN))
                {
                    closeMenu(true);
                    mQuitGameNextTick = true;
                    return true;
                }
                else if(Collision.point_aabox(_x, _y, x.i() + mAudioX, y.i(), x.i() + mAudioX + mAudioWidth, y.i() + BUTTON_SIZE_WITH_MARGIN))
                {
                    SFX.buttonClick();
                    int state = 0;
                    // Cycles 0, 1, 2, 3, then back to 0.
                    if(mCurrentAudioState == 3)
                    {
                        state = 0;
                    }
                    else
                    {
                        state = mCurrentAudioState + 1;
                    }
                    setAudioState(state);
                    return true;
                }
                else
                {
                    // Touches outside the buttons go to the handler, and the return below consumes
                    // them regardless, so nothing behind an open menu receives them.
                    if(mOptionsHandler != null)
                    {
                        mOptionsHandler.touchBegan(_touchId, _x, _y, _z);
                    }
                }
                return true;
            }
        }
        return super.touchBegan(_touchId, _x, _y, _z);
    }
    
    @Override
    public boolean touchEnded(int _touchId)
    {
        // An open menu also claims every touch end and move, forwarding them to the handler.
        if(mbOpen)
        {
            if(mOptionsHandler != null)
            {
                mOptionsHandler.touchEnded(_touchId);
            }
            return true;
        }
        return super.touchEnded(_touchId);
    }
    
    @Override
    public boolean touchMoved(int _touchId, int _x, int _y, int _z)
    {
        if(mbOpen)
        {
            if(mOptionsHandler != null)
            {
                mOptionsHandler.touchMoved(_touchId, _x, _y, _z);
            }
            return true;
        }
        return super.touchMoved(_touchId, _x, _y, _z);
    }

    /**
     * Binds the scene and its prefs, then re-applies the audio mode read from SFX so the label
     * matches the real switches.
     */
    public void setScene(GameScene _megapixelScene)
    {
        mScene = _megapixelScene;
        mGamePrefs = mScene.getGamePrefs();
        
        mCurrentAudioState = getAudioState();
        setAudioState(mCurrentAudioState);
    }
    
    /**
     * Realigns the right-aligned buttons to the new width; x is snapped only when closed, since an
     * open bar sits at 0.
     */
    public void orientationChanged()
    {
        mQuitX = GFX.screenWidth() - mQuitWidth - MARGIN;
        resetAudioButtonPosition();
        mMenuWidth.set(GFX.screenWidth());
        if(!mbOpen)
        {
            x.set(GFX.screenWidth() - BUTTON_SIZE_WITH_MARGIN);
        }
    }
}
