/*
 * Callback interface that a game installs on GameMenu to receive open and close events, ticks,
 * draws and the touches the menu buttons do not take.
 */
package game;

public interface OptionsHandler
{
    void menuOpened();
    
    void menuClosed();
    
    void tick(int _elapsed);
    
    void draw();
    
    void touchBegan(int _touchId, int _x, int _y, int _z);
    
    void touchMoved(int _touchId, int _x, int _y, int _z);
    
    void touchEnded(int _touchId);
}
