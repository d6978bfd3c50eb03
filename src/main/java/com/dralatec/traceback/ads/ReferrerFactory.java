/*
 * Builds the AttributionManager variant: BundledSdkClasses when Prode.isEnabled() returns true,
 * otherwise ReflectiveSdkLoader, both given the same context and eventManager.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

public final class ReferrerFactory {
    public static AttributionManager create(Context ctx, EventManager eventManager) {

        if (Prode.isEnabled()){
            return new AttributionManager.BundledSdkClasses(ctx,eventManager);
        }
        return new AttributionManager.ReflectiveSdkLoader(ctx,eventManager);

    }
}
