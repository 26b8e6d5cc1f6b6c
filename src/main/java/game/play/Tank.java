/*
 * Drives an enemy tank that chases the van, steers around non-road tiles, stops at map walls and
 * fires bullets when close. Each tick first plays out any explosion, and on its last frame it
 * removes itself and adds a Drops sprite. Otherwise it picks one of eight directions toward the
 * van, turns that into up/down/left/right flags, and applies acceleration, speed caps and
 * friction. It then clips velocity against the map, moves, and every 45th tick spawns a bullet
 * into the shared sprite list. hitBy applies damage only from van bullets and mines.
 */
package game.play;

import cross.GFX;

import engine.M;

public class Tank extends Sprite
{
	/**
	 * Reset to the constants every tick, so these are the caps the acceleration code below reads.
	 */
	private float mCurrentMaxVel;
	private float mCurrentMaxVelDiagonal;
	
	private final float MAX_VEL = 0.5f;
	/**
	 * About MAX_VEL divided by the square root of 2, so a diagonal move is no faster than a
	 * straight one.
	 */
	private float MAX_VEL_DIAGONAL = 0.35355678f;
	private final float ACCEL = 0.04f;
	private final float DECEL = 0.1f;
	
	private final int FIRE_RATE = 45;
	/**
	 * Counts live ticks only, because it is not advanced while exploding, and it paces shooting.
	 */
	private int mTick;
	
	public Tank(float _x, float _y, int _dir, int _cell)
	{
		super( _x, _y, _dir, _cell, SPRITETYPE_Tank);
			
		mTick = 0;
		
		mBoxRadius = 8;
		mbSolid = true;
		
		mHealth = 60;
		mMass = 4.0f;
	}
	 
