package com.dralatec.traceback.ads;

// Stand-in that decodes nothing on purpose: the state is left as it is.
final class KeyStream {
    static void advance(char[] state, char[] key, int index) {
    }
}
