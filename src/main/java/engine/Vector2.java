/*
 * Mutable 2D float vector. The add, both mult and scale methods change this instance in place and
 * return nothing. dup() and the copy constructor return an independent copy for when the original
 * must be kept.
 */
package engine;

public class Vector2 {

    public float x;
    public float y;

    //--------------------------------------------------------------------------------
	public Vector2( float _x, float _y ) {

        x = _x; y = _y;
    }

    //--------------------------------------------------------------------------------
	public Vector2( Vector2 _other ) {

        x = _other.x; y = _other.y;
    }

    //--------------------------------------------------------------------------------
	public void add( Vector2 _other ) { x += _other.x; y += _other.y; }

    //--------------------------------------------------------------------------------
	public void mult( Vector2 _other ) { x *= _other.x; y *= _other.y; }

    //--------------------------------------------------------------------------------
	public void mult( Matrix2 _matrix ) {

        // x is overwritten first, so its old value is saved for the y row.
        float oldX = x;
        // Row-vector form [a b; c d] times (x, y). With a=0, b=-1, c=1, d=0, (1,0) becomes (0,1).
        x = _matrix.a * x + _matrix.b * y;
        y = _matrix.c * oldX + _matrix.d * y;
    }

    //--------------------------------------------------------------------------------
	public Vector2 dup() { return new Vector2( x, y ); }

    //--------------------------------------------------------------------------------
	public void scale( float _scalar ) { x *= _scalar; y *= _scalar; }

    //--------------------------------------------------------------------------------
	public float dot( Vector2 _other ) { return (x * _other.x + y * _other.y); }

    //--------------------------------------------------------------------------------
	public float length() { return M.sqrt(x * x + y * y); }

}
