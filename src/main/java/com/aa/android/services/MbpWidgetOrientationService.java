/*
 * On each start, unless a refresh is already in progress, switches every MBP widget to the loading
 * layout and posts a WidgetRefreshRunnable on the shared handler to run five seconds later. A
 * class-wide isUpdating flag, checked and set under the class lock, turns a burst of starts into a
 * single refresh.
 */
package com.aa.android.services;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.widget.RemoteViews;

import com.aa.android.R;
import com.aa.android.appwidget.AAppMbpWidgetProvider;
import com.aa.android.util.Logger;
import com.aa.android.util.SharedHandler;

import java.util.concurrent.TimeUnit;

public class MbpWidgetOrientationService extends Service {

    private static final String TAG =
            MbpWidgetOrientationService.class.getSimpleName();

    /**
     * Static and package-visible. This class only ever sets it to true, and while it stays true,
     * every start returns at once.
     */
    static boolean isUpdating;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {

        // The check and the set happen under one lock, so two starts cannot both see false.
        synchronized (MbpWidgetOrientationService.class) {
            //begin of thread-safe section
            if (isUpdating) {
                //already updating, ignore the rest
                return START_STICKY;
            } else {
                isUpdating = true;
            }
        }

        Logger.debug(TAG,"Orientation Changed");

        Context context = getApplicationContext();

        // Get all ids
        AppWidgetManager appWidgetManager =
                AppWidgetManager.getInstance(context);
        int[] appWidgetIds = AAppMbpWidgetProvider.
                getWidgetIds(context, appWidgetManager);

        // An empty id array skips the loop, but the refresh is still posted.
        for (int widgetId : appWidgetIds) {
            //show the loading layout on every widget
            appWidgetManager.
                    updateAppWidget(widgetId,
                            new RemoteViews(
                                    context.getPackageName(),
                                    R.layout.widget_mbp_loading));
        }

        //refresh the widgets after a delay
        final Handler handlerSubmit = SharedHandler.get();

        // postAtTime on uptime works like a 5000 ms delay: at uptime 120000 the runnable is due at
        // 125000, and uptime does not advance while the device is in deep sleep.
        handlerSubmit.postAtTime(new WidgetRefreshRunnable(this),
                SystemClock.uptimeMillis() + refreshDelayMillis);

        // START_STICKY lets the system restart the service after it is killed, then with a null
        // intent, which this method never reads.
        return START_STICKY;
    }

    /**
     * Declared after its use, but it is static final and set when the class loads, so it is
     * already 5000 before any start runs.
     */
    private static final long refreshDelayMillis =
            TimeUnit.SECONDS.toMillis(5);

}
