package com.dralatec.traceback.ads;

/**
 * The connector manager's store of script functions. ConnectorManager only creates it.
 */
final class ScriptFunctionDispatcher {
}
