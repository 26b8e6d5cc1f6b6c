package cross;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Serializable map from String keys to values stored as given; get returns null for a missing key.
 */
public class Dict implements Serializable {

	private static final long serialVersionUID = 1L;
	private HashMap<String, Object> mMap = new HashMap<String, Object>();

	public Object get(String _key) {
		return mMap.get(_key);
	}

	public void put(String _key, Object _value) {
		mMap.put(_key, _value);
	}

	public void remove(String _key) {
		mMap.remove(_key);
	}

	public void clear() {
		mMap.clear();
	}

	public int size() {
		return mMap.size();
	}

	public Vector keys() {
		Vector keys = new Vector();
		for (String key : mMap.keySet()) {
			keys.append(key);
		}
		return keys;
	}

	public String toString() {
		return mMap.toString();
	}
}
