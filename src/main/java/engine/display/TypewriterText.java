package engine.display;

import cross.GFX;

import engine.TypewriterTextListener;

/**
 * Types text character by character
 */
public class TypewriterText extends DisplayObject {
	/**
	 * Line feed code; in the text it ends the current row.
	 */
	public static final int NEWLINE = '\n';
	
	public static final int STATE_TYPING = 0;
	public static final int STATE_WAITING = 1;
	public static final int STATE_SCROLLING = 2;
	public static final int STATE_FINISHING = 3;
	public static final int STATE_FINISHED = 4;
	
	public final int mFont;
	
	/**
	 * Text to display
	 */
	public String mText;
	
	/**
	 * Number of letter on one line
	 */
	public int mTextWidth;
	
	/**
	 * Number of lines
	 */
	public int mTextHeight;
	
	/**
	 * Number of ticks to wait between two typed letters
	 */
	public int mSpeed;
	/**
	 * Counts down once per tick. A step runs only after it drops below 0, then it is reset to
	 * mSpeed, so speed 2 gives one step every 3 ticks.
	 */
	public int mSpeedCounter;
	
	/**
	 * Width of one cell
	 */
	public int mCellWidth;
	
	/**
	 * Height of one cell
	 */
	public int mCellHeight;
	
	/**
	 * Row-major grid of character codes, index mLineY * mTextWidth + mLineX. A 0 cell ends its row
	 * when drawing.
	 */
	public int[] mLines;
	
	/**
	 * Current advancement in the text
	 */
	public int mTextPos;
	public int mTextLength;
	
	/**
	 * Coordinates of write head
	 */
	public int mLineX;
	public int mLineY;
	
	/**
	 * Set to true if next word is to be tested for size to wrap words on space
	 */
	public boolean mbTestForWrap;
	
	public int mState;
	
	public TypewriterTextListener mTypewriterTextListener;
	
	public float lineSpacing = 1.0f;

	
	public TypewriterTextListener getListener() {
		return mTypewriterTextListener;
	}

	public void setListener(TypewriterTextListener typewriterTextListener) {
		mTypewriterTextListener = typewriterTextListener;
	}

	public boolean isActive() {
		return mActive;
	}

	public boolean mActive;
	
	public TypewriterText(int _font, String _text, int _textWidth, int _textHeight, int _speed) {
		mFont = _font;
		mText = _text;
		mTextLength = _text.length();
		mTextWidth = _textWidth;
		mTextHeight = _textHeight;
		mSpeed = _speed;
		mActive = true;
		mSpeedCounter = _speed;
		mTextPos = 0;
		mLineX = 0;
		mLineY = 0;
		mbTestForWrap = false;
		mState = STATE_TYPING;
		mCellWidth = GFX.cellWidth(mFont, 0);
		mCellHeight = GFX.cellHeight(mFont, 0);
		
		// For 20 letters by 3 lines this is 60 cells, all 0, so rows not yet typed draw as empty.
		mLines = new int[_textWidth * _textHeight];
		mTypewriterTextListener = null;
	}
	
	/**
	 * Cancel the display of this widget.
	 */
	public void cancel() {
		mActive = false;
		mState = STATE_FINISHING;
	}
	
	
	/**
	 * Add a pause of ticks after the last typed character
	 */
	public void addPause(int ticks) {
		// Delays the next step because the counter must count down through the extra ticks first.
		mSpeedCounter += ticks;
	}
	
