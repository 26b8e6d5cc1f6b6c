package game.play;

import cross.GFX;

import game.Cell;

public class Mine extends Sprite
{
	public int mTimer;
	
	public Mine(float _x, float _y)
	{
		super(_x, _y, 0, Cell.mine, SPRITETYPE_Mine);
		
		mBoxRadius = 3;
		// Loops frames 0 and 1, each held for 10 ticks.
		animSpeed = 10;
		// Arming lasts 5 ticks. Until then it neither collides nor reacts in hitBy.
		mTimer = 5;
		initAnim(1);
		mbCollidable = false;
	}
	
	public void tick()
	{
		//not collidable until the arming timer runs out
		if(mTimer>0)
		{
			mTimer--;
			if(mTimer==0)
				mbCollidable = true;
		}
		
		if(mbExploding)
		{
			if(tickAnim())
			{
				mbRemove = true;//delete!!!!!!
			}
		}
		else if(!mbRemove)//dont animate once removed
		{
			tickAnimLoop();
		}
	}
	
	public void draw(float _screenX, float _screenY)
	{
		GFX.setColor(255, 255, 255);
		GFX.drawCell(mCell, mX -  _screenX - mBoxRadius, mY -  _screenY - mBoxRadius, animCurrentFrame);
	}

	public void hitBy(Sprite _hitter)//sprite that hit us
	{
		if(mbExploding)
		return;
		
		if(mTimer>0)
		return;
			
			//stuff that sets us exploding
			switch(_hitter.mType)
			{
				// Only these vehicle types set it off; bullet types are ignored.
				case SPRITETYPE_Van:
				case SPRITETYPE_KCar:
				case SPRITETYPE_AutoCar:
				case SPRITETYPE_Tank:
					initExplode();
					break;
			}
	}
}
