package engine;

/**
 * Touch interface with the same signatures as TouchListener.
 */
public interface Touchable {

    // touch methods return true to halt propagation
    public boolean touchBegan( int _touchId, int _x, int _y, int _z );
    public boolean touchMoved( int _touchId, int _x, int _y, int _z );
    public boolean touchEnded( int _touchId );
}
