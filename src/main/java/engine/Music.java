/*
 * Plays a tune stored as a byte-code stream on the Synth channels. The constructor scans the
 * stream once and records where each pattern, channel and instrument body starts. After play(),
 * each tick() steps the instrument program of every active channel, and on song steps it also
 * steps the channel and pattern programs. All three kinds of program run through cpu(), which
 * decodes at the single shared cursor mPC, so each tick method loads a channel's own counter into
 * mPC and stores it back afterwards.
 */
package engine;

import cross.Synth;

public class Music {
	
	public static final int MAX_PATTERNS = 64;
	public static final int MAX_INSTRUMENTS = 8;
	public static final int MAX_CHANNELS = 3;
	
	public int[] mData;
	
	public boolean mIsPlaying;	// is a tune playing?
	/**
	 * Scratch cursor shared by the parser and every channel. A HALT sets it to -1.
	 */
	public int mPC;					// program counter
	
	/**
	 * Filled by DEF_INSTRUMENT, with -1 marking an undefined slot. The same array reference is
	 * handed to each MusicChannel, so newInstr() sees these offsets.
	 */
	public int[] mInstStart; 	// offsets to instruments
	public int[] mInstLoop;		// loop point for instruments
	
	public int[] mPatStart;		// offsets to patterns
	
	public MusicChannel[] mChannels;

	public int mMasterVolume;

	/**
	 * A song step runs on every (mSongSpeed + 1)th tick, so the default 4 gives one step per 5
	 * ticks. SONG_SPEED can change it mid-tune.
	 */
	public int mSongSpeed; 	// used as a global speed modifier
	
	public int mSongCounter; // global  counter
	
	/**
	 * Each definition is an opcode, an index, a 4-byte big-endian length and then the body. Only
	 * the body's start offset is kept and the body is skipped. An index beyond the 64 patterns, 3
	 * channels or 8 instruments throws ArrayIndexOutOfBoundsException.
	 */
	public Music(int[] _data) {
		
		mData = _data;
		
		mIsPlaying = false;
		
		mMasterVolume = 15;
		mSongSpeed = 4;
		mSongCounter = 0;
		
		mInstStart = new int[MAX_INSTRUMENTS];
		mInstLoop = new int[MAX_INSTRUMENTS];
		
		for (int i = 0; i < MAX_INSTRUMENTS; i++) {
			mInstStart[i] = -1;
			mInstLoop[i] = -1;
		}
		
		mPatStart = new int[MAX_PATTERNS];

		for (int i = 0; i < MAX_PATTERNS; i++) {
			mPatStart[i] = -1;
		}
		
		mChannels = new MusicChannel[MAX_CHANNELS];
		
		for (int i = 0; i < MAX_CHANNELS; i++) {
			mChannels[i] = new MusicChannel(mInstStart);
		}
		
		mPC = 4; // 4 bytes reserved for header
		
		int cmd, tmp, len;
        while(mPC < _data.length) {
        	cmd = mData[incPC()];
        	
        	switch(cmd) {
        		
                case MusicOpcode.DEF_PATTERN:
                    tmp = mData[incPC()];
                    len = readInt();
                    
                    mPatStart[tmp] = mPC;
                    mPC += len;
                    break;
                case MusicOpcode.DEF_CHANNEL:
                    tmp = mData[incPC()];
                    len = readInt();
                        
                    mChannels[tmp].start = mPC;
                    mPC += len;
                    break;
                case MusicOpcode.DEF_INSTRUMENT:
                    tmp = mData[incPC()];
                    len = readInt();
                    
                    mInstStart[tmp] = mPC;
                    mPC += len;
                    break;
                // Any other opcode is taken to have no index byte, so only a length is read and
                // the body is skipped whole.
                default:
                    len = readInt();
                    mPC += len;
                    break;
        	}
        }
        
	}
	
	
    private int incPC()
    {
        int x = mPC;
        mPC++;
        return x;
    }
	
