/*
 * Declares a final ArgumentHelper subclass that adds no members of its own.
 */
package com.dralatec.traceback.ads;

public final class SpareHelper extends ArgumentHelper {}
