package game;

import cross.GFX;

import engine.Sequence;
import engine.display.Text;
import engine.display.Tween;

// ==============================================================================
// PopupMessage
public class PopupMessage extends Text
{
	static public final int TIME_OVERLAP = 5;
	static public boolean sShowMessageLock = false;
	
	public Sequence mSeq;
	public final int mShowTime;
	public final int mOverlapTime;
	public int mHalfWidth;
	public boolean waitingToStart = true;

	public PopupMessage(String _message, int _time)
	{
		super(Cell.outlined3x, _message);
		font(Cell.outlined3x, -3);
		setColor(255, 255, 255);

		// Up to 5 everything goes to mShowTime. Longer, the last 5 are split off: 60 gives mShowTime
		// 55 and mOverlapTime 5.
		if (_time <= TIME_OVERLAP) 
		{
			mShowTime = _time;
			mOverlapTime = 0;
		}
		else 
		{
			mShowTime = _time - TIME_OVERLAP;
			mOverlapTime = TIME_OVERLAP;
		}

		// Ten characters 20 wide give 10*20/2-3 = 97. It starts that far past the right edge,
		// fully off screen.
		mHalfWidth = _message.length() * mCharWidth / 2 - 3;
		setPosition(GFX.screenWidth() + mHalfWidth, GFX.screenHeight()/2);

		x.tween(Tween.OUT_EXPO, GFX.screenWidth()/2, 30);
		setHotspot(CENTER);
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
    mSeq.pause(mShowTime);
    break;

  case 2:
    // The lock is freed before the last mOverlapTime pause, so the next message can start while
    // this one is still leaving.
    if (mSeq.firstTime())
      sShowMessageLock = false;
    mSeq.pause(mOverlapTime);
    break;

  case 3:
    if (mSeq.firstTime())
      x.tween(Tween.LINEAR, -mHalfWidth, 10);
    mSeq.pause(15);
    break;

  case 4:
    if (mSeq.firstTime())
      die();
    break;
		}
	}
}
