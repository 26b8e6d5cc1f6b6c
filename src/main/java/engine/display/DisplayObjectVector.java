/*
 * Typed wrapper over a cross.Vector of DisplayObjects. It offers insert, set, append, indexed get
 * and size, removal by index or by object, and a bulk visibility switch. DisplayGroup keeps its
 * children in one of these.
 */
package engine.display;

import cross.Vector;

public class DisplayObjectVector {

    public Vector items = new Vector();

    //--------------------------------------------------------------------------------
    public void insert( int index, DisplayObject value ) { items.insert( index, value ); }

    //--------------------------------------------------------------------------------
    public void set( int index, DisplayObject value ) { items.set( index, value ); }

    //--------------------------------------------------------------------------------
    public void append( DisplayObject value ) { items.append( value ); }

    //--------------------------------------------------------------------------------
    public DisplayObject get( int index ) { return (DisplayObject)items.get( index ); }

    //--------------------------------------------------------------------------------
    public void setVisible( boolean visible ) { for ( int i = 0; i < items.size(); ++i ) get( i ).visible = visible; }

    //--------------------------------------------------------------------------------
    public int size() { return items.size(); }

    //--------------------------------------------------------------------------------
    public DisplayObject remove( int _index ) { return (DisplayObject)items.remove( _index ); }

    //--------------------------------------------------------------------------------
    public int remove( DisplayObject _inObj ) { return items.remove( _inObj ); }

}
