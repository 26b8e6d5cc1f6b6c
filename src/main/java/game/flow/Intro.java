/*
 * Plays a fixed sequence of two intro text events and then switches to the Title scene. Ticks,
 * drawing and touch releases go to the current event, and the scene advances when that event
 * reports it is done.
 */
package game.flow;

import engine.Scene;

import game.Cell;
import game.flow.events.FullScreenMonologue;
import game.flow.events.PictureMonologue;

public class Intro extends Scene {
    private Event[] mEventList = {
        new PictureMonologue(Cell.intro, new String[] {
            "",
            "Power and knowledge.",
            "",
            "Seems like we keep going down that",
            "road.",
            "",
            "They used to ask questions about ",
            "what'd happen when our technology",
            "outpaces our morality.",
            "",
            "Well, now we know...",
            ""
        }),
        new FullScreenMonologue(new String[] {
            "The machines are everywhere. You can",
            "end up a smoldering heap of vehicle",
            "just a mile outside of a haven.",
            "",
            "No one knows why these small towns",
            "are spared. Some say a glitch in the",
            "machines, some say an act of God.",
            "Still, people need food and water.",
            "",
            "It's couriers like us who brave the",
            "badlands for the good of humanity,",
            "and a little profit.",
        }),
    };
    private int mEventIndex;
    private Event mEvent;

    @Override public void onEnter() {
        super.onEnter();

        mEventIndex = 0;
        // onEnter is not called on the events here, so each starts with its done flag at the
        // default of false.
        mEvent = mEventList[0];
    }

    @Override public void tick(int _elapsed) {
        super.tick(_elapsed);

        mEvent.tick(_elapsed);
        if (mEvent.isDone()) {
            mEventIndex++;
            // With two events, the index reaches 2 after the second finishes, and the title scene
            // replaces this one.
            if (mEventIndex == mEventList.length) {
                exitTo(new Title());
            } else {
                mEvent = mEventList[mEventIndex];
            }
        }
    }

    @Override public void draw() {
        super.draw();
        mEvent.draw();
    }

    @Override public boolean touchEnded(int _touchId) {
        if (mEvent.touchEnded(_touchId)) {
            return true;
        }
        return super.touchEnded(_touchId);
    }
}
