package game.play;

import cross.Vector;

import engine.M;

/**
 * Owns every live sprite; tick() handles pruning, collisions and the enemy count, and draw() sorts
 * by depth.
 */
public class SpriteManager 
{
	public Vector/*<Sprite>*/ list;
	public int mNumEnemies;
	
	public SpriteManager()
	{
		list = new Vector();
	}
	
	/**
	 * Compares squared distance with squared radius sum, so no sqrt is needed; touching circles
	 * (equal) count as a hit.
	 */
	public boolean circle_circle(Sprite s1, Sprite s2)
	{
		if ( 	((s1.mX - s2.mX)*(s1.mX - s2.mX) +
				 ((s1.mY - s2.mY)*(s1.mY - s2.mY))) <=
				 ((s1.mBoxRadius + s2.mBoxRadius) * (s1.mBoxRadius + s2.mBoxRadius))
		   )
		{
			return true;
		}
		return false;
	}
	
	
	
	public void collision2Ds(Sprite s1, Sprite s2)
    {
		// The radius ratio acts as the mass ratio in the exchange below, so s1 must not have a
		// zero radius.
		float m21 = (float) s2.mBoxRadius/s1.mBoxRadius;
				
		float x21 = s2.mX - s1.mX;
		float y21 = s2.mY - s1.mY;
		float vx21 = s2.mVelX - s1.mVelX;
		float vy21 = s2.mVelY - s1.mVelY;
		// check if balls are actually moving together, if not, skip collision
		float dot = vx21*x21 + vy21*y21;
		// Zero or positive means the pair is separating or at rest; this also exits when both
		// centres coincide, before 0/0 could happen.
		if (dot >= 0) return;
		// Pushes a near-zero x21 away from zero, keeping its sign, so y21/x21 stays finite.
		if(M.abs( x21) < 0.000000001f * M.abs( y21))
		{
			x21 = 0.000000001f * M.abs( y21) * (x21>= 0 ? 1 : -1 );
		}
		float fy21 = y21/x21;
		float vx2 = (-2 * (vx21 + fy21 * vy21)) / ((1 + fy21 * fy21) * (1 + m21));
		//finally, update the ball velocities!
		s2.mVelX += (vx2);
		s2.mVelY += (fy21) * vx2;
		s1.mVelX -= (m21) * vx2;
		s1.mVelY -= (m21) * (fy21) * vx2;
		
		// Each mass divides the exchanged velocity afterwards, so a mass of 4 leaves a quarter of
		// the speed.
		s1.mVelX /= s1.mMass;
		s1.mVelY /= s1.mMass;
		s2.mVelX /= s2.mMass;
		s2.mVelY /= s2.mMass;
		
		// Each axis leaves with speed at least 1, so touching solids keep moving apart instead of
		// staying stuck together.
		final float A_LITTLE_BIT = 1.0f;
		s1.mVelX = makeAtLeastPlusOrMinus(s1.mVelX, A_LITTLE_BIT);
		s1.mVelY = makeAtLeastPlusOrMinus(s1.mVelY, A_LITTLE_BIT);
		s2.mVelX = makeAtLeastPlusOrMinus(s2.mVelX, A_LITTLE_BIT);
		s2.mVelY = makeAtLeastPlusOrMinus(s2.mVelY, A_LITTLE_BIT);
    }
	
	//makes the absolute value of _value at least ammount _atLeast, with correct sign
	float makeAtLeastPlusOrMinus( float _value, float _atLeast )
	{
		if( _atLeast < 0) _atLeast = -_atLeast;
		float newValue = _value;
		if( M.abs(_value) < _atLeast )
		{
			if( _value < 0)
				newValue = -_atLeast;
			else
				newValue = _atLeast;
		}
		return newValue;
	}

    
    
	
	public void tick()
	{
		Van van = Drive.instance.mVan;
		int numEnemies = 0;
		int size = list.size();
		for(int i = 0; i < size; i++)
		{
			Sprite sprite = (Sprite)list.get(i);
                        
			//delete sprites far from van
			float distX = van.mX - sprite.mX;
			float distY = van.mY - sprite.mY;
			float dist = M.sqrt( (distX*distX) + (distY*distY) );
			// Sprites more than 400 units from the van are dropped.
			if( dist > 400 )
				sprite.mbRemove = true;
                       
			if(sprite.mbRemove)
			{
				int mType = sprite.mType;
				sprite.onRemove();
				list.remove(i);
				// Keeps the loop bound equal to the shrunken list, and looks at slot i again for
				// the sprite that moved into it.
				size--;
				i--;
			}
		}
		// size is fixed here, so sprites appended during tick (bullets, drops) are first updated
		// next frame.
		for(int i = 0; i < size; i++)
		{
			Sprite sprite = (Sprite)list.get(i);
			sprite.tick();
			
			//compare against all sprites after it in list
			for(int j = i+1; j < size; j++)
			{
				Sprite temp = (Sprite)list.get(j);
				if(temp != sprite)
				{
					if(circle_circle(temp,sprite))
					{
						if( temp.mbCollidable && sprite.mbCollidable )
						{
							//run collision code
							temp.hitBy(sprite);
							sprite.hitBy(temp);
						}
						if( temp.mbSolid && sprite.mbSolid )
						{
                                                    collision2Ds(sprite, temp);
						}
					}
				}
			}
                        // Types 1, 4 and 6 count as enemies; the total covers only sprites left
                        // after removal.
                        if( sprite.mType == Sprite.SPRITETYPE_KCar ) numEnemies++;
                        if( sprite.mType == Sprite.SPRITETYPE_AutoCar ) numEnemies++;
                        if( sprite.mType == Sprite.SPRITETYPE_Tank ) numEnemies++;
		}
                mNumEnemies = numEnemies;
        }
	
	
	
	public boolean collide(Sprite _hitter, int _spriteTypeToHit, float _x, float _y, float _width, float _height)
	{
		boolean bAtLeastOneCollide = false;
		for(int i = 0; i < list.size(); i++)
		{
			Sprite sprite = (Sprite)list.get(i);
                        // Types are SPRITETYPE_ ids, so only sprites of that one type match.
                        if ( _spriteTypeToHit == sprite.mType )
			{
				float testx = sprite.mX;
				float testy = sprite.mY;
				// Strict bounds; the box reaches upward (smaller y) from _y by _height. Every
				// sprite inside is hit, not just the first.
				if(testx > _x && testx < _x + _width &&
				   testy < _y && testy > _y - _height)
				{
					sprite.hitBy(_hitter);
                                        bAtLeastOneCollide = true;
				}
			}
		}
		return bAtLeastOneCollide;
	}
	
	
        
	
	//a simple insertion sort (has ok efficiency for mostly ordered small lists)
	public void draw(float _cameraX, float _cameraY)
	{
		int size = list.size();
		// Sorts by mY ascending so sprites lower on screen draw last, on top; using > keeps
		// equal-y sprites in their order.
		for(int j = 1; j < size; j++)
		{
			float key = ((Sprite)list.get(j)).mY;
			int i = j-1;
			while (i >= 0 && ((Sprite)list.get(i)).mY > key)
			{
				i = i - 1;
			}
			Sprite temp = (Sprite)list.remove(j);
			list.insert(i + 1, temp);
		}
		
		for(int i = 0; i < list.size(); i++)
		{
			Sprite sprite = (Sprite)list.get(i);
			sprite.draw(_cameraX, _cameraY);
		}

		
	}
	
}
