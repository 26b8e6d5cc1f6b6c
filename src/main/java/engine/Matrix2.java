package engine;

/**
 * 2x2 matrix, rows (a b) and (c d).
 */
public class Matrix2 {

	public float a, b, c, d;
}
