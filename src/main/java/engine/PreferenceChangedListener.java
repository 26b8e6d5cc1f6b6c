/*
 * Receives the key of each preference value that was stored.
 */
package engine;

public interface PreferenceChangedListener {
	public void preferenceChanged(String key);
}
