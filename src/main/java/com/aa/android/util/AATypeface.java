/*
 * Picks a bundled font resource by weight and italic style and loads it through ResourcesCompat.
 * Every getter goes through load, which falls back to the context kept by initialize when given
 * none, and to Typeface.DEFAULT when no context exists or the font does not load, so callers never
 * get null.
 */
package com.aa.android.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.FontRes;
import androidx.core.content.res.ResourcesCompat;

import com.aa.android.R;

/**
 * The app's font faces (res/font/americansans*), by weight and style.
 */
public final class AATypeface {

    /**
     * Null until initialize runs; until then, calls made without a context get Typeface.DEFAULT.
     */
    private static Context appContext;

    private AATypeface() {
    }

    /** Keeps the application context for calls made without one. */
    public static void initialize(Context context) {
        // The application context, unlike an activity passed in, lives as long as the process.
        appContext = context.getApplicationContext();
    }

    public static Typeface getAmericanSansRegularFont(Context context) {
        return load(context, R.font.americansans);
    }

    public static Typeface getAmericanSansLightFont(Context context) {
        return load(context, R.font.americansans_light);
    }

    public static Typeface getAmericanSansMediumFont(Context context) {
        return load(context, R.font.americansans_medium);
    }

    public static Typeface getAmericanSansBoldFont(Context context) {
        return load(context, R.font.americansans_bold);
    }

    /**
     * The face for a font family name ("light", "medium", "bold", anything else is regular) and a
     * {@link Typeface} style (NORMAL, BOLD, ITALIC, BOLD_ITALIC).
     */
    public static Typeface getAmericanSansFont(Context context, String family, int style) {
        // Lowercasing with Locale.US makes "Bold" and "BOLD" match alike on every device locale; a
        // null family falls through to the regular face.
        String name = family == null ? "" : family.toLowerCase(java.util.Locale.US);
        boolean italic = (style & Typeface.ITALIC) != 0;
        // Bold wins over the name: family "Medium" with style BOLD (1) gives americansans_bold,
        // and "Light" with ITALIC (2) gives americansans_light_italic.
        boolean bold = (style & Typeface.BOLD) != 0 || name.contains("bold");
        int font;
        if (bold) {
            font = italic ? R.font.americansans_bold_italic : R.font.americansans_bold;
        } else if (name.contains("medium")) {
            font = italic ? R.font.americansans_medium_italic : R.font.americansans_medium;
        } else if (name.contains("light")) {
            font = italic ? R.font.americansans_light_italic : R.font.americansans_light;
        } else {
            font = italic ? R.font.americansans_italic : R.font.americansans;
        }
        return load(context, font);
    }

    private static Typeface load(Context context, @FontRes int font) {
        Context ctx = context != null ? context : appContext;
        Typeface typeface = ctx == null ? null : ResourcesCompat.getFont(ctx, font);
        return typeface != null ? typeface : Typeface.DEFAULT;
    }
}
