/*
 * Holds one Music channel's playback state: counters for its main, pattern and instrument programs
 * plus note, volume and timing settings. The constructor leaves pc at -1 because Music sets start
 * later, so reset(), as play() calls it, must run first.
 */
package engine;

public class MusicChannel {
	
	public int   start;
	public int	 loop;

	public int	 note;
	public int	 volume; 
	public int 	 duration;
	public int 	 transpose;
	
	public int	 instr;

	public int	 instrCounter;
	public int   instrTranspose;
	public int   instrVolume;
	public int   instrSpeed;

	public int	 ipc;		// instrument program counter
	public int	 ppc;		// pattern program counter
	public int   pc;		// program counter
	
	public int	 octave;
	public int	 counter;
	
	public int[] mInstStart;
	
	public boolean off;

	
	public MusicChannel(int[] _instStart) {
		mInstStart = _instStart;
		
		start = -1; // disabled
		
		reset();
	}
	
	public void reset() {
		
	    off = true;

	    // initialise the start
	    pc = start;
	    ppc = -1;

	    loop = -1;

	    volume = 15;
	    duration = 4;

	    counter = 0;

	    octave = 5;
	    transpose = 0;

	    newInstr(0);		
	}

	public void newInstr(int _i) {
	    
		instr = _i;

	    instrCounter = 0;

	    instrTranspose = 0;
	    instrVolume = 15;
	    instrSpeed = 0;

	    // An instrument with no definition gives -1, so no instrument program runs.
	    ipc = mInstStart[_i];		
	}
	
}
