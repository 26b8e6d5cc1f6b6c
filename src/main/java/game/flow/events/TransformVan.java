/*
 * Applies a one-time armor upgrade on entry: the first time, it marks the van upgraded and adds
 * 100 to both its health and its maximum health, and later entries change nothing. It finishes
 * immediately.
 */
package game.flow.events;

import game.flow.Event;
import game.play.GameManager;

public class TransformVan extends Event {

    public void onEnter() {
        super.onEnter();
        if (!GameManager.instance().mbArmorUpgraded) {
            GameManager.instance().mbArmorUpgraded = true;
            GameManager.instance().mVanHealth    += 100;
            GameManager.instance().mVanMaxHealth += 100;
        }
        done();
    }

    public void draw() {
    }

    public void tick(final int _elapsed) {
    }

    public boolean touchBegan(final int _touchId, final int _x, final int _y, final int _z) {
        return false;
    }

    public boolean touchMoved(final int _touchId, final int _x, final int _y, final int _z) {
        return false;
    }

    public boolean touchEnded(final int _touchId) {
        return false;
    }

}
