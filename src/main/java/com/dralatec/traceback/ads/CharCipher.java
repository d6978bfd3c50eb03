package com.dralatec.traceback.ads;

// Stand-in that decodes nothing on purpose: the pair is left as it is.
final class CharCipher {
    static void decrypt(char[] pair, char key0, char key1, char key2, char key3) {
    }
}
