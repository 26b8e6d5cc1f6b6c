/*
 * Merges three input sources, arrow and WASD keys, an on-screen circular touch pad and the iCade
 * button bits, into one set of direction and button queries, reached through the shared static
 * instance. Touch callbacks set raw direction flags and button slots as events arrive. tick runs
 * once per frame before any query. It advances the keyboard and iCade states and turns touch input
 * into RELEASED, ONCE or PRESSED edge states. Each query ORs the sources enabled in the mStyle
 * bitmask, and one shared countdown drives auto-repeat for every Repeating query.
 */
package input;

import java.awt.event.KeyEvent;

import cross.GFX;
import cross.IO;

import engine.Drawable;
import engine.M;
import engine.Tickable;
import engine.TouchListener;

public class DPad implements Tickable, Drawable, TouchListener
{
    /**
     * Built when the class is first loaded, so the input style depends on whether IO supplied a
     * keyboard at that moment.
     */
    public static DPad instance = new DPad();
    /**
     * Edge states: RELEASED when not held, ONCE on the first tick held, PRESSED on later ticks
     * held.
     */
    public static final int TOUCH_STATE_RELEASED = 0;
    public static final int TOUCH_STATE_PRESSED = 1;
    public static final int TOUCH_STATE_ONCE = 2;
    /**
     * Bitmask of STYLE_ flags choosing which sources the queries read; it is public, so callers
     * may change it, but STYLE_KEYBOARD needs a non-null mKeyboard because tick and the key
     * queries call it unguarded.
     */
    public int mStyle;

    /**
     * Ticks between auto-repeats; mCounter counts down from it, and the Repeating queries fire
     * only on ticks where mCounter is 0.
     */
    public int mRepeatRate = 20;
    public int mCounter = mRepeatRate;
    public boolean mHolding;

    // Keyboard
    public Keyboard mKeyboard;

    // Touch
    public boolean mTouchUp;
    /**
     * Raw touch direction flags, together with mTouchUp above; touchMoved and touchEnded write
     * them as soon as events arrive, not on tick.
     */
    public boolean mTouchDown;
    public boolean mTouchLeft;
    public boolean mTouchRight;
    public int mTouchStateUp;
    public int mTouchStateDown;
    public int mTouchStateLeft;
    public int mTouchStateRight;

    /**
     * Analog pad position on each axis in -1..1, forced to 0 nearer the centre than MIN_ANALOG;
     * screen y grows downward, so a negative mTouchY means up.
     */
    public float mTouchX;
    public float mTouchY;

    public final static float MAX_ANALOG = 1.0F;
    public final static float MIN_ANALOG = 0.2F;

    public final static int STYLE_NONE = 0;
    public final static int STYLE_TOUCH = 1;
    public final static int STYLE_KEYBOARD = 1 << 1;
    public final static int STYLE_ICADE = 1 << 2;

    /**
     * Pad geometry in pixels: the centre sits mSize from the left and bottom screen edges, mSize
     * is also the radius within which touchBegan accepts a touch, and mHalfSize is the drawn outer
     * ring radius and the base of the analog scale.
     */
    public int mSize;
    public int mInnerSize;
    public int mHalfSize;

    /**
     * Id of the touch that owns the pad, or -1 when none does.
     */
    public int mDPadTouch;
    public final int MAX_BUTTONS = 4;
    /**
     * Per slot, the id of the touch holding it or -1, and beside it the edge state that tick
     * derives from that.
     */
    public int[] mButtonTouch;
    public int[] mButtonState;

    /**
     * Added to every incoming touch coordinate before it is measured against the pad centre.
     */
    public int mTouchOffsetX;
    public int mTouchOffsetY;

    public DPad()
    {
        mButtonTouch = new int[MAX_BUTTONS];
        mButtonState = new int[MAX_BUTTONS];

        mKeyboard = IO.getKeyboard();
        // Without a keyboard the pad listens to touch and iCade; with one it reads the keyboard
        // alone.
        if(mKeyboard == null)
        {
            mStyle = STYLE_TOUCH | STYLE_ICADE;
        }
        else
        {
            mStyle = STYLE_KEYBOARD;
        }

        mSize = 60;
        mInnerSize = 44;
        mHalfSize = mSize/2;

        // reset writes the button arrays, so they must be allocated before this call.
        reset();
    }

