/*
 * Builds a tiny FMA map in memory, writes it to resources/data/test.fma, and loads it by name. It
 * then checks the size, tile values, a per-block flag, a tile write, and the animation stepping.
 * Finally it draws the map against a stub GL.
 */
package engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cross.CellLoader;
import cross.GFX;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import org.junit.Test;

public class MappyTest {

	/** A 3x2 FMA map, little-endian: three 32-byte blocks and one animation cycling 2 frames. */
	private static byte[] map() {
		ByteBuffer body = ByteBuffer.allocate(512).order(java.nio.ByteOrder.LITTLE_ENDIAN);
		// Each section is a big-endian four-byte tag and the big-endian byte count of its body;
		// this body's 22 bytes are 4 single bytes, two shorts, an int and five shorts.
		body.order(java.nio.ByteOrder.BIG_ENDIAN).putInt(0x4D504844).putInt(22);
		body.order(java.nio.ByteOrder.LITTLE_ENDIAN).put((byte) 0).put((byte) 5).put((byte) 1).put((byte) 0);
		// Width 3 and height 2, as getWidth and getHeight report later.
		body.putShort((short) 3).putShort((short) 2).putInt(0).putShort((short) 16).putShort((short) 16);
		body.putShort((short) 8).putShort((short) 32).putShort((short) 3);
		body.order(java.nio.ByteOrder.BIG_ENDIAN).putInt(0x424B4454).putInt(96);
		body.order(java.nio.ByteOrder.LITTLE_ENDIAN);
		// Three 32-byte blocks make up the 96: an int, 27 zero bytes, and a last byte set only for
		// block 2.
		for (int block = 0; block < 3; block++) {
			body.putInt(block * 256);
			body.put(new byte[27]).put((byte) (block == 2 ? 1 : 0));
		}
		body.order(java.nio.ByteOrder.BIG_ENDIAN).putInt(0x424F4459).putInt(12);
		body.order(java.nio.ByteOrder.LITTLE_ENDIAN);
		// Six entries for the 3x2 grid in row order; entries 32 and 64 read back as tiles 1 and 2,
		// and tl(1,0) holds because 64 lands on block 2, the one whose last byte is set.
		for (int tile : new int[] {32, 64, 0, 0, -16, 64}) {
			body.putShort((short) tile);
		}
		body.order(java.nio.ByteOrder.BIG_ENDIAN).putInt(0x414E4454).putInt(40);
		body.order(java.nio.ByteOrder.LITTLE_ENDIAN);
		// The 40-byte body here is two ints, one byte and 15 padding bytes, then four bytes and
		// three ints.
		body.putInt(32).putInt(64).put((byte) 255).put(new byte[15]);
		body.put((byte) 0).put((byte) 1).put((byte) 1).put((byte) 0).putInt(-40).putInt(-40).putInt(-32);
		ByteBuffer file = ByteBuffer.allocate(12 + body.position());
		// The outer length counts the 4-byte type that follows it plus the body.
		file.putInt(0x464F524D).putInt(4 + body.position()).putInt(0x464D4150).put(body.array(), 0, body.position());
		return file.array();
	}

	@Test
	public void fmaMapLoadsTilesFlagsAndAnimates() throws Exception {
		new File("resources/data").mkdirs();
		FileOutputStream out = new FileOutputStream("resources/data/test.fma");
		out.write(map());
		out.close();
		CellLoader.load("resources/cellLoader.dat");

		Mappy.load("test", game.Cell.map_tiles);
		assertEquals(3, Mappy.getWidth());
		assertEquals(2, Mappy.getHeight());
		assertEquals(1, Mappy.getTile(0, 0));
		assertEquals(2, Mappy.getTile(1, 0));
		assertTrue(Mappy.tl(1, 0));
		assertFalse(Mappy.tl(0, 0));
		Mappy.setTile(2, 0, 2);
		assertEquals(2, Mappy.getTile(2, 0));

		// This int sits 12 bytes before mAnimationPointer; each tick moves it between -40 and -36,
		// a step of 4.
		final int frame = Mappy.mAnimationPointer - 16 + 4;
		assertEquals(-40, Mappy.mMap.getInt(frame));
		Mappy.tick(1);
		assertEquals(-36, Mappy.mMap.getInt(frame));
		Mappy.tick(1);
		assertEquals(-40, Mappy.mMap.getInt(frame));

		GFX.gl = new javax.media.opengl.GL();
		Mappy.drawBG(0, 0, 3, 2, 0, 0, 0, 16, 16);
	}
}
