/*
 * A data event for shared crash reports whose paths are made by makePath from the crash report
 * prefix and a request id.
 */
package com.aa.android.wear.events;

import androidx.annotation.NonNull;

import torvolix.events.BaseWearDataEvent;
import com.aa.android.wear.model.SharedCrashReport;

public class DataCrashReport extends BaseWearDataEvent<SharedCrashReport> {
    DataCrashReport() {
    }

    public String getPath(String requestId) {
        return makePath(getPathPrefix(), requestId);
    }

    @NonNull
    @Override
    public String getPathPrefix() {
        return WearEvents.PATH_DATA_CRASHREPORT_PREFIX;
    }
}
