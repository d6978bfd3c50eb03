// Stand-in for the Adjust SDK: only the members this project uses.
package com.adjust.sdk;

// AdjustAttributionFetcher.collectFields reads every declared field with get(obj) and no
// setAccessible, casting each value to String, so the fields are public Strings.
public class AdjustAttribution {
    public String network;
    public String campaign;
}
