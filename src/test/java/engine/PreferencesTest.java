/*
 * Checks Preferences in four ways. Typed values and a nested Dict survive save and load. A missing
 * key stores and reports its default, and a wrong-typed value yields the default. A missing file
 * loads empty, and a child reports changes through its parent's listener.
 */
package engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PreferencesTest {

	/** Listens to _prefs; the returned array's only entry is the key last reported changed. */
	private static String[] lastChange(Preferences _prefs) {
		// A one-element array lets the anonymous listener write back a value the caller can read.
		final String[] changed = new String[1];
		_prefs.setPreferenceChangedListener(new PreferenceChangedListener() {
			public void preferenceChanged(String _key) {
				changed[0] = _key;
			}
		});
		return changed;
	}

	@Test
	public void typedValuesSurviveSaveAndLoad() {
		Preferences prefs = new Preferences();
		prefs.putInt("int", 7);
		prefs.putBool("bool", true);
		prefs.putFloat("float", 1.5f);
		prefs.putDouble("double", 2.25);
		prefs.putString("string", "van");
		Preferences child = new Preferences();
		child.putInt("level", 3);
		// The nested Dict is stored under child and rebuilt into Preferences after loading.
		prefs.put("child", child.mDict);
		prefs.save("test_preferences");

		Preferences loaded = Preferences.load("test_preferences");
		assertEquals(7, loaded.getInt("int"));
		assertTrue(loaded.getBool("bool"));
		assertEquals(1.5f, loaded.getFloat("float"), 0);
		assertEquals(2.25, loaded.getDouble("double"), 0);
		assertEquals("van", loaded.getString("string"));
		assertEquals(3, new Preferences((cross.Dict) loaded.get("child")).getInt("level"));
	}

	@Test
	public void missingKeyStoresTheDefaultAndWrongTypeGivesIt() {
		Preferences prefs = new Preferences();
		final String[] changed = lastChange(prefs);
		// The first call stores 4 and reports the key, so the later default of 9 is ignored.
		assertEquals(4, prefs.getInt("missing", 4));
		assertEquals("missing", changed[0]);
		assertEquals(4, prefs.getInt("missing", 9));
		prefs.putString("name", "x");
		// name holds a String, so asking for an int gives the default.
		assertEquals(5, prefs.getInt("name", 5));
		assertEquals(0, Preferences.load("no_such_file").size());
	}

	@Test
	public void childPreferencesKeepValuesAndNotifyTheParent() {
		Preferences parent = new Preferences();
		final String[] changed = lastChange(parent);
		Preferences child = new Preferences(parent);
		child.putInt("level", 2);
		assertEquals(2, child.getInt("level"));
		assertEquals("level", changed[0]);
	}
}
