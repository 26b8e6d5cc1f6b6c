package engine;

import cross.GFX;
import cross.Stringer;
import cross.Vector;

/**
 * Draws, measures and word-wraps text using font cells.
 */
public class PText {

	/**
	 * The font texture, and an offset added to each character to find the
	 * cell to draw or measure.
	 */
	public static int mFont = 15, mFontCharOffset = 0;

	/**
	 * Switching font also resets the character offset to 0.
	 */
	public static void font(int font) {
		mFont = font;
		mFontCharOffset = 0;
	}

	public static void draw(String text, int x, int y) {
		int len = text.length();
		for (int i = 0; i < len; i++) {
			char c = text.charAt(i);
			GFX.drawCell(mFont, x, y, c + mFontCharOffset);
			x += GFX.cellWidth(mFont, c + mFontCharOffset);
		}
	}

	public static int stringWidth(String text) {
		int w = 0;
		int len = text.length();
		for (int i = 0; i < len; i++) {
			int c = text.charAt(i);
			// Characters above 126 are measured as a space; draw and drawCentered advance by the
			// character's own cell.
			if (c > 126) {
				c = ' ';
			}
			w += GFX.cellWidth(mFont, c + mFontCharOffset);
		}
		return w;
	}

	public static void drawCentered(String text, float x, float y) {
		int len = text.length();
		// Integer halving: a width of 15 moves x left by 7.
		x -= stringWidth(text) / 2;
		for (int i = 0; i < len; i++) {
			char c = text.charAt(i);
			GFX.drawCell(mFont, x, y, c + mFontCharOffset);
			x += GFX.cellWidth(mFont, c + mFontCharOffset);
		}
	}
	/**
	 * Take a given string and break it up into individual words. Then, add
	 * those words to the output list so long as they fit in the given width.
	 * A newline in the string always starts a new line.
	 * 
	 * @param _string
	 * @param _width
	 * @param _font
	 * @return the wrapped lines
	 */
	public static Vector wrap(String _string, int _width, int _font) {
		Vector words;             // a list of words
		Stringer word;            // temporary word storage
		Stringer line;            // current line for output
		Vector lines; // all processed lines
		int lineWidth;
		int pos, len;
		int c, wordWidth;
		// Sets the shared font state, which stays in effect after wrap returns.
		font(_font);
		words = new Vector();
		word = new Stringer();
		lines = new Vector();
		line = new Stringer();
		len = _string.length();
		for (pos = 0; pos < len; pos++) {
			c = _string.charAt(pos);
			// Each space ends a word, so two spaces in a row yield an empty word.
			if (c == ' ') {
				words.append(word.toString());
				word = new Stringer();
			} else if (c == '\n') {
				words.append(word.toString());
				// A newline is kept as its own "\n" token so the second pass can force a line
				// break.
				words.append("\n");
				word = new Stringer();
			} else {
				word.addChar(c);
			}
		}
		words.append(word.toString());
		len = words.size();
		lineWidth = 0;
		for (int i = 0; i < len; i++) {
			String currentWord = (String) words.get(i);
			if (currentWord.equals("\n")) {
				lines.append(line.toString());
				lineWidth = 0;
				line = new Stringer();
			} else {
				wordWidth = stringWidth(currentWord);
				// A word wider than _width still gets a line to itself; if the line was empty, an
				// empty line is emitted before it.
				if (wordWidth + lineWidth > _width) {
					lines.append(line.toString());
					lineWidth = 0;
					line = new Stringer();
				}
				// The joining space is not added to lineWidth.
				if (lineWidth != 0) {
					line.add(" ");
				}
				line.add(currentWord);
				lineWidth += wordWidth;
			}
		}
		// The last line is always appended, so empty input gives one empty line.
		lines.append(line.toString());
		return lines;
	}
}
