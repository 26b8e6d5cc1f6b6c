/*
 * Tracks 256 key codes with edge detection. keyPressed and keyReleased set a raw held flag for
 * each code. tick, run once per frame, turns each flag into RELEASED, ONCE for the first tick
 * held, or PRESSED, and the query methods read only those ticked states.
 */
package input;

public class Keyboard
{
    public static final int _KEY_COUNT = 256;
    public static final int _RELEASED = 0;
    public static final int _PRESSED = 1;
    public static final int _ONCE = 2;

    public boolean[] _currentKeys = null;
    public int[] _keys = null;

    public Keyboard()
    {
        _currentKeys = new boolean[_KEY_COUNT];
        _keys = new int[_KEY_COUNT];

        for(int i = 0; i < _KEY_COUNT; i++)
        {
            _currentKeys[i] = false;
            _keys[i] = _RELEASED;
        }
    }

    /**
     * Synchronized with keyPressed and keyReleased so the raw flags cannot change mid-sweep. A
     * press and release that both fall between two ticks leave the flag false and are never seen.
     */
    public synchronized void tick()
    {
        for(int i = 0; i < _KEY_COUNT; i++)
        {
            if(_currentKeys[i])
            {
                if(_keys[i] == _RELEASED)
                {
                    _keys[i] = _ONCE;
                }
                else
                {
                    _keys[i] = _PRESSED;
                }
            }
            else
            {
                _keys[i] = _RELEASED;
            }
        }
    }

    /**
     * keyCode must be in 0..255; unlike keyPressed, the queries do not range-check it.
     */
    public boolean keyDown(int keyCode)
    {
        if (_keys[keyCode] != _ONCE && _keys[keyCode] != _PRESSED)
        {
            return false;
        }
        return true;
    }
    public boolean keyDownOnce(int keyCode)
    {
        if (_keys[keyCode] == _ONCE)
        {
            return true;
        }
        return false;
    }

    public boolean keyDownAny()
    {
        for (int i = 0; i < _keys.length; i++)
        {
            if (_keys[i] == _ONCE || _keys[i] == _PRESSED)
            {
                return true;
            }
        }
        return false;
    }

    public boolean keyDownAnyOnce()
    {
        for (int i = 0; i < _keys.length; i++)
        {
            if (_keys[i] == _ONCE)
            {
                return true;
            }
        }
        return false;
    }

    public synchronized void keyPressed(int keyCode)
    {
        if(keyCode >= 0 && keyCode < _KEY_COUNT)
        {
            _currentKeys[keyCode] = true;
        }
    }

    public synchronized void keyReleased(int keyCode)
    {
        if(keyCode >= 0 && keyCode < _KEY_COUNT)
        {
            _currentKeys[keyCode] = false;
        }
    }
}
