// Stand-in for AerServ: only the members this project uses.
package com.aerserv.sdk.controller.listener;

import com.aerserv.sdk.AerServEventListener;

public class AerServEventListenerLocator {

    public static void register(String key, AerServEventListener listener) {
    }
}
