/*
 * Stores a city as the game's travel target, by its index in the world, and finishes at once on
 * entry; a null city clears the target.
 */
package game.flow.events;

import game.flow.City;
import game.flow.Event;
import game.flow.World;
import game.play.GameManager;

public class SetTargetCity extends Event {

    private final City mTargetCity;

    public SetTargetCity(final City _targetCity) {
        mTargetCity = _targetCity;
    }

    public void onEnter() {
        super.onEnter();
        if (mTargetCity == null) {
            // -1 is the value written when no target is set.
            GameManager.instance().mTargetCityIndex = -1;
        } else {
            // The stored value is whatever the world's index lookup returns for this city.
            GameManager.instance().mTargetCityIndex = World.getInstance().getIndex(mTargetCity);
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
