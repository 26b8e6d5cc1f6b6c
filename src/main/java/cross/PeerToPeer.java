package cross;

import engine.PeerToPeerDelegate;

/**
 * Every method here does nothing, and isConnected always returns false.
 */
public class PeerToPeer
{
	public static void shutdown()
	{
		
	}
	
	public static void connect( String _sessionId, PeerToPeerDelegate _delgate)
	{
		
	}
	
	public static void disconnect()
	{
	
	}
	
	public static boolean isConnected()
	{
		return false;// NO user of peer is ever connected here
	}
	
	public static void send( Object _data)
	{
		
	}
}