    /**
     * Combines the next four values as a big-endian int, so 0,0,1,2 gives 258. The first value is
     * shifted without masking.
     */
    public int readInt() 
    {
    	int i = mData[incPC()];
    	i = (i << 8) | (mData[incPC()] & 0xFF);
    	i = (i << 8) | (mData[incPC()] & 0xFF);
    	i = (i << 8) | (mData[incPC()] & 0xFF);
        return i;
    }

    
    /**
     * Each channel's pc returns to its recorded start. A channel whose start is -1 keeps pc -1 and
     * stays silent.
     */
    public void play() {
    	
    	// if a piece of music is playing, then stop it
    	if (mIsPlaying)
    		this.stop();
    	
    	mMasterVolume = 15;
    	
    	for(int i = 0; i < MAX_CHANNELS; i++)
        {
    		mChannels[i].reset();
            
            // if this channel has a command stream, turn it on.
            if(mChannels[i].start != -1)
                Synth.volume(i, 0);
        }
        
        mIsPlaying = true;    	
    }
    
    public void stop() {    	
    	mIsPlaying = false;
    	
        for(int i = 0; i < MAX_CHANNELS; i++)
        {
            Synth.volume(i, 0);
        }
    	
    }
    
    /**
     * mIsPlaying ends true only if some channel still has a running program, so the tune stops by
     * itself once every channel has halted. Instruments step on every tick, while channels step
     * only when mSongCounter is 0.
     */
    public void tick() {
    	
    	if(!mIsPlaying) {
    		return;
    	}
    	
    	mIsPlaying = false;
    	
    	for(int i = 0; i < MAX_CHANNELS; i++)
        {
    		
            // if the program counter is -1, the stream is disabled
            // and we should skip processing this channel
            if(mChannels[i].pc == -1)
            {
                continue;
            }
            
            // run through the channel
            tickInstrument(i);
            
            if(mSongCounter == 0)
            {
                tickChannel(i);
            }
            
            mIsPlaying = true;
    	}
    	
    	if(mSongCounter > 0)
        {
    		mSongCounter--;
        }
        else
        {
        	mSongCounter = mSongSpeed;
        }
    	
    }
    
    /**
     * Runs a single instruction each time instrCounter reaches 0 and then waits instrSpeed ticks,
     * so instrSpeed 0 gives one instruction per tick. A HALT leaves ipc at -1 until newInstr()
     * reloads it.
     */
    public void tickInstrument( int _chanNum) {
        MusicChannel chan;

        chan = mChannels[_chanNum];
        
        if(chan.ipc == -1)
        {
            return;
        }
        
        // run the instruments
        
        // if the instrument can run, run it,
        if(chan.instrCounter > 0)
        {
        	chan.instrCounter--;
        }
        else
        {
        	chan.instrCounter = chan.instrSpeed;
            mPC = chan.ipc;
            cpu(_chanNum);
            chan.ipc = mPC;                            
        }

    }
    
    
    /**
     * With counter 0, the main stream runs until cpu() returns false, and a pattern call starts
     * that pattern in the same step. While a pattern is active, its opcodes are read instead of
     * the main stream. The Synth then gets the current pitch and volume, or volume 0 when resting
     * or halted.
     */
    public void tickChannel( int _chanNum) {
    
    	MusicChannel chan;
    	
    	chan = mChannels[_chanNum];

        // if the program counter is -1, the stream is disabled
        // and we should skip processing this channel
        if(chan.pc == -1)
        {
            return;
        }

        if(chan.counter > 0)
        {
            chan.counter--;
        }
        // if we're not processing a pattern then run the opcodes. otherwise run the pattern ops
        else if(chan.ppc == -1)
        {
            mPC = chan.pc;
            
            boolean go = true;
            
            while(go)
            {
                go = cpu(_chanNum);                
            }
            
            chan.pc = mPC;

            // if a pattern was started, run it now
            if(chan.ppc != -1)
            {
                tickPattern(_chanNum);
            }
        }
        else
        {
            tickPattern(_chanNum);
        }

        // find the new note etc
        if(!chan.off && chan.pc != -1)
        {
            Synth.note(_chanNum, chan.note + chan.octave*12 + chan.transpose + chan.instrTranspose);
            // Each volume is a fraction of 16 and the product is cut to an int. With all three at
            // 15, the result is 15/16 cubed times 16, about 13.18, so 13.
            Synth.volume(_chanNum, (int)((mMasterVolume / 16.0) * (chan.volume / 16.0) * (chan.instrVolume / 16.0) * 16.0));
        }
        else
        {
            Synth.volume(_chanNum, 0);
        }
    }
    
