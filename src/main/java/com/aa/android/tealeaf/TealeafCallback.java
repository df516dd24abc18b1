/*
 * Callback invoked when a Tealeaf layout is logged, with a no-op default.
 */
package com.aa.android.tealeaf;

public interface TealeafCallback {
    /**
     * No-op callback.
     */
    TealeafCallback Disabled = () -> { };

    void onTealeafLogLayout();
}
