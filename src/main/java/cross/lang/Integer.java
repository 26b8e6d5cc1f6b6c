/*
 * Immutable serializable holder for a single int, read back with get.
 */
package cross.lang;

import java.io.Serializable;

public class Integer implements Serializable {

	private final int mVal;

	public Integer(int val) {
		mVal = val;
	}

	public int get() {
		return mVal;
	}
}
