/*
 * Returns the reflective fields of the given object as an array.
 */
package com.dralatec.traceback;

import java.lang.reflect.Field;

public interface FieldGetter {
    Field[] get(Object object);
}
