/*
 * Exposes methods that JavaScript in a web page can call through @JavascriptInterface, each acting
 * on the Activity passed to the constructor. The calls show toasts, record the page the user is on
 * and report it to analytics, clear cached files, open one of two activities chosen by a numeric
 * id, return the coarse location as a string, and finish the hosting activity.
 */
package com.aa.android.util;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.aa.android.AApplication;
import com.aa.android.R;
import com.aa.android.model.GlobalData;
import com.aa.android.view.AAdvantageAccountMenuActivity;
import com.aa.android.view.AAdvantageEnrollActivity;
import com.aa.android.view.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class JavascriptBinder {
    /**
     * Page ids accepted by redirectToPage: 1 opens the enrollment activity and 2 opens the account
     * menu activity.
     */
    public static final int ADVANTAGE_ENROLLMENT_PAGE_ID = 1;
    public static final int MY_ACCOUNT_PAGE_ID = 2;

    /**
     * getLocation returns these instead of coordinates: the first when coarse location is
     * permitted but no fix comes back, the second when coarse location cannot be read at all.
     */
    public static final String LOCATION_UNAVAILABLE = "LOCATION DATA UNAVAILABLE";
    public static final String NETWORK_UNAVAILABLE = "NETWORK LOCATION UNAVAILABLE";


    public static final String TAG = JavascriptBinder.class.getSimpleName();

    private Activity activity;

    public JavascriptBinder(Activity context) {
        this.activity = context;
    }

    @JavascriptInterface
    public void showToast(String toast, int duration) {

        // Toast.makeText needs a Looper on the calling thread, so the toast is skipped rather than
        // throwing when the caller has none.
        if (Looper.myLooper() != null) {
            Toast.makeText(activity, toast, duration).show();
        }
    }

    @JavascriptInterface
    public void setCurrentPage(String pageName) {
        // The name is stored in GlobalData first, then analytics is started and stopped around a
        // single trackState call that carries the name under the WebviewPageName key.
        GlobalData.setAadvantagePageName(pageName);
        Map<String, Object> map = new HashMap<>();
        map.put("WebviewPageName", pageName);
        AAnalytics.start(activity);
        AAnalytics.trackState(AApplication.getAppContext(), R.string.screen_aadvantageWebView, map);
        AAnalytics.stop(activity);
    }

    @JavascriptInterface
    public void clearCache(int hours) {
        AAUtils.clearCacheFolder(GlobalData.getCacheDir(), hours);
    }

    @JavascriptInterface
    public void redirectToPage(int pageId) {
        Intent intent = null;
        Class clazz = null;
        switch (pageId) {
            case ADVANTAGE_ENROLLMENT_PAGE_ID:
                clazz = AAdvantageEnrollActivity.class;
                break;
            case MY_ACCOUNT_PAGE_ID:
                clazz = AAdvantageAccountMenuActivity.class;
        }
        intent = new Intent(activity, clazz);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public String getLocation() {
        String jsonArrayStr = NETWORK_UNAVAILABLE;
        if (AAUtils.canGetCoarseLocation(activity)) {
            Location loc = AAUtils.getCoarseLocation(activity);
            if (loc == null) {
                jsonArrayStr = LOCATION_UNAVAILABLE;
                DebugLog.d(TAG, "Returning: " + jsonArrayStr);
            } else {
                // For example, latitude 32.9 and longitude -97.0 give "{lat:32.9 long:-97.0}".
                jsonArrayStr = "{lat:" + loc.getLatitude() + " long:" + loc.getLongitude() + "}";
                DebugLog.d(TAG, "Returning: " + jsonArrayStr);
            }
        } else {
            DebugLog.d(TAG, "Returning: " + jsonArrayStr);
        }
        return jsonArrayStr;
    }

    @JavascriptInterface
    public void closeWebView() {
        if (activity != null) {
            ((WebViewActivity) activity).finish();
        }
    }

}
