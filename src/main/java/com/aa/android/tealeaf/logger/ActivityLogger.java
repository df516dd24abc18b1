/*
 * Logs screen layouts, screenviews, custom events and screenshots for one activity under a fixed
 * page name and session id. The page name comes from TealeafOptions when the logger is made, and
 * the session id is read from Tealeaf at that same moment. Child loggers reuse the same activity
 * and session id but take their own page name from the options they are given.
 */
package com.aa.android.tealeaf.logger;

import android.app.Activity;

import com.aa.android.tealeaf.TealeafOptions;
import com.tl.uic.TLFCache;
import com.tl.uic.Tealeaf;
import com.tl.uic.model.LayoutPlaceHolder;
import com.tl.uic.model.ScreenviewType;

import java.util.HashMap;

public final class ActivityLogger implements TealeafActivityLogger {

    private static final String TAG = ActivityLogger.class.getSimpleName();

    private final Activity mActivity;
    private final String mPageName;
    private final String mSessionId;

    public static ActivityLogger create(Activity activity, TealeafOptions options) {
        return new ActivityLogger(activity, options.pageName(activity));
    }

    private ActivityLogger(Activity activity, String pageName) {
        // The session id is captured here once, so later session changes in Tealeaf are not seen
        // by this logger.
        this(activity, pageName, Tealeaf.getCurrentSessionId());
    }

    private ActivityLogger(Activity activity, String pageName, String sessionId) {
        mSessionId = sessionId;
        mActivity = activity;
        mPageName = pageName;
    }

    @Override
    public TealeafLogger newChildLogger(TealeafOptions options) {
        // Shares this logger's session id rather than reading the current one, so the parent and
        // the child report the same session.
        return new ActivityLogger(mActivity, options.pageName(mActivity), mSessionId);
    }

    @Override
    public String sessionId() {
        return mSessionId;
    }

    @Override
    public String pageName() {
        return mPageName;
    }

    @Override
    public void logScreenLayout() {
        logScreenLayout(mActivity, mPageName, mSessionId);
    }

    private static void logScreenLayout(Activity activity, String pageName, String sessionId) {
        // A placeholder is reserved in the cache for this session and page, then filled with the
        // layout built for the activity. subNoLogScreenTasks is called for the page only after the
        // layout has been stored.
        final LayoutPlaceHolder layoutPlaceHolder = TLFCache.addNoLogScreenTasks(sessionId, pageName);
        TLFCache.updateMessage(Tealeaf.logLayoutHelper(activity, pageName, false), pageName, layoutPlaceHolder);
        TLFCache.subNoLogScreenTasks(pageName);
    }

    @Override
    public void logScreenEvent(ScreenviewType type) {
        Tealeaf.logScreenview(mActivity, mPageName, type);
    }

    @Override
    public void logCustomEvent(String name, HashMap<String, String> event) {
        // Goes straight to Tealeaf without attaching the page name or the session id.
        Tealeaf.logCustomEvent(name, event);
    }

    @Override
    public void takeScreenshot() {
        ScreenshotLogger.log(mActivity, mPageName);
    }

}
