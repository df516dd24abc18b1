/*
 * Supplies a shared full-screen window background picked at random from a registered list of
 * drawable resources. It keeps each pick for at least an hour across launches by storing the list
 * index and a timestamp in the default SharedPreferences. A request goes from getAppBackground to
 * ensureAppBackground, which reuses the cached Background unless the hour has passed or the
 * orientation has changed. In that case createAppBackground picks or restores an index, and
 * Background builds an image scaled and cropped to the screen, plus a blurred, darkened copy.
 * setAvailableBackgrounds must run before the first request.
 */
package com.aa.android.util;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.Window;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.drawable.AABackgroundDrawable;
import com.aa.android.ui.general.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 * The BackgroundManager will manage retrieving the correct background drawable theme
 * and screens
 */
public final class BackgroundManager {

    /**
     * Tint choices for getAppBackground(boolean, int), checked at compile time through the
     * BlurAmount annotation below.
     */
    public static final int DEFAULT = 0;
    public static final int TINT_LIGHT = 1;
    public static final int DARK = 2;

    /**
     * ARGB color drawn SRC_OVER on the blurred copy: black at alpha 0x9A, about 60% opacity, which
     * darkens the image.
     */
    private static final int defaultColorFilter = 0x9A000000;
    /**
     * Black at alpha 0x33, about 20% opacity, used for the TINT_LIGHT choice.
     */
    private static final int lightTintColorFilter = 0x33000000;
    /**
     * Preference keys: the first stores an index into mBackgrounds rather than a resource id, and
     * the second stores the epoch millis when that index was chosen.
     */
    private static final String LAST_BG_USED = "BackgroundManager.last_background_used";
    private static final String LAST_UPDATED_TIME = "BackgroundManager.last_updated";
    private static final String TAG = "BackgroundManager";
    /**
     * Built when the class loads, and the constructor reads the orientation from the AALibUtils
     * context, so that context must exist before anything touches this class.
     */
    private static final BackgroundManager INSTANCE = new BackgroundManager();

    /**
     * Cached images for the current pick. Null until the first request, then replaced when
     * ensureAppBackground finds the hour passed or the orientation changed.
     */
    private Background appBackground;
    /**
     * Resource ids in registration order. The stored preference index points into this list, so a
     * different order on a later launch restores a different image.
     */
    private List<Integer> mBackgrounds = new ArrayList<>();
    /**
     * Index into mBackgrounds of the current image, not a resource id; -1 until
     * createAppBackground runs.
     */
    private int mCurrentResId = -1;
    /**
     * Orientation seen on the last request, compared on the next one to detect a rotation.
     */
    private int mOrientation;

    private BackgroundManager() {
        mOrientation = AALibUtils.get().getContext().getResources().getConfiguration().orientation;
    }

    public static BackgroundManager getInstance() {
        return INSTANCE;
    }

    /**
     * Appends rather than replaces, so calling it twice duplicates entries. The list must be
     * non-empty before the first background request, because a random pick with a bound of zero
     * throws IllegalArgumentException.
     */
    public void setAvailableBackgrounds(Integer[] backgrounds) {
        for(int i = 0; i < backgrounds.length; i++) {
            mBackgrounds.add(backgrounds[i]);
        }
    }

    // Set tint nonzero to apply a tint color filter on top of the (unblurred) background.

    public Drawable getAppBackground(boolean isBlurred, @BlurAmount int tint) {
        Drawable background = getAppBackground(false);

        // DEFAULT, or any value other than the two cases, adds no filter. TINT_LIGHT lays
        // translucent black over the image; DARK uses DARKEN with a color resource, keeping the
        // darker value per pixel.
        switch (tint) {
            case TINT_LIGHT:
                background.setColorFilter(lightTintColorFilter, PorterDuff.Mode.SRC_OVER);
                break;
            case DARK:
                background.setColorFilter(ContextCompat.getColor(AALibUtils.get().getContext(), R.color.screenshot_color_filter), PorterDuff.Mode.DARKEN);
        }
        return background;
    }

