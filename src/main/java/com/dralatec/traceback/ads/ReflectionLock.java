package com.dralatec.traceback.ads;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small shared helpers: the clock, fresh ids, the advertiser ids found in click targets and
 * identifier prefixes. The class object is also the lock of ViewReflector's field caches.
 */
final class ReflectionLock {
    private static final Pattern PLAY_STORE = Pattern.compile(
            "^(?:market://details|https?://play\\.google\\.com/store/apps/details)\\?(?:.*&)?id=([\\w.]+)");
    private static final Pattern AMAZON_STORE = Pattern.compile(
            "^(?:amzn://apps/android|https?://(?:www\\.)?amazon\\.[a-z.]+/gp/mas/dl/android)\\?(?:.*&)?(?:p|asin)=([\\w.]+)");
    private static final Pattern WEB_HOST = Pattern.compile("^https?://(?:www\\.)?([^/?#:]+)");

    private ReflectionLock() {
    }

    static Long now() {
        return System.currentTimeMillis();
    }

    static long currentTime() {
        return System.currentTimeMillis();
    }

    /** A new unique id. */
    static String getValue() {
        return UUID.randomUUID().toString();
    }

    /** The app package that a Play store link points to, or null. */
    static String fromPackageName(String target) {
        return firstGroup(PLAY_STORE, target);
    }

    /** The app id that an Amazon app store link points to, or null. */
    static String fromAmazonId(String target) {
        return firstGroup(AMAZON_STORE, target);
    }

    /** The host of a web link, without "www.", or null. */
    static String fromDomain(String target) {
        return firstGroup(WEB_HOST, target);
    }

    /** The identifier without its leading prefix; an identifier without the prefix is returned as it is. */
    static String unlock(String identifier, String prefix) {
        if (identifier != null && prefix != null && !prefix.isEmpty() && identifier.startsWith(prefix)) {
            return identifier.substring(prefix.length());
        }
        return identifier;
    }

    private static String firstGroup(Pattern pattern, String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = pattern.matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }
}
