// Stand-in for LifeStreet SDK: only the members this project uses.
package com.lifestreet.android.lsmsdk.commons;

public class Utils {
    public static String decompress(byte[] bytes) {
        return null;
    }
}
