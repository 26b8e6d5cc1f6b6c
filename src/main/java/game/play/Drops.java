/*
 * A dropped item that ignores hits for 5 ticks, then becomes collectible. When the van touches it,
 * the item grants a random reward through Drive's pickedUp, whose overrides can change the type.
 * It removes itself once the timer drops below -900, after 906 ticks.
 */
package game.play;

import cross.GFX;

import engine.M;

import game.Cell;

public class Drops extends Sprite
{
	private final int LIFE_LENGTH = 60*15;

	public int mTimer;

	public Drops(float _x, float _y)
	{
		super(_x,_y,0,Cell.drop,SPRITETYPE_Drops);

		mBoxRadius = 4;
		animSpeed = 10;

		mTimer = 5;

		initAnim(3);

		mbCollidable = false;
	}

	@Override
	public void tick()
	{
		mTimer--;
		if (mTimer == 0)
		{
			mbCollidable = true;
		}
		else
		if (mTimer < -LIFE_LENGTH)
		{
			mbRemove = true;
		}

		tickAnimLoop();
	}

	@Override
	public void draw(float _screenX, float _screenY)
	{
		GFX.setColor(255,255,255);

		GFX.drawCell(mCell, mX-_screenX-mBoxRadius, mY-_screenY-mBoxRadius, animCurrentFrame);
	}

	@Override
	public void hitBy(Sprite _hitter)
	{
		if (mTimer > 0) return;

		if (_hitter.mType == SPRITETYPE_Van)
		{
			mbRemove = true;

			// pickup types: 0 = repair, 1 = food, 2 = mines
			switch(M.rand(0,3))
			{
			case 0: Drive.instance.pickedUp(0,10); break;
			case 1: Drive.instance.pickedUp(1,10); break;
			case 2: Drive.instance.pickedUp(2,5); break;
			}
		}
	}
}
