/*
 * Steers an enemy car toward the van each tick: it picks a preferred and an alternate compass
 * direction (0 north, clockwise to 7 northwest), probes the tile one step ahead, then turns the
 * chosen directions into acceleration, speed caps and friction. Corner probes against the
 * collision map zero any velocity that would enter a wall before the position moves. hitBy starts
 * the inherited explosion; when its animation ends, tick flags the car for removal and may append
 * a Drops sprite if a bullet or mine destroyed it.
 */
package game.play;

import cross.GFX;

import engine.M;

public class KCar extends Sprite
{
	private float mCurrentMaxVel;
	private float mCurrentMaxVelDiagonal;
	
	private final float MAX_VEL = 2.8f;
	/**
	 * Per-axis cap for diagonal travel: 2.8 / sqrt(2) ≈ 1.98, so combined diagonal speed stays
	 * near MAX_VEL.
	 */
	private float MAX_VEL_DIAGONAL = 1.979918f;
	private final float ACCEL = 0.04f;
	private final float DECEL = 0.1f;
	/**
	 * Set true only when a bullet or mine destroyed the car; a van collision sets it false, so
	 * only the former can leave a drop.
	 */
	private boolean defeated;
	
	public KCar(float _x, float _y, int _dir, int _cell)
	{
		super(_x, _y, _dir, _cell, SPRITETYPE_KCar);
		mBoxRadius = 8;
		mbSolid = true;		
		mHealth = 30;
	}
	
