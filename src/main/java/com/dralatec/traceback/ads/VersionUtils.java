package com.dralatec.traceback.ads;

/**
 * Compares dotted version strings part by part, numerically where both parts are numbers.
 */
final class VersionUtils {
    private VersionUtils() {
    }

    /** Negative, zero or positive as the first version is lower than, equal to or higher than the second. */
    static int compare(String first, String second) {
        String[] a = first == null ? new String[0] : first.split("\\.");
        String[] b = second == null ? new String[0] : second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i] : "0";
            String y = i < b.length ? b[i] : "0";
            int result;
            try {
                result = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } catch (NumberFormatException e) {
                result = x.compareTo(y);
            }
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
