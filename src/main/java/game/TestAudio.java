/*
 * Audio test scene driven by the D-pad: up plays music only while held, left plays a synth beep,
 * right plays a Tia sound and down plays an NSF effect. As a peer-to-peer delegate, it turns a
 * white screen flash on or off when it receives "FlashOn" or "FlashOff".
 */
package game;

import cross.NSF;
import cross.Tia;

import engine.PeerToPeerDelegate;
import engine.Text;

public class TestAudio extends GameScene implements PeerToPeerDelegate
{
	public boolean mIsFlashing;
	
	@Override
	public void onEnter()
	{
		// The D-pad is enabled before super.onEnter runs.
		enableDPad(true);
		super.onEnter();
	}
	
	@Override
	public void tick2(int elapsedMillis)
	{		
		if (mDPad.upOnce())
		{
			NSF.playMusic("splatform");
		}
		
		// This is checked every tick, so the music stops on the first tick that up is released.
		if ( !mDPad.up())
			NSF.stopMusic();

		if (mDPad.leftOnce())
		{
			// Priority 100 on channel 0 overrides the built-in effects, which use priority 2 or
			// less. The beep lasts 60 ticks.
			SFX.beep(0, 100, 1, 100, 15, 60);
		}
		
		// Tia and NSF are called directly here, bypassing the sound-effect enabled flag that SFX
		// checks.
		if (mDPad.rightOnce())
			Tia.playSound(1, 1, 1, 1, 15, 60);
		
		if (mDPad.downOnce())
		{
			NSF.playSound(8);
		}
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
		// Data that is not a String, or any other command, leaves the flag unchanged.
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
