/*
 * Bundles one FieldFinder and one ObjectGraphSearcher per instance; each getter always returns the
 * object created here.
 */
package com.dralatec.traceback.ads;

public final class ReflectionCaches {

    private FieldFinder fieldCache = new FieldFinder();
    private ObjectGraphSearcher methodCache = new ObjectGraphSearcher();

    public final FieldFinder getFieldCache() {
        return fieldCache;
    }

    public final ObjectGraphSearcher getMethodCache() {
        return methodCache;
    }

}
