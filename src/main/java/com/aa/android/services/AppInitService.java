/*
 * Loads app configuration in the background as a JobIntentService. start enqueues work carrying a
 * ReturnType ordinal, and onHandleWork decodes it and calls downloadAppConfig. That method fetches
 * the config from the repository, saves it into the AppConfigApi store and writes each feature
 * toggle into FeatureToggleManager. It then runs the listed config API calls synchronously. The
 * Dagger component is built in onCreate and kept in a static field that getAppConfig reads, and an
 * AppConfigCompletedEvent is posted whenever downloadAppConfig finishes.
 */
package com.aa.android.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.aa.android.aabase.util.AASysUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.appconfig.di.AppConfigComponent;
import com.aa.android.appconfig.di.AppConfigModule;
import com.aa.android.appconfig.di.DaggerAppConfigComponent;
import com.aa.android.appconfig.eventbus.AppConfigCompletedEvent;
import com.aa.android.appconfig.repository.AppConfigRepository;
import com.aa.android.model.appconfig.AppConfigList;
import com.aa.android.network.api.appconfig.AppConfigApi;
import com.aa.android.network.api.appconfig.AppConfigApiList;
import com.aa.android.network.api.callable.CallableResult;
import com.aa.android.network.api.callable.ReturnType;
import com.aa.android.toggles.FeatureToggleManager;
import com.aa.android.util.JobIntentServiceHelper;
import com.aa.android.util.cache.CachedData;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AppInitService extends JobIntentService {
    private static final String TAG = AppInitService.class.getSimpleName();
    private static final String EXTRA_RETURN_TYPE = "com.aa.android.intent.extra.ReturnType";

    /**
     * Static and rebuilt on every onCreate. Work handling relies on it being set first, which the
     * service lifecycle ensures because onCreate runs before any work is handled.
     */
    private static AppConfigComponent appConfigComponent;

    public AppInitService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appConfigComponent = DaggerAppConfigComponent.builder().appConfigModule(new AppConfigModule(this, FeatureToggleManager.get(this), AASysUtils.getAppVersionCode(this))).build();
    }

    public static void start(Context context) {
        // Defaults to FROM_CACHE_WITHIN_EXPIRY, so cached config within its expiry is preferred
        // over a server call.
        start(context, ReturnType.FROM_CACHE_WITHIN_EXPIRY);
    }

    /**
     * Enqueues the background loading of app config and the app config API calls.
     *
     * @param context    context used to enqueue the work
     * @param returnType how the app config data should be fetched
     */
    public static void start(final Context context, @NonNull ReturnType returnType) {
        Intent intent = new Intent(context, AppInitService.class);
        // The enum is passed as its ordinal int, and onHandleWork maps it back with
        // ReturnType.values().
        intent.putExtra(EXTRA_RETURN_TYPE, returnType.ordinal());
        try {
            // Every enqueue uses the same job id from JobIntentServiceHelper. If enqueueing
            // throws, the error is only logged, so no config is loaded and no
            // AppConfigCompletedEvent is posted.
            JobIntentService.enqueueWork(
                    context,
                    intent.getComponent(),
                    JobIntentServiceHelper.JobConstants.AppInitService.getJobid(),
                    intent);
        } catch (Exception e) {
            DebugLog.d(TAG, "Unable to enqueue job", e);
        }
    }

    public static void stop(Context context) {
        Intent intent = new Intent(context, AppInitService.class);
        context.stopService(intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Runs on every work item, before the config is loaded.
        CachedData.onAppLaunch(this);
        Bundle extras = intent.getExtras();
        // A missing extra yields -1. Any value outside the enum range falls back to
        // FROM_CACHE_WITHIN_EXPIRY; for example, -1 fails the >= 0 check.
        int ordinal = extras.getInt(EXTRA_RETURN_TYPE, -1);
        final ReturnType rt;
        if (ordinal >= 0 && ordinal < ReturnType.values().length) {
            rt = ReturnType.values()[ordinal];
        } else {
            rt = ReturnType.FROM_CACHE_WITHIN_EXPIRY;
        }
        downloadAppConfig(rt);
    }

    private AppConfigList getAppConfig(ReturnType rt) throws Exception {
        AppConfigRepository appConfigRepository = appConfigComponent.getRepo();
        // Only FROM_SERVER forces refresh(); every other return type goes through get().
        if (rt.equals(ReturnType.FROM_SERVER)) {
            return appConfigRepository.refresh();
        } else {
            return appConfigRepository.get();
        }
    }

    private void downloadAppConfig(ReturnType rt) {
        try {
            AppConfigList appConfigList = getAppConfig(rt);
            // The store is always opened with FROM_SERVER, whatever rt is. The fetched list is
            // saved before the null check below, so it is saved as returned.
            AppConfigApi.create().withStore(this, ReturnType.FROM_SERVER).newStore().save(AppConfigApi.KEY, appConfigList);
            if (appConfigList != null) {
                List<AppConfigList.FeatureToggle> toggles = appConfigList.getToggles();
                FeatureToggleManager manager = FeatureToggleManager.get(this);
                for (AppConfigList.FeatureToggle toggle : toggles) {
                    manager.saveToggle(toggle.getName(), toggle.isEnabled());
                    DebugLog.d(TAG, "Saving " + toggle.getName() + " Enable==" + toggle.isEnabled());
                }
            }
            // The API entries are chosen with the same return type used for the config fetch.
            List<AppConfigApiList.AppConfigApiEntry<?>> apiEntries = AppConfigApiList.get(this, rt);
            int i = 0;
            int totalCalls = apiEntries.size();
            DebugLog.i(TAG, "About to do appconfig calls: count=" + totalCalls);
            for (AppConfigApiList.AppConfigApiEntry entry : apiEntries) {
                // Calls run one after another on the work thread, in list order. An exception from
                // one call skips the remaining calls and jumps to the catch block.
                CallableResult results = entry.createApi().executeSync();
                // The counter is incremented before logging, so the closing line reports completed
                // calls, e.g. 3/3 when all three of three entries ran.
                DebugLog.d(TAG, (++i) + "appconfig(%s) -> %s", entry.getName(), results);
            }
            DebugLog.d(TAG, "Finished " + i + "/" + totalCalls + " in downloadAppConfig in "+TAG);
        } catch (Exception e) {
            // Failures are only logged and not rethrown, so the job still finishes normally.
            DebugLog.d(TAG, "Error in downloadAppConfig:" + e.getMessage());
        } finally {
            // Posting in finally means listeners waiting for config get the event after success
            // and after failure alike.
            EventBus.getDefault().post(new AppConfigCompletedEvent());
            DebugLog.d(TAG, "AppConfigCompletedEvent event fired");
        }
    }
}
