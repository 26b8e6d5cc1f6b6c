/*
 * Declares an empty class with no fields or methods.
 */
package game.flow;

public class Flag {
}
