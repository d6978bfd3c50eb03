package com.dralatec.traceback.ads;

import com.dralatec.traceback.FieldDefinitionBuilder;

/**
 * FieldBuilderAccess - creates a FieldDefinitionBuilder through the
 * connector's agent.
 *
 */
public final class FieldBuilderAccess extends ArgumentHelper {
    public static FieldDefinitionBuilder fieldDefBuilderOf(AdConnector connector) {
        return connector.getAgent().createFieldDefBuilder();
    }
}
