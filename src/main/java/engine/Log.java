/*
 * Chainable line builder: each add converts its value through Convert and appends it to line, and
 * write sends the line to IO.dlog and clears it. One shared instance is kept in the static field.
 */
package engine;

import cross.Convert;
import cross.IO;

public class Log
{
	public static Log instance = new Log();
	public String line = "";
	
	public Log add( String s )
	{
		line = line.concat( s );
		return this;
	}
	
	public Log add( int i )
	{
		line = line.concat( Convert.intToString( i ) );
		return this;
	}
	
	public Log add( double d )
	{
		line = line.concat( Convert.doubleToString( d ) );
		return this;
	}
	
	public Log add( float f )
	{
		line = line.concat( Convert.doubleToString( f ) );
		return this;
	}
	
	public Log add( boolean b )
	{
		line = line.concat( Convert.boolToString( b ) );
		return this;
	}
	
	public Log write()
	{		
		IO.dlog( line );
		line = "";
		return this;
	}
}
