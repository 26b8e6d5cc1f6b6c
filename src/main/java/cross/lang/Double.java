package cross.lang;

import java.io.Serializable;

/**
 * Serializable type distinct from java.lang.Double; shares its simple name.
 */
public class Double implements Serializable {

	public Double(double _val) {
	}

	public double get() {
		return 0;
	}

}
