/*
 * Grants armor by raising the van's health, capped at its maximum, and reports the amount through
 * a dialog line with no portrait.
 */
package game.flow.events;

import cross.Stringer;

import game.play.GameManager;

public class AdjustArmor extends DialogLine {

    private final int mAmount;
    
    public AdjustArmor(final int _amount) {
        super(-1, "", msg(_amount), "");
        mAmount = _amount;
    }
    
    private static String msg(final int _amount) {
        return new Stringer("YOU GOT: ").add(_amount).add("ARMOR").add(".").toString();
    }
    
    public void onEnter() {
        // Only the upper bound is clamped: with health 90, max 100 and an amount of 25, health
        // ends at 100.
        GameManager.instance().mVanHealth += mAmount;
        if (GameManager.instance().mVanHealth > GameManager.instance().mVanMaxHealth) {
            GameManager.instance().mVanHealth = GameManager.instance().mVanMaxHealth;
        }
        super.onEnter();
    }
    
}