    /**
     * Clears all touch state: direction flags and edge states, pad ownership, every button slot
     * and the analog position. Keyboard and iCade state are left as they are.
     */
    public void reset()
    {
        mTouchUp = false;
        mTouchDown = false;
        mTouchLeft = false;
        mTouchRight = false;
        mTouchStateUp = 0;
        mTouchStateDown = 0;
        mTouchStateLeft = 0;
        mTouchStateRight = 0;

        mDPadTouch = -1;
        for(int i = 0; i < MAX_BUTTONS; i++)
        {
            mButtonTouch[i] = -1;
            mButtonState[i] = 0;
        }

        mTouchX = 0;
        mTouchY = 0;
    }

    /**
     * Must run once per frame before the queries, because ONCE states last only until the next
     * tick.
     */
    public void tick(int elapsed)
    {
        if((mStyle & STYLE_KEYBOARD) == STYLE_KEYBOARD)
        {
            mKeyboard.tick();
        }
        if((mStyle & STYLE_ICADE) == STYLE_ICADE)
        {
            iCade.instance.tick();
        }
        // up(), down(), left() and right() OR every enabled source, so when keyboard or iCade are
        // also on, their directions feed these edge states too. Example: a direction held on ticks
        // 1 to 3 reads ONCE, PRESSED, PRESSED, then RELEASED on tick 4.
        if((mStyle & STYLE_TOUCH) == STYLE_TOUCH)
        {
            if(up())
            {
                if(mTouchStateUp == TOUCH_STATE_RELEASED)
                {
                    mTouchStateUp = TOUCH_STATE_ONCE;
                }
                else
                {
                    mTouchStateUp = TOUCH_STATE_PRESSED;
                }
            }
            else
            {
                mTouchStateUp = TOUCH_STATE_RELEASED;
            }

            if(down())
            {
                if(mTouchStateDown == TOUCH_STATE_RELEASED)
                {
                    mTouchStateDown = TOUCH_STATE_ONCE;
                }
                else
                {
                    mTouchStateDown = TOUCH_STATE_PRESSED;
                }
            }
            else
            {
                mTouchStateDown = TOUCH_STATE_RELEASED;
            }

            if(left())
            {
                if(mTouchStateLeft == TOUCH_STATE_RELEASED)
                {
                    mTouchStateLeft = TOUCH_STATE_ONCE;
                }
                else
                {
                    mTouchStateLeft = TOUCH_STATE_PRESSED;
                }
            }
            else
            {
                mTouchStateLeft = TOUCH_STATE_RELEASED;
            }

            if(right())
            {
                if(mTouchStateRight == TOUCH_STATE_RELEASED)
                {
                    mTouchStateRight = TOUCH_STATE_ONCE;
                }
                else
                {
                    mTouchStateRight = TOUCH_STATE_PRESSED;
                }
            }
            else
            {
                mTouchStateRight = TOUCH_STATE_RELEASED;
            }

            for(int i = 0; i < MAX_BUTTONS; i++)
            {
                // A slot counts as held while it stores a touch id; -1 marks a free slot.
                if(mButtonTouch[i] >= 0)
                {
                    if(mButtonState[i] == TOUCH_STATE_RELEASED)
                    {
                        mButtonState[i] = TOUCH_STATE_ONCE;
                    }
                    else
                    {
                        mButtonState[i] = TOUCH_STATE_PRESSED;
                    }
                }
                else
                {
                    mButtonState[i] = TOUCH_STATE_RELEASED;
                }
            }
        }

        // With mRepeatRate 20 the counter runs from 19 down to 0, so it is 0 on one tick in every
        // 20. Because it reloads only after reaching 0, a new rate takes effect at the next wrap.
        if(mCounter == 0)
        {
            mCounter = mRepeatRate;
        }
        mCounter--;

        // A fresh direction press forces the counter to 0, so the Repeating queries fire on the
        // press tick itself. The next tick reloads it, so at the default rate the next repeat
        // comes 20 ticks later. Button presses do not restart it.
        if(upOnce() || downOnce() || leftOnce() || rightOnce())
        {
            mCounter = 0;
        }
    }