	public void tick()
	{
		// While exploding the car neither steers nor moves; tickAnim returns true once the last
		// explosion frame has shown for animSpeed ticks.
		if(mbExploding)
		{
			if(tickAnim())
			{
				mbRemove = true;
				if(defeated)
				{
					if(M.rand(0, 2) == 0)
					{				
						Drops nDrop = new Drops(mX, mY);
						Drive.instance.mSprManager.list.append(nDrop);
					}
				}
			}
			return;
		}
		
		mOnTileType = Drive.instance.getCollisionInfoAt(mX, mY);
		
		// Caps are reset from the constants every tick so terrain multipliers never compound:
		// shoulder gives 2.8 × 0.25 = 0.7, dirt 2.8 × 0.8 = 2.24.
		mCurrentMaxVel = MAX_VEL;
		mCurrentMaxVelDiagonal = MAX_VEL_DIAGONAL;
		
		if(mOnTileType == LevelData.SHOULDER)
		{
			mCurrentMaxVel *= 0.25f;
			mCurrentMaxVelDiagonal *= 0.25f;
		}
		
		if(mOnTileType == LevelData.DIRT)
		{
			mCurrentMaxVel *= 0.80f;
			mCurrentMaxVelDiagonal *= 0.80f;
		}
		
		Van van = Drive.instance.mVan;
		
		boolean bDown = false;
		boolean bUp = false;
		boolean bRight = false;
		boolean bLeft = false;
		
		int dir = 0;
		int alternateDir = 0;
		
		//find a direction that will take us closer to the Van
		boolean xPriority = M.abs(mX - van.mX) > M.abs(mY - van.mY);
		// An axis within 1.5 × mBoxRadius (12 px at radius 8) of the van gets no input. Example:
		// car (100,100), van (150,60): up wins here with dir 0, then the x test below makes it dir
		// 1 (north-east) and, since |dx| 50 > |dy| 40, alternate 2 (east).
		if(mY < van.mY - mBoxRadius * 1.5)
		{
			bDown = true;
			dir = 4;
			if(mX > van.mX)
				alternateDir = 5;
			else
				alternateDir = 3;
		}
		else if(mY > van.mY + mBoxRadius * 1.5)
		{
			bUp = true;
			dir = 0;
			if(mX > van.mX)
				alternateDir = 7;
			else
				alternateDir = 1;
		}
		
		if(mX < van.mX - mBoxRadius * 1.5)
		{
			bRight = true;
			if(bUp)
			{
				dir = 1;
				if(xPriority)
					alternateDir = 2;
				else
					alternateDir = 0;
			}
			else if(bDown)
			{
				dir = 3;
				if(xPriority)
					alternateDir = 2;
				else
					alternateDir = 4;
			}
			else
			{
				dir = 2;
				if(mY > van.mY)
					alternateDir = 1;
				else
					alternateDir = 3;
			}
		}
		else if(mX > van.mX + mBoxRadius * 1.5)
		{
			bLeft = true;
			if(bUp)
			{
				dir = 7;
				if(xPriority)
					alternateDir = 6;
				else
					alternateDir = 0;
			}
			else if(bDown)
			{
				dir = 5;
				if(xPriority)
					alternateDir = 6;
				else
					alternateDir = 4;
			}
			else
			{
				dir = 6;
				if(mY > van.mY)
					alternateDir = 7;
				else
					alternateDir = 5;
			}
		}
		
		int destCollision = Drive.instance.collideInfoScanAhead(mX, mY, dir, 1);
		
		// Only DIRT and PAVED count as drivable; any other code one step ahead triggers the
		// fallback.
		if(destCollision != LevelData.DIRT && destCollision != LevelData.PAVED)//preferred direction is blocked, try the alternate one
		{
			// The alternate is tried only while the van itself is on a drivable tile; the flags
			// below are then rebuilt from dir, changed or not, so they match the final heading.
			if(van.mOnTileType == LevelData.DIRT || van.mOnTileType == LevelData.PAVED)
			{
			destCollision = Drive.instance.collideInfoScanAhead(mX, mY, alternateDir, 1);
			if(destCollision == LevelData.DIRT || destCollision == LevelData.PAVED)
			{
				dir = alternateDir;//alternate direction is passable, so lets use it
			}
				
				if(dir == 0)//north
				{
					bUp = true;
					bRight = false;
					bDown = false;
					bLeft = false;
				}
				else if(dir == 1)//ne
				{
					bUp = true;
					bRight = true;
					bDown = false;
					bLeft = false;
				}
				else if(dir == 2)//e
				{
					bUp = false;
					bRight = true;
					bDown = false;
					bLeft = false;
				}
				else if(dir == 3)//se
				{
					bUp = false;
					bRight = true;
					bDown = true;
					bLeft = false;
				}
				else if(dir == 4)//s
				{
					bUp = false;
					bRight = false;
					bDown = true;
					bLeft = false;
				}
				else if(dir == 5)//sw
				{
					bUp = false;
					bRight = false;
					bDown = true;
					bLeft = true;
				}
				else if(dir == 6)//w
				{
					bUp = false;
					bRight = false;
					bDown = false;
					bLeft = true;
				}
				else if(dir == 7)//nw
				{
					bUp = true;
					bRight = false;
					bDown = false;
					bLeft = true;
				}
			}
		}
		
		
		
		//chosen directions change the velocity
		boolean bXAccel = false;
		boolean bYAccel = false;
		
		if(bDown)
		{
			bYAccel = true;
			mVelY += ACCEL;
			// Turning straight from north leaves facing 1 for this tick and skips the cap. Past
			// the cap the 0.1 DECEL outweighs the 0.04 ACCEL, so speed hovers there, e.g. 2.8 →
			// 2.84 → 2.74.
			if(mDir != 0)
			{
				mDir = 4;
				if(mVelY > mCurrentMaxVel)
					mVelY -= DECEL;
			}
			else
			{
				mDir = 1;
			}
		}
		
		else if(bUp)
		{
			bYAccel = true;
			mVelY -= ACCEL;
			if(mDir != 4)
			{
				mDir = 0;
				if(mVelY < -mCurrentMaxVel)
				mVelY += DECEL;
			}
			else
			{
				mDir = 5;
			}
		}
		
		if(bRight)
		{
			bXAccel = true;
			mVelX += ACCEL;
			// Reads the facing set by the vertical step: 0 or 4 means a vertical move this tick,
			// so it becomes the matching diagonal and both axes use the diagonal cap.
			if(mDir != 6)
			{
				if(mDir == 0)//then we are going ne, not n
				{
					mDir = 1;//so fix it
					if(mVelX > mCurrentMaxVelDiagonal) 
						mVelX -= DECEL;
					if(mVelY < -mCurrentMaxVelDiagonal) 
						mVelY += DECEL;
				}
				else if(mDir == 4)//then we are going se, not s
				{
					mDir = 3;//so fix it
					if(mVelX > mCurrentMaxVelDiagonal) 
						mVelX -= DECEL;
					if(mVelY > mCurrentMaxVelDiagonal) 
						mVelY -= DECEL;
				}
				else
				{
					mDir = 2;
					if(mVelX > mCurrentMaxVel) 
					mVelX -= DECEL;
				}
			}
			else
			{
				mDir = 7;
			}
		}
		
		else if(bLeft)
		{
			bXAccel = true;
			mVelX -= ACCEL;
			if(mDir != 2)
			{
				if(mDir == 0)//then we are going nw, not n
				{
					mDir = 7;//so fix it
					if(mVelX < -mCurrentMaxVelDiagonal) 
						mVelX += DECEL;
					if(mVelY < -mCurrentMaxVelDiagonal) 
						mVelY += DECEL;
				}
				else if(mDir == 4)//then we are going sw, not s
				{
					mDir = 5;//so fix it
					if(mVelX < -mCurrentMaxVelDiagonal) 
						mVelX += DECEL;
					if(mVelY > mCurrentMaxVelDiagonal) 
						mVelY -= DECEL;
				}
				else
				{	
					mDir = 6;
					if(mVelX < -mCurrentMaxVel) 
					mVelX += DECEL;
				}
			}
			else
			{
				mDir = 3;
			}
		}
		
		// An axis without input loses DECEL per tick and snaps to zero within ±0.1, so it stops
		// instead of flipping sign.
		if(!bXAccel)
		{
			if(mVelX > DECEL) 
				mVelX -= DECEL;
			else if(mVelX < -DECEL)
				mVelX += DECEL;
			else
				mVelX = 0.0f;
		}
		if(!bYAccel)
		{
			if(mVelY > DECEL) 
				mVelY -= DECEL;
			else if(mVelY < -DECEL)
				mVelY += DECEL;
			else
				mVelY = 0.0f;
		}
		
		//stop at walls
		if(mVelX > 0.0f && (Drive.instance.collideMap(mX + mVelX + mBoxRadius, mY - mBoxRadius) || Drive.instance.collideMap(mX + mVelX + mBoxRadius, mY + mBoxRadius)))
		{
			// Each axis probes the two corners of its leading box edge at the next position, using
			// the other axis's current coordinate, so a car blocked on one axis can still slide
			// along the other.
			mVelX = 0.0f;
		}
		else if(mVelX < 0.0f && (Drive.instance.collideMap(mX + mVelX - mBoxRadius, mY - mBoxRadius) || Drive.instance.collideMap(mX + mVelX - mBoxRadius, mY + mBoxRadius)))
		{
			mVelX = 0.0f;
		}
		if(mVelY > 0.0f && (Drive.instance.collideMap(mX - mBoxRadius, mY + mVelY + mBoxRadius) || Drive.instance.collideMap(mX + mBoxRadius, mY + mVelY + mBoxRadius)))
		{
			mVelY = 0.0f;
		}
		else if(mVelY < 0.0f && (Drive.instance.collideMap(mX - mBoxRadius, mY + mVelY - mBoxRadius) || Drive.instance.collideMap(mX + mBoxRadius, mY + mVelY - mBoxRadius)))
		{
			mVelY = 0.0f;
		}
		
		mX += mVelX;
		mY += mVelY;
	}
	
