/*
 * Typed wrapper over a cross.Vector that holds strings. Callers append, set and read by index, and
 * the raw vector stays public.
 */
package engine;

import cross.Vector;

public class StringVector {

    public Vector _vector = new Vector();

    //--------------------------------------------------------------------------------
    public StringVector() {
    }

    //--------------------------------------------------------------------------------
    public void append( String _value ) {

        _vector.append( _value );
    }

    //--------------------------------------------------------------------------------
    public String get( int _index ) {

        // The cast assumes every stored element is a String, so anything else put into the public
        // _vector fails here.
        String v = (String)_vector.get( _index );
        // A stored null, which set() can place, is returned as "", so callers never receive null
        // from get().
        if ( v == null ) return "";

        return v;
    }

    //--------------------------------------------------------------------------------
    public void set( int _index, String _value ) {

        _vector.set( _index, _value );
    }

    //--------------------------------------------------------------------------------
    public int size() { return _vector.size(); }

}
