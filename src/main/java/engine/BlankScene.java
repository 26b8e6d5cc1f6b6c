/*
 * Scene that builds a black rectangle the size of the screen on entry; its draw renders nothing.
 */
package engine;

import cross.GFX;

import engine.display.Rectangle;

public class BlankScene extends Scene
{
	public Rectangle rect;
	
	public void onEnter()
	{
		rect = new Rectangle( 0, 0, GFX.screenWidth(), GFX.screenHeight() );
		rect.setColor( 0, 0, 0 );
	}
	
	public void draw()
	{
		
	}
}
