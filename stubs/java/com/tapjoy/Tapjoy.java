// Stand-in for Tapjoy: only the members this project uses.
package com.tapjoy;

public class Tapjoy {

    public static String getVersion() {
        return null;
    }
}
