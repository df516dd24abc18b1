package com.aa.android.panasonic.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.aa.android.aabase.util.DebugLog;

/**
 * Receives the requests of the now-playing notification's buttons (a BackgroundAodIntentExtras
 * name as EVENT_NAME, with the player's SERVICE_INSTANCE_ID) and hands them on inside the app to
 * the audio player that runs them (AudioFragment).
 */
public class MediaReceiver extends BroadcastReceiver {
    private static final String TAG = "MediaReceiver";

    static final String ACTION_REQUEST = "com.aa.android.panasonic.media.action.REQUEST";

    static IntentFilter requestFilter() {
        return new IntentFilter(ACTION_REQUEST);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        DebugLog.d(TAG, "onReceive: %s", intent);
        final Intent request = new Intent(ACTION_REQUEST);
        if (intent.getExtras() != null) {
            request.putExtras(intent.getExtras());
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(request);
    }
}
