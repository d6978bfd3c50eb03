package com.dralatec.traceback;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

/**
 * A value found in an object graph, with the field, collection or map that holds it.
 */
public interface ObjectField<T> {
    T getValue();

    void setValue(T value);

    Field getField();

    boolean isField();

    boolean isCollection();

    boolean isMap();

    Collection getCollection();

    Map getMap();

    ObjectField getParent();
}
