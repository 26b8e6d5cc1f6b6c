/*
 * Loads PNG images as JOGL textures and caches them by resource name in one shared instance. fetch
 * returns a cached texture when there is one. Otherwise it reads the file from a resource
 * directory, sets nearest or linear filtering and caches the result. If reading throws
 * IOException, it falls back to fetchAsJavaResource, which loads from the classpath. unload and
 * unloadAll dispose textures and drop them from the cache.
 */
package cross;

import com.sun.opengl.util.texture.Texture;
import com.sun.opengl.util.texture.TextureIO;

import game.Cell;
import game.Debug;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.media.opengl.GL;

public class TextureManager 
{
	public static final TextureManager instance = new TextureManager();
	
	private HashMap<String, Texture> textures = new HashMap<String, Texture>();
	
	
	/*
	 * @param resourceName name of the png without extension
	 * @param scalerType 0 for nearest filtering, 1 for linear filtering
	 */
	public Texture fetch(String resourceName, int scalerType)
	{
		Texture cached = (Texture)textures.get(resourceName);
		if (cached != null) return cached;
	
		try 
		{
			/* the resourcePath defaults to "objc/res" */
			String path = "objc/res";
			try {
				// getField sees only public fields; any failure, including a missing field, keeps
				// the default path.
				Field field = Debug.class.getField("resourcePath");
				if (field != null) path = (String)field.get(null);
			} catch (Exception e) {}
			String filename = path + "/" + resourceName + ".png";
			JavaApp.dLog("Loaded Texture: %s", filename);
			// A missing or unreadable file throws IOException here, which sends fetch to the
			// classpath fallback.
			BufferedImage image =  ImageIO.read(new File(filename));
			// Other scalerType values leave the filters at their defaults.
			Texture texture = TextureIO.newTexture( image , false );
			if (scalerType == Cell.SCALER_TYPE_NEAREST)
			{
				texture.setTexParameteri( GL.GL_TEXTURE_MIN_FILTER, GL.GL_NEAREST );
				texture.setTexParameteri( GL.GL_TEXTURE_MAG_FILTER, GL.GL_NEAREST );
			}
			else if (scalerType == Cell.SCALER_TYPE_LINEAR)
			{
				texture.setTexParameteri( GL.GL_TEXTURE_MIN_FILTER, GL.GL_LINEAR );
				texture.setTexParameteri( GL.GL_TEXTURE_MAG_FILTER, GL.GL_LINEAR );
			}
			// Keyed by name alone, so a later fetch with another scalerType gets the first texture
			// with its filters.
			textures.put(resourceName, texture);
			return texture;
			
		} catch (IOException e) {
			// this resource doesn't exist; maybe was compiled into the JAR.
			return fetchAsJavaResource(resourceName);
		}
	}
	
	private Texture fetchAsJavaResource(String _resourceName) 
	{
		Texture cached = (Texture)textures.get(_resourceName);
		if (cached != null) return cached;
		
		try {
			String filename = "resources/" + _resourceName + ".png";
			JavaApp.dLog("Loaded Texture: %s", filename);
			// A relative name resolves against CellLoader's package, so a name x is read as
			// cross/resources/x.png.
			Texture texture =  TextureIO.newTexture( CellLoader.class.getResourceAsStream(filename) , false, "png" );
			// nearest filtering for both min and mag filters
			texture.setTexParameteri( 10241, 9728 );
			texture.setTexParameteri( 10240, 9728 );
			textures.put(_resourceName, texture);
			return texture;
		} catch (IOException e) {
			// Rethrown unchecked, so fetch's caller sees a RuntimeException.
			throw new RuntimeException(e);
		}
	}
	
	public void unloadAll() {
		if (!textures.isEmpty()) {
			Iterator<Texture> iter = textures.values().iterator();
			while(iter.hasNext())
			{
				Texture t = iter.next();
				t.dispose();
			}
			textures.clear();
		}
	}
	
	/**
	 * Unknown ids are ignored.
	 */
	public void unload(String textureId) {
		if (textures.containsKey(textureId)) {
			Texture t = textures.get(textureId);
			t.dispose();
			textures.remove(textureId);
		}
	}
}
