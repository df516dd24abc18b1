package com.aa.android.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.drawable.AABackgroundDrawable;

import java.util.Arrays;

/**
 * Static helpers for colors, drawables, screenshots and view hierarchies; the private constructor
 * keeps it from being instantiated.
 */
public final class ViewUtils {

    public static final int ALPHA_MIN = 0;
    public static final int ALPHA_MAX = 255;
    /**
     * Worked number: 0.98 * 255 = 249.9, truncated to 249, so the status bar keeps a trace of
     * transparency.
     */
    public static final int STATUS_BAR_ALPHA = getAlphaFromPercent(0.98f);

    /**
     * Indices into the four-element compound drawable array. START shares index 0 with LEFT and
     * END shares index 2 with RIGHT.
     */
    public static final int DRAWABLE_LEFT = 0;
    public static final int DRAWABLE_TOP = 1;
    public static final int DRAWABLE_RIGHT = 2;
    public static final int DRAWABLE_START = 0;
    public static final int DRAWABLE_END = 2;
    // anything greater than 1 inch in pixels is a keyboard (buffer device specific)
    private static final int KEYBOARD_SIZE_BUFFER_INCHES = 1;
    public static final int DRAWABLE_BOTTOM = 3;

    private static final String TAG = ViewUtils.class.getSimpleName();
    /**
     * Filled lazily by getUIScale; until the first call uiScaleFactor stays at 1.0.
     */
    private static UIScale uiScale;
    private static float uiScaleFactor = 1.0f;

    private ViewUtils() {
        //empty constructor
    }

