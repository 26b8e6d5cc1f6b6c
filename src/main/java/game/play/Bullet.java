package game.play;

import cross.GFX;

import game.Cell;

//a bullet. takes velocity and spawns, travels, hits a block and dies
//can be hit by stuff, will know the type of thing it hits
public class Bullet extends Sprite
{
	public int timeToLive;

	public Bullet(float _x, float _y, float _vx, float _vy, int _type)
	{
		super(_x, _y, 0, Cell.bullets, _type);
		mVelX = _vx;
		mVelY = _vy;
		mBoxRadius = 2;
		if (_type == SPRITETYPE_TankBullet)
		{
			// Type 7 lasts 75 ticks and draws frame 1. Every other type lasts 30 ticks and draws
			// frame 0.
			timeToLive = 75;
			animCurrentFrame = 1;
		}
		else
		{
			timeToLive = 30;
			animCurrentFrame = 0;
		}
	}


	public void tick()
	{
		timeToLive--;
		// The countdown runs before movement, so a 30-tick bullet moves 29 times.
		if (timeToLive <= 0)
		{
			mbRemove = true;
			return;
		}

		mOnTileType = Drive.instance.getCollisionInfoAt(mX, mY);

		//x velocity, check corresponding edge for collision
		if (mVelX > 0 && (Drive.instance.collideMap(mX + mVelX + mBoxRadius, mY - mBoxRadius)
			|| Drive.instance.collideMap(mX + mVelX + mBoxRadius, mY + mBoxRadius)))
		{
			// A bullet hitting a wall is only flagged here and still moves on this tick.
			mbRemove = true;
		}
		else if (mVelX < 0 && (Drive.instance.collideMap(mX + mVelX - mBoxRadius, mY - mBoxRadius)
			|| Drive.instance.collideMap(mX + mVelX - mBoxRadius, mY + mBoxRadius)))
		{
			mbRemove = true;
		}

		//y velocity, check corresponding edge for collision
		if (mVelY > 0 && (Drive.instance.collideMap(mX - mBoxRadius, mY + mVelY + mBoxRadius) 
			|| Drive.instance.collideMap(mX + mBoxRadius, mY + mVelY + mBoxRadius)))
		{
			mbRemove = true;
		}
		else if (mVelY < 0 && (Drive.instance.collideMap(mX - mBoxRadius, mY + mVelY - mBoxRadius) 
			|| Drive.instance.collideMap(mX + mBoxRadius, mY + mVelY - mBoxRadius)))
		{
			mbRemove = true;
		}

		mX += mVelX;
		mY += mVelY;
	}

	public void draw(float _screenX, float _screenY)
	{
		GFX.setColor(255, 255, 255);
		GFX.drawCell(mCell, mX - _screenX - mBoxRadius, mY - _screenY - mBoxRadius, animCurrentFrame);
	}

	public void hitBy(Sprite _hitter)
	{
		//removed on hitting a type 4 sprite
		if (_hitter.mType == SPRITETYPE_AutoCar)
		{
			mbRemove = true;
		}
		//removed on hitting a type 1 sprite
		else if (_hitter.mType == SPRITETYPE_KCar)
		{
			mbRemove = true;
		}
		//type 0 removes every bullet except type 2
		else if (_hitter.mType == SPRITETYPE_Van && mType != SPRITETYPE_VanBullet)
		{
			mbRemove = true;
		}
		//type 6 removes every bullet except the long-lived type 7
		else if (_hitter.mType == SPRITETYPE_Tank && mType != SPRITETYPE_TankBullet)
		{
			mbRemove = true;
		}
	}
}
