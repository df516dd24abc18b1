/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.push.fcm;

import android.content.Context;
import com.google.firebase.messaging.RemoteMessage;

/** Hands FCM messages and tokens to the SDK; the stand-in has no SDK to hand them to, so both return at once. */
public class AirshipFirebaseIntegration {
    public static void processMessageSync(Context context, RemoteMessage message) { }

    public static void processNewToken(Context context) { }
}
