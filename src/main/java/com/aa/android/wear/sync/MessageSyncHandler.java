package com.aa.android.wear.sync;

import android.content.Context;

import com.aa.android.util.Logger;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageEvent;

import torvolix.SimpleWearHandler;

/**
 * Records the data-layer messages that no handler before it took. It does not consume them.
 */
public class MessageSyncHandler extends SimpleWearHandler {
    private static final String TAG = MessageSyncHandler.class.getSimpleName();

    @Override
    public boolean handleMessageEvent(final Context context, final GoogleApiClient client, final MessageEvent event) {
        Logger.debug(TAG, "unhandled message %s from %s", event.getPath(), event.getSourceNodeId());
        return false;
    }
}
