/*
 * Shows a banner along the bottom of the screen reading YOU FOUND with the pickup's name. The
 * pickup is granted once when the scene is entered. It waits for DPad button 0 or a touch release
 * and then exits, consuming every touch while open.
 */
package game.flow;

import cross.GFX;
import cross.Stringer;

import engine.Scene;
import engine.Text;

import game.Palette;
import game.Palettes;

import input.DPad;

public class PickupUI extends Scene {
    private final Pickup mPickup;

    private boolean mbContinue;

    public PickupUI(Pickup _pickup) {
        mPickup = _pickup;
    }

    @Override public void onEnter() {
        // The pickup takes effect as soon as the banner appears, not when it is dismissed.
        mPickup.pickUp();
    }

    @Override public void tick(int _elapsed) {
        DPad.instance.tick(_elapsed);

        if (DPad.instance.buttonOnce(0)) {
            mbContinue = true;
        }

        if (mbContinue) {
            mbContinue = false;
            exit();
        }

    }

    @Override public void draw() {
        // The banner is 42 pixels tall at the bottom edge, and its text sits 18 pixels below the
        // banner top.
        int y = GFX.screenHeight() - 42;
        Palette.setColorWhite();
        Palette.setColor(5, Palettes.vanguard);
        GFX.drawRect(0, y, GFX.screenWidth(), 42);
        Palette.setColor(1, Palettes.vanguard);
        Text.draw(
            new Stringer("YOU FOUND: ").add(mPickup.mName).toString(),
            18, y + 6 + 12
        );
    }

    @Override public boolean touchBegan(int _touchId, int _x, int _y, int _z) {
        // Returning true consumes the touch, so nothing beneath the banner receives it.
        return true;
    }

    @Override public boolean touchMoved(int _touchId, int _x, int _y, int _z) {
        return true;
    }

    @Override public boolean touchEnded(int _touchId) {
        mbContinue = true;
        return true;
    }

}
