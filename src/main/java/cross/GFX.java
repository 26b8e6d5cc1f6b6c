/*
 * Static drawing layer over a shared legacy OpenGL context. Sprite cells are looked up through
 * flat Cell tables (atlas ids, scaler types, offsets, sizes and eight shorts per cell), and their
 * atlas textures are fetched from TextureManager. Each quad is drawn with the colour and blend
 * mode held in static fields. Callers assign gl before any draw, choose colour with setColor or
 * the channel setters, and may toggle additive blending; every textured and flat draw reads that
 * state. Orientation and display scale together decide the reported logical screen size, and
 * setAllowedOrientations and setDisplayScale notify JavaApp.
 */
package cross;

import com.sun.opengl.util.texture.Texture;

import engine.Orientation;

import game.Cell;
import game.Debug;

import javax.media.opengl.GL;

public abstract class GFX {
	/**
	 * Current orientation: screenWidth and screenHeight swap their values on it, and
	 * setAllowedOrientations replaces it when it falls outside the new mask.
	 */
	public static int sOrientation = Orientation.PORTRAIT;
	/**
	 * Context that every draw call uses; it must be assigned before the first draw, since no
	 * method checks it.
	 */
	public static GL gl;
	/**
	 * Resource whose atlas the drawParticle methods draw from, set by startParticleBatch.
	 */
	private static int batchResourceId = 0;

	/**
	 * Colour channels are held as fractions from 0 to 1; setColor and the single-channel setters
	 * divide 0..255 inputs by 255, so 128 gives about 0.502.
	 */
	private static float red = 1.0f;
	private static float green = 1.0f;
	private static float blue = 1.0f;
	private static float alpha = 1.0f;

	private static int sAllowedOrientations = Orientation.ANY;
	private static boolean sbAdditiveBlending = false;
	/**
	 * Divisor for the logical screen size: at 2.0, portrait screenWidth is 320 / 2 = 160.
	 */
	public static float sDisplayScale = 1.0f;

	/**
	 * Looks up the resource's atlas id and scaler type and asks TextureManager for that atlas,
	 * which is the same fetch every draw call performs, then discards the result.
	 */
	public static void preloadTexture(int resourceId) {
		final String atlasId = Cell._atlasIds[resourceId];
		final int scalerType = Cell._atlasScalerTypes[resourceId];
		TextureManager.instance.fetch(atlasId, scalerType);
	}

	public static void drawCell(int resourceId, float x, float y, int cell) {
		drawCellFlip(resourceId, x, y, cell, false, false);
	}

