/*
 * Serves as the base class for game scenes and wires each one into the shared GameMenu and an
 * optional DPad. draw, tick and the three touch handlers are final templates. For touches the menu
 * goes first and the DPad second; for drawing the menu goes last. Subclasses fill in draw2, tick2
 * and the touch hooks ending in 2. While the menu is open, tick skips the DPad and tick2, so play
 * freezes. Each scene transition resets the DPad first, and getGamePrefs gives each game a
 * Preferences view over a Dict stored under its game ID.
 */
package game;

import cross.Dict;
import cross.GFX;

import engine.GameManager;
import engine.Preferences;
import engine.Scene;
import engine.Text;

import input.DPad;

public abstract class GameScene extends Scene
{
    // Identifies the game; the current game's ID also keys its preferences.
    public String mGameId;
    
    /**
     * A restored scene starts with the game paused.
     */
    @Override
    public void afterRestore()
    {
        super.afterRestore();
        GameManager.game.pause();
    }
    
    /**
     * Either the shared DPad.instance or null, chosen through enableDPad.
     */
    public DPad mDPad;
    
    public int getAchievementState ()
    {
        return 0;
    }
    
    /**
     * paused follows the menu: unpaused when the menu is open, paused when it is closed.
     */
    @Override
    public void resume()
    {
        if(GameMenu.instance.mbOpen)
        {
            paused = false;
        }
        else
        {
            paused = true;
        }
    }

    @Override
    public void onEnter()
    {
        super.onEnter();
        // setScene must come before GameMenu.onEnter, which recomputes the layout that setScene's
        // audio refresh used.
        GameMenu.instance.setScene(this);
        GameMenu.instance.onEnter();
    }

    @Override
    public void onExit()
    {
        super.onExit();
        SFX.stopAllAudio();
    }

    public void tickBootIcon(int _elapsed)
    {
    }

    /**
     * Draws a 96-pixel framed tile with the uppercased game ID. The frame uses palette index 12
     * for state 3, 8 for state 1 and 1 otherwise. Centering uses _size while the tile is fixed at
     * 96.
     */
    public void drawBootIcon(int _state, float _x, float _y, int _size)
    {
        int color = 1;
        
        if(_state == 3)
        {
            color = 12;
        }
        if(_state == 1)
        {
            color = 8;
        }
        
        Palette.setColor(color, Palettes.sweet18);
        GFX.drawRect(_x, _y, 96, 96);
        Palette.setColor(0, Palettes.sweet18);
        GFX.drawRect(_x + 4, _y + 4, 88, 88);
        Palette.setColor(1, Palettes.sweet18);
        Text.font(Cell.font1x);
        Text.drawCentered(mGameId.toUpperCase(), _x + _size / 2, _y + _size / 2, " ", 4);
    }

    public String getGameId()
    {
        return mGameId;
    }

    public GameScene setGameId(String _gameId)
    {
        mGameId = _gameId;
        return this;
    }

    public void enableDPad(boolean _enabled)
    {
        if(_enabled)
        {
            mDPad = DPad.instance;
        }
        else
        {
            mDPad = null;
        }
    }

    /**
     * When true, draw clears the screen before draw2.
     */
    public boolean mClearScreen = true;

    /**
     * The call order sets layering: game content, then the DPad, then the menu on top.
     */
    @Override
    public final void draw()
    {
        super.draw();
        if(mClearScreen)
        {
            clearScreen();
        }
        draw2();
        if(mDPad != null)
        {
            mDPad.draw();
        }
        GameMenu.instance.draw();
    }
    
    public abstract void draw2();
    
    @Override
    public final void tick(int _elapsed)
    {
        super.tick(_elapsed);
        // The menu always ticks, so its tweens and the deferred quit run even while play is
        // frozen.
        GameMenu.instance.tick(_elapsed);
        if(!GameMenu.instance.isOpen())
        {
            if(mDPad != null)
            {
                mDPad.tick(_elapsed);
            }
            tick2(_elapsed);
        }
    }
    
    public abstract void tick2(int _elapsed);

    @Override
    public final boolean touchBegan(int _touchId, int _x, int _y, int _z)
    {
        // The first handler that returns true ends the chain.
        if( GameMenu.instance.touchBegan(_touchId, _x, _y, _z))
        {
            return true;
        }
        else if(mDPad != null && mDPad.touchBegan(_touchId, _x, _y, _z))
        {
            return true;
        }
        else
        {
            return touchBegan2(_touchId, _x, _y, _z);
        }
    }
    
    public boolean touchBegan2(int _touchId, int _x, int _y, int _z)
    {
        return false;
    }

