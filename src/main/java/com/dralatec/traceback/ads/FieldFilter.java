package com.dralatec.traceback.ads;

import com.dralatec.traceback.ObjectField;

import java.util.List;

/**
 * Which values a script's field search keeps: each criterion that is set must hold.
 */
public final class FieldFilter {
    private Class assignableTo;
    private Class exactType;
    private Class instanceOf;
    private String fieldName;

    public boolean matches(ObjectField field, ActionList scope, AdConnector connector, List<Object> args) {
        Object value = field.getValue();
        if (assignableTo != null
                && !(field.isField() && assignableTo.isAssignableFrom(field.getField().getType()))) {
            return false;
        }
        if (exactType != null && (value == null || value.getClass() != exactType)) {
            return false;
        }
        if (instanceOf != null && !instanceOf.isInstance(value)) {
            return false;
        }
        return fieldName == null || field.isField() && fieldName.equals(field.getField().getName());
    }

    public static final class Builder {
        private final FieldFilter filter = new FieldFilter();

        /** Keeps fields whose declared type is assignable to the given type. */
        public Builder assignableTo(Class type) {
            filter.assignableTo = type;
            return this;
        }

        /** Keeps values of exactly the given class. */
        public Builder exactType(Class type) {
            filter.exactType = type;
            return this;
        }

        /** Keeps values that are instances of the given type. */
        public Builder instanceOf(Class type) {
            filter.instanceOf = type;
            return this;
        }

        /** Keeps fields of the given name. */
        public Builder fieldName(String name) {
            filter.fieldName = name;
            return this;
        }

        public FieldFilter build() {
            FieldFilter built = new FieldFilter();
            built.assignableTo = filter.assignableTo;
            built.exactType = filter.exactType;
            built.instanceOf = filter.instanceOf;
            built.fieldName = filter.fieldName;
            return built;
        }
    }
}