    /**
     * The color's own alpha is discarded and replaced. The alpha is clamped first, so 300 becomes
     * 255 and -5 becomes 0.
     */
    public static int addAlphaToColor(int alpha, int color) {
        return Color.argb(constrain(alpha, ALPHA_MIN, ALPHA_MAX), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Applies a 3x3 Gaussian kernel and returns a new bitmap. The source is left as it is, so the
     * caller still owns it and must recycle it.
     */
    public static Bitmap applyGaussianBlur(final Bitmap source) {
        ConvolutionMatrix convMatrix = new ConvolutionMatrix(3);

        double[][] gaussianBlur =
            {
                {1.0, 2.0, 1.0},
                {2.0, 4.0, 2.0},
                {1.0, 2.0, 1.0}
            };

        convMatrix.applyConfig(gaussianBlur);
        // The kernel weights sum to 1+2+1+2+4+2+1+2+1 = 16, so dividing by 16 keeps overall
        // brightness unchanged.
        convMatrix.Factor = 16;
        convMatrix.Offset = 0;
        return ConvolutionMatrix.computeConvolution3x3(source, convMatrix);
    }

    /**
     * Assumes low <= high. A NaN amount fails both comparisons and is returned unchanged.
     */
    public static float constrain(float amount, float low, float high) {
        return amount < low ? low : amount > high ? high : amount;
    }

    public static int constrain(int amount, int low, int high) {
        return amount < low ? low : amount > high ? high : amount;
    }

    /**
     * Applies the tint to the drawable.
     *
     * @param drawableResId the drawable to tint
     * @param color         the tint color
     * @return the new drawable with a new constant state
     */
    public static Drawable applyTint(@NonNull Drawable drawableResId, @ColorInt int color) {
        // Tints a copy made by wrap(), so other drawables sharing the original constant state keep
        // their color.
        Drawable wrappedDrawable = wrap(drawableResId);
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    /**
     * Generates a blurry background for use in dialogs that lie on top of the regular UI.
     *
     * @param view      view that should be captured in a screen shot and blurred.
     * @param darkenWith color resource to apply to the blurry bitmap
     * @return a bitmap that is blurred.
     */
    public static Bitmap createScreenshotBlurryBackground(View view, @ColorRes int darkenWith) {
        // Any failure is logged and turned into null, so callers must handle a null bitmap.
        try {
            Context context = AALibUtils.get().getContext();
            return new AADrawUtils.BlurryBuilder(context, toBitMap(view)).withRadius(20f).withScale(0.4f).darkenWith(darkenWith).blur().toBitmap();
        } catch (Exception e) {
            DebugLog.d(TAG, "Unable to create screen shot background image.");
            return null;
        }
    }

    /**
     * Generates a blurry background for use in dialogs that lie on top of the regular UI.
     *
     * @param window    window of the activity that we should capture in a screen shot and blur
     * @param darkenWith color resource to apply to the blurry bitmap
     * @return a bitmap that is blurred.
     */
    public static Bitmap createScreenshotBlurryBackground(Window window, @ColorRes int darkenWith) {
        try {
            Context context = AALibUtils.get().getContext();
            // Unlike the View overload, this one blurs twice for a stronger effect.
            return new AADrawUtils.BlurryBuilder(context, takeScreenShot(window)).withRadius(20f).withScale(0.4f).darkenWith(darkenWith).blur().blur().toBitmap();
        } catch (Exception e) {
            DebugLog.d(TAG, "Unable to create screen shot background image.");
            return null;
        }
    }

    /**
     * Generates a blurry background for use in dialogs that lie on top of the regular UI.
     *
     * @param drawable drawable that could not be captured in a screen shot and blurred.
     * @param darkenWith color resource to apply to the blurry bitmap
     * @return a bitmap that is blurred.
     */
    public static Bitmap createScreenshotBlurryBackground(Drawable drawable, @ColorRes int darkenWith) {
        try {
            Context context = AALibUtils.get().getContext();
            // Only a BitmapDrawable works here. Any other type throws ClassCastException, which is
            // caught and gives null.
            return new AADrawUtils.BlurryBuilder(context, ((BitmapDrawable) drawable).getBitmap()).withRadius(20f).withScale(0.4f).darkenWith(darkenWith).blur().blur().toBitmap();
        } catch (Exception e) {
            DebugLog.d(TAG, "Unable to create screen shot background image.");
            return null;
        }
    }

    public static int dpToPx(Context context, int dp) {
        // Scales by the display density factor. Example: density 2.0
        // and 10 dp gives 2.0 * 10 = 20 px.
        return Math.round(context.getResources().getDisplayMetrics().density * dp);
    }

    /**
     * For a BitmapDrawable this returns its own backing bitmap, so recycling the result also
     * breaks the drawable.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        if (drawable instanceof BitmapDrawable) {
            if (((BitmapDrawable) drawable).getBitmap() != null) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        Bitmap bitmap;
        // Drawables without an intrinsic size report -1 here. They are rendered into a 1x1 bitmap
        // instead.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // This permanently changes the bounds of the caller's drawable.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static int getAlphaFromPercent(float percent) {
        // Truncates rather than rounds: 0.5 gives 127, not 128.
        return (int) (constrain(percent, 0, 1) * 255);
    }

    public static int getColorWithAlpha(@NonNull Context context, @ColorRes int color, int alpha) {
        // Resolves the color without a theme, so theme-dependent color resources are not applied.
        return addAlphaToColor(alpha, context.getResources().getColor(color));
    }

    /**
     * Decodes the drawable scaled to the viewport and returns it blurred.
     *
     * @param context              context used to get resources
     * @param drawableRes          drawable res id
     * @param viewportWidth        the viewport width to scale the image to
     * @param viewportHeight       the viewport height to scale the image to
     */
    public static AABackgroundDrawable getBackgroundBlurredDrawable(Context context, @DrawableRes int drawableRes, int viewportWidth, int viewportHeight) {
        Bitmap decodedAndScaledBitmap = AADrawUtils.decodeBitmapInBounds(context, drawableRes, viewportWidth, viewportHeight);

        //apply guassian blur at the very end of the loading sequence.
        Bitmap blurredBitmap = applyGaussianBlur(decodedAndScaledBitmap);
        // Safe to recycle only because the blur wrote into a new bitmap. This must stay after
        // applyGaussianBlur.
        decodedAndScaledBitmap.recycle();

        return new AABackgroundDrawable(context.getResources(), blurredBitmap);
    }

    public static AABackgroundDrawable getBackgroundDrawable(Context context, @DrawableRes int drawableRes, int viewportWidth, int viewportHeight) {
        Bitmap decodedAndScaledBitmap = AADrawUtils.decodeBitmapInBounds(context, drawableRes, viewportWidth, viewportHeight);
        return new AABackgroundDrawable(context.getResources(), decodedAndScaledBitmap);
    }

    public static AABackgroundDrawable getBackgroundDrawable(Context context, @DrawableRes int drawableRes) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The full display size in pixels is used as the viewport.
        int viewportWidth = displayMetrics.widthPixels;
        int viewportHeight = displayMetrics.heightPixels;
        return getBackgroundDrawable(context, drawableRes, viewportWidth, viewportHeight);
    }

    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int drawableId) {
        return context.getDrawable(drawableId);
    }

    public static int getNavBarHeight() {
        int result = 0;
        Context context = AALibUtils.get().getContext();
        // getIdentifier returns 0 when the platform lacks the dimen, and the result then stays 0.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Nullable
    public static ViewParent getParent(@Nullable View v) {
        if (v == null) {
            return null;
        } else {
            return v.getParent();
        }
    }

    @Nullable
    public static ViewGroup getRootParent(@Nullable View v) {
        // The cast routes a ViewGroup to the ViewGroup overload. A plain View climbs to its parent
        // instead. Null, or a non-group view with no View parent, gives null.
        if (v instanceof ViewGroup) {
            return getRootParent((ViewGroup) v);
        }

        ViewParent parent = getParent(v);
        if (parent instanceof View) {
            return getRootParent((View) parent);
        }

        return null;
    }

    @Nullable
    public static ViewGroup getRootParent(@Nullable ViewGroup vg) {
        // Climbs until the parent is no longer a ViewGroup, such as the window root, which is not
        // a View. It returns the topmost group, or null for null input. Recursion depth equals
        // hierarchy depth.
        ViewParent viewParent = getParent(vg);
        if (!(viewParent instanceof ViewGroup)) {
            return vg;
        }

        return getRootParent((ViewGroup) viewParent);
    }

    public static DisplayMetrics getScreenMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static int getStatusBarHeight() {
        int result = 0;

        Context context = AALibUtils.get().getContext();
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static Drawable getTintedDrawable(@NonNull Context context, @DrawableRes int id, @ColorRes int color) {
        return getTintedDrawable(context, getDrawable(context, id), color);
    }

    public static Drawable getTintedDrawable(@NonNull Context context, Drawable drawable, @ColorRes int color) {
        Drawable wrappedDrawable = wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, context.getResources().getColor(color));
        return wrappedDrawable;
    }

    public static float getUIScale(Context context) {
        // Computed once from the first context and cached for the life of the process; later
        // contexts are ignored. The check is not synchronized.
        if (uiScale == null) {
            uiScale = new UIScaleApi4();
            uiScaleFactor = uiScale.getUiScale(context);
        }
        return uiScaleFactor;
    }

    /**
     * Uses horizontal dpi only, so it converts lengths along the x axis.
     */
    private static float inchesToPixels(Context c, final float inches) {
        return c.getResources().getDisplayMetrics().xdpi * inches;
    }

    /**
     * The only way to determine the keyboard is visible or not is by the fact its absence will have made the
     * screen height larger than the visible part (view window). This calculates window with virtual keyboard
     * open compared to hidden and heuristically determines a hidden keyboard must be 1 inch or less in size.
     *
     * Returns true only if we can say with a high degree of certainty the virtual keyboard is open.
     *
     * @param view this view needs to be the root of an activity
     * @return true if we believe the virtual keyboard is open
     */
    public static boolean isKeyboardOpen(View view) {
        Rect r = new Rect();

        //r will be populated with the coordinates of your view that area still visible.
        view.getWindowVisibleDisplayFrame(r);

        // Worked number: root height 2000, visible frame 1200, so the difference is 800 px. With
        // xdpi 400 the threshold is 400 px, so the keyboard counts as open. System bars also add
        // to the difference, which is why a one-inch buffer is used.
        int screenHeight = view.getRootView().getHeight();
        //check to see what the difference is heuristically.
        int keypadHeight = screenHeight - (r.bottom - r.top);

        return keypadHeight > inchesToPixels(view.getContext(), KEYBOARD_SIZE_BUFFER_INCHES); // arbitrary bufferized keypad size (based on resolution but by no dimension specific)
    }

    public static void setChildrenEnabled(ViewGroup viewGroup, boolean enabled) {
        // Recurses into nested groups but toggles only TextView leaves, including subclasses such
        // as Button and EditText. The groups themselves are not enabled or disabled.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView instanceof ViewGroup) {
                setChildrenEnabled((ViewGroup) childView, enabled);
            } else if (childView != null) {
                if (childView instanceof TextView) {
                    ((TextView) childView).setEnabled(enabled);
                }
            }
        }
    }

