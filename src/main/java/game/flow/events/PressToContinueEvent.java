/*
 * Base for events that wait for the player: button 0 on the pad or the end of a touch sets a
 * pending flag. The next tick hands that flag to the subclass's continueEvent; only touches play
 * the click sound.
 */
package game.flow.events;

import game.flow.Event;
import game.play.SoundManager;

import input.DPad;

public abstract class PressToContinueEvent extends Event {

    private boolean mbContinue = false;
    
    public void onEnter() {
        super.onEnter();
        // Clears any continue left over from a previous entry.
        mbContinue = false;
        SoundManager.instance().playSFX(SoundManager.SFX_CHANNEL_UI, "Vanguard_UImenu", 1, 1);
    }
    
    public void tick(final int _elapsed) {
        DPad.instance.tick(_elapsed);
        if (DPad.instance.buttonOnce(0)) {
            mbContinue = true;
        }
        if (mbContinue) {
            mbContinue = false;
            continueEvent();
        }
    }

    
    public abstract void continueEvent();
    
    
    public boolean touchBegan(final int _touchId, final int _x, final int _y, final int _z) {
        // Returning true consumes touches, so nothing beneath reacts while the event waits.
        return true;
    }

    public boolean touchMoved(final int _touchId, final int _x, final int _y, final int _z) {
        return true;
    }

    public boolean touchEnded(final int _touchId) {
        SoundManager.instance().playSFX(SoundManager.SFX_CHANNEL_UI, "Vanguard_UIclick", 1, 1);
        mbContinue = true;
        return true;
    }
    
}
