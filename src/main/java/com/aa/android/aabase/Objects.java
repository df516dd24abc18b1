/*
 * Null-safe checks, equality, argument checks and joining for values, strings, collections, maps
 * and arrays, all as static methods. The constructor is protected so that a subclass can carry
 * these helpers under another name. The equality helpers build on equal, and emptyToNull and
 * assertEquals reuse isNullOrEmpty and equal, so one rule of nulls holds across them.
 */
package com.aa.android.aabase;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

/**
 * Null-safe helpers for values, strings and collections.
 */
public class Objects {

    protected Objects() {
    }

    public static boolean isNullOrEmpty(@Nullable CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNullOrEmpty(@Nullable Collection<?> value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNullOrEmpty(@Nullable Map<?, ?> value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNullOrEmpty(@Nullable Object[] value) {
        return value == null || value.length == 0;
    }

    public static String nullToEmpty(@Nullable String value) {
        return value == null ? "" : value;
    }

    /** The value's text (e.g. a number stored in a text record); "" for null. */
    public static String nullToEmpty(@Nullable Object value) {
        // String.valueOf gives the value's toString, so a number 42 becomes "42".
        return value == null ? "" : String.valueOf(value);
    }

    @Nullable
    public static String emptyToNull(@Nullable String value) {
        return isNullOrEmpty(value) ? null : value;
    }

    public static boolean isNull(@Nullable Object value) {
        return value == null;
    }

    public static boolean equal(@Nullable Object a, @Nullable Object b) {
        // The identity test covers two nulls and the same reference; otherwise a's equals decides,
        // so a null a with a non-null b gives false.
        return a == b || (a != null && a.equals(b));
    }

    public static boolean equals(@Nullable Object a, @Nullable Object b) {
        return equal(a, b);
    }

    public static boolean equalIgnoreCase(@Nullable String a, @Nullable String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /**
     * Arrays.hashCode depends on order, so hashCode(1, 2) and hashCode(2, 1) usually differ; equal
     * values in the same order always give the same result.
     */
    public static int hashCode(@Nullable Object... values) {
        return Arrays.hashCode(values);
    }

    /**
     * Throws an AssertionError when the two values differ (the assertEquals checks of the models).
     */
    public static void assertEquals(@Nullable Object actual, @Nullable Object expected) {
        // Built on equal, so two nulls pass, and a null against a non-null value fails with both
        // values in the message.
        if (!equal(actual, expected)) {
            throw new AssertionError("expected <" + expected + "> but was <" + actual + ">");
        }
    }

    public static <T> T checkNotNull(@Nullable T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(@Nullable T value, @Nullable Object message) {
        if (value == null) {
            // String.valueOf turns a null message into the text "null" rather than an empty
            // message.
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean condition, @Nullable Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /**
     * The first of the values that is not null, or null when all are.
     */
    @SafeVarargs
    @Nullable
    public static <T> T firstNonNull(T... values) {
        // A null array, such as from an explicit null argument, is treated like an empty one and
        // gives null.
        if (values != null) {
            for (T value : values) {
                if (value != null) {
                    return value;
                }
            }
        }
        return null;
    }

    /**
     * The parts that are neither null nor empty, joined by the separator.
     */
    public static String join(String separator, Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // Null parts and parts whose text is empty are skipped, and the separator is added
            // only between kept parts, so join(", ", "a", null, "", "b") gives "a, b" and
            // all-empty parts give "".
            if (part == null || part.toString().isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(part);
        }
        return builder.toString();
    }
}
