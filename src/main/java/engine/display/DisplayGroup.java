/*
 * Container that owns a list of children, set as their parent, and passes draw, tick and touch
 * down to them. Children draw inside the group's transform in list order. During tick, children
 * marked dead are dropped from the list, and the rest are ticked. Touches go to children in list
 * order until one claims them.
 */
package engine.display;

public class DisplayGroup extends DisplayObject {

    public DisplayObjectVector items = new DisplayObjectVector();
	public boolean removeDeadObjects = true;

    //--------------------------------------------------------------------------------
    public DisplayGroup() {
		// Base objects start hidden, but groups are shown at once.
		show();
	}

    //--------------------------------------------------------------------------------
    public void add( DisplayObject inObj ) { items.append( inObj ); inObj.parent = this; }

    //--------------------------------------------------------------------------------
    public int remove( DisplayObject inObj ) { return items.remove( inObj ); }



    //--------------------------------------------------------------------------------
    public void drawTransformed() {

        for ( int i = 0, size = items.size(); i < size; ++i ) {

            // Runs inside the group's push and pop, so each child's transform stacks on the
            // group's. A hidden group never reaches this, so its children are skipped too.
            items.get( i ).draw();
        }
	}

    //--------------------------------------------------------------------------------
	public void tick( int _elapsed ) {

		super.tick( _elapsed );

        // i advances only when nothing is removed, since remove shifts the next child into slot i.
        // For the list [A, dead B, C], A is ticked, B is removed, and C is then ticked at index 1.
        for ( int i = 0, size = items.size(); i < size; ) {

            DisplayObject displayObject = items.get( i );

            // With removeDeadObjects off, dead children stay in the list, and their own tick
            // returns at once.
            if ( removeDeadObjects && displayObject.isDead() ) {

                items.remove( i );
                --size;

            } else {

                displayObject.tick( _elapsed );
                ++i;
            }
        }
	}

    //--------------------------------------------------------------------------------
	public boolean touchBegan( int _touchId, int _x, int _y, int _z ) {

        // The first child that returns true stops the search. If none does, the group's own
        // handler decides.
        for ( int i = 0, size = items.size(); i < size; ++i ) {

            if ( items.get( i ).touchBegan( _touchId, _x, _y, _z ) ) return true;
        }

		return super.touchBegan( _touchId, _x, _y, _z );
    }

    //--------------------------------------------------------------------------------
	public boolean touchMoved( int _touchId, int _x, int _y, int _z ) {

        for ( int i = 0, size = items.size(); i < size; ++i ) {

            if ( items.get( i ).touchMoved( _touchId, _x, _y, _z ) ) return true;
        }

		return super.touchMoved( _touchId, _x, _y, _z );
    }

    //--------------------------------------------------------------------------------
	public boolean touchEnded( int _touchId ) {

        for ( int i = 0, size = items.size(); i < size; ++i ) {

            if ( items.get( i ).touchEnded( _touchId ) ) return true;
        }

		return super.touchEnded( _touchId );
    }

}