	public void tick()
	{
		// While exploding the tank neither moves nor shoots. The return keeps the AI from running
		// during the animation.
		if(mbExploding)
		{
			if( tickAnim())
			{
				mbRemove = true;
                                Drops nDrop = new Drops( mX, mY );
				Drive.instance.mSprManager.list.append( nDrop );
			}
			return;
		}
		
		mTick++;
		
		mOnTileType = Drive.instance.getCollisionInfoAt(mX, mY);
		
		mCurrentMaxVel = MAX_VEL;
		mCurrentMaxVelDiagonal = MAX_VEL_DIAGONAL;
		
		//AI, move toward players
		
		//follow van until within 1.5 sprite radius
		Van van = Drive.instance.mVan;
 
                // Directions run clockwise: 0 up, 2 right, 4 down, 6 left, with odd values for the
                // diagonals. alternateDir is the fallback when dir is blocked.
                boolean bDown = false;
                boolean bUp = false;
                boolean bRight = false;
                boolean bLeft = false;
                int dir = 0;
                int alternateDir = 0;
		// True when the van is farther away horizontally than vertically. It decides which axis a
		// diagonal falls back to.
		boolean xPriority = M.abs(mX - van.mX) > M.abs(mY - van.mY);
		// A dead zone of 1.5 radii, which is 12 units with mBoxRadius 8. Inside it on an axis, the
		// tank does not chase on that axis.
		if(mY < van.mY - mBoxRadius*1.5d)
		{
			bDown = true;
			
			dir = 4;
			if( mX > van.mX )
				alternateDir = 5;
			else
				alternateDir = 3;
		}
		else if(mY > van.mY + mBoxRadius*1.5d)
		{
			bUp = true;
			
			dir = 0;
			if( mX > van.mX )
				alternateDir = 7;
			else
				alternateDir = 1;
		}

		if(mX < van.mX - mBoxRadius*1.5d)
		{
			bRight = true;
			
			if( bUp ) //up
			{
				dir = 1;
				if( xPriority )
					alternateDir = 2;
				else
					alternateDir = 0;
			}
			else if( bDown ) //down
			{
				dir = 3;
				if( xPriority )
					alternateDir = 2;
				else
					alternateDir = 4;
			}
			else
			{
				dir = 2;
				if( mY > van.mY )
					alternateDir = 1;
				else
					alternateDir = 3;
			}
		}
		else if(mX > van.mX + mBoxRadius*1.5d)
		{
			bLeft = true;
			
			if( bUp ) //up
			{
				dir = 7;
				if( xPriority )
					alternateDir = 6;
				else
					alternateDir = 0;
			}
			else if( bDown )
			{
				dir = 5;
				if( xPriority )
					alternateDir = 6;
				else
					alternateDir = 4;
			}
			else
			{
				dir = 6;
				if( mY > van.mY )
					alternateDir = 7;
				else
					alternateDir = 5;
			}
		}
		

		// Checks the tile one step ahead in the chosen direction. Only DIRT and PAVED count as
		// passable.
		int destCollision = Drive.instance.collideInfoScanAhead(mX, mY, dir, 1);
				
		if( destCollision != LevelData.DIRT && destCollision != LevelData.PAVED )
		{
			// The fallback direction is tried only if the van itself is on road. Otherwise the
			// tank keeps heading straight at it.
			if(	van.mOnTileType == LevelData.DIRT ||
				van.mOnTileType == LevelData.PAVED
			)
			{
				destCollision = Drive.instance.collideInfoScanAhead(mX, mY, alternateDir, 1);
				if( destCollision == LevelData.DIRT || destCollision == LevelData.PAVED )
					dir = alternateDir;
				// The flags are rebuilt from dir because the acceleration code reads the flags,
				// not dir. Without this the fallback direction would not change the motion.
				if( dir == 0 )//up
				{
					bUp = true;
					bRight = false;
					bDown = false;
					bLeft = false;
				}
				else if( dir == 1 )
				{
					bUp = true;
					bRight = true;
					bDown = false;
					bLeft = false;
				}
				else if( dir == 2 )
				{
					bUp = false;
					bRight = true;
					bDown = false;
					bLeft = false;
				}
				else if( dir == 3 )
				{
					bUp = false;
					bRight = true;
					bDown = true;
					bLeft = false;
				}
				else if( dir == 4 )
				{
					bUp = false;
					bRight = false;
					bDown = true;
					bLeft = false;
				}
				else if( dir == 5 )
				{
					bUp = false;
					bRight = false;
					bDown = true;
					bLeft = true;
				}
				else if( dir == 6 )
				{
					bUp = false;
					bRight = false;
					bDown = false;
					bLeft = true;
				}
				else if( dir == 7 )
				{
					bUp = true;
					bRight = false;
					bDown = false;
					bLeft = true;
				}
			}
		}
		
		//apply acceleration based on car dimension key presses
		boolean bXAccel = false;
		boolean bYAccel = false;
		// Each pressed axis gains ACCEL (0.04) per tick. Going over a cap takes off DECEL (0.1),
		// so speed hovers around the cap instead of being clamped.
		if(bDown)
		{
			bYAccel = true;
			mVelY += ACCEL;
			if( mDir != 0 )
			{
				mDir = 4;
				if(mVelY > mCurrentMaxVel){ mVelY -= DECEL; }
			}
			else
				mDir = 1;
		}
		else if(bUp)
		{
			bYAccel = true;
			mVelY -= ACCEL;
			if( mDir != 4 )
			{
				mDir = 0;
				if(mVelY < -mCurrentMaxVel){ mVelY += DECEL; }
			}	
			else
				mDir = 5;
		}
		
		if(bRight)
		{
			bXAccel = true;
			mVelX += ACCEL;
			
			if( mDir != 6 )
			{
				if( mDir == 0 )
				{
					mDir = 1;
					if(mVelX > mCurrentMaxVelDiagonal){ mVelX -= DECEL; }
					if(mVelY < -mCurrentMaxVelDiagonal){ mVelY += DECEL; }
				}
				else if( mDir == 4 )
				{
					mDir = 3;
					if(mVelX > mCurrentMaxVelDiagonal){ mVelX -= DECEL; }
					if(mVelY > mCurrentMaxVelDiagonal){ mVelY -= DECEL; }					
				}
				else
				{
					mDir = 2;
					if(mVelX > mCurrentMaxVel){ mVelX -= DECEL; }
				}
			}
			else
				mDir = 7;
		}
		else if( bLeft )
		{
			bXAccel = true;
			mVelX -= ACCEL;
			
			if( mDir != 2 )
			{
				if( mDir == 0 )
				{
					mDir = 7;
					if(mVelX < -mCurrentMaxVelDiagonal){ mVelX += DECEL; }
					if(mVelY < -mCurrentMaxVelDiagonal){ mVelY += DECEL; }
				}
				else if( mDir == 4 )
				{
					mDir = 5;
					if(mVelX < -mCurrentMaxVelDiagonal){ mVelX += DECEL; }
					if(mVelY > mCurrentMaxVelDiagonal){ mVelY -= DECEL; }
				}
				else
				{
					mDir = 6;
					if(mVelX < -mCurrentMaxVel){ mVelX += DECEL; }
				}
			}
			else
				mDir = 3;
		}
		
		//deccel if no acceleration on some axis
		if(!bXAccel){
		// Friction for an axis with no input: 0.1 per tick, snapping to 0 within ±0.1 so the
		// velocity does not flip sign and jitter. For example, 0.25 becomes 0.15, then 0.05, then
		// 0.
		if(mVelX > DECEL){ mVelX -= DECEL; }
		else if(mVelX < -DECEL){ mVelX += DECEL; }
		else{ mVelX = 0f; }
		}
		if(!bYAccel){
		if(mVelY > DECEL){ mVelY -= DECEL; }
		else if(mVelY < -DECEL){ mVelY += DECEL; }
		else{ mVelY = 0f; }
		}
		
		/// Collision Detection with Map
		if( mVelX > 0)
		{ if
		   (	Drive.instance.collideMap( mX + mVelX + mBoxRadius, mY - mBoxRadius ) ||
		        Drive.instance.collideMap( mX + mVelX + mBoxRadius, mY + mBoxRadius )	)
		{ mVelX = 0f; }
		}
		else if( mVelX < 0)
		{ if
		   (	Drive.instance.collideMap( mX + mVelX - mBoxRadius, mY - mBoxRadius ) ||
		        Drive.instance.collideMap( mX + mVelX - mBoxRadius, mY + mBoxRadius )	)
		{ mVelX = 0f; }
		}
		// Checks both corners of the leading edge at the next position. If either is a wall, that
		// axis's velocity is zeroed, so the tank can still slide along the other axis.
		if( mVelY > 0)
		{ if
		   (	Drive.instance.collideMap( mX - mBoxRadius, mY + mVelY + mBoxRadius ) ||
		        Drive.instance.collideMap( mX + mBoxRadius, mY + mVelY + mBoxRadius ) 	)
		{ mVelY = 0f; }
		}
		else if( mVelY < 0)
		{ if
		   (	Drive.instance.collideMap( mX - mBoxRadius, mY + mVelY - mBoxRadius ) ||
		        Drive.instance.collideMap( mX + mBoxRadius, mY + mVelY - mBoxRadius )	)
		{ mVelY = 0f; }
		}
		
		// Position moves only after both axes have been clipped against the map.
		mX += mVelX;
                mY += mVelY;
		
		//shooting
		if( mTick % FIRE_RATE == FIRE_RATE - 1  )
		{
			// The shot is skipped when the van is more than 120 units away. The tick still counts,
			// so the next try is 45 ticks later.
			float distX = van.mX - mX;
			float distY = van.mY - mY;
			float dist = M.sqrt( (distX*distX) + (distY*distY) );
			if( dist > 120 )
				return;
			
                        SoundManager.instance().playSFX(SoundManager.SFX_CHANNEL_TANK_SHOOT, "Vanguard_tank", 3, 1.0f);
                        
			float vX = 0;
			float vY = 0;
			
			float offsetX = 0;
			float offsetY = 0;
                        
                        final float bulletVel = 1.33f;
			// The bullet flies in the facing direction at 1.33 times the direction offset, plus
			// the tank's own velocity.
			vX = Drive.getXoffsetForDir( mDir ) * bulletVel;
			vY = Drive.getYoffsetForDir( mDir ) * bulletVel;
			// Moves the spawn point to the box edge on each moving axis, so the bullet starts
			// outside the tank.
			if( vX < 0 )
				offsetX = -mBoxRadius;
			else if( vX > 0 )
				offsetX = mBoxRadius;
			if( vY < 0 )
				offsetY = -mBoxRadius;
			else if( vY > 0 )
				offsetY = mBoxRadius;
			Bullet bullet = new Bullet( mX + offsetX, mY + offsetY, vX + mVelX, vY + mVelY, SPRITETYPE_TankBullet );
			Drive.instance.mSprManager.list.append(bullet);
		}
		
	}
	
	public void draw(float _screenX, float _screenY)
	{
		GFX.setColor(255, 255, 255);
		// Explosion frames come from animCurrentFrame, and normal frames from mDir. Subtracting
		// the radius centres the cell on mX, mY.
		if( mbExploding )
		{
			GFX.drawCell(mCell, mX - _screenX - mBoxRadius, mY - _screenY - mBoxRadius, animCurrentFrame );
                        return;
		}
		
		GFX.drawCell(mCell, mX - _screenX - mBoxRadius, mY - _screenY - mBoxRadius, mDir );
	}
	
	@Override
	public void hitBy(Sprite _hitter)
	{
		// Ignores hits once exploding, so a dying tank takes no more damage.
		if( mbExploding ) return;
		
		// Van bullets deal 10 and mines deal 30 against a starting mHealth of 60. Other sprite
		// types do nothing.
		switch( _hitter.mType )
		{
			case SPRITETYPE_VanBullet:
				if( takeDamage( 10 ) ) initExplode();
				break;
			case SPRITETYPE_Mine:
				if( takeDamage( 30 ) ) initExplode();
				break;
			default:
                            //nothing
		}
	}
}