	public void draw(float _screenX, float _screenY)
	{
		GFX.setColor(255, 255, 255);
		// Both draws offset the top-left by mBoxRadius so the cell centres on mX, mY; exploding
		// uses the animation frame, otherwise the facing mDir picks the frame.
		if(mbExploding)
		{
			GFX.drawCell(mCell, mX -  _screenX - mBoxRadius, mY -  _screenY - mBoxRadius, animCurrentFrame);
			return;
		}
		GFX.drawCell(mCell, mX -  _screenX - mBoxRadius, mY -  _screenY - mBoxRadius, mDir);
		
	}
	
	public void hitBy(Sprite _hitter)//sprite that hit us
	{
		// Thirty health means three bullet hits at 10 or one mine hit at 30; hits while exploding,
		// and other hitter types, do nothing.
		if(mbExploding)
			return;
		
		//now break based on type
		
		if(_hitter.mType == SPRITETYPE_Van)
		{
			defeated = false;
			initExplode();
			return;
		}
		
		if(_hitter.mType == SPRITETYPE_VanBullet)
		{
			if(takeDamage(10))
			{
				initExplode();
				defeated = true;
				return;
			}
		}
		
		if(_hitter.mType == SPRITETYPE_Mine)
		{
			if(takeDamage(30))
			{
				initExplode();
				defeated = true;
				return;
			}
		}
	}
	
}
