// Stand-in for Velsavio framework: only the members this project uses.
package com.velsavio.framework;

/**
 * The threads on which the framework runs queued events.
 */
public enum ThreadingContext {
    AndroidUi
}
