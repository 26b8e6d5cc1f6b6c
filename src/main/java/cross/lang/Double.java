/*
 * Immutable serializable holder for a single double, read back with get.
 */
package cross.lang;

import java.io.Serializable;

public class Double implements Serializable {

	private final double mVal;

	public Double(double _val) {
		mVal = _val;
	}

	public double get() {
		return mVal;
	}

}
