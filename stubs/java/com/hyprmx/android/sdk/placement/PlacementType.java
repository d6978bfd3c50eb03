// Stand-in for HyprMX SDK: only the members this project uses.
package com.hyprmx.android.sdk.placement;

public enum PlacementType {
}
