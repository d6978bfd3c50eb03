// Stand-in for InMobi SDK: only the members this project uses.
package com.inmobi;

public class hw {
    public static String e() {
        return null;
    }
}
