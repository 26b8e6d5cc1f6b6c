/*
 * Thin wrappers over the boxed types' toString, so a double prints as Java formats it, e.g. 1.0.
 */
package cross;

/**
 * Number and boolean to String conversions.
 */
public class Convert {

	public static String intToString(int _value) {
		return Integer.toString(_value);
	}

	public static String doubleToString(double _value) {
		return Double.toString(_value);
	}

	public static String boolToString(boolean _value) {
		return Boolean.toString(_value);
	}
}
