package game.flow;

import engine.Scene;

/** Boots up the game */
public class ToTitle extends Scene {
	
	@Override
	public void onEnter () {
		// This scene only hands off to a new Title as soon as it is entered.
		exitTo(new Title());
	}
}
