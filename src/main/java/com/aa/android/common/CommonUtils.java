/*
 * Static helpers: a cached check for Amazon-made devices, a comparison that orders nulls first,
 * and a switch on API level for loading drawables.
 */
package com.aa.android.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;

public final class CommonUtils {

    /**
     * Read once at class load. Calling equalsIgnoreCase on the literal yields false rather than
     * throwing if the manufacturer is null.
     */
    private static final boolean IS_AMAZON_DEVICE = "Amazon".equalsIgnoreCase(Build.MANUFACTURER);

    // Suppress default constructor for noninstantiability
    private CommonUtils() {
        throw new AssertionError("no instances");
    }

    public static boolean isAmazonDevice(){
        return IS_AMAZON_DEVICE;
    }

    public static <T extends Comparable<T>> int nullSafeCompare(T currentSortField, T otherSortField)
    {
        // XOR is true when exactly one side is null, and that side sorts first: (null, x) gives -1
        // and (x, null) gives 1.
        return (currentSortField == null ^ otherSortField == null)
                ? ((currentSortField == null) ? -1 : 1)
                : ((currentSortField == null && otherSortField == null) ? 0
                : currentSortField.compareTo(otherSortField));
    }

    public static Drawable getDrawable(Context context, @DrawableRes int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getDrawable(id);
        } else {
            // noinspection deprecation
            return context.getResources().getDrawable(id);
        }
    }
}
