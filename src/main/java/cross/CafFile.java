/*
 * Walks the chunks after the 8-byte file header. The desc chunk fixes byte order and channel
 * count, and the first data chunk after it is turned into little-endian 16-bit samples, which ends
 * the parse. Other chunks are skipped. Unsupported formats, data before desc, or no data chunk
 * throw InvalidCafFileException.
 */
package cross;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads a Core Audio Format file holding 16-bit linear PCM; the samples come out little-endian.
 */
public class CafFile {

	public static class InvalidCafFileException extends Exception {
		private static final long serialVersionUID = 1L;

		public InvalidCafFileException(String _message) {
			super(_message);
		}
	}

	private byte[] mSoundData;
	private boolean mbStereo;

	public CafFile(byte[] _data) throws InvalidCafFileException {
		ByteBuffer in = ByteBuffer.wrap(_data);
		if (_data.length < 8 || in.getInt() != 0x63616666) { // "caff"
			throw new InvalidCafFileException("not a CAF file");
		}
		in.position(8);
		boolean littleEndian = false;
		boolean hasFormat = false;
		while (in.remaining() >= 12) {
			final int type = in.getInt();
			long size = in.getLong();
			// A negative size, or one running past the end, is clamped to what remains, so that
			// chunk runs to the end of the file.
			if (size < 0 || size > in.remaining()) {
				size = in.remaining();
			}
			final int start = in.position();
			if (type == 0x64657363) { // "desc"
				in.getDouble();
				final int formatId = in.getInt();
				final int flags = in.getInt();
				in.getInt();
				in.getInt();
				final int channels = in.getInt();
				final int bits = in.getInt();
				if (formatId != 0x6c70636d || (flags & 1) != 0 || bits != 16 || channels < 1 || channels > 2) { // "lpcm"
					throw new InvalidCafFileException("only 16-bit integer PCM, mono or stereo, is read");
				}
				// Flag bit 1 clear means big-endian samples; bit 0 set marks floats, which are
				// rejected above.
				littleEndian = (flags & 2) != 0;
				mbStereo = channels == 2;
				hasFormat = true;
			} else if (type == 0x64617461) { // "data": an edit count, then the samples
				if (!hasFormat) {
					throw new InvalidCafFileException("data before desc");
				}
				// Skips the 4-byte edit count; slice restarts indexing at 0, at the first sample.
				ByteBuffer samples = ByteBuffer.wrap(_data, start + 4, (int) size - 4).slice();
				samples.order(littleEndian ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
				// An odd trailing byte is dropped by rounding down to even: 101 bytes give 50
				// samples.
				ByteBuffer out = ByteBuffer.allocate(samples.remaining() & ~1).order(ByteOrder.LITTLE_ENDIAN);
				while (out.hasRemaining()) {
					out.putShort(samples.getShort());
				}
				mSoundData = out.array();
				return;
			}
			in.position(start + (int) size);
		}
		throw new InvalidCafFileException("no audio data");
	}

	public byte[] getSoundData() {
		return mSoundData;
	}

	public boolean isStereo() {
		return mbStereo;
	}
}
