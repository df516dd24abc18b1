/* Stand-in for Google Play services instance-id (com.google.android.gms:play-services-iid, not served): the service the app extends to hear of token refreshes. */
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {
    public void onTokenRefresh() { }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
