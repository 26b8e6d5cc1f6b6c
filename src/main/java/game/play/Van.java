/*
 * Runs the player's van: each tick it reads the d-pad to steer among eight directions, caps speed
 * by the tile underneath, applies friction on released axes, stops motion into walls one axis at a
 * time, and then moves. It also fires bullets, drops mines, reports city and pickup tiles to
 * Drive, and counts miles. Hits arrive through hitBy, which uses takeDamage to write health into
 * GameManager behind a cooldown and starts the explosion once health reaches zero. While
 * exploding, tick only advances the animation and tells Drive when it ends.
 */
package game.play;

import cross.GFX;

import engine.Log;
import engine.M;

import game.Cell;

import input.DPad;

public class Van extends Sprite {

	/**
	 * Grows by the squared speed every tick, and draw takes its jitter from this value modulo 6
	 * and 4, so faster driving shakes faster. At 2.5 on one axis it gains 6.25 per tick.
	 */
	float mShakeTimer;
	float mShakeX;
	float mShakeY;
	float mShakeSize;

	private float mCurrentMaxVel;
	private float mCurrentMaxVelDiagonal;
	
	private int mDamageCooldownTimer;
	private int mGunCooldownTimer;
	private int mSkidSoundCooldown;
	private int mNoAngleChangeCount;
	private int mTotalAngleChange;

	private final float MAX_VEL = 2.5f;
	/**
	 * About 2.5 divided by the square root of two, so each axis on a diagonal is held near the
	 * straight-line top speed.
	 */
	private float MAX_VEL_DIAGONAL = 1.767784f;
	
	private final float ACCEL = 0.05f;
	private final float DECEL = 0.1f;
	
	/**
	 * Holds |vx| + |vy| summed per tick; what remains after each 48-pixel mile carries over into
	 * the next.
	 */
	private float mPixelsTravelled;
	public int mVanMilesTravelled;
	private final int PIXELS_PER_MILE = 48;
	
	public Van(float _x, float _y, int _dir, int _cell) {		
		super(_x, _y, _dir, _cell, SPRITETYPE_Van);
		
		if(GameManager.instance().mbArmorUpgraded) {
			mCell = Cell.van2; // updates van cell with armor
		}
		
		// The van covers a 16-pixel square centred on mX, mY, and the wall probes, shot and mine
		// offsets and draw all use it.
		this.mBoxRadius = 8;
		this.mShakeTimer = 0;
		this.mShakeX = 0;
		this.mShakeY = 0;
		this.mShakeSize = 0f;
		this.mbSolid = true;
		this.mMass = 2f;
		
		mNoAngleChangeCount = 0;
		mTotalAngleChange = 0;
		
		// Starts from the running total so the count carries on across van instances.
		mVanMilesTravelled = GameManager.instance().mMilesTravelled;
	}
	
