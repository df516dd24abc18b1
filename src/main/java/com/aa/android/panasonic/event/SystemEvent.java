/*
 * System event parsed from broadcast extras, with its type resolved from the event name, plus an
 * Idle placeholder.
 */
package com.aa.android.panasonic.event;

import aero.panasonic.inflight.services.systemevents.SystemV1Events;

import android.content.Intent;
import android.os.Bundle;

public class SystemEvent extends Event<SystemV1Events> {
    /**
     * Idle is built by name only, so its service id is empty, its data bundle is empty and its
     * type is null.
     */
    public static final SystemEvent Idle = new SystemEvent("Idle");

    private final SystemV1Events type;

    private SystemEvent(String name) {
        super(name);
        this.type = null;
    }

    private SystemEvent(Bundle data) {
        super(data);
        this.type = SystemV1Events.valueOf(name());
    }

    public static SystemEvent parse(Intent intent) {
        return new SystemEvent(intent.getExtras());
    }

    @Override
    public SystemV1Events type() {
        return type;
    }
}
