/*
 * Base for one step in an event sequence. A player calls onEnter to reset the done flag, the event
 * calls done() when finished, and the player polls isDone to move to the next step. The three
 * constants choose which list City.getEvents returns.
 */
package game.flow;

import engine.Drawable;
import engine.Tickable;
import engine.Touchable;

public abstract class Event implements Tickable, Drawable, Touchable {
    public static final int BEFORE_ENTRY = 0;
    public static final int AFTER_EXIT = 1;
    public static final int LOCATION_EVENT = 2;

    private boolean mbIsDone;

    public void onEnter() {
        mbIsDone = false;
    }

    public void done() {
        mbIsDone = true;
    }

    public boolean isDone() {
        return mbIsDone;
    }

}
