/*
 * Immutable serializable wrapper around one boolean, which toString prints as the text true or
 * false.
 */
package cross.lang;

import java.io.Serializable;

public class Boolean implements Serializable
{
	private final boolean mVal;

	public Boolean(boolean val)
	{
		mVal = val;
	} // end Boolean(bool)

	public boolean get()
	{
		return mVal;
	} // end get()
	
	public java.lang.String toString()
	{
		return mVal ? "true" : "false";
	}
	
}
