/*
 * Callback told the int id of a sound when it finishes.
 */
package engine;

public interface WavListener {

    public void wavFinished( int _id );
}
