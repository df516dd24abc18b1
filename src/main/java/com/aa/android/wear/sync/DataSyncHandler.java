package com.aa.android.wear.sync;

import android.content.Context;

import com.aa.android.util.Logger;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataEvent;

import torvolix.SharedDataEvent;
import torvolix.SimpleWearHandler;

/**
 * Records the data-layer changes that no handler before it took (the watch keeps no copy of
 * them). It does not consume them.
 */
public class DataSyncHandler extends SimpleWearHandler {
    private static final String TAG = DataSyncHandler.class.getSimpleName();

    @Override
    public boolean handleDataEvent(final Context context, final GoogleApiClient client, final SharedDataEvent event) {
        Logger.debug(TAG, "unhandled data %s: %s",
                event.getType() == DataEvent.TYPE_DELETED ? "deleted" : "changed", event.getUri());
        return false;
    }
}
