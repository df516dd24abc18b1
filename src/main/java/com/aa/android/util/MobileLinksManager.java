/*
 * Keeps the app's mobile link configuration in a lazily built singleton and opens those links.
 * Building the instance fills it from the config bridge's memory cache. If the cache is empty, it
 * falls back to a background API load whose result arrives later on the main thread. Lookups
 * return null until a load succeeds. startMobileLinkActivity resolves a MobileLink to a holder and
 * opens it either in the in-app web view or through an ACTION_VIEW intent.
 */
package com.aa.android.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.appconfig.MobileLinks;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.network.api.callable.Callable;
import com.aa.android.network.exceptions.AAErrorException;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MobileLinksManager {
    private static final String TAG = MobileLinksManager.class.getSimpleName();
    private static MobileLinksManager INSTANCE;

    private MobileLinks mMobileLinks;

    /**
     * populateMobileLinks runs only after INSTANCE is assigned, so its own self() calls get the
     * existing instance instead of recursing; the synchronized lock is reentrant for the same
     * thread.
     */
    private synchronized static MobileLinksManager self() {
        if (INSTANCE == null) {
            INSTANCE = new MobileLinksManager();
            populateMobileLinks();
        }

        return INSTANCE;
    }

    private MobileLinksManager() {
        /*
         * Singleton
         */
    }

    /**
     * this can return null, if there is no config loaded
     * @return MobileLinks mobile links if loaded
     */
    public static MobileLinks getMobileLinks() {
        return self().mMobileLinks;
    }

    public static String getMobileLink(String key) {
        // The field stays null until the cache read or the background load succeeds.
        if (self().mMobileLinks == null) {
            return null;
        }

        return self().mMobileLinks.getMobileLink(key);
    }

    public static MobileLinkHolder getMobileLinkHolder(MobileLink link) {
        if (self().mMobileLinks == null) {
            return null;
        }

        return self().mMobileLinks.getMobileLinkHolder(link);
    }

    public static void populateMobileLinks() {
        // The background load starts only when this cache read returns null. In that case the
        // debug line at the end usually still logs null, and the field is filled later.
        self().mMobileLinks = ConfigUtils.get().getConfigBridge().getMobileLinksFromMemCache();

        if (self().mMobileLinks == null) {
            self()
               .loadMobileLinks()
               .subscribe(new SingleSubscriber<MobileLinks>() {
                   @Override
                   public void onSuccess(MobileLinks value) {
                       DebugLog.d(TAG, "mobile links success: %s", value);
                       // A null result is ignored, so it never overwrites the current value.
                       if (value != null) {
                           self().mMobileLinks = value;
                       }
                   }

                   @Override
                   public void onError(Throwable error) {
                       // A failure is only logged and the field stays null, so a later
                       // populateMobileLinks call tries the load again.
                       DebugLog.e(TAG, "mobile links failure", error);
                   }
               });
        }

        DebugLog.d(TAG, "mobile links: %s", self().mMobileLinks);
    }

    private Single<MobileLinks> loadMobileLinks() {
        return Single
          .fromCallable(new Callable<MobileLinks>() {
              @Override
              public MobileLinks call() throws AAErrorException {
                  return ConfigUtils.get().getConfigBridge().getMobileLinksApiCallable().call();
              }
          }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread());
    }

    public static void startMobileLinkActivity(Activity activity, MobileLink mobileLink) {
        startMobileLinkActivity(activity,mobileLink, false, "");
    }

    public static void startMobileLinkActivity(Activity activity, MobileLink mobileLink, boolean dontShowExternal) {
        startMobileLinkActivity(activity, mobileLink, dontShowExternal,"");
    }

    public static void startMobileLinkActivity(Activity activity, MobileLink mobileLink, boolean dontShowExternal, String headTitle) {
        MobileLinkHolder mobileLinkHolder = getMobileLinkHolder(mobileLink);

        // With no loaded config or no entry for this link, nothing opens and the caller gets no
        // signal.
        if (mobileLinkHolder == null) {
            return;
        }

        // The web view path turns off history and shows the header only when headTitle is not null
        // or empty. It starts the screen through EventsUtils rather than through the given
        // activity.
        if (dontShowExternal) {
            Bundle args = new Bundle();
            args.putString("com.aa.android.uri", mobileLinkHolder.getStringValue());
            args.putBoolean("com.aa.android.history", false);
            args.putBoolean("com.aa.android.display_webview_header", !Objects.isNullOrEmpty(headTitle));
            args.putString("com.aa.android.webview_header", headTitle);
            EventsUtils.get().startActivity("com.aa.android.action.webview", args);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            mobileLinkHolder.setData(intent);
            activity.startActivity(intent);
        }
    }
}
