package com.dralatec.traceback.ads;

// Stand-in that decodes nothing on purpose: the hidden strings stay hidden.
final class StringCipher {
    static char[] decode(long key, char[] data) {
        return data;
    }
}
