/*
 * Callback raised by a TypewriterText, which passes itself and an int count.
 */
package engine;

import engine.display.TypewriterText;

public interface TypewriterTextListener {

    public void typewriterTextTyped( TypewriterText _sender, int _present );
}
