/*
 * Drives a computer-controlled car sprite over the tile map. Each tick it first slows its speed
 * cap on shoulder or dirt tiles and watches for being stuck. When the car reaches its current
 * waypoint it picks a new heading and aims at the centre of the next tile. It then turns the
 * offset to that waypoint into up, down, left and right inputs, accelerates or applies friction,
 * cancels any axis that would hit the map, and moves. Van bullets and mines damage it. Once its
 * explosion animation ends the car is removed and may leave a Drops pickup.
 */
package game.play;

import cross.GFX;

import engine.M;

//computer driven car
public class AutoCar extends Sprite
{
	/**
	 * Speed cap for the current tick, rebuilt each tick from MAX_VEL and the tile under the car;
	 * the diagonal cap below follows the same rule.
	 */
	private float mCurrentMaxVel;
	private float mCurrentMaxVelDiagonal;
	/**
	 * Scales mBoxRadius into the tolerance used both for reaching a waypoint and for steering dead
	 * zones; with radius 8 this is 12 pixels.
	 */
	private final double MARGIN_MULT = 1.5;
	/**
	 * Heading chosen by the waypoint logic, coded 0 to 7 clockwise from up; kept apart from mDir,
	 * which is the facing used as the draw frame.
	 */
	private int mCurrentDir;
	/**
	 * Waypoint the car steers toward, normally the centre of a tile next to the one it was on.
	 */
	private float mTargetX;
	private float mTargetY;
	/**
	 * Scratch list of acceptable headings for the random pick; that loop tests four headings, so
	 * eight slots are always enough.
	 */
	private int[] mOkDirs;
	/**
	 * Consecutive ticks in which the car moved less than 0.1 on both axes since the last recorded
	 * position.
	 */
	private int mStuck = 0;
	private float mLastX;
	private float mLastY;

	private final float MAX_VEL = 2.0f;
	private float MAX_VEL_DIAGONAL = 1.4142271f;	//MAX_VEL / sqrt(2)
	/**
	 * Added to velocity each tick that an axis has input.
	 */
	private final float ACCEL = 0.04f;
	/**
	 * Used both as per-tick friction and to pull back a velocity that is over its cap.
	 */
	private final float DECEL = 0.1f;

	/**
	 * The waypoint starts at the spawn point, so the first tick counts as arrived and picks a real
	 * waypoint straight away.
	 */
	public AutoCar(float _x, float _y, int _dir, int _cell)
	{
		super(_x, _y, _dir, _cell, SPRITETYPE_AutoCar);
		// Half-size of the square collision box; draw also offsets by it to centre the sprite.
		mBoxRadius = 8;
		mCurrentDir = _dir;
		mTargetX = mX;
		mTargetY = mY;
		mbSolid = true;
		mOkDirs = new int[8];
		mHealth = 30;
	}


