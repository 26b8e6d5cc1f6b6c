package engine;

/**
 * Receives touch events; the boolean result controls propagation.
 */
public interface TouchListener {

    // touch methods return true to halt propagation
    public boolean touchBegan( int _touchId, int _x, int _y, int _z );
    public boolean touchMoved( int _touchId, int _x, int _y, int _z );
    public boolean touchEnded( int _touchId );
}
