// Stand-in for Presage SDK: only the members this project uses.
package io.presage.common;

public class PresageSdk {
    public static String getAdsSdkVersion() {
        return null;
    }
}