	@Override
	public void tick() {
		// No input, movement or cooldowns are processed while the explosion animation plays.
		if(mbExploding) {
			if(tickAnim()) {
				Drive.instance.onVanDead();
			}
			return;
		}
				
		if(mDamageCooldownTimer > 0) {
			mDamageCooldownTimer--;
		}
		
		if(mGunCooldownTimer > 0) {
			mGunCooldownTimer--;
		}
		
		if(mSkidSoundCooldown > 0) {
			mSkidSoundCooldown--;
		}
		
		mShakeTimer += (mVelX * mVelX) + (mVelY * mVelY);
		
		// Float modulo: a remainder below 2 shifts left, above 3 centres, otherwise shifts right.
		if(mShakeTimer % 6 < 2) {
			mShakeX = -mShakeSize;
		}
		else if(mShakeTimer % 6 > 3) {
			mShakeX = 0;
		}
		else {
			mShakeX = mShakeSize;
		}

		if(mShakeTimer % 4 < 2) {
			mShakeY = -mShakeSize;
		}
		else {
			mShakeY = mShakeSize;
		}
		
		// The tile is read before moving, so this tick's caps and Drive callbacks use the position
		// from last tick.
		mOnTileType = Drive.instance.getCollisionInfoAt(mX, mY);
		
		if(mOnTileType == LevelData.CITY1) {
			Drive.instance.vanOnCity(0);
		}
		else if(mOnTileType == LevelData.CITY2) {
			Drive.instance.vanOnCity(1);
		}
		else if(mOnTileType == LevelData.PICKUP || mOnTileType == LevelData.STORY) {
			Drive.instance.vanOnPickup();
		}
		
		// The caps are rebuilt each tick: the shoulder gives 0.625 straight, dirt gives 2.0, and
		// the cheat overrides both.
		mCurrentMaxVel = MAX_VEL;
		mCurrentMaxVelDiagonal = MAX_VEL_DIAGONAL;
		mShakeSize = 0f;
		
		if(mOnTileType == LevelData.SHOULDER) {
			mCurrentMaxVel *= 0.25f;
			mCurrentMaxVelDiagonal *= 0.25f;
			mShakeSize = 1f;
		}
		if(mOnTileType == LevelData.DIRT) {
			mCurrentMaxVel *= 0.8f;
			mCurrentMaxVelDiagonal *= 0.8f;
			mShakeSize = 0.5f;
		}
		if(Drive.EXTRA_FAST_CHEAT) {
			mCurrentMaxVel = 5.0f;
			mCurrentMaxVelDiagonal = MAX_VEL_DIAGONAL * 2.0f;
		}
		
		boolean bXAccel = false;
		boolean bYAccel = false;
		
		int oldDir = mDir;
		
		// directions run clockwise from 0 (up): 1 up-right, 2 right, 3 down-right,
		// 4 down, 5 down-left, 6 left, 7 up-left
		if(DPad.instance.down()) {
			bYAccel = true;
			mVelY += ACCEL;
			
			// Facing up (0) while pressing down counts as reversing: the facing is kept and speed
			// is capped at half. The cap is soft, since DECEL 0.1 comes off after ACCEL 0.05, so
			// overspeed drops by 0.05 per tick.
			if(mDir != 0) {
				mDir = 4;
				if(mVelY > mCurrentMaxVel) mVelY -= DECEL;
			}
			// reversing
			else {
				if(mVelY > mCurrentMaxVel / 2)
					mVelY -= DECEL;
			}
		}
		else if(DPad.instance.up()) {
			bYAccel = true;
			mVelY -= ACCEL;

			if(mDir != 4) {
				mDir = 0;
				if(mVelY < -mCurrentMaxVel) mVelY += DECEL;
			}
			// reversing
			else {
				if(mVelY < -mCurrentMaxVel / 2)
					mVelY += DECEL;
			}
		}
		// Horizontal input combines with the facing just set by vertical input: 0 becomes 1 and 4
		// becomes 3, else 2. Diagonals cap each axis at the diagonal limit.
		if(DPad.instance.right()) {
			bXAccel = true;
			mVelX += ACCEL;
			
			if(mDir != 6) {
				if(mDir == 0) {
					mDir = 1;
					if(mVelX > mCurrentMaxVelDiagonal) mVelX -= DECEL;
					if(mVelY < -mCurrentMaxVelDiagonal) mVelY += DECEL;
				}
				else if(mDir == 4) {
					mDir = 3;
					if(mVelX > mCurrentMaxVelDiagonal) mVelX -= DECEL;
					if(mVelY > mCurrentMaxVelDiagonal) mVelY -= DECEL;
				}
				else {
					mDir = 2;
					if(mVelX > mCurrentMaxVel) mVelX -= DECEL;
				}
			}
			// reversing
			else {
				if(mVelX > mCurrentMaxVel / 2)
					mVelX -= DECEL;
			}
		}
		else if(DPad.instance.left()) {
			bXAccel = true;
			mVelX -= ACCEL;

			if(mDir != 2) {
				if(mDir == 0) {
					mDir = 7;
					if(mVelX < -mCurrentMaxVelDiagonal) mVelX += DECEL;
					if(mVelY < -mCurrentMaxVelDiagonal) mVelY += DECEL;
				}
				else if(mDir == 4) {
					mDir = 5;
					if(mVelX < -mCurrentMaxVelDiagonal) mVelX += DECEL;
					if(mVelY > mCurrentMaxVelDiagonal) mVelY -= DECEL;
				}
				else {
					mDir = 6;
					if(mVelX < -mCurrentMaxVel) mVelX += DECEL;
				}
			}
			// reversing
			else {
				if(mVelX < -mCurrentMaxVel / 2)
					mVelX += DECEL;
			}
		}
		
		// Gives the shortest number of steps between old and new facing on the eight-point ring,
		// from 0 to 4. For example, 0 to 7 gives |(5 % 8) - 4| = 1, and 0 to 4 gives |0 - 4| = 4.
		int angleChange = M.abs( (oldDir + 12 - mDir) % 8 - 4);
		
		// Turns add up until five still ticks clear them; two steps in total trigger a skid sound
		// on paved tiles if either axis is at half speed or more, then 60 ticks of silence.
		if(angleChange == 0) {
			mNoAngleChangeCount++;
			if(mNoAngleChangeCount >= 5)
				mTotalAngleChange = 0;
		}
		else {
			mNoAngleChangeCount = 0;
			mTotalAngleChange += angleChange;
			
			if(mTotalAngleChange >= 2) {

				mTotalAngleChange = 0;
				
				if(mSkidSoundCooldown <= 0) {
					if(mOnTileType == LevelData.PAVED) {
						if( M.abs(mVelX) >= mCurrentMaxVel / 2 || M.abs(mVelY) >= mCurrentMaxVel / 2) {
							mSkidSoundCooldown = 60;
							SoundManager.instance().playSFX(SoundManager.SFX_CHANNEL_VAN_DRIVING, "Vanguard_van", 2, 1.0f);
						}
					}
				}
			}
			
		}
		
		// An axis with no input loses 0.1 per tick and snaps to zero inside ±0.1, so it never
		// overshoots past zero.
		if(!bXAccel) {
			if(mVelX > DECEL) mVelX -= DECEL;
			else if(mVelX < -DECEL) mVelX += DECEL;
			else mVelX = 0;
		}
		if(!bYAccel) {
			if(mVelY > DECEL) mVelY -= DECEL;
			else if(mVelY < -DECEL) mVelY += DECEL;
			else mVelY = 0;
		}
		
		// Each axis probes its two leading corners at the next position separately, letting the
		// van slide along a wall. The Y probes use the current mX.
		if(mVelX > 0) {
			// collided with wall on right?
			if(Drive.instance.collideMap(mX + mVelX + mBoxRadius, mY - mBoxRadius) ||
				Drive.instance.collideMap(mX + mVelX + mBoxRadius, mY + mBoxRadius)) {
				mVelX = 0;
			}
		}
		else if(mVelX < 0) {
			// collided with wall on left?
			if(Drive.instance.collideMap(mX + mVelX - mBoxRadius, mY - mBoxRadius) ||
				Drive.instance.collideMap(mX + mVelX - mBoxRadius, mY + mBoxRadius)) {
				mVelX = 0;
			}
		}
		if(mVelY > 0) {
			// collided with wall on bottom?
			if(Drive.instance.collideMap(mX - mBoxRadius, mY + mVelY + mBoxRadius) ||
				Drive.instance.collideMap(mX + mBoxRadius, mY + mVelY + mBoxRadius)) {
				mVelY = 0;
			}
		}
		else if(mVelY < 0) {
			// collided with wall on top?
			if(Drive.instance.collideMap(mX - mBoxRadius, mY + mVelY - mBoxRadius) ||
				Drive.instance.collideMap(mX + mBoxRadius, mY + mVelY - mBoxRadius)) {
				mVelY = 0;
			}
		}
		
		// Holding the button fires every 20 ticks. The bullet starts at the box edge on each
		// moving axis and adds the van's velocity to 3.5 times the direction offsets.
		if(DPad.instance.button(0)) {
			if(mGunCooldownTimer <= 0) {

				SoundManager.instance().playSFX(SoundManager.SFX_CHANNEL_VAN_SHOOT, "Vanguard_shot", 2, 1.0f);
				
				float vX = 0, vY = 0, offsetX = 0, offsetY = 0;
				float bulletVel = 3.5f;
				
				vX = Drive.getXoffsetForDir(mDir) * bulletVel;
				vY = Drive.getYoffsetForDir(mDir) * bulletVel;
				
				if(vX < 0) offsetX = -mBoxRadius;
				else if(vX > 0) offsetX = mBoxRadius;
				
				if(vY < 0) offsetY = -mBoxRadius;
				else if(vY > 0) offsetY = mBoxRadius;
				
				Bullet bullet = new Bullet(mX + offsetX, mY + offsetY, vX + mVelX, vY + mVelY, SPRITETYPE_VanBullet);
				
				Drive.instance.mSprManager.list.append(bullet);
				
				mGunCooldownTimer = 20;
			}
		}
		
		// (mDir + 4) % 8 is the opposite facing, so the mine lands 12.8 pixels times the direction
		// offsets behind the van.
		if(DPad.instance.buttonOnce(1)) {
			if(GameManager.instance().mVanMines > 0) {
				
				SoundManager.instance().playSFX(SoundManager.SFX_CHANNEL_VAN_DROP_MINE, "Vanguard_minethud", 1, 1.0f);
				
				GameManager.instance().mVanMines --;
				
				// drop the mine behind the van
				float offsetX = Drive.getXoffsetForDir((mDir + 4) % 8) * mBoxRadius * 1.6f;
				float offsetY = Drive.getYoffsetForDir((mDir + 4) % 8) * mBoxRadius * 1.6f;
				
				Mine mine = new Mine(mX + offsetX, mY + offsetY);
				Drive.instance.mSprManager.list.append(mine);
			}
		}
		
		// Opens the status view and logs the tile coordinates, tile info and collision type.
		if(DPad.instance.buttonOnce(3)) {
			Drive.instance.onStatus();
			
			Log.instance.add("x:").add( (int)(mX / Drive.TILE_SIZE)).add(" y:").add( (int)(mY / Drive.TILE_SIZE))
				.add(" type:").add(Drive.instance.getTileInfoAt(mX, mY))
				.add(" collide:").add(mOnTileType).write();
				
		}
		
		// Moves only after the wall checks have zeroed any blocked axis.
		mX += mVelX;
		mY += mVelY;
		
		mPixelsTravelled += M.abs(mVelX);
		mPixelsTravelled += M.abs(mVelY);
		
		// At most one mile is added per tick, which is enough since per-tick speed stays far below
		// 48.
		if(mPixelsTravelled >= PIXELS_PER_MILE) {
			mVanMilesTravelled++;
			mPixelsTravelled -= PIXELS_PER_MILE;
		}
	}