    /**
     * Draws the pad only when touch style is on: two rings around the pad centre, and an 8 by 8
     * red square just outside the outer ring for each direction active now.
     */
    public void draw()
    {
        if((mStyle & STYLE_TOUCH) == STYLE_NONE)
        {
            return;
        }

        int halfInnerSize = mInnerSize / 2;
        GFX.push();
        // Moves the origin to the pad centre, the same point touchBegan and touchMoved measure
        // from; push and pop keep this shift out of later drawing.
        GFX.translate(mSize, GFX.screenHeight() - mSize, 0.0F);

        GFX.setColor(255, 255, 255, 64);
        GFX.drawCircle(0, 0, mHalfSize, 16);
        GFX.drawCircle(0, 0, halfInnerSize, 16);

        if(up())
        {
            GFX.setColor(255, 0, 0);
            // With the default size this spans y from -40 to -32, leaving 2 pixels between the
            // square and the 30 pixel ring; the other three squares mirror it.
            GFX.drawRect(-4.0F, -(mHalfSize + 10), 8, 8);
        }

        if(down())
        {
            GFX.setColor(255, 0, 0);
            GFX.drawRect(-4.0F, mHalfSize + 2, 8, 8);
        }

        if(left())
        {
            GFX.setColor(255, 0, 0);
            GFX.drawRect(-(mHalfSize + 10), -4.0F, 8, 8);
        }

        if(right())
        {
            GFX.setColor(255, 0, 0);
            GFX.drawRect(mHalfSize + 2, -4.0F, 8, 8);
        }

        GFX.pop();
    }

    public void setTouchOffset(int _x, int _y)
    {
        mTouchOffsetX = _x;
        mTouchOffsetY = _y;
    }

    /**
     * Claims the pad for a touch that starts within mSize (60) pixels of the centre, twice the
     * drawn ring radius. It returns touchMoved's answer, so a touch starting inside the 20 pixel
     * dead zone is still claimed but reports false. Button slots are filled only through
     * buttonPressed.
     */
    public boolean touchBegan(int touchId, int x, int y, int z)
    {
        x += mTouchOffsetX;
        y += mTouchOffsetY;

        // Position relative to the pad centre
        int y2 = y - (GFX.screenHeight() - mSize);
        int x2 = x - mSize;
        float distance = M.sqrt(x2 * x2 + y2 * y2);
        if(distance < mSize)
        {
            updateAnalogDPad(x2, y2);
            mDPadTouch = touchId;
            // The offset is taken off again because touchMoved adds it itself.
            return touchMoved(touchId, x - mTouchOffsetX, y - mTouchOffsetY, z);
        }

        return false;
    }

    /**
     * Releases the pad if this touch owns it, clearing the flags and centring the analog value;
     * otherwise frees the first button slot holding this id. An unknown touch returns false. Edge
     * states fall to RELEASED on the next tick.
     */
    public boolean touchEnded(int touchId)
    {
        if(touchId == mDPadTouch)
        {
            mTouchUp = false;
            mTouchDown = false;
            mTouchLeft = false;
            mTouchRight = false;
            mDPadTouch = -1;
            mTouchX = 0.0F;
            mTouchY = 0.0F;
            return true;
        }

        for(int i = 0; i < MAX_BUTTONS; i++)
        {
            // Free slots hold -1, which no touch id matches.
            if(mButtonTouch[i] == touchId)
            {
                mButtonTouch[i] = -1;
                return true;
            }
        }

        return false;
    }

    /**
     * Divides the offset from the pad centre by mHalfSize / 2, which is 15 by integer division
     * with the default size. It then clamps to plus or minus MAX_ANALOG and zeroes values nearer 0
     * than MIN_ANALOG. Example: x 9 gives 0.6, x -40 gives -2.67, clamped to -1, and x 2 gives
     * 0.13, zeroed.
     */
    public void updateAnalogDPad(int _x, int _y)
    {
        mTouchX = ((float) _x / (mHalfSize / 2));
        mTouchY = ((float) _y / (mHalfSize / 2));
        if(mTouchX > MAX_ANALOG)
        {
            mTouchX = MAX_ANALOG;
        }
        if(mTouchX < -MAX_ANALOG)
        {
            mTouchX = -MAX_ANALOG;
        }
        if(mTouchY > MAX_ANALOG)
        {
            mTouchY = MAX_ANALOG;
        }
        if(mTouchY < -MAX_ANALOG)
        {
            mTouchY = -MAX_ANALOG;
        }
        if(mTouchX > 0 && mTouchX < MIN_ANALOG)
        {
            mTouchX = 0.0F;
        }
        if(mTouchX < 0 && mTouchX > -MIN_ANALOG)
        {
            mTouchX = 0.0F;
        }
        if(mTouchY > 0 && mTouchY < MIN_ANALOG)
        {
            mTouchY = 0.0F;
        }
        if(mTouchY < 0 && mTouchY > -MIN_ANALOG)
        {
            mTouchY = 0.0F;
        }
    }

