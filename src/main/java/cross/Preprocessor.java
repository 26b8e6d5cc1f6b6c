/*
 * Static no-op hooks: calls to either method have no effect.
 */
package cross;

public class Preprocessor 
{
	public static void comment(String comment) {}
	
	public static void compilerHandledCmdBlock(String name, String block) {}
}
