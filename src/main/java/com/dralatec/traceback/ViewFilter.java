package com.dralatec.traceback;

/**
 * Passed along with view ad handlers; it carries no members of its own.
 */
public interface ViewFilter {
}
