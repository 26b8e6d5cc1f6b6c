/*
 * Adds a signed amount to the van's food with no cap, and shows it on the middle line of a dialog
 * line with no portrait.
 */
package game.flow.events;

import cross.Stringer;

import game.play.GameManager;

public class AdjustFood extends DialogLine {

    private final int mAmount;
    
    public AdjustFood(final int _amount) {
        super(-1, "", new Stringer("YOU GOT: ").add(_amount).add(" FOOD.").toString(), "");
        mAmount = _amount;
    }
    
    public void onEnter() {
        GameManager.instance().mVanFood += mAmount;
        super.onEnter();
    }
    
}
