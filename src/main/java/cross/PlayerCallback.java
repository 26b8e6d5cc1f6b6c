package cross;

/**
 * Implemented by code that updates oscillator state before each buffer fill.
 */
public interface PlayerCallback 
{		
	/** when an audio buffer is ready to be filled. */	
	void updateOscillators();
}
