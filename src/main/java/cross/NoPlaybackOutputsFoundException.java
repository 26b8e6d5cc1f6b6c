package cross;

/**
 * Thrown when no compatible playback output is found.
 */
public class NoPlaybackOutputsFoundException extends Exception
{
	/**
	 * Exception is Serializable; a fixed id keeps serialized forms readable across builds.
	 */
	public static final long serialVersionUID = 1L;
}
