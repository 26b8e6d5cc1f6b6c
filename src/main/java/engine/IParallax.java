/*
 * Contract for layers that take an origin and are drawn at a position.
 */
package engine;

public interface IParallax
{
	void setOrigin( float x, float y );
	
	void draw( float x, float y );
}
