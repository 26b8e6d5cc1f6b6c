/*
 * Chainable wrapper over a StringBuilder: every add, addChar and nl appends and returns this, and
 * toString gives the text so far.
 */
package cross;

public class Stringer {
	private StringBuilder theString;
	
	public Stringer() {
		theString = new StringBuilder();
	}
	
	public Stringer(String initialString) {
		theString = new StringBuilder(initialString);
	}
	
	public Stringer add(String s) {
		theString.append(s);
		return this;
	}

	public Stringer add(int i) {
		theString.append(i);
		return this;
	}
	
	public Stringer add(double d) {
		theString.append(d);
		return this;
	}
	
	/**
	 * The int is cast to char, so addChar(65) appends 'A'.
	 */
	public Stringer addChar(int c) {
		theString.append((char)c);
		return this;
	}
	
	public Stringer add(boolean b) {
		theString.append(b);
		return this;
	}
	
	public Stringer nl() {
		theString.append("\n");
		return this;
	}

	public String toString() {
		if (theString != null) {
			return theString.toString();
		}
		return null;
	}
}
