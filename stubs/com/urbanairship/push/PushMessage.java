/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.push;

import android.os.Bundle;

public class PushMessage {
    public static final String EXTRA_CANONICAL_PUSH_ID = "com.urbanairship.push.CANONICAL_PUSH_ID";
    private final Bundle extras;

    public PushMessage(Bundle extras) { this.extras = extras; }

    public String getCanonicalPushId() { return extras.getString(EXTRA_CANONICAL_PUSH_ID); }
}
