/*
 * Opcode values for the stream that Music parses and runs. Values 0x01 to 0x03 frame definitions
 * read by the Music constructor, and in cpu() they end a run without reading anything. Every other
 * op reads one operand byte, except SONG_NOTE with two and HALT, SONG_OCT_UP, SONG_OCT_DOWN and
 * SONG_EXTERNAL with none.
 */
package engine;

public class MusicOpcode {

	// define commands
	public static final int HALT              = 0x00;

	// VM defs
	public static final int DEF_PATTERN       = 0x01;
	public static final int DEF_CHANNEL       = 0x02;
	public static final int DEF_INSTRUMENT    = 0x03;

	// Instrument ops
	public static final int INST_VOLUME       = 0x04;
	public static final int INST_WAVE         = 0x05;
	public static final int INST_DUTY         = 0x06;
	public static final int INST_TRANSPOSE    = 0x07;
	public static final int INST_LOOP_POINT   = 0x08;
	public static final int INST_SPEED        = 0x09;

	// Song Consts
	public static final int SONG_DURATION     = 0x0a;
	public static final int SONG_NOTE         = 0x0b;
	public static final int SONG_OCTAVE       = 0x0c;
	public static final int SONG_PATTERN      = 0x0d;
	public static final int SONG_REST         = 0x0e;
	public static final int SONG_OCT_UP       = 0x0f;
	public static final int SONG_OCT_DOWN     = 0x10;
	public static final int SONG_SPEED        = 0x11;
	public static final int SONG_CHANNEL_VOLUME = 0x12;
	public static final int SONG_MASTER_VOLUME = 0x13;
	public static final int SONG_WAVE         = 0x14;
	public static final int SONG_INST         = 0x15;
	public static final int SONG_EXTERNAL     = 0x16;
	public static final int SONG_HOLD         = 0x17;
	public static final int SONG_TRANSPOSE    = 0x18;
	public static final int SONG_LOOP_POINT   = 0x19;
	
}
