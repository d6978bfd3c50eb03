// Stand-in for LifeStreet SDK: only the members this project uses.
package com.lifestreet.android.lsmsdk.commons;

public class StringUtils {
    public static boolean containsIgnoreCase(String string, String search) {
        return false;
    }
}