    public Drawable getAppBackground(boolean isBlurred) {
        // Each call builds a fresh Drawable from the cached constant state, so the decoding cost
        // is paid only when the Background is rebuilt.
        Background bg = ensureAppBackground();
        return bg.newDrawable(isBlurred);
    }

    private Background ensureAppBackground() {
        Background background = appBackground;

        // The stored orientation is updated before the reuse check, so the next call at the same
        // orientation sees no change.
        int newOrientation = AALibUtils.get().getContext().getResources().getConfiguration().orientation;
        boolean hasOrientationChanged = mOrientation != newOrientation;
        mOrientation = newOrientation;

        boolean needNew = needNewBackground();
        // Reuse needs all three: a cached Background, less than an hour since the stored
        // timestamp, and no rotation.
        if (background != null && !needNew && !hasOrientationChanged) {
            return background;
        }

        background = createAppBackground(needNew, hasOrientationChanged);
        this.appBackground = background;
        return background;
    }

    /**
     * True when at least an hour has passed since the stored timestamp. With nothing stored the
     * timestamp is 0, so the first run is always due. Example: stored 10:00 and now 10:59 gives
     * false; now 11:00 gives true. A clock set back before the stored time gives a negative gap
     * and so false.
     */
    private boolean needNewBackground() {
        long lastUpdate = getLastUpdatedTime();
        DateTime lastUpdatedDate = new DateTime(lastUpdate);
        DateTime now = new DateTime();

        return (now.getMillis() - lastUpdatedDate.getMillis()) >= TimeUnit.HOURS.toMillis(1);
    }

