package com.aa.android;

import androidx.annotation.Nullable;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Null-safe string checks and the formatting of names and titles that come from the web services
 * in upper case.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(@Nullable CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNullOrEmpty(@Nullable CharSequence value) {
        return isEmpty(value);
    }

    /**
     * True for null, empty or only whitespace.
     */
    public static boolean isBlank(@Nullable CharSequence value) {
        if (value == null) {
            return true;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isWhitespace(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Equal strings, or both null.
     */
    public static boolean areEqual(@Nullable String a, @Nullable String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Nullable
    public static String emptyToNull(@Nullable String value) {
        return isEmpty(value) ? null : value;
    }

    public static String nullToEmpty(@Nullable String value) {
        return value == null ? "" : value;
    }

    /**
     * Compatibility form of the text (non-breaking spaces become plain spaces), trimmed.
     */
    @Nullable
    public static String normalize(@Nullable String value) {
        if (value == null) {
            return null;
        }
        return Normalizer.normalize(value, Normalizer.Form.NFKC).trim();
    }

    /**
     * A person's name with each word capitalized ("JOHN SMITH" gives "John Smith").
     */
    @Nullable
    public static String formatName(@Nullable String name) {
        return capitalizeWords(name);
    }

    /**
     * A title (such as a reservation name) with each word capitalized.
     */
    @Nullable
    public static String formatTitle(@Nullable String title) {
        return capitalizeWords(title);
    }

    @Nullable
    private static String capitalizeWords(@Nullable String text) {
        if (text == null) {
            return null;
        }
        String lower = text.trim().toLowerCase(Locale.US);
        StringBuilder out = new StringBuilder(lower.length());
        boolean startOfWord = true;
        for (int i = 0; i < lower.length(); i++) {
            char c = lower.charAt(i);
            out.append(startOfWord ? Character.toUpperCase(c) : c);
            startOfWord = Character.isWhitespace(c) || c == '-' || c == '\'';
        }
        return out.toString();
    }
}
