/*
 * Callbacks for peer sessions: received objects, peers arriving or leaving, cancelled connects.
 */
package engine;

public interface PeerToPeerDelegate {
	public void receive(Object o);
    public void playerArrived(int peerId);
	public void playerLeft(int peerId);
	public void connectCancelled();
}