	@Override
	public void tick(int _elapsed) {
		super.tick(_elapsed);
		
		mSpeedCounter--;
		
		/*
		 * Only once the speed counter has run out render the next character
		 */
		if(mSpeedCounter < 0) {
			mSpeedCounter = mSpeed;
			
			switch(mState) {
			case STATE_TYPING:
			{
				/*
				 * 1. Render next line if it does not fit in this one
				 * 2. Move couter forward
				 */
				
				
				/*
				 * Test the left of the word will still fit beyond the end of the
				 * line. If it does not wrap to the next line.
				 */
				if(mbTestForWrap) {
					mbTestForWrap = false;
					
					// Compares the letters left on the line with the length of the word after the
					// space. Width 10, column 8 and the word "abc" give 2 - 3 = -1, so the word
					// wraps; at column 7 it fits exactly.
					int charsLeft = mTextWidth - mLineX;
					int i = mTextPos;
					int c = 0;
					while(i < mTextLength && c != ' ' && c != NEWLINE) {
						// The end of the text terminates the word like a space
						c = ++i < mTextLength ? mText.charAt(i) : 0;
						charsLeft--;
					}
					
					if(charsLeft < 0) {
						newline();
						// The word's first letter is typed on a later step, on the new line.
						return;
					}
				}
				
				
				// The end of the text is handled only after the wrap test, so a final word can
				// still wrap.
				if(mTextPos >= mTextLength) {
					mState = STATE_FINISHING;
					return;
				}
				int c = mText.charAt(mTextPos);
				
				if(c == NEWLINE) {
					mTextPos++;
					newline();
					return;
				}
				
				// A full line wraps before the character is typed. A space that would start the
				// new line is dropped.
				if(mLineX >= mTextWidth) {
					newline();
					
					/*
					 * If this was a free character, just skip it
					 */
					if(c == ' ') {
						mTextPos++;
					}
					return;
				}
				
				if(c == ' ') {
					mbTestForWrap = true;
					
					// A space at column 0 is not stored, but it still advances and is reported to
					// the listener.
					if(mLineX > 0) {
						mLines[mLineY * mTextWidth + mLineX] = c;
						mLineX++;
					}
				} else {
					mLines[mLineY * mTextWidth + mLineX] = c;
					mLineX++;
				}
				
				if(mTypewriterTextListener != null) {
					mTypewriterTextListener.typewriterTextTyped(this, c);
				}
				
				mTextPos++;
			}
			break;
			case STATE_SCROLLING:
			{
				// Each step moves the page up one row until the head reaches row 0. A full 3-line
				// page takes 3 steps and comes back empty.
				if(mLineY == 0) {
					mState = STATE_TYPING;
					break;
				}
				
				/*
				 * Move text buffer up by one
				 */
				int sAddr = mTextWidth;
				int dAddr = 0;
				int len = mTextHeight * mTextWidth;
				while(sAddr < len) {
					mLines[dAddr] = mLines[sAddr];
					sAddr++;
					dAddr++;
				}
				while(dAddr < len) {
					mLines[dAddr] = 0;
					dAddr++;
				}
				
				mLineY--;
			}
			break;
			}
		}
	}

	/**
	 * Move the write head to the start of the next line
	 */
	public void newline() {
		// A full row has no free cell for the 0 marker; drawing stops at the row width instead.
		if(mLineX < mTextWidth) {
			mLines[mLineY * mTextWidth + mLineX] = 0;
		}
		mLineX = 0;
		mLineY++;
		
		// Typing stops here until advance() starts scrolling.
		if(mLineY >= mTextHeight) {
			mState = STATE_WAITING;
		}
	}
	
	@Override
	public void drawTransformed() {
		if(!mActive) {
			return;
		}
		int sx = 0;
		int sy = 0;
		
		int lx = 0;
		int ly = 0;
		
		GFX.startParticleBatch(mFont);
		while(ly < mTextHeight) {
			int cell;
			
			if(lx >= mTextWidth) {
				cell = 0;
			} else {
				cell = mLines[ly * mTextWidth + lx];
			}
			
			if(cell == 0) {
				lx = 0;
				ly++;
				sx = 0;
				// Compound assignment truncates to int. Cell height 10 with spacing 1.25 gives
				// rows at 0, 12, 25, 37.
				sy += mCellHeight * lineSpacing;
				continue;
			}
			
			if(cell == ' ') {
				sx += mCellWidth;
				lx++;
				continue;
			}
			
			GFX.drawParticleT(sx, sy, cell);
			sx += mCellWidth;
			lx++;
		}
		GFX.endParticleBatch();
	}

	public boolean isWaiting() {
		// Either the page is full or the text is done; advance() handles both.
		if(mState == STATE_WAITING || mState == STATE_FINISHING) {
			return true;
		}
		return false;
	}

	/**
	 * At the end of the text this hides the widget; otherwise it scrolls the page away.
	 */
	public void advance() {
		if(mState == STATE_FINISHING) {
			mState = STATE_FINISHED;
			mActive = false;
		} else {
			mState = STATE_SCROLLING;
		}
	}
}
