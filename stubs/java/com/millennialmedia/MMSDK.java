// Stand-in for the Millennial Media SDK: only the members this project uses.
package com.millennialmedia;

public class MMSDK {
    // null is not a compile-time constant, so the bridge reads it at run time.
    public static final String VERSION = null;
}
