/*
 * Declares a final subclass of ArgumentHelper with no members, so it adds nothing to what it
 * inherits.
 */
package com.dralatec.traceback.ads;

public final class DefaultHandler extends ArgumentHelper {
}
