/*
 * Integer codes for the face shown with a dialog line; NONE (-1) is used for lines with no face,
 * as in AskAroundUI's fallback line.
 */
package game.flow;

public class Face {
    public static final int NONE = -1;

    public static final int MECHANIC = 0;
    public static final int KATE = 1;
    public static final int MARCUS = 2;
    public static final int OLDMAN = 3;
    public static final int YOU = 4;
    public static final int DOC = 5;
    public static final int DAD = 6;
    public static final int SALESMAN = 7;
    public static final int SALESMAN2 = 8;
    public static final int LEE = 9;
    public static final int MILLA = 10;
}
