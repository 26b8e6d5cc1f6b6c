package cross;

/**
 * Data holder pairing a GL texture id with the image size and the padded texture size.
 */
public class TextureDefinition 
{
	public int textureId;
	
	/*
	 * Image original dimensions, the image real size.
	 */
	public int imageWidth;
	public int imageHeight;

	/*
	 * A clamped texture dimension, basically ceil'd value of image dimension to make GL happy (usually power of 2) 
	 */
	public int textureWidth;
	public int textureHeight;
}