    /**
     * Acts only for the touch that owns the pad; others return false and change nothing. The
     * analog value is refreshed first, so it follows the finger even inside the 20 pixel dead
     * zone, where all four flags are cleared and false is returned.
     */
    public boolean touchMoved(int touchId, int x, int y, int z)
    {
        if(touchId == mDPadTouch)
        {
            x += mTouchOffsetX;
            y += mTouchOffsetY;

            int y2 = y - (GFX.screenHeight() - mSize);
            int x2 = x - mSize;
            float distance = M.sqrt(x2 * x2 + y2 * y2);
            updateAnalogDPad(x2, y2);

            if(distance < 20)
            {
                mTouchUp = false;
                mTouchDown = false;
                mTouchLeft = false;
                mTouchRight = false;
                return false;
            }

            y = y - (GFX.screenHeight() - mSize);
            x = x - mSize;

            // Split the circle into eight 45 degree sectors, starting at the left
            int angle = (int) ((M.atan2(y, x) + M.PI + 0.3926991F) / 0.7853982F);
            // Straight left gives 2pi + pi/8, index 8, which wraps to 0, so the left sector covers
            // both ends of the range.
            angle %= 8;

            switch(angle)
            {
                case 0: // left
                    mTouchUp = false;
                    mTouchDown = false;
                    mTouchLeft = true;
                    mTouchRight = false;
                    break;
                case 1: // left + up
                    mTouchUp = true;
                    mTouchDown = false;
                    mTouchLeft = true;
                    mTouchRight = false;
                    break;
                case 2: // up
                    mTouchUp = true;
                    mTouchDown = false;
                    mTouchLeft = false;
                    mTouchRight = false;
                    break;
                case 3: // up + right
                    mTouchUp = true;
                    mTouchDown = false;
                    mTouchLeft = false;
                    mTouchRight = true;
                    break;
                case 4: // right
                    mTouchUp = false;
                    mTouchDown = false;
                    mTouchLeft = false;
                    mTouchRight = true;
                    break;
                case 5: // right + down
                    mTouchUp = false;
                    mTouchDown = true;
                    mTouchLeft = false;
                    mTouchRight = true;
                    break;
                case 6: // down
                    mTouchUp = false;
                    mTouchDown = true;
                    mTouchLeft = false;
                    mTouchRight = false;
                    break;
                case 7: // down + left
                    mTouchUp = false;
                    mTouchDown = true;
                    mTouchLeft = true;
                    mTouchRight = false;
                    break;
            }
            return true;
        }
        else
        {
            return false;
        }
    }

    // Directional Pad
    public boolean up()
    {
        // True while up is held on any enabled source: arrow up or W as of the last keyboard tick,
        // the raw touch flag as it stands now, or the iCade up bit.
        boolean out = false;
        if((mStyle & STYLE_KEYBOARD) == STYLE_KEYBOARD)
        {
            // arrow up, W
            out = out || mKeyboard.keyDown(KeyEvent.VK_UP) || mKeyboard.keyDown(KeyEvent.VK_W);
        }
        if((mStyle & STYLE_TOUCH) == STYLE_TOUCH)
        {
            out = out || mTouchUp;
        }
        if((mStyle & STYLE_ICADE) == STYLE_ICADE)
        {
            out = out || iCade.instance.buttonDown(iCade.iCadeUp);
        }
        return out;
    }

    /**
     * Mirrors up() with arrow down or S; left() and right() below use A and D in the same way.
     */
    public boolean down()
    {
        boolean out = false;
        if((mStyle & STYLE_KEYBOARD) == STYLE_KEYBOARD)
        {
            // arrow down, S
            out = out || mKeyboard.keyDown(KeyEvent.VK_DOWN) || mKeyboard.keyDown(KeyEvent.VK_S);
        }
        if((mStyle & STYLE_TOUCH) == STYLE_TOUCH)
        {
            out = out || mTouchDown;
        }
        if((mStyle & STYLE_ICADE) == STYLE_ICADE)
        {
            out = out || iCade.instance.buttonDown(iCade.iCadeDown);
        }
        return out;
    }

