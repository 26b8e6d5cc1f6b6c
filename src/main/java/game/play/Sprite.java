package game.play;

import cross.GFX;

import game.Cell;

public class Sprite 
{
	public float mX;
	public float mY;
	
	public float mVelX;
	public float mVelY;
	
	public int mDir;
	
	/**
	 * Half-width of the square box. Draw offsets by it, so mX, mY is the centre.
	 */
	public int mBoxRadius;
	
	public int mOnTileType;
	
	public int mCell;
	
	public int mType;//one of the SPRITETYPE_ values
	
	public boolean mbRemove;
	public boolean mbSolid;
	public boolean mbCollidable;
	
	public int mHealth;
	
	public boolean mbExploding;
	
	public float mMass;
	
	//animation
	public int animCurrentFrame;
	public int animFirstFrame;
	public int animFinalFrame;
	public int animSpeed;
	public int animCounter;
	
	public static final int SPRITETYPE_Van = 0;
	public static final int SPRITETYPE_KCar = 1;
	public static final int SPRITETYPE_VanBullet = 2;
	public static final int SPRITETYPE_KCarBullet = 3;
	public static final int SPRITETYPE_AutoCar = 4;
	public static final int SPRITETYPE_Mine = 5;
	public static final int SPRITETYPE_Tank =  6;
	public static final int SPRITETYPE_TankBullet = 7;
	public static final int SPRITETYPE_Drops = 8;
	
	public Sprite(float _x, float _y, int _dir, int _cell, int _type)
	{
		mX = _x;
		mY = _y;
		mDir = _dir;
		
		mVelX = 0.0f;
		mVelY = 0.0f;
		
		mBoxRadius = 8;
		
		mCell = _cell;
		
		mType = _type;
		
		animSpeed = 5;
		mbCollidable = true;
		
		mMass = 1.0f;
	}
	
	public void initAnim(int _lastFrame)
	{
		animCurrentFrame = 0;
		animFirstFrame = 0;
		animFinalFrame = _lastFrame;
		animCounter = 0;
	}
	
	public void initAnim(int _firstFrame, int _lastFrame)
	{
		animCurrentFrame = _firstFrame;
		animFirstFrame = _firstFrame;
		animFinalFrame = _lastFrame;
		animCounter = 0;
	}
	
	/**
	 * Frames advance every animSpeed ticks. With speed 5 and frames 0..2, the first true comes on
	 * tick 15, and every later call is true too because the counter is not reset.
	 */
	public boolean tickAnim()//when it reaches end: will be true
	{
		animCounter ++;
		if(animCounter >= animSpeed)
		{
			if(animCurrentFrame == animFinalFrame)
				return true;
			else
			{
				animCounter = 0;
				animCurrentFrame ++;
			}
		}
		return false;//not done do nothing
	}
	
	public boolean tickAnimLoop()//true when it loops back to the first frame
	{
		animCounter ++;
		if(animCounter >= animSpeed)
		{
			if(animCurrentFrame == animFinalFrame)
			{
				animCounter = 0;
				animCurrentFrame = animFirstFrame;
				return true;
			}
			else
			{
				animCounter = 0;
				animCurrentFrame ++;
			}
		}
		return false;
	}
	
	public boolean tickAnimLoopReverse()//true when it loops back to the final frame
	{
		// The counter is 0 after initAnim, so the first call steps back a frame at once.
		animCounter --;
		if(animCounter < 0)
		{
			if(animCurrentFrame == animFirstFrame)
			{
				animCounter = animSpeed - 1;
				animCurrentFrame = animFinalFrame;
				return true;
			}
			else
			{
				animCounter = animSpeed - 1;
				animCurrentFrame --;
			}
		}
		return false;
	}
	
	public void tick()
	{
		//get collision from map
		mOnTileType = Drive.instance.getCollisionInfoAt(mX, mY);
		
		//apply vel
		mX += mVelX;
		mY += mVelY;
	}
	
	public void draw(float _screenX, float _screenY)
	{
		GFX.setColor(255, 255, 255);
		GFX.drawCell(mCell, mX -  _screenX - mBoxRadius, mY -  _screenY - mBoxRadius, mDir);
	}
	
	public void onRemove()
	{
		
	}
	public void hitBy(Sprite _hitter)
	{
	}
	
	public boolean takeDamage(int _damage)//returns true for defeated
	{
		mHealth -= _damage;
		// Health may go below zero, and every later call also returns true.
		if(mHealth <= 0)
		{
			return true;
		}
		return false;
	}

	public void initExplode()
	{
		if(mbExploding)
		{
			return;
		}
			// The guard keeps this from running twice. The explosion uses Cell.explosion, frames 0..2
			// and radius 24, and the radius offset in draw keeps it centred.
			SoundManager.instance().playSFX(SoundManager.SFX_CHANNEL_EXPLOSION, "Vanguard_Exp", 2, 1.0f);
			mbExploding = true;
			mbCollidable = false;
			mbSolid = false;
			initAnim(2);
			mCell = Cell.explosion;
			mBoxRadius = 24;
	}
	
}
