// Stand-in for Fyber SDK: only the members this project uses.
package com.fyber;

public class Fyber {
    // Not final, so javac does not inline it into callers.
    public static String RELEASE_VERSION_STRING;
}
