package cross.lang;

import java.io.Serializable;

/**
 * Serializable type distinct from java.lang.Float; shares its simple name.
 */
public class Float implements Serializable {

	public Float(float _val) {
	}

	public float get() {
		return 0;
	}

}
