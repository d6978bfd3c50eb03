// Stand-in for AerServ: only the members this project uses.
package com.aerserv.sdk;

public class AerServSettings {

    public static String getSiteId() {
        return null;
    }
}
