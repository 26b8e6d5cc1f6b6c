/*
 * Text draws a string one font cell per character, left to right, stepping a fixed character
 * width. Its width stays at length times that width and its height at one cell.
 */
package engine.display;

import cross.GFX;

public class Text extends DisplayObject {
	public Text() {

	}

	public Text(int _font, String _text) {
		// setText runs before font(), while the character width is still 0; font() then recomputes
		// the width from the stored text.
		setText(_text);
		font(_font);
	}

	public void font(int _font) { font(_font, 0); }

	public void font(int _font, int _charSpacing) {
		mFont = _font;
		mCharWidth = GFX.cellWidth(_font, 0) + _charSpacing;
		mCharHeight = GFX.cellHeight(_font, 0);

		if (mText != null) {
			w.set(mText.length() * mCharWidth);
		} else {
			w.set(0);
		}
		h.set(mCharHeight);
	}

	public void setText(String _text) {
		if (mText == null) { mText = ""; }
		mText = _text;
		w.set(_text.length() * mCharWidth);
	}

	public String getText() { return mText; }

	@Override
	public void tick(int _elapsed) {
		super.tick(_elapsed);
	}

	@Override
	public void drawTransformed() {
		super.drawTransformed();
		setColorFromIndex();
		GFX.setColor(r.i(), g.i(), b.i());

		int len = mText.length();
		int xx = 0;
		for (int i=0; i<len; i++) {
			// Each character code is used directly as the cell index in the font texture.
			GFX.drawCell(mFont, xx, 0, mText.charAt(i));
			xx += mCharWidth;
		}
	}

	public int mFont;
	public int mCharWidth;
	public int mCharHeight;
	public String mText = "";
}
