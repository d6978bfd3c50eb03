// Stand-in for AdColony: only the members this project uses.
package com.adcolony.sdk;

public class AdColonyAppOptions {

    public Object getOption(String key) {
        return null;
    }
}