    public boolean left()
    {
        boolean out = false;
        if((mStyle & STYLE_KEYBOARD) == STYLE_KEYBOARD)
        {
            // arrow left, A
            out = out || mKeyboard.keyDown(KeyEvent.VK_LEFT) || mKeyboard.keyDown(KeyEvent.VK_A);
        }
        if((mStyle & STYLE_TOUCH) == STYLE_TOUCH)
        {
            out = out || mTouchLeft;
        }
        if((mStyle & STYLE_ICADE) == STYLE_ICADE)
        {
            out = out || iCade.instance.buttonDown(iCade.iCadeLeft);
        }
        return out;
    }

    public boolean right()
    {
        boolean out = false;
        if((mStyle & STYLE_KEYBOARD) == STYLE_KEYBOARD)
        {
            // arrow right, D
            out = out || mKeyboard.keyDown(KeyEvent.VK_RIGHT) || mKeyboard.keyDown(KeyEvent.VK_D);
        }
        if((mStyle & STYLE_TOUCH) == STYLE_TOUCH)
        {
            out = out || mTouchRight;
        }
        if((mStyle & STYLE_ICADE) == STYLE_ICADE)
        {
            out = out || iCade.instance.buttonDown(iCade.iCadeRight);
        }
        return out;
    }

    /**
     * Records which touch holds slot _btn, and touchEnded frees it. Slots from 4 up are ignored. A
     * second press on a taken slot replaces the stored id, so ending the earlier touch no longer
     * frees it.
     */
    public void buttonPressed(int _touchId, int _btn)
    {
        if(_btn >= MAX_BUTTONS)
        {
            return;
        }

        mButtonTouch[_btn] = _touchId;
    }
    /**
     * True while button btn is held: mapped keys for slots 0 to 3, the iCade buttons mapped to
     * btn, or a touch slot whose last ticked state is ONCE or PRESSED. Values above 3 match no key
     * and no touch slot.
     */
    public boolean button(int btn)
    {
        boolean out = false;
        if((mStyle & STYLE_KEYBOARD) == STYLE_KEYBOARD)
        {
            switch(btn)
            {
                case 0: // space, control, Z
                    out = out || mKeyboard.keyDown(KeyEvent.VK_SPACE)
                            || mKeyboard.keyDown(KeyEvent.VK_CONTROL)
                            || mKeyboard.keyDown(KeyEvent.VK_Z);
                    break;
                case 1: // X, shift
                    out = out || mKeyboard.keyDown(KeyEvent.VK_X)
                            || mKeyboard.keyDown(KeyEvent.VK_SHIFT);
                    break;
                case 2: // C
                    out = out || mKeyboard.keyDown(KeyEvent.VK_C);
                    break;
                case 3: // V
                    out = out || mKeyboard.keyDown(KeyEvent.VK_V);
                    break;
            }
        }
        if((mStyle & STYLE_ICADE) == STYLE_ICADE)
        {
            out = out || iCade.instance.mappedButtonDown(btn);
        }
        if((mStyle & STYLE_TOUCH) == STYLE_TOUCH && btn < MAX_BUTTONS)
        {
            out = out
                    || mButtonState[btn] == TOUCH_STATE_ONCE
                    || mButtonState[btn] == TOUCH_STATE_PRESSED;
        }
        return out;
    }

    public boolean upOnce()
    {
        // True only on the tick where up became held; the other Once queries follow the same
        // pattern, and tick uses the four direction ones to restart the countdown.
        boolean out = false;
        if((mStyle & STYLE_KEYBOARD) == STYLE_KEYBOARD)
        {
            out = out || mKeyboard.keyDownOnce(KeyEvent.VK_UP)
                    || mKeyboard.keyDownOnce(KeyEvent.VK_W);
        }
        if((mStyle & STYLE_TOUCH) == STYLE_TOUCH)
        {
            out = out || mTouchStateUp == TOUCH_STATE_ONCE;
        }
        if((mStyle & STYLE_ICADE) == STYLE_ICADE)
        {
            out = out || iCade.instance.buttonDownOnce(iCade.iCadeUp);
        }
        return out;
    }

