/*
 * Contract for a sound source that fills byte buffers until it reports finished.
 */
package cross;

public interface ISoundGen {
	
    void fillBuffer(byte[] paBuffers);
    boolean finished();    
}
