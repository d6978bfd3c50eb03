// Stand-in for the Adjust SDK: only the members this project uses.
package com.adjust.sdk;

public class Adjust {

    public static String getAdid() {
        return null;
    }

    public static AdjustInstance getDefaultInstance() {
        return null;
    }
}