    public boolean downOnce()
    {
        boolean out = false;
        if((mStyle & STYLE_KEYBOARD) == STYLE_KEYBOARD)
        {
            out = out || mKeyboard.keyDownOnce(KeyEvent.VK_DOWN)
                    || mKeyboard.keyDownOnce(KeyEvent.VK_S);
        }
        if((mStyle & STYLE_TOUCH) == STYLE_TOUCH)
        {
            out = out || mTouchStateDown == TOUCH_STATE_ONCE;
        }
        if((mStyle & STYLE_ICADE) == STYLE_ICADE)
        {
            out = out || iCade.instance.buttonDownOnce(iCade.iCadeDown);
        }
        return out;
    }

    public boolean leftOnce()
    {
        boolean out = false;
        if((mStyle & STYLE_KEYBOARD) == STYLE_KEYBOARD)
        {
            out = out || mKeyboard.keyDownOnce(KeyEvent.VK_LEFT)
                    || mKeyboard.keyDownOnce(KeyEvent.VK_A);
        }
        if((mStyle & STYLE_TOUCH) == STYLE_TOUCH)
        {
            out = out || mTouchStateLeft == TOUCH_STATE_ONCE;
        }
        if((mStyle & STYLE_ICADE) == STYLE_ICADE)
        {
            out = out || iCade.instance.buttonDownOnce(iCade.iCadeLeft);
        }
        return out;
    }

    public boolean rightOnce()
    {
        boolean out = false;
        if((mStyle & STYLE_KEYBOARD) == STYLE_KEYBOARD)
        {
            out = out || mKeyboard.keyDownOnce(KeyEvent.VK_RIGHT)
                    || mKeyboard.keyDownOnce(KeyEvent.VK_D);
        }
        if((mStyle & STYLE_TOUCH) == STYLE_TOUCH)
        {
            out = out || mTouchStateRight == TOUCH_STATE_ONCE;
        }
        if((mStyle & STYLE_ICADE) == STYLE_ICADE)
        {
            out = out || iCade.instance.buttonDownOnce(iCade.iCadeRight);
        }
        return out;
    }

    public boolean buttonOnce(int btn)
    {
        boolean out = false;
        if((mStyle & STYLE_KEYBOARD) == STYLE_KEYBOARD)
        {
            switch(btn)
            {
                case 0:
                    out = out || mKeyboard.keyDownOnce(KeyEvent.VK_SPACE)
                            || mKeyboard.keyDownOnce(KeyEvent.VK_CONTROL)
                            || mKeyboard.keyDownOnce(KeyEvent.VK_Z);
                    break;
                case 1:
                    out = out || mKeyboard.keyDownOnce(KeyEvent.VK_X)
                            || mKeyboard.keyDownOnce(KeyEvent.VK_SHIFT);
                    break;
                case 2:
                    out = out || mKeyboard.keyDownOnce(KeyEvent.VK_C);
                    break;
                case 3:
                    out = out || mKeyboard.keyDownOnce(KeyEvent.VK_V);
                    break;
            }
        }
        if((mStyle & STYLE_ICADE) == STYLE_ICADE)
        {
            out = out || iCade.instance.mappedButtonDownOnce(btn);
        }
        if((mStyle & STYLE_TOUCH) == STYLE_TOUCH && btn < MAX_BUTTONS)
        {
            out = out || mButtonState[btn] == TOUCH_STATE_ONCE;
        }
        return out;
    }

    /**
     * True when up is held and the shared countdown is 0: on the press tick, then every
     * mRepeatRate ticks while it stays held. All Repeating queries share the countdown, so they
     * fire on the same ticks.
     */
    public boolean upRepeating()
    {
        if(up() && mCounter == 0)
        {
            return true;
        }
        return false;
    }
    public boolean downRepeating()
    {
        if(down() && mCounter == 0)
        {
            return true;
        }
        return false;
    }
    public boolean leftRepeating()
    {
        if(left() && mCounter == 0)
        {
            return true;
        }
        return false;
    }
    public boolean rightRepeating()
    {
        if(right() && mCounter == 0)
        {
            return true;
        }
        return false;
    }
    public boolean buttonRepeating(int btn)
    {
        if(button(btn) && mCounter == 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Only sets the reload value; the running countdown finishes first.
     */
    public void setRepeatRate(int speed)
    {
        mRepeatRate = speed;
    }
}
