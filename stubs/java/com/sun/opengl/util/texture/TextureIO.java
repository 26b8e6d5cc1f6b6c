// Stand-in for JOGL 1.1's TextureIO: reads the image through javax.imageio.
package com.sun.opengl.util.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class TextureIO {
	public static Texture newTexture(BufferedImage _image, boolean _mipmap) {
		// Ignores the image and the mipmap flag; JOGL creates an OpenGL texture here.
		return new Texture();
	}

	public static Texture newTexture(InputStream _stream, boolean _mipmap, String _suffix) throws IOException {
		if (_stream == null) {
			throw new IOException("no " + _suffix + " image");
		}
		BufferedImage image = ImageIO.read(_stream);
		if (image == null) {
			throw new IOException("unreadable " + _suffix + " image");
		}
		return newTexture(image, _mipmap);
	}
}
