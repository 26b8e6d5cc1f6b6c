/*
 * Creates and returns a Scene when buildNewScene is called.
 */
package engine;

public interface SceneFactory {
	Scene buildNewScene();
}
