/*
 * Saves a Decommission record together with an app version, reads that version back, and clears
 * the stored record.
 */
package com.aa.android.decommission.store;

import com.aa.data2.decommission.entity.Decommission;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DecommissionStore {

    void saveDecommission(@NotNull String appVersion, @NotNull Decommission decommission) throws IOException;

    @Nullable
    String getAppVersion();

    void clearDecommission();
}
