package com.aa.android.wear.events;

import androidx.annotation.NonNull;

import torvolix.events.BaseWearDataEvent;
import com.aa.android.wear.model.SharedNotification;

public class DataNotification extends BaseWearDataEvent<SharedNotification> {
    DataNotification() {
    }

    /**
     * Path for one request under the notification prefix. Other packages get instances from
     * WearEvents.Data.
     */
    public String getPath(String requestId) {
        return makePath(getPathPrefix(), requestId);
    }

    @NonNull
    @Override
    public String getPathPrefix() {
        return WearEvents.PATH_DATA_NOTIFICATION_PREFIX;
    }
}
