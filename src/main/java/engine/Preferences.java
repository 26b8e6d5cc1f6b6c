/*
 * Key-value preferences over a Dict, with typed getters and setters, file save and load, and
 * change reports to one listener. Each put reports its key to the listener. A Preferences can
 * itself be that listener, so a chain of stores passes a child's changes upward. Typed getters
 * store the default when a key is missing, which also reports a change. When the stored value has
 * another type, they log it and return the default. remove and clear change the Dict without
 * reporting.
 */
package engine;

import cross.Dict;
import cross.IO;
import cross.Stringer;
import cross.Vector;

import java.io.Serializable;

public class Preferences implements PreferenceChangedListener, Serializable {
	private static final long serialVersionUID = 1L;
	public Dict mDict;
	public PreferenceChangedListener mPreferenceChangedListener = null;

	public Preferences() {
		mDict = new Dict();
	}

	public Preferences(Dict _dict) {
		mDict = _dict;
	}

	/**
	 * Forward change notifications from this Preferences to another
	 * Preferences object.
	 * 
	 * @param _parentPrefs
	 */
	public Preferences(Preferences _parentPrefs) {
		// Gives this store its own empty Dict; the parent store only receives change keys through
		// preferenceChanged and shares no values.
		mDict = new Dict();
		setPreferenceChangedListener(_parentPrefs);
	}

	public PreferenceChangedListener getPreferenceChangedListener() {
		return mPreferenceChangedListener;
	}

	public void setPreferenceChangedListener(PreferenceChangedListener _preferenceChangedListener) {
		mPreferenceChangedListener = _preferenceChangedListener;
	}

	/**
	 * With no listener set, the change is not reported anywhere.
	 */
	public void notifyPreferenceChangedListener(String key) {
		if (mPreferenceChangedListener != null) {
			mPreferenceChangedListener.preferenceChanged(key);
		}
	}

	public int getInt(String _key) {
		return getInt(_key, 0);
	}

	public boolean getBool(String _key) {
		return getBool(_key, false);
	}

	public double getDouble(String _key) {
		return getDouble(_key, 0);
	}

	public float getFloat(String _key) {
		return getFloat(_key, 0);
	}

	public String getString(String _key) {
		return getString(_key, "");
	}

	/**
	 * A missing key is stored with the default before it is returned, so getInt("volume", 5) on an
	 * empty store leaves 5 saved and notifies the listener. A value of another type is logged and
	 * left in place.
	 */
	public int getInt(String _key, int _default) {
		Object o = mDict.get(_key);
		if (o == null) {
			putInt(_key, _default);
			return _default;
		}
		if (o instanceof cross.lang.Integer) {
			return ((cross.lang.Integer) o).get();
		} else {
			IO.dlog(new Stringer().add("Invalid preference access, expecting int. key:").add(_key).toString());
			return _default;
		}
	}

	public boolean getBool(String _key, boolean _default) {
		Object o = mDict.get(_key);
		if (o == null) {
			putBool(_key, _default);
			return _default;
		}
		if (o instanceof cross.lang.Boolean) {
			return ((cross.lang.Boolean) o).get();
		} else {
			IO.dlog(new Stringer().add("Invalid preference access, expecting boolean. key:").add(_key).toString());
			return _default;
		}
	}

	public double getDouble(String _key, double _default) {
		Object o = mDict.get(_key);
		if (o == null) {
			putDouble(_key, _default);
			return _default;
		}
		if (o instanceof cross.lang.Double) {
			return ((cross.lang.Double) o).get();
		} else {
			IO.dlog(new Stringer().add("Invalid preference access, expecting double. key:").add(_key).toString());
			return _default;
		}
	}

	public float getFloat(String _key, float _default) {
		Object o = mDict.get(_key);
		if (o == null) {
			putFloat(_key, _default);
			return _default;
		}
		if (o instanceof cross.lang.Float) {
			return ((cross.lang.Float) o).get();
		} else {
			IO.dlog(new Stringer().add("Invalid preference access, expecting double. key:").add(_key).toString());
			return _default;
		}
	}

	public String getString(String _key, String _default) {
		Object o = mDict.get(_key);
		if (o == null) {
			putString(_key, _default);
			return _default;
		}
		// Only a String instance matches; numbers stored by putInt are not converted.
		if (o instanceof String) {
			return (String) o;
		} else {
			IO.dlog(new Stringer().add("Invalid preference access, expecting String. key:").add(_key).toString());
			return _default;
		}
	}

	public Object get(String _key) {
		return mDict.get(_key);
	}

	/**
	 * Stores a cross.lang.Integer, the only type getInt reads back.
	 */
	public void putInt(String _key, int _value) {
		mDict.put(_key, new cross.lang.Integer(_value));
		notifyPreferenceChangedListener(_key);
	}

	public void putBool(String _key, boolean _value) {
		mDict.put(_key, new cross.lang.Boolean(_value));
		notifyPreferenceChangedListener(_key);
	}

	public void putDouble(String _key, double _value) {
		mDict.put(_key, new cross.lang.Double(_value));
		notifyPreferenceChangedListener(_key);
	}

	public void putFloat(String _key, float _value) {
		mDict.put(_key, new cross.lang.Float(_value));
		notifyPreferenceChangedListener(_key);
	}

	public void putString(String _key, String _value) {
		mDict.put(_key, _value);
		notifyPreferenceChangedListener(_key);
	}

	/**
	 * Stores the object as given; the typed getters return it only when it is their matching
	 * wrapper type.
	 */
	public void put(String _key, Object _value) {
		mDict.put(_key, _value);
		notifyPreferenceChangedListener(_key);
	}

	public Vector keys() {
		return mDict.keys();
	}

	public int size() {
		return mDict.size();
	}

	public void remove(String key) {
		mDict.remove(key);
	}

	public void clear() {
		mDict.clear();
	}

	public void save(String filename) {
		IO.saveDict(filename, mDict);
	}

	/**
	 * Loads into a fresh store. A null from IO.loadDict becomes an empty Dict, so the result
	 * always has a usable Dict and no listener.
	 */
	public static Preferences load(String filename) {
		Preferences p = new Preferences();
		p.mDict = IO.loadDict(filename);
		if (p.mDict == null) {
			p.mDict = new Dict();
		}
		return p;
	}

	public String toString() {
		return mDict.toString();
	}

	/**
	 * Called through a child store's notify; passes the same key on to this store's own listener,
	 * so changes move up a chain of stores.
	 */
	public void preferenceChanged(String _key) {
		notifyPreferenceChangedListener(_key);
	}
}
