package com.aa.android.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.util.Patterns;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The app's general helpers.
 */
public final class AAUtils {
    private AAUtils() {
    }

    /**
     * The text encoded for a URL query (UTF-8, spaces as '+'); null stays null.
     */
    public static String urlencode(final String text) throws UnsupportedEncodingException {
        return text == null ? null : URLEncoder.encode(text, "UTF-8");
    }

    /**
     * Reads a boolean written by {@link #writeBoolean(boolean, Parcel)} (one int, 1 = true).
     */
    public static boolean readBoolean(Parcel source) {
        return source.readInt() == 1;
    }

    public static void writeBoolean(boolean value, Parcel dest) {
        dest.writeInt(value ? 1 : 0);
    }

    /**
     * The reference itself; a NullPointerException with the message when it is null.
     */
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /**
     * True for a non-empty text that has the form of an e-mail address.
     */
    public static boolean isEmailValid(String email) {
        return email != null && email.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void setViewBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    /**
     * Height in pixels of the theme's action bar (android:actionBarSize); 0 when the theme sets none.
     */
    public static int getActionBarSize(Context context) {
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        try {
            return array.getDimensionPixelSize(0, 0);
        } finally {
            array.recycle();
        }
    }
}
