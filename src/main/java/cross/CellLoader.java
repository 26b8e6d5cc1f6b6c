package cross;

import game.Cell;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads the cell table: a big-endian int count, then per cell ten shorts: width, height, then
 * u1, v1, u2, v2 (1/16384 of the texture) and the quad x1, y1, x2, y2 in pixels.
 */
public class CellLoader {

	public static void load(String _resourceName) {
		try {
			DataInputStream in = new DataInputStream(CellLoader.class.getResourceAsStream(_resourceName));
			final int count = in.readInt();
			Cell._widths = new int[count];
			Cell._heights = new int[count];
			Cell._uvs = new short[count * 8];
			for (int i = 0; i < count; i++) {
				Cell._widths[i] = in.readShort();
				Cell._heights[i] = in.readShort();
				for (int j = 0; j < 8; j++) {
					Cell._uvs[i * 8 + j] = in.readShort();
				}
			}
			in.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
