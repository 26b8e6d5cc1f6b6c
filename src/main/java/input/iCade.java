/*
 * Holds the state of twelve iCade buttons as bits 0 to 11 of an int; 0xFFF covers them all.
 * onButtonPressed and onButtonReleased change buttonState as events arrive. tick, run once per
 * frame, copies it into buttonsDown and sets buttonsOnce to the bits that were not down at the
 * previous tick. The queries read only the ticked values.
 */
package input;

public class iCade
{
    // Buttons
    public static final int iCadeNone   = 0;
    public static final int iCadeUp     = (1 << 0);
    public static final int iCadeRight  = (1 << 1);
    public static final int iCadeDown   = (1 << 2);
    public static final int iCadeLeft   = (1 << 3);
    public static final int iCadeA      = (1 << 4);
    public static final int iCadeB      = (1 << 5);
    public static final int iCadeC      = (1 << 6);
    public static final int iCadeD      = (1 << 7);
    public static final int iCadeE      = (1 << 8);
    public static final int iCadeF      = (1 << 9);
    public static final int iCadeG      = (1 << 10);
    public static final int iCadeH      = (1 << 11);

    public static iCade instance = new iCade();

    public int buttonsDown = 0;
    public int buttonsOnce = 0;
    public int buttonState = 0; // Up to 0xFFF

    // Mapped buttons 0-3, each triggered by either of two iCade buttons
    public int[] buttonMap = new int[]{
        iCadeA | iCadeB,
        iCadeC | iCadeD,
        iCadeE | iCadeF,
        iCadeG | iCadeH
    };

    public void setButtonMap(int[] _buttonMap)
    {
        buttonMap = _buttonMap;
    }

    /**
     * Needs every bit in button set, while the mapped queries need any bit of the mapped mask;
     * iCadeNone (0) always tests true.
     */
    public boolean buttonDown(int button)
    {
        if ((buttonsOnce & button) == button || (buttonsDown & button) == button) // Button is down
        {
            return true;
        }
        return false;
    }

    public boolean buttonDownOnce(int button)
    {
        if ((buttonsOnce & button) == button) // Button was pressed since the last tick
        {
            return true;
        }
        return false;
    }

    public boolean mappedButtonDown(int button)
    {
        if(button >= buttonMap.length)
        {
            return false;
        }

        if ((buttonsOnce & buttonMap[button]) != 0 || (buttonsDown & buttonMap[button]) != 0) // Button is down
        {
            return true;
        }
        return false;
    }

    public boolean mappedButtonDownOnce(int button)
    {
        if(button >= buttonMap.length)
        {
            return false;
        }

        if ((buttonsOnce & buttonMap[button]) != 0) // Button was pressed since the last tick
        {
            return true;
        }
        return false;
    }

    public synchronized void onButtonReleased(int button)
    {
        // For bits within 0xFFF, 0xFFF - button clears just those bits; for example B (0x20) gives
        // 0xFDF, clearing bit 5 only.
        buttonState &= 0xFFF - button;
    }

    public synchronized void onButtonPressed(int button)
    {
        buttonState |= button;
    }

    public synchronized void tick()
    {
        // Example: buttonState 0x11 (Up and A) with Up already down gives 0x11 & 0xFFE = 0x10, so
        // only A counts as new.
        buttonsOnce = buttonState & (0xFFF - buttonsDown);
        buttonsDown = buttonState;
    }
}
