/*
 * Serializable type mirroring several java.lang.String method names; equals delegates through
 * super to Object's reference equality.
 */
package cross.lang;

import java.io.Serializable;

public class String implements Serializable {
	public String concat(String text) {
		return null;
	}
	
	public int length()
	{
		return 0;
	}
	
	public int charAt(int index)
	{
		return 0;
	}
	
	public boolean equals( java.lang.Object obj )
	{
		return super.equals( obj );
	}
	
	public String substring(int beginIndex, int endIndex )
	{
		return this;
	}
	
	public String substring(int beginIndex)
	{
		return this;
	}
	
}
