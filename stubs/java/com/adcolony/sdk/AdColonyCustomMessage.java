// Stand-in for AdColony: only the members this project uses.
package com.adcolony.sdk;

public class AdColonyCustomMessage {

    public String getMessage() {
        return null;
    }

    public String getType() {
        return null;
    }
}
