package game;

import cross.GFX;

import engine.Sequence;
import engine.display.Text;

// ==============================================================================
// PopupMessage
public class PopupMessage extends Text
{
	static public final int TIME_OVERLAP = 5;
	static public boolean sShowMessageLock = false;
	
	public Sequence mSeq;
	public final int mTime1;
	public final int mTime2;
	public int mHalfWidth;
	public boolean waitingToStart = true;

	public PopupMessage(String _message, int _time)
	{
		super(35, _message);
		font(35, -3);
		setColor(255, 255, 255);

		// Up to 5 everything goes to mTime1. Longer, the last 5 are split off: 60 gives mTime1 55
		// and mTime2 5.
		if (_time <= TIME_OVERLAP) 
		{
			mTime1 = _time;
			mTime2 = 0;
		}
		else 
		{
			mTime1 = _time - TIME_OVERLAP;
			mTime2 = TIME_OVERLAP;
		}

		// Ten characters 20 wide give 10*20/2-3 = 97. It starts that far past the right edge,
		// fully off screen.
		mHalfWidth = _message.length() * mCharWidth / 2 - 3;
		setPosition(GFX.screenWidth() + mHalfWidth, GFX.screenHeight()/2);

		x.tween(22, GFX.screenWidth()/2, 30);
		setHotspot(0);
		show();

		mSeq = new Sequence();
	}

	@Override
	public void tick(int elapsedMillis)
	{
		if (waitingToStart)
		{
			// Only one message holds the lock. The others return before super.tick, so they stay
			// frozen off screen.
			if (sShowMessageLock)
                return;
			else
			{
				sShowMessageLock = true;
				waitingToStart = false;
			}
		}
		super.tick(elapsedMillis);

		switch (mSeq.tick(elapsedMillis)) {
  case 0:
    mSeq.pause(15);
    break;

  case 1:
    mSeq.pause(mTime1);
    break;

  case 2:
    // The lock is freed before the last mTime2 pause, so the next message can start while this one
    // is still leaving.
    if (mSeq.firstTime())
      sShowMessageLock = false;
    mSeq.pause(mTime2);
    break;

  case 3:
    if (mSeq.firstTime())
      x.tween(0, -mHalfWidth, 10);
    mSeq.pause(15);
    break;

  case 4:
    if (mSeq.firstTime())
      die();
    break;
		}
	}
}