	/**
	 * Draws a width-by-height window of a cell, starting innerX, innerY pixels inside it, by
	 * scaling the cell's UV span per pixel. Example: a cell 64 wide with u1 0 and u2 128 gives 2
	 * UV units per pixel, so innerX 16 and width 32 yield u1 32 and u2 128 - 2*(64-32-16) = 96.
	 */
	public static void drawCellSection(int resourceId, float x, float y,
			int cell, float innerX, float innerY, int width, int height) {
		final String atlasId = Cell._atlasIds[resourceId];
		final int scalerType = Cell._atlasScalerTypes[resourceId];
		final Texture td = TextureManager.instance.fetch(atlasId, scalerType);
		if (td == null) {
			JavaApp.dLog("Missing texture: %d", resourceId);
			return;
		}
		gl.glEnable(GL.GL_TEXTURE_2D);
		gl.glDisable(GL.GL_BLEND);
		gl.glPushMatrix();
		// Truncating to int puts the quad on whole units, and the push and pop around the draw
		// keep this translation from leaking into later draws.
		gl.glTranslatef((int) x, (int) y, 0);
		final int[] offsets = Cell._offsets;
		int cellHeight = Cell._heights[offsets[resourceId] + cell];
		int cellWidth = Cell._widths[offsets[resourceId] + cell];
		// Each cell owns eight shorts in Cell._uvs starting at (offset + cell) * 8, the first four
		// being the texture rectangle u1, v1, u2, v2. This method ignores the vertex rectangle in
		// the other four and draws from the origin instead.
		int index = (offsets[resourceId] + cell) * 8;
		short[] uvs = Cell._uvs;
		short u1 = uvs[index++];
		short v1 = uvs[index++];
		short u2 = uvs[index++];
		short v2 = uvs[index++];
		float onePixelX = (u2 - u1) / (float) cellWidth;
		float onePixelY = (v2 - v1) / (float) cellHeight;
		// The casts back to short truncate, so fractional UV steps drop their fraction.
		u1 = (short) (u1 + onePixelX * innerX);
		v1 = (short) (v1 + onePixelY * innerY);
		u2 = (short) (u2 - onePixelX * (cellWidth - width - innerX));
		v2 = (short) (v2 - onePixelY * (cellHeight - height - innerY));
		cellWidth = (short) width;
		cellHeight = (short) height;
		gl.glEnable(GL.GL_BLEND);
		if (sbAdditiveBlending) {
			// In additive mode both factors are ONE, so the premultiplied colour is added as is to
			// the background.
			gl.glBlendFunc(GL.GL_ONE, GL.GL_ONE);
		} else {
			gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);
		}
		td.bind();
		// Channels are premultiplied by alpha here, unlike drawRect, drawLine and drawCircle,
		// which pass them unscaled; at alpha 0.5 a red of 1 becomes 0.5.
		gl.glColor4f(red * alpha, green * alpha, blue * alpha, alpha);
		gl.glNormal3f(0, 0, 1);
		gl.glBegin(GL.GL_QUADS);
		gl.glTexCoord2s(u1, v1);
		gl.glVertex3s((short) 0, (short) 0, (short) 0);
		gl.glTexCoord2s(u2, v1);
		gl.glVertex3s((short) cellWidth, (short) 0, (short) 0);
		gl.glTexCoord2s(u2, v2);
		gl.glVertex3s((short) cellWidth, (short) cellHeight, (short) 0);
		gl.glTexCoord2s(u1, v2);
		gl.glVertex3s((short) 0, (short) cellHeight, (short) 0);
		gl.glEnd();
		gl.glPopMatrix();
	}

	/**
	 * Draws a whole cell at x, y with its stored texture rectangle and its vertex rectangle (the
	 * second four shorts), which can place the quad offset from the translated origin.
	 */
	public static void drawCellFlip(int resourceId, float x, float y, int cell,
			boolean bMirrored, boolean bFlipped) {
		final String atlasId = Cell._atlasIds[resourceId];
		final int scalerType = Cell._atlasScalerTypes[resourceId];
		final Texture td = TextureManager.instance.fetch(atlasId, scalerType);
		if (td == null) {
			JavaApp.dLog("Missing texture: %d", resourceId);
			return;
		}
		gl.glEnable(GL.GL_TEXTURE_2D);
		gl.glDisable(GL.GL_BLEND);
		gl.glPushMatrix();
		gl.glTranslatef((int) x, (int) y, 0);
		final int index = (Cell._offsets[resourceId] + cell) * 8;
		final short[] uvs = Cell._uvs;
		short u1, u2, v1, v2, x1, y1, x2, y2;
		int temp = index;
		u1 = uvs[temp++];
		v1 = uvs[temp++];
		u2 = uvs[temp++];
		v2 = uvs[temp++];
		x1 = uvs[temp++];
		y1 = uvs[temp++];
		x2 = uvs[temp++];
		y2 = uvs[temp++];
		short t;
		// Mirroring swaps u1 and u2 so the texture runs right to left over the same vertices, and
		// flipping swaps v1 and v2 the same way vertically.
		if (bMirrored) {
			t = u2;
			u2 = u1;
			u1 = t;
		}
		if (bFlipped) {
			t = v2;
			v2 = v1;
			v1 = t;
		}
		gl.glEnable(GL.GL_BLEND);
		if (sbAdditiveBlending) {
			gl.glBlendFunc(GL.GL_ONE, GL.GL_ONE);
		} else {
			gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);
		}
		td.bind();
		gl.glColor4f(red * alpha, green * alpha, blue * alpha, alpha);
		gl.glNormal3f(0, 0, 1);
		gl.glBegin(GL.GL_QUADS);
		gl.glTexCoord2s(u1, v1);
		gl.glVertex3s(x1, y1, (short) 0);
		gl.glTexCoord2s(u2, v1);
		gl.glVertex3s(x2, y1, (short) 0);
		gl.glTexCoord2s(u2, v2);
		gl.glVertex3s(x2, y2, (short) 0);
		gl.glTexCoord2s(u1, v2);
		gl.glVertex3s(x1, y2, (short) 0);
		gl.glEnd();
		gl.glPopMatrix();
	}

	/**
	 * Skipped when Debug.loadAllTextures reads true. When it is false or missing, everything is
	 * unloaded.
	 */
	public static void unloadTextures() {
		boolean loadAllTextures = false;

		try {
			// Reflection lets this lookup work whether or not Debug declares the field; a missing
			// or non-boolean field throws, which is ignored and leaves the flag false.
			java.lang.reflect.Field field = Debug.class
					.getField("loadAllTextures");
			if (field != null) {
				loadAllTextures = field.getBoolean(null);
			}
		} catch (Exception e) {
		}

		if (loadAllTextures) {
			return;
		}

		TextureManager.instance.unloadAll();
	}

	/**
	 * Applies the same Debug.loadAllTextures check as unloadTextures, so any reflection failure
	 * lets the texture be unloaded.
	 */
	public static void unloadTexture(String textureId) {
		boolean loadAllTextures = false;

		try {
			java.lang.reflect.Field field = Debug.class
					.getField("loadAllTextures");
			if (field != null) {
				loadAllTextures = field.getBoolean(null);
			}
		} catch (Exception e) {
		}

		if (loadAllTextures) {
			return;
		}

		TextureManager.instance.unload(textureId);
	}

	/**
	 * Unloads a resource's atlas, found through Cell._atlasIds, under the same
	 * Debug.loadAllTextures check.
	 */
	public static void unloadTextureOfResource(int _resourceId) {
		boolean loadAllTextures = false;

		try {
			java.lang.reflect.Field field = Debug.class
					.getField("loadAllTextures");
			if (field != null) {
				loadAllTextures = field.getBoolean(null);
			}
		} catch (Exception e) {
		}

		if (loadAllTextures) {
			return;
		}

		TextureManager.instance.unload(Cell._atlasIds[_resourceId]);
	}

	/**
	 * Reads the flat per-cell table at the resource's offset plus cell, where cell must lie
	 * between 0 and numCells - 1; a negative resourceId yields 0.
	 */
	public static int cellWidth(int resourceId, int cell) {
		if (resourceId >= 0) {
			return Cell._widths[Cell._offsets[resourceId] + cell];
		}
		return 0;
	}

	public static int cellHeight(int resourceId, int cell) {
		if (resourceId >= 0) {
			return Cell._heights[Cell._offsets[resourceId] + cell];
		}
		return 0;
	}

	/**
	 * The cell count is the gap to the next resource's offset, and the last resource runs to the
	 * end of Cell._widths. Example: offsets {0, 5, 12} with 20 widths give 5, 7 and 8 cells.
	 */
	public static int numCells(int resourceId) {
		if (resourceId >= 0) {
			if (resourceId == Cell._offsets.length - 1) {
				return Cell._widths.length - Cell._offsets[resourceId];
			} else {
				return Cell._offsets[resourceId + 1]
						- Cell._offsets[resourceId];
			}
		}
		return 0;
	}

	/**
	 * A public int field screenWidth on Debug overrides the computed value. Otherwise landscape
	 * gives 480 and portrait or any other orientation gives 320, each divided by sDisplayScale and
	 * truncated.
	 */
	public static int screenWidth() {
		try {
			java.lang.reflect.Field field = Debug.class
					.getField("screenWidth");
			if (field != null) {
				return field.getInt(null);
			}
		} catch (Exception e) {
		}

		switch (sOrientation) {
		case Orientation.LANDSCAPE_LEFT:
		case Orientation.LANDSCAPE_RIGHT:
			return (int) (480.0f / sDisplayScale);
		case Orientation.PORTRAIT:
		default:
			return (int) (320.0f / sDisplayScale);
		}
	}

	/**
	 * Mirrors screenWidth with the two sizes swapped and uses Debug.screenHeight as the override.
	 */
	public static int screenHeight() {
		try {
			java.lang.reflect.Field field = Debug.class
					.getField("screenHeight");
			if (field != null) {
				return field.getInt(null);
			}
		} catch (Exception e) {
		}

		switch (sOrientation) {
		case Orientation.LANDSCAPE_LEFT:
		case Orientation.LANDSCAPE_RIGHT:
			return (int) (320.0f / sDisplayScale);
		case Orientation.PORTRAIT:
		default:
			return (int) (480.0f / sDisplayScale);
		}
	}

	/**
	 * Fills a flat rectangle with its corner at x, y; texturing is turned off so the current
	 * colour alone fills it.
	 */
	public static void drawRect(float x, float y, int width, int height) {
		gl.glColor4f(red, green, blue, alpha);
		gl.glDisable(GL.GL_TEXTURE_2D);
		gl.glEnable(GL.GL_BLEND);
		if (sbAdditiveBlending) {
			gl.glBlendFunc(GL.GL_ONE, GL.GL_ONE);
		} else {
			gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);
		}
		gl.glBegin(GL.GL_QUADS);
		gl.glVertex3f(x, y, 0);
		gl.glVertex3f(x + width, y, 0);
		gl.glVertex3f(x + width, y + height, 0);
		gl.glVertex3f(x, y + height, 0);
		gl.glEnd();
	}

	/**
	 * Alpha resets to fully opaque, so an earlier setAlpha is lost.
	 */
	public static void setColor(int r, int g, int b) {
		red = r / 255.0f;
		green = g / 255.0f;
		blue = b / 255.0f;
		alpha = 1.0f;
	}

	public static void setColor(int r, int g, int b, int a) {
		red = r / 255.0f;
		green = g / 255.0f;
		blue = b / 255.0f;
		alpha = a / 255.0f;
	}

	public static void setRed(int r) {
		red = r / 255.0f;
	}

	public static void setGreen(int g) {
		green = g / 255.0f;
	}

	public static void setBlue(int b) {
		blue = b / 255.0f;
	}

	public static void setAlpha(int a) {
		alpha = a / 255.0f;
	}

	/**
	 * Stays in effect for every later textured and flat draw until called again with false.
	 */
	public static void enableAdditiveBlending(boolean _enabled) {
		sbAdditiveBlending = _enabled;
	}

	public static int getOrientation() {
		if (sOrientation != 0) {
			return (sOrientation);
		} else {
			return (0);
		}
	}

	public static int getAllowedOrientations() {
		if (sAllowedOrientations != 0) {
			return (sAllowedOrientations);
		} else {
			return (0);
		}
	}

	/**
	 * If the current orientation is not in the new mask, it picks PORTRAIT, then LANDSCAPE_LEFT,
	 * then LANDSCAPE_RIGHT. A mask with none of those bits still yields PORTRAIT. The app is
	 * notified only when the orientation changes.
	 */
	public static void setAllowedOrientations(int orientationMask) {
		sAllowedOrientations = orientationMask;
		// The mask and the current orientation share no bit, so the orientation has to be
		// replaced.
		if (((orientationMask) & sOrientation) == 0) {
			int newOrientation = Orientation.PORTRAIT;
			if ((orientationMask & Orientation.PORTRAIT) == Orientation.PORTRAIT) {
				newOrientation = Orientation.PORTRAIT;
			} else if ((orientationMask & Orientation.LANDSCAPE_LEFT) == Orientation.LANDSCAPE_LEFT) {
				newOrientation = Orientation.LANDSCAPE_LEFT;
			} else if ((orientationMask & Orientation.LANDSCAPE_RIGHT) == Orientation.LANDSCAPE_RIGHT) {
				newOrientation = Orientation.LANDSCAPE_RIGHT;
			}
			sOrientation = newOrientation;
			JavaApp.instance.orientationChanged();
		}
	}

	public static void enableScreenSaver() {
	}

	public static void disableScreenSaver() {
	}

	/**
	 * Only records the resource: the drawParticle calls draw from it until the next start call,
	 * and endParticleBatch does nothing.
	 */
	public static void startParticleBatch(int resourceId) {
		batchResourceId = resourceId;
	}

	/**
	 * Draws at the current transform's origin, so the caller places the particle with translate
	 * beforehand.
	 */
	public static void drawParticle(int cell) {
		gl.glDisable(GL.GL_BLEND);
		drawCellFlip(batchResourceId, 0, 0, cell, false, false);
	}

	public static void drawParticle(float x, float y, int cell) {
		gl.glDisable(GL.GL_BLEND);
		drawCellFlip(batchResourceId, x, y, cell, false, false);
	}

	public static void drawParticleT(float x, float y, int cell) {
		gl.glEnable(GL.GL_BLEND);
		drawCellFlip(batchResourceId, x, y, cell, false, false);
	}

	public static void drawParticleT(int cell) {
		gl.glEnable(GL.GL_BLEND);
		drawCellFlip(batchResourceId, 0, 0, cell, false, false);
	}

	public static void endParticleBatch() {
	}

	public static void drawTileMap(int[] map, int width, int height) {
	}

	/**
	 * Truncates all three offsets to whole units, like the draw calls' own translation.
	 */
	public static void translate(float x, float y, float z) {
		gl.glTranslatef((int) x, (int) y, (int) z);
	}

	public static void rotate(float angle, float x, float y, float z) {
		gl.glRotatef(angle, x, y, z);
	}

	public static void push() {
		gl.glPushMatrix();
	}

	public static void pop() {
		gl.glPopMatrix();
	}

	/**
	 * Applies to the texture currently bound to GL_TEXTURE_2D, which after a draw is the atlas
	 * that draw bound.
	 */
	public static void filterNearestNeighbor() {
		gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MIN_FILTER,
				GL.GL_NEAREST);
		gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MAG_FILTER,
				GL.GL_NEAREST);
	}

	public static void filterLinear() {
		gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MIN_FILTER,
				GL.GL_LINEAR);
		gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MAG_FILTER,
				GL.GL_LINEAR);
	}

	public static void scale(float xScale, float yScale) {
		gl.glScalef(xScale, yScale, 1.0f);
	}

	public static void drawLine(int x1, int y1, int x2, int y2) {
		gl.glColor4f(red, green, blue, alpha);
		gl.glDisable(GL.GL_TEXTURE_2D);
		gl.glEnable(GL.GL_BLEND);
		if (sbAdditiveBlending) {
			gl.glBlendFunc(GL.GL_ONE, GL.GL_ONE);
		} else {
			gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);
		}
		gl.glBegin(GL.GL_LINES);
		gl.glVertex3f(x1, y1, 0);
		gl.glVertex3f(x2, y2, 0);
		gl.glEnd();
	}

	/**
	 * Builds a triangle fan around the centre with one rim vertex every 2*pi/segments radians,
	 * then a final vertex at angle zero closes the loop. With 4 segments the rim points sit at 0,
	 * 90, 180 and 270 degrees, plus the closing one.
	 */
	public static void drawCircle(int x, int y, int radius, int segments) {
		final float pi2 = (float) (Math.PI * 2.0f);
		final float segmentRadians = pi2 / segments;
		gl.glColor4f(red, green, blue, alpha);
		gl.glDisable(GL.GL_TEXTURE_2D);
		gl.glEnable(GL.GL_BLEND);
		if (sbAdditiveBlending) {
			gl.glBlendFunc(GL.GL_ONE, GL.GL_ONE);
		} else {
			gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);
		}
		gl.glBegin(GL.GL_TRIANGLE_FAN);
		gl.glVertex3f(x, y, 0);
		for (float rads = 0.0f; rads < pi2; rads += segmentRadians) {
			gl.glVertex3f((float) (x + Math.cos(rads) * radius),
					(float) (y + Math.sin(rads) * radius), 0);
		}
		gl.glVertex3f(x + radius, y, 0);
		gl.glEnd();
	}

	/**
	 * JavaApp is notified because the logical screen size is derived from this scale.
	 */
	public static void setDisplayScale(float _scale) {
		sDisplayScale = _scale;
		JavaApp.instance.orientationChanged();
	}

	public static float displayScale() {
		return sDisplayScale;
	}
}
