/*
 * Adds mines to the van, capped at its maximum, and shows the count in a dialog line with no
 * portrait.
 */
package game.flow.events;

import cross.Stringer;

import game.play.GameManager;

public class AdjustMines extends DialogLine {

    private final int mAmount;
    
    public AdjustMines(final int _amount) {
        super(-1, "", msg(_amount), "");
        mAmount = _amount;
    }
    
    private static String msg(final int _amount) {
        String thing = "MINES";
        // The singular form is used only for exactly one, so zero and negative amounts read as
        // plural.
        if (_amount == 1) {
            thing = "MINE";
        }
        return new Stringer("YOU GOT: ").add(_amount).add(" ").add(thing).add(".").toString();
    }
    
    public void onEnter() {
        GameManager.instance().mVanMines += mAmount;
        if (GameManager.instance().mVanMines > GameManager.instance().mVanMaxMines) {
            GameManager.instance().mVanMines = GameManager.instance().mVanMaxMines;
        }
        super.onEnter();
    }
    
}
