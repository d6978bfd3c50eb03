package com.dralatec.traceback.ads;

/**
 * Build switch: whether the SDK refers to the ad and attribution SDK classes directly, as a build that
 * is linked with them can, or looks them up by name at run time.
 */
public final class Prode {
    private static final boolean directClasses = false;

    private Prode() {
    }

    public static boolean isEnabled() {
        return directClasses;
    }

    public static boolean isProductionCode() {
        return directClasses;
    }

    public static boolean isAdClassCheckEnabled() {
        return directClasses;
    }
}
