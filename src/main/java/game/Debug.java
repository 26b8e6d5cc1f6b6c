/*
 * Static build switches and window settings: a 240 by 160 screen, texture loading, and an optional
 * scene factory.
 */
package game;

import engine.SceneFactory;

public class Debug {
	public final static boolean useMoreAccurateLoop = false;
	public static SceneFactory sceneFactory = null;
	public static boolean loadAllTextures = true;
	public static String windowTitle = "Vanguard - Acme Games";
	public static int screenWidth = 240;
	public static int screenHeight = 160;
	public static boolean mbUsePlayStub = false;
}
