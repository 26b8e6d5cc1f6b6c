/*
 * Sets the GFX drawing color from several sources: packed 0xRRGGBB palette arrays, optionally
 * scaled by brightness; raw hex values; or a luma and chroma pair built on the sAtari2600Chroma
 * table. Palettes are plain int arrays indexed by color number. Nothing is kept between calls.
 */
package game;

import cross.GFX;

import engine.M;

public class Palette {
    /**
     * Computes chroma + luma * 20 - 60, clamped to 0..255. Luma 3 leaves a channel unchanged (120
     * stays 120), luma 0 on 64 gives 4, and luma 7 on 200 gives 280, which clamps to 255.
     */
    public static int setLumaComponent(final int _luma, final int _chroma)
    {
        int temp = _chroma;
        temp += (_luma * 20);
        temp -= 60;
        if(temp < 0)
        {
            temp = 0;
        }
        else if(temp > 255)
        {
            temp = 255;
        }
        return temp;
    }
    
    // RGB triples, one per chroma index
    public static int[] sAtari2600Chroma =
        {
            120, 120, 120,
            128, 144, 0,
            163, 117, 19,
            183, 97, 64,
            185, 78, 104,
            175, 68, 173,
            153, 71, 206,
            124, 81, 213,
            97, 97, 207,
            75, 112, 188,
            64, 126, 150,
            64, 139, 108,
            75, 145, 70,
            91, 141 ,45,
            112, 130, 40,
            130, 130, 40,
            122, 112, 45
        };
        
    /**
     * The table holds 17 triples, so valid _chromaIndex values are 0..16, and entry i starts at
     * element i * 3.
     */
    public static void setAtari2600Color(final int _luma, final int _chromaIndex)
    {
        // Luma 0 with chroma 0 is fixed at near-black 4,4,4, where the formula would give 120 - 60
        // = 60 grey.
        if((_luma == 0) && (_chromaIndex == 0))
        {
            GFX.setColor(4,  4,  4);
            return;
        }
        else
        {
            final int r = setLumaComponent(_luma, sAtari2600Chroma[_chromaIndex * 3]);
            final int g = setLumaComponent(_luma, sAtari2600Chroma[_chromaIndex * 3 + 1]);
            final int b = setLumaComponent(_luma, sAtari2600Chroma[_chromaIndex * 3 + 2]);
            GFX.setColor(r, g, b);
        }
    }
    
    /**
     * For example, entry 0xFF8000 sets 255, 128, 0.
     */
    public static void setColor(final int _colorIndex, final int[] _palette)
    {
        int color = _palette[_colorIndex];
        GFX.setColor((color >> 16) & 0xff, (color >> 8) & 0xff, color & 0xff);
    }
    
    /**
     * Each channel is scaled, truncated and capped at 255. A channel of 200 at brightness 1.5
     * gives 300, capped to 255; at 0.5 it gives 100.
     */
    public static void setColor(final int _colorIndex, final int[] _palette, final float _brightness)
    {
        final int color = _palette[_colorIndex];
        int r,g,b;
        
        r = (int)(((color >> 16) & 0xff) * _brightness);
        if(r > 255)
        {
            r = 255;
        }
        g = (int)(((color >> 8) & 0xff) * _brightness);
        if(g > 255)
        {
            g = 255;
        }
        b = (int)((color & 0xff) * _brightness);
        if(b > 255)
        {
            b = 255;
        }
        
        GFX.setColor(r, g, b);
    }
    
    public static int red(final int colorIndex, final int _palette[])
    {
        return (_palette[colorIndex] >> 16) & 0xff;
    }
    
    public static int green(final int colorIndex, final int[] _palette)
    {
        return (_palette[colorIndex] >> 8) & 0xff;
    }
    
    public static int blue(final int colorIndex, final int[] _palette)
    {
        return _palette[colorIndex] & 0xff;
    }
    
    public static int numColors(final int[] _palette)
    {
        return _palette.length;
    }
    
    public static int random(final int[] _palette)
    {
        return M.rand(0, _palette.length);
    }
    
    /**
     * Clamps the range to 0 and the palette length before drawing a random index.
     */
    public static int random(final int _min, final int _max, final int[] _palette)
    {
        int min = _min;
        int max = _max;
        if(min < 0)
        {
            min = 0;
        }
        if(max > _palette.length)
        {
            max = _palette.length;
        }
        return M.rand(min, max);
    }
    
    /**
     * Unpacks 0xRRGGBB directly with no palette lookup; the overload below does the same and adds
     * alpha.
     */
    public static void setHexColor(final int _color)
    {
        int r,g,b;
        
        r = (_color >> 16) & 0xff;
        if(r > 255)
        {
            r = 255;
        }
        g = (_color >> 8) & 0xff;
        if(g > 255)
        {
            g = 255;
        }
        b = _color & 0xff;
        if(b > 255)
        {
            b = 255;
        }
        
        GFX.setColor(r, g, b);
    }
    
    public static void setHexColor(final int _color, final int _alpha)
    {
        int r,g,b;
        
        r = (_color >> 16) & 0xff;
        if(r > 255)
        {
            r = 255;
        }
        g = (_color >> 8) & 0xff;
        if(g > 255)
        {
            g = 255;
        }
        b = _color & 0xff;
        if(b > 255)
        {
            b = 255;
        }
        
        GFX.setColor(r, g, b, _alpha);
    }
    
    public static void setColorWhite()
    {
        GFX.setColor(255, 255, 255);
    }
}
