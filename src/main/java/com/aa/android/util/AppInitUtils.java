/*
 * Starts the app init service at launch. When AppUpdateManager.updateAppVersion returns true, the
 * service fetches from the server and the continue-as-guest preference is reset to false;
 * otherwise it starts with its defaults. The presence monitor is then initialised either way.
 */
package com.aa.android.util;

import android.content.Context;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.network.api.callable.ReturnType;
import com.aa.android.relevancy.PresenceMonitor;
import com.aa.android.services.AppInitService;

public class AppInitUtils {
    private static final String TAG = "AppInitUtils";

    public static void appInitService() {

        Context context = AALibUtils.get().getContext();

        if (AppUpdateManager.updateAppVersion(context)) {
            AppInitService.start(context, ReturnType.FROM_SERVER);
            BusinessUtils.get().setContinueAsGuestSelectedProperty(context, false);
        } else {
            AppInitService.start(context);
        }

        PresenceMonitor.getInstance().init(context);
    }
}
