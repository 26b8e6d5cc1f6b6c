/*
 * Contract for anything advanced once per frame by the elapsed time.
 */
package engine;

public interface Tickable {

	public void tick( int _elapsed );
}