	@Override
	public void draw(float _screenX, float _screenY) {
		GFX.setColor(0xff, 0xff, 0xff);
		
		// The explosion uses the animation frame as the cell index without shake; otherwise mDir
		// picks the frame.
		if(mbExploding) {
			GFX.drawCell(mCell, mX - _screenX - mBoxRadius, mY - _screenY - mBoxRadius, animCurrentFrame);
			return;
		}
		GFX.drawCell(mCell, mX - _screenX - mBoxRadius + mShakeX, mY - _screenY - mBoxRadius + mShakeY, mDir);
	}
	
	// returns true if van health has reached 0
	public boolean takeDamage(int _amount) {
		// Health is read before the cooldown check, so a hit during cooldown still reports whether
		// health is already zero.
		float health = GameManager.instance().mVanHealth;
		
		// can take damage?
		if(mDamageCooldownTimer <= 0) {
			
			health -= _amount;
				
			// clamp health at min 0
			if(health <= 0) health = 0;
			
			GameManager.instance().mVanHealth = health;
			
			// Gives 30 ticks in which further hits change nothing.
			mDamageCooldownTimer = 30;
		}
		
		if(health <= 0) return true;
		return false;
	}

	@Override
	public void hitBy(Sprite _hitter) {
		// KCar, Mine and TankBullet deal 10, KCarBullet 2, AutoCar and Tank 1, and other types are
		// ignored. Reaching zero starts the explosion; otherwise most of these cases play a hit
		// sound.
		switch(_hitter.mType) {
		
		case SPRITETYPE_KCar:
			if(takeDamage(10))
				initExplode();
			break;
			
		case SPRITETYPE_KCarBullet:
			if(takeDamage(2)) {
				initExplode();
			}
			else {
				SoundManager.instance().playSFX(SoundManager.SFX_CHANNEL_HIT, "Vanguard_metalclank", 2, 1.0f);
			}
			break;
			
		case SPRITETYPE_AutoCar:
		case SPRITETYPE_Tank:
			if(takeDamage(1)) {
				initExplode();
			}
			else {
				SoundManager.instance().playSFX(SoundManager.SFX_CHANNEL_HIT, "Vanguard_hit", 2, 1.0f);				
			}
						
			break;
			
		case SPRITETYPE_Mine:
			if(takeDamage(10))
				initExplode();
			break;

		case SPRITETYPE_TankBullet:
			if(takeDamage(10)) {
				initExplode();
			}
			else {
				SoundManager.instance().playSFX(SoundManager.SFX_CHANNEL_HIT, "Vanguard_metalclank", 2, 1.0f);
			}
			break;
			
		default:
			
			break;
		}
	}
	
}
