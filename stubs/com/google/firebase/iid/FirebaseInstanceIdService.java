/* Stand-in for firebase-iid's FirebaseInstanceIdService (absent from every served firebase-iid): the service the app extends to hear of token refreshes. */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() { }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
