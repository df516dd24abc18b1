/*
 * Android service that callers start and stop through static helpers using an explicit intent; it
 * cannot be bound. While running it holds the application's NowPlaying so that, when the user
 * removes the app's task, the now-playing notification is turned off.
 */
package com.aa.android.panasonic.media;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.panasonic.PanasonicApplication;

public class MediaNotificationService extends Service {
    private static final String TAG = MediaNotificationService.class.getSimpleName();

    private NowPlaying mNowPlaying;

    static void start(Context context) {
        context.startService(newIntent(context));
    }

    static void stop(Context context) {
        context.stopService(newIntent(context));
    }

    static Intent newIntent(Context context) {
        return new Intent(context, MediaNotificationService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // This cast assumes the application class is PanasonicApplication; any other class throws
        // ClassCastException here.
        PanasonicApplication app = (PanasonicApplication) getApplication();

        mNowPlaying = app.panasonic().nowPlaying();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        DebugLog.e(TAG, "onTaskRemoved()");

        // The null check covers the case where nowPlaying() returned null in onCreate.
        if (mNowPlaying != null) mNowPlaying.disableNotification();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
