/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.actions;

import android.os.Bundle;

public class ActionArguments {
    private final int situation;
    private final Bundle metadata;

    public ActionArguments(int situation, Bundle metadata) {
        this.situation = situation;
        this.metadata = metadata == null ? new Bundle() : metadata;
    }

    public int getSituation() { return situation; }
    public Bundle getMetadata() { return metadata; }
}
