/*
 * Sets Debug.sceneFactory to itself, whose buildNewScene makes a TestAudio, then runs JavaApp.main
 * with the given arguments.
 */
package game;

import cross.JavaApp;

import engine.Scene;
import engine.SceneFactory;

/** Test harness for the audio scene */
public class Test implements SceneFactory {
	
	@Override
	public Scene buildNewScene () {
		return new TestAudio();
	}
	
	public static void main(String[] _args) {
		Debug.sceneFactory = new Test();
		
		JavaApp.main(_args);
	}
}