    @Override
    public final boolean touchMoved(int _touchId, int _x, int _y, int _z)
    {
        if(GameMenu.instance.touchMoved(_touchId, _x, _y, _z))
        {
            return true;
        }
        if(mDPad != null && mDPad.touchMoved(_touchId, _x, _y, _z))
        {
            return true;
        }
        return touchMoved2(_touchId, _x, _y, _z);
    }
    
    public boolean touchMoved2(int _touchId, int _x, int _y, int _z)
    {
        return false;
    }

    @Override
    public final boolean touchEnded(int _touchId)
    {
        if(GameMenu.instance.touchEnded(_touchId))
        {
            return true;
        }
        if(mDPad != null && mDPad.touchEnded(_touchId))
        {
            return true;
        }
        return touchEnded2(_touchId);
    }
    
    public boolean touchEnded2(int _touchId)
    {
        return false;
    }

    /**
     * Each transition below resets the DPad before handing off to Scene.
     */
    @Override
    public void exit()
    {
        if(mDPad != null)
        {
            mDPad.reset();
        }
        super.exit();
    }

    @Override
    public void replaceAllWith(Scene _scene)
    {
        if(mDPad != null)
        {
            mDPad.reset();
        }
        super.replaceAllWith(_scene);
    }

    @Override
    public void replaceWith(Scene _scene)
    {
        if(mDPad != null)
        {
            mDPad.reset();
        }
        super.replaceWith(_scene);
    }

    @Override
    public void exitTo(Scene _scene)
    {
        if(mDPad != null)
        {
            mDPad.reset();
        }
        super.exitTo(_scene);
    }

    @Override
    public void popup(Scene _scene, boolean _continueRendering)
    {
        if(mDPad != null)
        {
            mDPad.reset();
        }
        super.popup(_scene, _continueRendering);
    }

    public Preferences getGamePrefs()
    {
        // With no current game, the debug factory's scene is installed as the current game so that
        // there is an ID to key on.
        if((GameManager.game.getCurrentGame() == null) && (Debug.sceneFactory != null))
        {
            Scene scene = Debug.sceneFactory.buildNewScene();
            if(scene instanceof GameScene)
            {
                GameManager.game.setCurrentGame((GameScene) scene);
            }
        }
        final String key = GameManager.game.getCurrentGame().getGameId();
        Object obj = GameManager.prefs.get(key);
        Dict dict;
        // A missing or non-Dict entry under the ID is replaced by an empty Dict stored in the
        // global prefs, so later calls share it.
        if(obj == null || !(obj instanceof Dict))
        {
            dict = new Dict();
            GameManager.prefs.put(key, dict);
        }
        else
        {
            dict = (Dict) obj;
        }
        Preferences prefs = new Preferences(dict);
        // Changes made through the wrapper notify the game object as listener.
        prefs.setPreferenceChangedListener(GameManager.game);
        return prefs;
    }

    public void exitGame()
    {
        exitTo(new Boot());
    }
    
    /**
     * Palette that all the color helpers below index into.
     */
    public int[] mCurrentPalette = Palettes.sweet18;
    
    public void setPalette(int[] _palette)
    {
        mCurrentPalette = _palette;
    }
    
    public int getNumColorsInPalette()
    {
        return mCurrentPalette.length;
    }
    
    public void setColorWhite()
    {
        GFX.setColor(255, 255, 255, 255);
    }
    
    public void setColor(int _colorIndex)
    {
        Palette.setColor(_colorIndex, mCurrentPalette);
    }
    
    public void setColor(int _colorIndex, float _brightness)
    {
        Palette.setColor(_colorIndex, mCurrentPalette, _brightness);
    }
    
    public int getRed(int _colorIndex)
    {
        return Palette.red(_colorIndex, mCurrentPalette);
    }
    
    public int getGreen(int _colorIndex)
    {
        return Palette.green(_colorIndex, mCurrentPalette);
    }
    
    public int getBlue(int _colorIndex)
    {
        return Palette.blue(_colorIndex, mCurrentPalette);
    }
    
    public void setRandomColor()
    {
        setColor(Palette.random(mCurrentPalette));
    }
    
    public void setRandomColor(int _min, int _max)
    {
        setColor(Palette.random(_min, _max, mCurrentPalette));
    }
    
    @Override
    public void orientationChanged(int _fromOrientation, int _toOrientation)
    {
        super.orientationChanged(_fromOrientation, _toOrientation);
        
        // Lets the menu realign its buttons to the new screen width.
        GameMenu.instance.orientationChanged();
    }
}
