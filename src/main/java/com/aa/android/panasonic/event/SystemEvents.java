/*
 * Receiver for system broadcasts whose stream is created with SystemEvent.Idle as its default
 * value.
 */
package com.aa.android.panasonic.event;

import android.content.Context;
import android.content.Intent;

public final class SystemEvents extends EventBroadcastReceiver<SystemEvent> {
    public SystemEvents() {
        super(EventBroadcast.SYSTEM, SystemEvent.Idle);
    }

    @Override
    protected SystemEvent parse(Context context, Intent intent) throws Exception {
        return SystemEvent.parse(intent);
    }
}
