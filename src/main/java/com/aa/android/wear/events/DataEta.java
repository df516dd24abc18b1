/*
 * A deprecated data event for shared ETA data whose paths join the ETA prefix with a request id.
 */
package com.aa.android.wear.events;

import androidx.annotation.NonNull;

import torvolix.SharedData;
import torvolix.events.BaseWearDataEvent;

@Deprecated
public final class DataEta extends BaseWearDataEvent<SharedData> {
    DataEta() {
    }

    public String getPath(String requestId) {
        return makePath(getPathPrefix(), requestId);
    }

    @NonNull
    @Override
    public String getPathPrefix() {
        return WearEvents.PATH_DATA_ETA_PREFIX;
    }
}
