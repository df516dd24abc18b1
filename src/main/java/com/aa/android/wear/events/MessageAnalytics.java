/*
 * A message event for analytics on the "/analytics" path that turns a received message's bytes
 * into a WearAnalytics.
 */
package com.aa.android.wear.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import torvolix.events.BaseWearMessageEvent;
import com.aa.android.wear.analytics.WearAnalytics;
import com.google.android.gms.wearable.MessageEvent;

public class MessageAnalytics extends BaseWearMessageEvent<WearAnalytics> {

    /**
     * WearAnalytics.getPath returns this field through WearEvents, so outgoing messages and this
     * parser use the same path.
     */
    public final String PATH = "/analytics";

    MessageAnalytics() {
    }

    @Override
    @Nullable
    public WearAnalytics parse(MessageEvent event) {
        // Gives null for events it does not handle and for payloads WearAnalytics cannot read.
        if (canHandleEvent(event)) {
            return WearAnalytics.from(event.getData());
        }
        return null;
    }

    @Override
    @NonNull
    public String getPathPrefix() {
        return PATH;
    }
}