    /**
     * Sets the specific drawable compound index to the drawable reference
     *
     * @param view       the textview to set the property
     * @param drawable   the drawable to set. Not null.
     * @param drawableId the constant value of the drawable index
     */
    public static void setCompoundDrawableWithIntrinsicBounds(@NonNull TextView view, @NonNull Drawable drawable, int drawableId) {
        // The array comes back in start, top, end, bottom order. drawableId must be 0 to 3, or the
        // store throws ArrayIndexOutOfBoundsException.
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        drawables[drawableId] = drawable;
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[DRAWABLE_START], drawables[DRAWABLE_TOP],
                drawables[DRAWABLE_END], drawables[DRAWABLE_BOTTOM]);
    }

    public static void setCompoundDrawablesWithIntrinsicBounds(@NonNull TextView view, @NonNull Drawable[] drawables) {
        // The annotation is not enforced at runtime, hence the explicit check.
        if (drawables == null || drawables.length != 4) {
            throw new IllegalArgumentException("drawables can't be null and must be a length of 4! " + Arrays.toString(drawables));
        }

        DebugLog.d(TAG, "drawables: %s", Arrays.toString(drawables));
        view.setCompoundDrawablesWithIntrinsicBounds(drawables[DRAWABLE_LEFT], drawables[DRAWABLE_TOP],
                drawables[DRAWABLE_RIGHT], drawables[DRAWABLE_BOTTOM]);
    }

    public static boolean setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The platform draws a status bar color only when the window draws system bar backgrounds
        // and translucent status is off. Always returns true.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(addAlphaToColor(STATUS_BAR_ALPHA, color));
        return true;
    }

    public static boolean setStatusBarColorId(Activity activity, @ColorRes int colorId) {
        int color = activity.getResources().getColor(colorId);
        return setStatusBarColor(activity, color);
    }


    /**
     * The color is passed through with its own alpha, and window flags are left untouched.
     */
    public static boolean setTranslucentStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        return true;
    }

    public static void stripUnderlines(TextView textView) {
        // Throws ClassCastException unless the text was set as a Spannable.
        Spannable s = (Spannable) textView.getText();
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            // The replacement keeps the original URL and start/end range, with flags 0.
            span = new URLSpanNoUnderline(span.getURL());
            s.setSpan(span, start, end, 0);
        }
        // Re-setting the text makes the view show the swapped spans.
        textView.setText(s);
    }

    /**
     * Obtains a bitmap screen shot of what's currently displayed in the specified window.
     *
     * @param activityWindow window of the activity that we should capture in a screen shot and blur
     * @return screen shot
     */
    @Nullable
    @MainThread
    public static Bitmap takeScreenShot(Window activityWindow) {
        try {
            return ViewUtils.toBitMap(activityWindow.getDecorView().getRootView());
        } catch (Exception e) {
            DebugLog.d(TAG, "Unable to create screen shot.");
            return null;
        }
    }

    /**
     * screenBounds must lie inside the root view's bitmap; otherwise createBitmap throws and null
     * is returned.
     */
    public static Bitmap takeScreenshot(Window activityWindow, Rect screenBounds) {
        try {
            return ViewUtils.toBitMap(activityWindow.getDecorView().getRootView(), screenBounds);
        } catch (Exception e) {
            DebugLog.d(TAG, "Unable to create screen shot.");
            return null;
        }
    }

    public static Bitmap toBitMap(View view) {
        try {
            // The drawing cache is enabled only around the capture. Any exception gives null.
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            return bitmap;
        } catch (Exception e) {
            DebugLog.d(TAG, "Unable to convert view to bitmap.");
            return null;
        }
    }

    public static Bitmap toBitMap(View view, Rect screenBounds) {
        try {
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), screenBounds.left, screenBounds
                    .top, screenBounds.width(), screenBounds.height());
            view.setDrawingCacheEnabled(false);
            return bitmap;
        } catch (Exception e) {
            DebugLog.d(TAG, "Unable to convert view to bitmap.");
            return null;
        }
    }

    private static Drawable wrap(Drawable drawableResId) {
        Drawable drawable;

        // mutate() before and after copying the constant state keeps later tinting off shared
        // state. A drawable with no constant state throws here.
        drawable = drawableResId.mutate().getConstantState().newDrawable();
        drawable = DrawableCompat.wrap(drawable.mutate());
        return drawable;
    }

    private interface UIScale {

        public float getUiScale(Context context);

        public Drawable createDrawable(Context context, Bitmap bmp);
    }

    @SuppressWarnings("deprecation")
    private static class UIScaleApi4 implements UIScale {

        @Override
        public float getUiScale(Context context) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getMetrics(metrics);
            return metrics.density;
        }

        @Override
        public Drawable createDrawable(Context context, Bitmap bmp) {
            return new BitmapDrawable(context.getResources(), bmp);
        }

    }

}
