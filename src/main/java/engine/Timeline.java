/*
 * Holds a current and previous clock value as public ints, with no logic of its own.
 */
package engine;

public class Timeline {

    public int clock;
    public int lastClock;

}
