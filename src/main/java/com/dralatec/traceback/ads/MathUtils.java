package com.dralatec.traceback.ads;

// Stand-in that decodes nothing on purpose: each method returns its first argument.
final class MathUtils {
    static int divide(int value, int size) {
        return value;
    }

    static int remainder(int value, int size) {
        return value;
    }

    static int wrapIndex(int value, int size) {
        return value;
    }

    static int linearIndex(int first, int second, int size) {
        return first;
    }
}
