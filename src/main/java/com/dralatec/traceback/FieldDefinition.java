/*
 * Criteria read by a reflective field search: the type to find and whether it must match exactly,
 * modifier masks to require and forbid, matches to skip, superclass depth and types to ignore.
 */
package com.dralatec.traceback;

import java.util.List;

/**
 * What a reflective field search looks for.
 */
public interface FieldDefinition {
    Class getTypeToFind();

    int getSkipFields();

    boolean shouldSearchForExactType();

    int getModifiersToInclude();

    int getModifiersToExclude();

    boolean shouldSearchInSuperclass();

    int getSuperLevelLimit();

    List<Class> getTypesToIgnore();
}
