/*
 * Launches the desktop app straight into a Drive scene by registering itself as the scene factory.
 */
package game.play;

import cross.JavaApp;

import engine.Scene;
import engine.SceneFactory;

import game.Debug;

public class Test implements SceneFactory {
	

	public Scene buildNewScene() 
	{
		return new Drive(0, true);
	}
        
        public static void main(String[] args)
        {
            // Must be set before JavaApp.main runs.
            Debug.sceneFactory = new Test();
            
            JavaApp.main(args);
        }
}
