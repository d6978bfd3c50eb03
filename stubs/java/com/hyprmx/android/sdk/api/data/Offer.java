// Stand-in for HyprMX SDK: only the members this project uses.
package com.hyprmx.android.sdk.api.data;

public class Offer {
}
