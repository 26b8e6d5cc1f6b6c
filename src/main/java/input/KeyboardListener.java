/*
 * Declares an empty interface with no members to implement.
 */
package input;

public interface KeyboardListener
{
}
