/*
 * Keeps one ByteBuffer over array: the read and skip methods advance its cursor, while the
 * absolute get and set accessors leave the cursor alone. The chosen byte order applies to both
 * kinds of access.
 */
package cross;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Bytes with a read cursor and absolute accessors; big-endian until useLittleEndian(true).
 */
public class ByteArray {

	/**
	 * Shared with mBuffer, so set writes show up in array and the other way round.
	 */
	public byte[] array;
	private ByteBuffer mBuffer;

	public ByteArray() {
		this(ByteBuffer.allocate(0));
	}

	public ByteArray(ByteBuffer _buffer) {
		// Only the backing array is taken; the new wrap starts at position 0 and big-endian.
		array = _buffer.array();
		mBuffer = ByteBuffer.wrap(array);
	}

	public void useLittleEndian(boolean _little) {
		mBuffer.order(_little ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
	}

	public int position() {
		return mBuffer.position();
	}

	public void position(int _position) {
		mBuffer.position(_position);
	}

	public void skip(int _count) {
		mBuffer.position(mBuffer.position() + _count);
	}

	public int readInt() {
		return mBuffer.getInt();
	}

	public int readByte() {
		return mBuffer.get();
	}

	public int readUnsignedByte() {
		return mBuffer.get() & 0xff;
	}

	public int readUnsignedShort() {
		// Masking gives 0 to 65535 instead of a negative value for shorts past 32767.
		return mBuffer.getShort() & 0xffff;
	}

	public int getByte(int _index) {
		return mBuffer.get(_index);
	}

	public int getUnsignedByte(int _index) {
		return mBuffer.get(_index) & 0xff;
	}

	public int getShort(int _index) {
		return mBuffer.getShort(_index);
	}

	public int getInt(int _index) {
		return mBuffer.getInt(_index);
	}

	public void setByte(int _index, int _value) {
		mBuffer.put(_index, (byte) _value);
	}

	public void setShort(int _index, int _value) {
		mBuffer.putShort(_index, (short) _value);
	}

	public void setInt(int _index, int _value) {
		mBuffer.putInt(_index, _value);
	}
}
