/*
 * Chained setters that assemble FieldDefinition criteria, each returning the builder; build
 * produces the definition.
 */
package com.dralatec.traceback;

public interface FieldDefinitionBuilder {
    FieldDefinitionBuilder setTypeToFind(Class type);

    FieldDefinitionBuilder skipFields(int count);

    FieldDefinitionBuilder searchForExactType(boolean exact);

    FieldDefinitionBuilder searchInSuperclass(boolean search);

    /**
     * This overload also takes a limit on how many superclass levels are searched.
     */
    FieldDefinitionBuilder searchInSuperclass(boolean search, int levelLimit);

    FieldDefinitionBuilder addTypeToIgnore(Class type);

    FieldDefinitionBuilder addModifiersToInclude(int modifiers);

    FieldDefinitionBuilder addModifiersToExclude(int modifiers);

    FieldDefinitionBuilder reset();

    FieldDefinition build();
}
