package com.aa.android.util;

import android.os.Parcel;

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
}
