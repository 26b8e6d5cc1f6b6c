/*
 * Contract for objects that render themselves through one draw call.
 */
package engine;

public interface Drawable
{
	void draw();

}
