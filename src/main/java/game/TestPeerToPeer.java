/*
 * Peer-to-peer test scene that does nothing per tick. It reacts only to received "FlashOn" and
 * "FlashOff" strings by setting mIsFlashing. While that flag is set, draw2 clears the screen to
 * white every frame. Touch begin and end return true and so are consumed.
 */
package game;

import engine.PeerToPeerDelegate;
import engine.Text;

public class TestPeerToPeer extends GameScene implements PeerToPeerDelegate
{
	public boolean mIsFlashing;
	
	@Override
	public void onEnter()
	{
		super.onEnter();
	}
	
	@Override
	public void tick2(int elapsedMillis)
	{
	}
	
	@Override
	public void draw2()
	{
		if (mIsFlashing)
		{
			clearScreen(255, 255, 255);
		}

		Text.font(Cell.defaultFont);
	}

	@Override
	public boolean touchBegan2(int id, int x, int y, int z)
	{
		return true;
	}

	@Override
	public boolean touchEnded2(int id)
	{
		return true;
	}

	@Override
	public void playerArrived(int playerNum)
	{
		
	}

	@Override
	public void playerLeft(int playerNum)
	{
		
	}

	@Override
	public void connectCancelled()
	{
		
	}

	@Override
	public void receive(Object _data)
	{
		// Data that is not a String, or any other command, is ignored.
		if (_data instanceof String) {
	  String cmd = (String) _data;
	  if (cmd.equals("FlashOn"))
	    mIsFlashing = true;
	  else if (cmd.equals("FlashOff"))
	    mIsFlashing = false;
		}
	}

	@Override
	public void onExit()
	{
		super.onExit();
	}
}
