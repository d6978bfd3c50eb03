/*
 * Callback run when a frame change is reported; it takes no arguments.
 */
package com.dralatec.traceback;

public interface FrameListener {
    void onFrameChanged();
}
