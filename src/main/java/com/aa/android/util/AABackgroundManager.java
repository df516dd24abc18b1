package com.aa.android.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.DebugLog;

import java.util.Calendar;

/**
 * The app's window background: one picture of the set that the application registers, changing
 * once a day.
 */
public class AABackgroundManager {
    private static final String TAG = AABackgroundManager.class.getSimpleName();

    private static AABackgroundManager instance;

    private Integer[] availableBackgrounds = new Integer[0];

    public static synchronized AABackgroundManager getInstance() {
        if (instance == null) {
            instance = new AABackgroundManager();
        }
        return instance;
    }

    /**
     * Sets the window's background to today's picture; the window keeps its own background when
     * none is registered or the picture can't be loaded.
     */
    public static void setupBackgroundImage(@NonNull Window window) {
        Drawable background = getInstance().getAppBackground(true);
        if (background != null) {
            window.setBackgroundDrawable(background);
        }
    }

    public void setAvailableBackgrounds(@Nullable Integer[] backgrounds) {
        availableBackgrounds = backgrounds == null ? new Integer[0] : backgrounds.clone();
    }

    @Nullable
    public Drawable getAppBackground(boolean fitToScreen) {
        return getAppBackground(fitToScreen, 1);
    }

    /**
     * Today's picture, decoded at 1/sampleSize of its size, cropped from the centre to the screen's
     * proportions when fitToScreen; null when no picture is registered or decoding fails.
     */
    @Nullable
    public Drawable getAppBackground(boolean fitToScreen, int sampleSize) {
        if (availableBackgrounds.length == 0) {
            return null;
        }
        Context context = AALibUtils.get().getContext();
        Resources resources = context.getResources();
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int resId = availableBackgrounds[day % availableBackgrounds.length];
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = Math.max(1, sampleSize);
            Bitmap bitmap = BitmapFactory.decodeResource(resources, resId, options);
            if (bitmap == null) {
                return null;
            }
            if (fitToScreen) {
                bitmap = cropToScreen(bitmap, resources.getDisplayMetrics());
            }
            return new BitmapDrawable(resources, bitmap);
        } catch (RuntimeException | OutOfMemoryError e) {
            DebugLog.d(TAG, "Unable to load background image", e);
            return null;
        }
    }

    private static Bitmap cropToScreen(Bitmap bitmap, DisplayMetrics metrics) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (metrics.widthPixels <= 0 || metrics.heightPixels <= 0 || width <= 0 || height <= 0) {
            return bitmap;
        }
        float screenRatio = (float) metrics.widthPixels / metrics.heightPixels;
        float bitmapRatio = (float) width / height;
        if (bitmapRatio > screenRatio) {
            int cropWidth = Math.max(1, Math.round(height * screenRatio));
            return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, 0, cropWidth, height);
        } else if (bitmapRatio < screenRatio) {
            int cropHeight = Math.max(1, Math.round(width / screenRatio));
            return Bitmap.createBitmap(bitmap, 0, (height - cropHeight) / 2, width, cropHeight);
        }
        return bitmap;
    }
}