    private SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(AALibUtils.get().getContext());
    }

    private int getLastUsedBackground() {
        SharedPreferences prefs = getPrefs();
        return prefs.getInt(LAST_BG_USED, -1);
    }

    private long getLastUpdatedTime() {
        SharedPreferences prefs = getPrefs();
        return prefs.getLong(LAST_UPDATED_TIME, 0L);
    }

    /**
     * Writes the current time and mCurrentResId, so it must run after the new index is set. The
     * two separate edits are each applied asynchronously.
     */
    private void setLastUpdatedInfo() {
        SharedPreferences prefs = getPrefs();
        DateTime date = new DateTime();
        prefs.edit().putLong(LAST_UPDATED_TIME, date.getMillis()).apply();
        prefs.edit().putInt(LAST_BG_USED, mCurrentResId).apply();
    }

    /**
     * Restores the stored index, then picks a random one when the hour has passed without a
     * rotation, or when the stored index is missing or outside the list. Example: a stored 5 with
     * three backgrounds fails the range test (5 > 2), so it draws from 0 to 2. A random draw may
     * repeat the previous image.
     */
    private Background createAppBackground(boolean needNewBackground, boolean hasOrientationChanged) {
        mCurrentResId = getLastUsedBackground();

        // When a rotation comes with the hour already passed, the old image and the timestamp are
        // kept. The next request at the new orientation still finds the hour passed and picks a
        // new image.
        if ((!hasOrientationChanged && needNewBackground)  || mCurrentResId < 0 || mCurrentResId > mBackgrounds.size()-1) {
            Random random = new Random();
            mCurrentResId = random.nextInt(mBackgrounds.size());
            // If we need a new background insert info into sharedprefs
            setLastUpdatedInfo();
        }

        // Maps the index to its resource id and builds both images. A rotation alone also reaches
        // this point, rebuilding the same image at the new screen size.
        int resId = mBackgrounds.get(mCurrentResId);
        return new Background(resId, defaultColorFilter);
    }

    /**
     * Scales the image so it covers the screen in both directions, then crops a screen-sized piece
     * centered horizontally and anchored at the top. Example: a 2000x1500 image on a 1080x1920
     * screen gives ratios 0.54 and 1.28 and takes 1.28. It scales to 2560x1920 and crops from
     * x=740.
     */
    static Bitmap getBitmapFromResource(int resId) {

        Resources res = AALibUtils.get().getContext().getResources();
        // Use bitmap factory to get bitmap
        // This will make a copy of the image, so make sure to scale that copy rather
        // than the original to minimize the impact on memory usage
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId);

        // Now get width, height and screen size
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int screenWidth = res.getDisplayMetrics().widthPixels;
        int screenHeight = res.getDisplayMetrics().heightPixels;

        // Calculate the ratio needed to scale to fit the image into the display area
        float ratio = Math.max(screenWidth / (float) bitmapWidth, screenHeight / (float) bitmapHeight);

        // Calculate scaled image size
        int scaledWidth = Math.round(bitmapWidth * ratio);
        int scaledHeight = Math.round(bitmapHeight * ratio);

        // Calculate x-offset of crop rectangle
        int cropLeft = Math.round(scaledWidth / 2) - Math.round(screenWidth / 2);
        // The halves use integer division. Clamping keeps the crop from starting left of the image
        // if rounding makes the offset negative.
        cropLeft = Math.max(0, cropLeft);

        // Now use bitmap.createScaledBitmap to scale the newly loaded bitmap, which is
        // a copy. This will keep memory usage to a minimum.
        // Once we've scaled, crop to fit screen.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);

        // Create final bitmap
        return Bitmap.createBitmap(scaledBitmap, cropLeft, 0, screenWidth, screenHeight);
    }

    /**
     * Sets the overlay alpha to 0 and adds a SRC_OVER filter, which lays the filter color over
     * every pixel, so a translucent black darkens the image.
     */
    public static AABackgroundDrawable addColorFilter(@NonNull Bitmap bitmap, int colorFilter) {
        Resources res = AALibUtils.get().getContext().getResources();
        AABackgroundDrawable drawable = new AABackgroundDrawable(res, bitmap);
        drawable.setOverlayAlpha(0f);
        drawable.setColorFilter(colorFilter, PorterDuff.Mode.SRC_OVER);
        return drawable;
    }

    /**
     * Changes and returns the same instance rather than a copy.
     */
    public static Drawable addColorFilter(@NonNull Drawable drawable, int colorFilter) {
        drawable.setColorFilter(colorFilter, PorterDuff.Mode.SRC_OVER);
        return drawable;
    }

    /**
     * Always uses the unblurred variant; the overload below lets the caller choose.
     */
    public static void setupBackgroundImage(@NonNull Window window) {
        Drawable background = getInstance().getAppBackground(false);
        window.setBackgroundDrawable(background);
    }

    public static void setupBackgroundImage(@NonNull Window window, boolean isBlurred) {
        Drawable background = getInstance().getAppBackground(isBlurred);
        window.setBackgroundDrawable(background);
    }

    /**
     * Holds constant states for two images built once per pick: the screen-fitted image, and a
     * blurred copy carrying the color filter. Because only constant states are kept, each request
     * gets a new Drawable without decoding again.
     */
    private static class Background {
        private final Drawable.ConstantState bgState;
        private final Drawable.ConstantState bgBlurredState;

        private Background(int bgResId, int colorFilter) {

            Resources res = AALibUtils.get().getContext().getResources();

            Bitmap bgBitmap = getBitmapFromResource(bgResId);
            Bitmap bgBitmapBlurred = new AADrawUtils.BlurryBuilder(AALibUtils.get().getContext(), bgBitmap).blur() .toBitmap();

            AABackgroundDrawable bg = new AABackgroundDrawable(res, bgBitmap);
            bg.setOverlayAlpha(0f);

            // The plain state is captured before bg is reused for the blurred drawable.
            this.bgState = bg.getConstantState();
            bg = addColorFilter(bgBitmapBlurred, colorFilter);
            this.bgBlurredState = bg.getConstantState();
        }

        /**
         * Creates a new Drawable from the chosen state on every call; the blurred state already
         * includes the color filter.
         */
        private Drawable newDrawable(boolean isBlurred) {
            Resources res = AALibUtils.get().getContext().getResources();
            return isBlurred ? bgBlurredState.newDrawable(res) : bgState.newDrawable(res);
        }
    }

    /**
     * Source retention: lint checks the tint argument against these three values, and nothing of
     * this remains at run time.
     */
    @IntDef({DEFAULT, TINT_LIGHT, DARK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BlurAmount{}
}
