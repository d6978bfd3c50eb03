/*
 * Holds the SDK's enums for ad kinds, advertiser id kinds and creative kinds, each constant
 * carrying a fixed int code read with getValue. Only AdType can map a code back to a constant.
 */
package com.dralatec.traceback;

/**
 * The kinds of ads, advertiser ids and creatives that the SDK reports.
 */
public final class Advertising {
    /**
     * Private so the class is only a holder for the nested enums.
     */
    private Advertising() {
    }

    public enum AdType {
        /**
         * Codes are stored explicitly rather than taken from ordinal(), so reordering constants
         * keeps each code unchanged.
         */
        BANNER(0), INTERSTITIAL(1), REWARDED_VIDEO(2), NATIVE(3), NATIVE_HTML(4), EXTERNAL(5);

        private final int value;

        AdType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear search over all constants; an unknown code such as 9 returns null, which callers
         * must handle.
         */
        public static AdType fromInt(int value) {
            for (AdType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    public enum AdvertiserIdType {
        PACKAGE_NAME(0), DOMAIN(1), AMAZON_ID(2);

        private final int value;

        AdvertiserIdType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CreativeType {
        IMAGE(0), VIDEO(1), HTML(2);

        private final int value;

        CreativeType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
