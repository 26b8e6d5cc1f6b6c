package game.flow;

import cross.JavaApp;

import engine.Scene;
import engine.SceneFactory;

import game.Debug;

/** Test harness */
public class Test implements SceneFactory {
	
	@Override
	public Scene buildNewScene () {
		return new ToTitle();
	}
	
	public static void main(String[] _args) {
		// Set before JavaApp.main so the settings below are in place when the app starts.
		Debug.mbUsePlayStub = true;
		
		/**
		 * Sets Test as the SceneFactory, whose initial scene ToTitle
		 * exits immediately to Title.
		 */
		Debug.sceneFactory = new Test();
		
		// Title builds a new game's first CityUI from mCities[mStartCityIndex], so new games
		// launched through this harness start in mCities[6].
		World.getInstance().mStartCityIndex = 6;
		
		JavaApp.main(_args);
	}
}
