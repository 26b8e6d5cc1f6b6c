/*
 * Draws fixed-width bitmap text as one particle batch per call. The static font and cell-size
 * fields are shared by every call, so font() must run first to size the glyph cells. Each
 * character is drawn as the font cell at its char code plus _fontCharOffset, stepped by
 * _charWidth. drawCentered can also split a string on given wrap characters and stack the lines
 * around a center point.
 */
package engine;

import cross.GFX;
import cross.Stringer;
import cross.Vector;

public class Text {

    /**
     * Shared static state: every draw call uses the last values set here, whichever caller set
     * them.
     */
    public static int _font = 15;
    public static int _charWidth = 16;
    public static int _charHeight = 16;
	public static int _fontCharOffset = 0;

    //--------------------------------------------------------------------------------
    public static void font( int _fontName ) {

        _font = _fontName;

        // Cell size is read from the space character, so every glyph advances by that same width;
        // the text is monospaced.
        _charWidth = GFX.cellWidth( _font, ' ' );
        _charHeight = GFX.cellHeight( _font, ' ' );
		_fontCharOffset = 0;
    }

    //--------------------------------------------------------------------------------
    public static void draw( String _inString, int _x, int _y ) {

        int len = _inString.length();

        // Each draw call opens its own batch, and endParticleBatch closes it after all glyphs are
        // submitted.
        GFX.startParticleBatch( _font );

        for ( int i = 0; i < len; i++ ) {

            GFX.drawParticleT( _x + i * _charWidth, _y, _inString.charAt( i ) + _fontCharOffset );
        }

        GFX.endParticleBatch();
    }

    //--------------------------------------------------------------------------------
    public static void drawCentered( String _inString, float _x, float _y ) {

        int len = _inString.length();
        // The offset is computed in int before it is subtracted from the float. With 3 chars of
        // width 15 that is 45/2 = 22, not 22.5.
        _x -= len * _charWidth / 2;

        GFX.startParticleBatch( _font );

        for ( int i = 0; i < len; i++ ) {

            GFX.drawParticleT( _x + i * _charWidth, _y, _inString.charAt( i ) + _fontCharOffset );
        }

        GFX.endParticleBatch();
    }

    //--------------------------------------------------------------------------------
    public static void drawCentered( String _inString, float _x, float _y, String _wrapChars, int _charSpaceing ) {

        // Empty input draws nothing. Without this check it would still produce one empty line and
        // shift _y upward.
        if ( _inString.length() == 0 ) return;

        Vector lines = new Vector();
        int textLen = _inString.length();
        Stringer s = new Stringer();
        for ( int pos = 0; pos < textLen; ++pos ) {

            int charAtPos = _inString.charAt( pos );
            boolean isWrapChar = false;
            for ( int j = 0, wrapCharsLength = _wrapChars.length(); j < wrapCharsLength; ++j ) {

                if ( charAtPos == _wrapChars.charAt( j ) ) {

                    isWrapChar = true;
                    break;
                }
            }

            // Wrap characters end the current line and are never drawn. Two wrap chars in a row
            // therefore give an empty line.
            if ( isWrapChar ) {

                lines.append( s.toString());
                s = new Stringer();

            } else {

                s.addChar( charAtPos );
            }
        }
        // The text after the last wrap char is always added, even when empty. For "ab|" this gives
        // the lines "ab" and "".
        lines.append( s.toString() );

        int numLines = lines.size();
        // Moves the block up by half its height. With 3 lines, _charHeight 16 and spacing 4, that
        // is 3*20/2 = 30.
        _y -= numLines * ( _charHeight + _charSpaceing ) / 2;

        GFX.startParticleBatch( _font );

        for ( int yy = 0; yy < numLines; ++yy ) {

            String line = (String)lines.get( yy );
            int len = line.length();
            // Each line is centered on its own length, so lines of different lengths stay
            // symmetric about _x.
            float newX = _x - ( len * _charWidth ) / 2;

            for ( int xx = 0; xx < len; ++xx ) {

                GFX.drawParticleT( newX + xx * _charWidth, _y, line.charAt( xx ) + _fontCharOffset );
            }

            _y += ( _charHeight + _charSpaceing );
        }

        GFX.endParticleBatch();
    }

}