	/**
	 * Runs one frame of the car. The order matters: stuck detection may reset the waypoint just
	 * before the arrival test, steering reads the waypoint chosen in the same tick, and collision
	 * checks zero velocity before the position changes.
	 */
	public void tick()
	{
		if (mbExploding)
		{
			if (tickAnim())
			{
				// Removal waits for the explosion animation to report done; a Drops is appended
				// only when M.rand(0, 4) returns 0.
				mbRemove = true;
				if (M.rand(0, 4) == 0)
				{
					Drops nDrop = new Drops(mX, mY);
					Drive.instance.mSprManager.list.append(nDrop);
				}
			}
			return;
		}

		mOnTileType = Drive.instance.getCollisionInfoAt(mX, mY);

		// Caps are reset each tick so tile slowdowns don't compound: shoulder gives 2.0 * 0.25 =
		// 0.5, dirt gives 2.0 * 0.8 = 1.6.
		mCurrentMaxVel = MAX_VEL;
		mCurrentMaxVelDiagonal = MAX_VEL_DIAGONAL;
		if (mOnTileType == LevelData.SHOULDER)
		{
			mCurrentMaxVel *= 0.25f;
			mCurrentMaxVelDiagonal *= 0.25f;
		}
		if (mOnTileType == LevelData.DIRT)
		{
			mCurrentMaxVel *= 0.8f;
			mCurrentMaxVelDiagonal *= 0.8f;
		}

		//basics
		if (M.abs(mX - mLastX) < 0.1f && M.abs(mY - mLastY) < 0.1f)
		{
			//probably stuck, mix it up
			mStuck++;
			// On the 10th, 20th and later stuck ticks, the target moves to the car itself and the
			// heading becomes random. The arrival test just below then passes in this same tick
			// and plans from the new heading.
			if (mStuck % 10 == 9)
			{
				mTargetX = mX;
				mTargetY = mY;
				mCurrentDir = M.rand(0, 8);
			}
		}
		else
		{
			// The last position changes only when the car has moved, so a slow creep builds up
			// until it passes 0.1 and clears the counter.
			mStuck = 0;
			mLastX = mX;
			mLastY = mY;
		}

		// Arrived once the car is strictly within the margin of the target on both axes.
		if (mY < mTargetY + (mBoxRadius * MARGIN_MULT) &&
			mY > mTargetY - (mBoxRadius * MARGIN_MULT) &&
			mX < mTargetX + (mBoxRadius * MARGIN_MULT) &&
			mX > mTargetX - (mBoxRadius * MARGIN_MULT))
		{

			final int tileSize = Drive.TILE_SIZE;
			// Snaps to the centre of the current tile; with a tile size of 16, x = 37 gives 2 * 16
			// + 8 = 40.
			final float tileMidX = M.floor(mX / tileSize) * tileSize + (tileSize / 2);
			final float tileMidY = M.floor(mY / tileSize) * tileSize + (tileSize / 2);


			/*
				7 0 1
				6   2
				5 4 3
			*/

			//tile aligned, new triage!
			if (M.rand(0, 4) == 0)
			{
				//just pick a poor quality random direction
				int numOk = 0;
				//restrict to -2 to +1 of the current direction
				for (int i = mCurrentDir - 2; i < mCurrentDir + 2; i++)
				{
					// Covers the heading -2 to +1 around the current one, wrapped into 0..7; for
					// heading 0, i runs -2..1, giving 6, 7, 0, 1.
					int dir = i < 0 ? i + 8 : i;
					dir %= 8;
					// Scans one tile from the tile centre rather than from the car; only results 3
					// or 2 are accepted here.
					int curTile = Drive.instance.collideInfoScanAhead(tileMidX, tileMidY, dir, 1);
					boolean tileOk = curTile == 3 || curTile == 2;
					if (tileOk)
					{
						mOkDirs[numOk] = dir;
						numOk++;
					}
				}
				// With no candidate the car tries to reverse; if that tile also fails, the heading
				// stays as it was.
				if (numOk > 0)
				{
					//pick a direction from the ones we found
					mCurrentDir = mOkDirs[M.rand(0, numOk)];
				}
				else
				{
					//dead end, try and go back the way we came
					int dir = (mCurrentDir + 4) % 8;
					int curTile = Drive.instance.collideInfoScanAhead(tileMidX, tileMidY, dir, 1);
					boolean tileOk = curTile == 3 || curTile == 2;
					if (tileOk)
					{
						mCurrentDir = dir;
					}
				}
			}
			else
			{
				//use "proper" logic, turn if there's an option
				boolean foundTarget = false;
				// Only depth 1 is ever scanned. A clear tile straight ahead keeps the heading, and
				// the break skips any turn.
				for (int depth = 1; depth < 2 && !foundTarget; depth ++)
				{
					int forwardCollision = Drive.instance.collideInfoScanAhead(tileMidX, tileMidY, mCurrentDir, depth);
					if (forwardCollision == LevelData.DIRT || forwardCollision == LevelData.PAVED)
					{
						foundTarget = true;
						//way ahead is clear, keep going straight
						break;
					}

					//try a direction shift, 1 to 3
					for (int offset = 1; offset < 4 && !foundTarget; offset++)
					{
						// Tries offsets 1 to 3 on each side, so the nearest open turn wins. Java's
						// % can return a negative, hence the +8 fix: heading 1 with offset 3 gives
						// (1 - 3) % 8 = -2, which becomes 6.
						int targetDirR = (mCurrentDir + offset) % 8;
						targetDirR = targetDirR < 0 ? targetDirR + 8 : targetDirR;
						int targetCollisionR = Drive.instance.collideInfoScanAhead(tileMidX, tileMidY, targetDirR, depth);
						boolean targetR = targetCollisionR == LevelData.DIRT || targetCollisionR == LevelData.PAVED;
						
						int targetDirL = (mCurrentDir - offset) % 8;
						targetDirL = targetDirL < 0 ? targetDirL + 8 : targetDirL;
						int targetCollisionL = Drive.instance.collideInfoScanAhead(tileMidX, tileMidY, targetDirL, depth);
						boolean targetL = targetCollisionL == LevelData.DIRT || targetCollisionL == LevelData.PAVED;
						
						//pick left or right if they both met criteria
						if (targetL && targetR)
						{
							// When both sides are open, a coin flip drops one side, so exactly one
							// turn is taken.
							if (M.rand(0, 2) == 0)
							{
								targetR = false;
							}
							else
							{
								targetL = false;
							}

						}
						if (targetL)
						{
							//pick left
							foundTarget = true;
							mCurrentDir = targetDirL;
							break;
						}
						if (targetR)
						{
							//pick right
							foundTarget = true;
							mCurrentDir = targetDirR;
							break;
						}
					}

					//no turns worked, try and reverse
					if (!foundTarget)
					{
						// Falls back to reversing only if no turn was found; otherwise, or if the
						// tile behind is blocked, the heading is left unchanged.
						int backDir = (mCurrentDir + 4) % 8;
						int backTile = Drive.instance.collideInfoScanAhead(tileMidX, tileMidY, backDir, depth);
						boolean back = backTile == 3 || backTile == 2;
						if (back)
						{
							mCurrentDir = (mCurrentDir + 4) % 8;
						}
					}
				}
			}

			// The next waypoint is one tile from the current tile centre in the chosen heading,
			// using Drive's per-direction offsets.
			mTargetX = tileMidX + (Drive.getXoffsetForDir(mCurrentDir) * tileSize);
			mTargetY = tileMidY + (Drive.getYoffsetForDir(mCurrentDir) * tileSize);
		}//if alignedToWaypoint


		boolean bDown = false;
		boolean bUp = false;
		boolean bRight = false;
		boolean bLeft = false;

		int dir = 0;
		int alternateDir = 0;

		/*
				0
				^
			6 <   > 2
				v
				4
		*/


		boolean xPriority = M.abs(mX - mTargetX) > M.abs(mY - mTargetY);

		// The vertical pass sets the main direction when the target is beyond the margin below
		// (larger y) or above. Its alternative is the diagonal leaning toward the target's side in
		// x.
		if (mY < mTargetY - (mBoxRadius * MARGIN_MULT))
		{
			//below
			bDown = true;
			dir = 4;
			if (mX > mTargetX)
			{
				alternateDir = 5;
			}
			else
			{
				alternateDir = 3;
			}
		}
		else if (mY > mTargetY + (mBoxRadius * MARGIN_MULT))
		{
			//above
			bUp = true;
			dir = 0;
			if (mX > mTargetX)
			{
				alternateDir = 7;
			}
			else
			{
				alternateDir = 1;
			}
		}

		// Beyond the horizontal margin, the main direction becomes a diagonal. The alternative
		// becomes the straight direction on whichever axis has the larger remaining gap
		// (xPriority).
		if (mX < mTargetX - (mBoxRadius * MARGIN_MULT))
		{
			//left
			bRight = true;
			if (dir == 0)
			{
				dir = 1;
				if (xPriority)
				{
					alternateDir = 2;
				}
				else
				{
					alternateDir = 0;
				}
			}
			else if (dir == 4)
			{
				dir = 3;
				if (xPriority)
				{
					alternateDir = 2;
				}
				else
				{
					alternateDir = 4;
				}
			}
			else
			{
				dir = 2;
				if (mY > mTargetY)
				{
					alternateDir = 1;
				}
				else
				{
					alternateDir = 3;
				}
			}
		}
		else if (mX > mTargetX + (mBoxRadius * MARGIN_MULT))
		{
			//right
			bLeft = true;
			if (dir == 0)
			{
				dir = 7;
				if (xPriority)
				{
					alternateDir = 6;
				}
				else
				{
					alternateDir = 0;
				}
			}
			else if (dir == 4)
			{
				dir = 5;
				if (xPriority)
				{
					alternateDir = 6;
				}
				else
				{
					alternateDir = 4;
				}
			}
			else
			{
				dir = 6;
				if (mY > mTargetY)
				{
					alternateDir = 7;
				}
				else
				{
					alternateDir = 5;
				}
			}
		}

		// Probes from the car's actual position, unlike the waypoint planning, which probes from
		// the tile centre.
		final int destCollision = Drive.instance.collideInfoScanAhead(mX, mY, dir, 1);
		final int destAlt = Drive.instance.collideInfoScanAhead(mX, mY, alternateDir, 1);

		// Switches to the alternative only when the main direction is blocked and the alternative
		// is dirt or paved. The flags are then rebuilt to match it; if both are blocked, the
		// original flags stand.
		if (destCollision != LevelData.DIRT && destCollision != LevelData.PAVED && 
			(destAlt == LevelData.DIRT || destAlt == LevelData.PAVED))
		{
			//bounce off the obstruction
			//we'll make it an 8-pointer
			dir = alternateDir;
			if (dir == 0)
			{
				bUp = true;
				bRight = false;
				bDown = false;
				bLeft = false;
			}
			else if (dir == 1)
			{
				bUp = true;
				bRight = true;
				bDown = false;
				bLeft = false;
			}
			else if (dir == 2)
			{
				bUp = false;
				bRight = true;
				bDown = false;
				bLeft = false;
			}
			else if (dir == 3)
			{
				bUp = false;
				bRight = true;
				bDown = true;
				bLeft = false;
			}
			else if (dir == 4)
			{
				bUp = false;
				bRight = false;
				bDown = true;
				bLeft = false;
			}
			else if (dir == 5)
			{
				bUp = false;
				bRight = false;
				bDown = true;
				bLeft = true;
			}
			else if (dir == 6)
			{
				bUp = false;
				bRight = false;
				bDown = false;
				bLeft = true;
			}
			else if (dir == 7)
			{
				bUp = true;
				bRight = false;
				bDown = false;
				bLeft = true;
			}
		}
		


		boolean bXAccel = false;
		boolean bYAccel = false;

		if (bDown)
		{
			bYAccel = true;
			mVelY += ACCEL;
			if (mDir != 0)
			{
				mDir = 4;
				// Going over the cap, ACCEL and DECEL together give a net -0.06 per tick. So a car
				// entering a shoulder at 2.0 takes about 25 ticks to settle near 0.5.
				if (mVelY > mCurrentMaxVel)
				{
					mVelY -= DECEL;
				}
			}
			else
			{
				//if entering diagonal, don't deccelerate etc
				mDir = 1;
			}
		}
		else if (bUp)
		{
			bYAccel = true;
			mVelY -= ACCEL;
			if (mDir != 4)
			{
				mDir = 0;
				if (mVelY < -mCurrentMaxVel)
				{
					mVelY += DECEL;
				}
			}
			else
			{
				//if entering diagonal
				mDir = 5;
			}
		}

		// Combines the facing from the vertical step with horizontal input into a diagonal facing
		// and clamps both axes to the diagonal cap.
		if (bRight)
		{
			bXAccel = true;
			mVelX += ACCEL;
			if (mDir != 6)
			{
				if (mDir == 0)
				{
					mDir = 1;
					if (mVelX > mCurrentMaxVelDiagonal)
					{
						mVelX -= DECEL;
					}
					if (mVelY < -mCurrentMaxVelDiagonal)
					{
						mVelY += DECEL;
					}
				}
				else if (mDir == 4)
				{
					mDir = 3;
					if (mVelX > mCurrentMaxVelDiagonal)
					{
						mVelX -= DECEL;
					}
					if (mVelY > mCurrentMaxVelDiagonal)
					{
						mVelY -= DECEL;
					}
				}
				else
				{
					mDir = 2;
					if (mVelX > mCurrentMaxVel)
					{
						mVelX -= DECEL;
					}
				}
			}
			else
			{
				//if entering diagonal
				mDir = 7;
			}
		}
		else if (bLeft)
		{
			bXAccel = true;
			mVelX -= ACCEL;
			if (mDir != 2)
			{
				if (mDir == 0)
				{
					mDir = 7;
					if (mVelX < -mCurrentMaxVelDiagonal)
					{
						mVelX += DECEL;
					}
					if (mVelY < -mCurrentMaxVelDiagonal)
					{
						mVelY += DECEL;
					}
				}
				else if (mDir == 4)
				{
					mDir = 5;
					if (mVelX < -mCurrentMaxVelDiagonal)
					{
						mVelX += DECEL;
					}
					if (mVelY > mCurrentMaxVelDiagonal)
					{
						mVelY -= DECEL;
					}
				}
				else
				{
					mDir = 6;
					if (mVelX < -mCurrentMaxVel)
					{
						mVelX += DECEL;
					}
				}
			}
			else
			{
				//if entering diagonal
				mDir = 3;
			}
		}

		//apply "friction" to stop
		if (!bXAccel)
		{
			// Without input, an axis loses DECEL per tick and snaps to 0 inside ±0.1: 0.25 becomes
			// 0.15, then 0.05, then 0.
			if (mVelX > DECEL)
			{
				mVelX -= DECEL;
			}
			else if (mVelX < -DECEL)
			{
				mVelX += DECEL;
			}
			else
			{
				mVelX = 0.0f;
			}
		}
		if (!bYAccel)
		{
			if (mVelY > DECEL)
			{
				mVelY -= DECEL;
			}
			else if (mVelY < -DECEL)
			{
				mVelY += DECEL;
			}
			else
			{
				mVelY = 0.0f;
			}
		}




		//x velocity, check corresponding edge for collision
		if (mVelX > 0 && (Drive.instance.collideMap(mX + mVelX + mBoxRadius, mY - mBoxRadius)
			|| Drive.instance.collideMap(mX + mVelX + mBoxRadius, mY + mBoxRadius)))
		{
			// Probes both leading corners at the next x and cancels only the x motion, so the car
			// can still slide along a wall in y.
			mVelX = 0.0f;
		}
		else if (mVelX < 0 && (Drive.instance.collideMap(mX + mVelX - mBoxRadius, mY - mBoxRadius)
			|| Drive.instance.collideMap(mX + mVelX - mBoxRadius, mY + mBoxRadius)))
		{
			mVelX = 0.0f;
		}

		//y velocity, check corresponding edge for collision
		if (mVelY > 0 && (Drive.instance.collideMap(mX - mBoxRadius, mY + mVelY + mBoxRadius) 
			|| Drive.instance.collideMap(mX + mBoxRadius, mY + mVelY + mBoxRadius)))
		{
			mVelY = 0.0f;
		}
		else if (mVelY < 0 && (Drive.instance.collideMap(mX - mBoxRadius, mY + mVelY - mBoxRadius) 
			|| Drive.instance.collideMap(mX + mBoxRadius, mY + mVelY - mBoxRadius)))
		{
			mVelY = 0.0f;
		}


		// Each axis moves with whatever velocity survived its own collision check.
		mX += mVelX;
		mY += mVelY;
	}

	public void draw(float _screenX, float _screenY)
	{
		GFX.setColor(255, 255, 255);

		if (mbExploding)
		{
			GFX.drawCell(mCell, mX - _screenX - mBoxRadius, mY - _screenY - mBoxRadius, animCurrentFrame);
			return;
		}

		// The frame index is the facing mDir while driving and the animation frame while
		// exploding.
		GFX.drawCell(mCell, mX - _screenX - mBoxRadius, mY - _screenY - mBoxRadius, mDir);
	}


	public void hitBy(Sprite _hitter)
	{
		// Ignoring hits during the explosion keeps initExplode from restarting.
		if (mbExploding)
		{
			return;
		}
		switch(_hitter.mType)
		{
			case SPRITETYPE_VanBullet:
				// With the starting health of 30, three VanBullet hits or one Mine hit add up to
				// 30 damage; initExplode runs only when takeDamage returns true.
				if (takeDamage(10))
				{
					initExplode();
				}
				break;

			case SPRITETYPE_Mine:
				if (takeDamage(30))
				{
					initExplode();
				}
				break;

			default:
				break;
		}
	}
}
