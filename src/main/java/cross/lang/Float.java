/*
 * Immutable serializable holder for a single float, read back with get.
 */
package cross.lang;

import java.io.Serializable;

public class Float implements Serializable {

	private final float mVal;

	public Float(float _val) {
		mVal = _val;
	}

	public float get() {
		return mVal;
	}

}
