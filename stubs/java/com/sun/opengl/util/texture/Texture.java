// Stand-in for JOGL 1.1's Texture: made from a read image; binding and parameters draw nothing.
package com.sun.opengl.util.texture;

public class Texture {
	public void bind() {}

	public void setTexParameteri(int _name, int _value) {}

	public void dispose() {}
}
