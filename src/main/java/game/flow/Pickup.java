/*
 * Holds a found item's name in upper case; pickUp has an empty body.
 */
package game.flow;

public class Pickup {
    public String mName;

    public Pickup(String _name) {
        mName = _name.toUpperCase();
    }

    public void pickUp() {
    }
}
