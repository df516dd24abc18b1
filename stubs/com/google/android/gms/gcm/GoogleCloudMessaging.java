/* Stand-in for Google Cloud Messaging (com.google.android.gms:play-services-gcm, not served): registration hands out the instance-id token of the sender. */
package com.google.android.gms.gcm;

import android.content.Context;
import com.google.android.gms.iid.InstanceID;

public class GoogleCloudMessaging {
    private final Context context;

    private GoogleCloudMessaging(Context context) { this.context = context; }

    public static GoogleCloudMessaging getInstance(Context context) { return new GoogleCloudMessaging(context); }

    public String register(String... senderIds) {
        if (senderIds == null || senderIds.length == 0) throw new IllegalArgumentException("No senderIds");
        return InstanceID.getInstance(context).getToken(String.join(",", senderIds), "GCM", null);
    }
}
