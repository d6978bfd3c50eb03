package com.dralatec.traceback;

public interface ObjectFieldChecker {
    boolean check(ObjectField field);
}
