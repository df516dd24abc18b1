package com.aa.android.aabase.common;

import com.aa.android.BuildConfig;
import com.aa.android.BuildTypes;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers shared by the app's modules.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** True for the release build, which talks to the production services. */
    public static boolean isProduction() {
        return BuildTypes.RELEASE.toString().equals(BuildConfig.BUILD_TYPE.toUpperCase(Locale.US));
    }

    /** The list, or an empty list for null, so it can be iterated without a check. */
    public static <T> List<T> nullSafe(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }
}
