/*
 * Single-method callback that maps a list of objects to one result.
 */
package com.dralatec.traceback.ads;

import java.util.List;

public interface ListFunction {
    Object apply(List<Object> t);
}
