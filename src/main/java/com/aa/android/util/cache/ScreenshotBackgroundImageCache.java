/*
 * Caches one home screenshot per orientation as a bitmap keyed by the name of an enum constant. It
 * also saves the time of each save in shared preferences under a key such as
 * "ScreenshotBackgroundImageCache-HOME_PORTRAIT". put stores the bitmap through the inherited
 * cache and records that time only if the store did not throw. isCacheExpired reads the time back
 * to decide whether a screenshot is over an hour old. It does not check whether the bitmap itself
 * is still cached.
 */
package com.aa.android.util.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.aabase.util.PreferencesHelper;

import org.joda.time.DateTime;

/**
 * This is a cache where the keys are one of two values:
 * {@link ScreenShotType#HOME_LANDSCAPE} (for landscape screenshot) and
 * {@link ScreenShotType#HOME_PORTRAIT} (for portrait screenshot)
 */
public class ScreenshotBackgroundImageCache extends ImageCache {
    public static final String TAG = ScreenshotBackgroundImageCache.class.getSimpleName();
    /**
     * Joins TAG and the screenshot type name into the preferences key for the save time.
     */
    private static final String ScreenShotTypePrefsFormat = "%s-%s";

    public enum ScreenShotType {
        HOME_PORTRAIT,
        HOME_LANDSCAPE,
    }

    protected ScreenshotBackgroundImageCache(Context context, ImageCacheParams params) {
        super(context, params);
    }

    public void put(int orientation, @NonNull Bitmap bitmap) {

        ScreenShotType screenShotType = toScreenShotType(orientation);

        if (bitmap != null) {
            try {
                // This goes through the inherited put, which writes only to disk and drops any
                // memory copy; a failure skips the timestamp below.
                put(screenShotType.toString(), bitmap);
                SharedPreferences.Editor editor = PreferencesHelper.edit();
                editor.putLong(String.format(ScreenShotTypePrefsFormat, TAG, screenShotType.toString()), new DateTime().toDateTime().getMillis());
                editor.apply();
            } catch (Exception e) {
                DebugLog.e(TAG, "Error saving to cache", e);
            }
        }
    }


    public Bitmap get(int orientation) {
        return get(toScreenShotType(orientation).toString());
    }

    private ScreenShotType toScreenShotType(int orientation) {
        // Only portrait maps to HOME_PORTRAIT; every other value, including an undefined
        // orientation, maps to HOME_LANDSCAPE.
        return orientation == Configuration.ORIENTATION_PORTRAIT ? ScreenShotType.HOME_PORTRAIT : ScreenShotType.HOME_LANDSCAPE;
    }


    public static ScreenshotBackgroundImageCache open(Context context, ImageCacheParams params) {
        return new ScreenshotBackgroundImageCache(context, params);
    }

    public boolean isCacheExpired(int orientation) {
        ScreenShotType screenShotType = toScreenShotType(orientation);
        SharedPreferences preferences = PreferencesHelper.getPreferences();
        // When no time has been saved, the default of 0 makes the age huge, so the entry counts as
        // expired.
        long millisUpdated = preferences.getLong(String.format(ScreenShotTypePrefsFormat, TAG, screenShotType.toString()), 0);
        long now = new DateTime().toDateTime().getMillis();
        // cached screenshots expire after one hour
        return (now - millisUpdated) >= 3600000L;
    }
}
