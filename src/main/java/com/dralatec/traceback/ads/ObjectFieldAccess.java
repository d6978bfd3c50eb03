/*
 * Builds an ObjectField for an object, using a Query and an optional list read from the argument
 * list. The Query builds an ObjectFieldSpec whose checker passes each field to the query state's
 * matches, and the connector's agent creates the field from it. getObjectFieldValue returns that
 * field's value. A null Query gives null from both methods.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.ObjectField;
import com.dralatec.traceback.ObjectFieldChecker;

import java.util.List;

/**
 * ObjectFieldAccess - builds ObjectField objects for an object and a
 * query, with an optional list argument passed to the query's checks.
 *
 */
public final class ObjectFieldAccess extends ArgumentHelper {
    public final <T> ObjectField<T> createObjectField(ActionList callable,
            AdConnector connector, List<Object> arglist) {
        Object object = getArgument(arglist, 0, Object.class);
        Query queryObject = getArgument(arglist, 1, Query.class);
        // Gives an empty list if index 2 is missing or is not a list, and null if that entry is
        // null.
        List<Object> ladder = getListArgument(arglist, 2);
        if(queryObject != null) {
            ObjectFieldSpec fetch = queryObject.build(
                    new ObjectFieldChecker() {
                @Override
                public final boolean check(ObjectField field) {
                    return queryObject.getState().matches(
                            field, callable, connector, ladder);
                }
            });
            return connector.getAgent().createField(object, fetch);
        }
        return null;
    }

    public final Object getObjectFieldValue(ActionList executor,
            AdConnector session, List<Object> argstack) {
        ObjectField objectField = createObjectField(
                executor, session, argstack);
        if(objectField != null){
            return objectField.getValue();
        }
        return null;
    }
}
