package com.google.firebase.messaging;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.firebase.FirebaseApp;

/**
 * Stands in for Google Play services, which this device lacks: the push token that it issued the
 * app, kept where Firebase Messaging keeps a token it was given, so that getToken() answers it.
 */
public final class PlayServicesToken {

    private PlayServicesToken() {
    }

    public static void issue(Context context, String token) throws PackageManager.NameNotFoundException {
        String appVersion = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        new Store(context).saveToken("", FirebaseApp.getInstance().getOptions().getGcmSenderId(), token, appVersion);
    }
}