    /**
     * A HALT at the pattern's end makes ppc -1, so the next step reads the main stream again.
     */
    public void tickPattern(int _chanNum) {
        MusicChannel chan;
        
        chan = mChannels[_chanNum];
        
        mPC = chan.ppc;
        
        boolean go = true;
        
        while(go) {
        	
        	go = cpu(_chanNum);   
        	
        }
        
        chan.ppc = mPC;
        
    }
    
    /**
     * Decodes one opcode and its operands. Returns true for setting changes so a caller can keep
     * running, and false when the op takes time or ends the program.
     */
    public boolean cpu(int _chanNum) {
        MusicChannel chan;

        chan = mChannels[_chanNum];

        int op =  mData[incPC()];

        switch(op)
        {
            case MusicOpcode.HALT:
                // stop parsing instructions on this channel. go to the stop command
            	mPC = -1;
                return false;

            case MusicOpcode.INST_VOLUME:
                chan.instrVolume = mData[incPC()];
                return true;
            case MusicOpcode.INST_WAVE:
                Synth.wave(_chanNum, mData[incPC()]);
                return true;
            case MusicOpcode.INST_DUTY:
                Synth.duty(_chanNum, mData[incPC()]);
                return true;

            case MusicOpcode.INST_TRANSPOSE:
                chan.instrTranspose = mData[incPC()]; 
                return true;

            case MusicOpcode.INST_LOOP_POINT:
                mInstLoop[chan.instr] = mData[incPC()];
                return true;

            case MusicOpcode.INST_SPEED:
                chan.instrSpeed = mData[incPC()];
                return true;

            case MusicOpcode.SONG_DURATION:
                chan.duration = mData[incPC()];
                return true;

            // A note fetched with counter 4 sounds on that step and the next four while
            // tickChannel counts down to 0, so it lasts duration + 1 steps. An operand of 0 uses
            // chan.duration.
            case MusicOpcode.SONG_NOTE:
                chan.off = false;

                chan.note = mData[incPC()];
                int duration = mData[incPC()];
                if(duration == 0)
                {
                    duration = chan.duration;
                }
                chan.counter = duration;
                return false;
            case MusicOpcode.SONG_OCTAVE:
                chan.octave = mData[incPC()];
                return true;
            case MusicOpcode.SONG_PATTERN:
                // An undefined pattern index gives -1, so no pattern plays and the main stream
                // continues on the next step.
                chan.ppc = mPatStart[(mData[incPC()])];
                return false;
            case MusicOpcode.SONG_REST:
                chan.off = true;
                duration = mData[incPC()];
                if(duration == 0)
                {
                    duration = chan.duration;
                }
                chan.counter = duration;
                return false;
            case MusicOpcode.SONG_OCT_UP:
                chan.octave++;
                return true;
            case MusicOpcode.SONG_OCT_DOWN:
                chan.octave--;
                return true;
            case MusicOpcode.SONG_SPEED:
                mSongSpeed = mData[incPC()];
                return true;
            case MusicOpcode.SONG_CHANNEL_VOLUME:
                chan.volume = mData[incPC()];
                return true;
            case MusicOpcode.SONG_MASTER_VOLUME:
                mMasterVolume = mData[incPC()];
                return true;
            case MusicOpcode.SONG_WAVE:
                Synth.wave(_chanNum, mData[incPC()]);
                return true;
            case MusicOpcode.SONG_INST:
                // switch to a new instrument
                int instr = mData[incPC()];
                chan.newInstr( instr);                        
                return true;
                
            // ignored sfx ops
            case MusicOpcode.SONG_EXTERNAL:
                return true;

            // Leaves off and note unchanged, so the current note or rest goes on for the new
            // count.
            case MusicOpcode.SONG_HOLD:
                duration = mData[incPC()];
                if(duration == 0)
                {
                    duration = chan.duration;
                }
                chan.counter = duration;
                return false;

            case MusicOpcode.SONG_TRANSPOSE:
                chan.transpose = mData[incPC()];
                return true;

            case MusicOpcode.SONG_LOOP_POINT:
                chan.loop = mData[incPC()];
                return true;

            case MusicOpcode.DEF_PATTERN:
            case MusicOpcode.DEF_CHANNEL:
            case MusicOpcode.DEF_INSTRUMENT:
            // These read no operands and end the current run.
            default:
                    return false;
        }

    }
      
    
}
