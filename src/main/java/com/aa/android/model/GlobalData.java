/*
 * A process-wide holder for a home-screen refresh flag, a deep-link flag and the segments of the
 * last flight search. It is reached only through static methods, each of which calls self(), so
 * the first call of any of them creates the single instance; onAppLaunch only makes that creation
 * happen early. Because the values live in a static field, they last only as long as the process.
 */
package com.aa.android.model;

import com.aa.android.model.reservation.SegmentData;

import java.util.List;

@Deprecated
public class GlobalData {

    private static final String TAG = GlobalData.class.getSimpleName();
    private static GlobalData INSTANCE;

    private boolean needRefreshOnHomeScreen;
    private boolean deepLinkHit;
    private List<SegmentData> lastFlightSearchList;

    private GlobalData() {
    }

    /**
     * Creates the instance on first use and returns that same instance on every later call.
     */
    private static GlobalData self() {
        if (INSTANCE == null) {
            INSTANCE = new GlobalData();
        }
        return INSTANCE;
    }

    public static void onAppLaunch() {
        self();
    }

    public static boolean ifNeedRefreshOnHomeScreen() {
        return self().needRefreshOnHomeScreen;
    }

    public static void setNeedRefreshOnHomeScreen(boolean needRefreshOnHomeScreen) {
        self().needRefreshOnHomeScreen = needRefreshOnHomeScreen;
    }

    public static void setDeepLinkHit(boolean deepLinkHit) {
        self().deepLinkHit = deepLinkHit;
    }

    public static boolean isDeepLinkHit() {
        return self().deepLinkHit;
    }

    /**
     * The segments of the last flight schedule or status search, for the list screen that shows
     * them.
     */
    public static void setLastFlightSearchList(List<SegmentData> lastFlightSearchList) {
        // The list is stored as given, so a later change the caller makes to that list is seen by
        // getLastFlightSearchList.
        self().lastFlightSearchList = lastFlightSearchList;
    }

    public static List<SegmentData> getLastFlightSearchList() {
        return self().lastFlightSearchList;
    }
}
