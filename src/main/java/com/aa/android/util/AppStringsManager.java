/*
 * Holds the app's configurable strings in a lazily created singleton. The first call to self()
 * creates it and fills it, first from the config bridge's memory cache and otherwise through an
 * asynchronous API load. The load runs on the io scheduler and stores its result on the main
 * thread. Until strings are present, getAppString answers with AppStrings.getDefault for the key.
 */
package com.aa.android.util;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.appconfig.AppStrings;
import com.aa.android.network.api.callable.Callable;
import com.aa.android.network.exceptions.AAErrorException;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppStringsManager implements AppStrings.Keys {
    private static final String TAG = "AppStringsManager";
    /**
     * Created lazily by self().
     */
    private static AppStringsManager INSTANCE;
    /**
     * Null until the memory cache or the API load supplies strings.
     */
    private AppStrings mAppStrings;

    public static AppStringsManager self() {
        if (INSTANCE == null) {
            // INSTANCE is assigned before populateAppStrings runs because that method calls self()
            // repeatedly; those calls then return this instance instead of building another one.
            INSTANCE = new AppStringsManager();
            populateAppStrings();
        }
        return INSTANCE;
    }

    private AppStringsManager() {

    }

    public static AppStrings getAppStrings() {
        return self().mAppStrings;
    }

    public static String getAppString(String key) {
        // Falls back to defaults while nothing is loaded, for example right after the first self()
        // when the cache was empty and the API call is still pending.
        if (self().mAppStrings == null) {
            return AppStrings.getDefault(AALibUtils.get().getContext(), key);
        } else {
            return self().mAppStrings.get(AALibUtils.get().getContext(), key);
        }
    }

    public static void populateAppStrings() {

        // Try the in-memory cache first
        self().mAppStrings = ConfigUtils.get().getConfigBridge().getStringsFromMemCache();

        // Otherwise load them through the API callable

        if (self().mAppStrings == null) {

            // Runs asynchronously, so populateAppStrings returns before the result arrives.
            self().loadAppStrings().subscribe(new SingleSubscriber<AppStrings>() {

                @Override
                public void onSuccess(AppStrings value) {
                    DebugLog.d(TAG, "app strings success: %s", value);

                    // A null result keeps the current value, so lookups keep using defaults.
                    if (value != null) {
                        self().mAppStrings = value;
                    }

                }

                @Override
                public void onError(Throwable error) {
                    // On failure mAppStrings stays as it was, and this subscriber does not retry.
                    DebugLog.e(TAG, "app strings failure", error);
                }
            });
        }

        // Logs null when the API load is still pending.
        DebugLog.d(TAG, "app strings: %s", self().mAppStrings);
    }

    private Single<AppStrings> loadAppStrings() {

        // An exception thrown by call() is delivered to onError; the result is observed on the
        // main thread, so mAppStrings is assigned there.
        return Single.fromCallable(new Callable<AppStrings>() {

            @Override
            public AppStrings call() throws AAErrorException {
                return (AppStrings) ConfigUtils.get().getConfigBridge().getStringsApiCallable().call();
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

    }

}
