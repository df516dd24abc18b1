package com.aa.android.model.appconfig;

import androidx.annotation.Nullable;

import com.aa.android.util.SizingImageFinder;

/**
 * Holds the finder of the resource-set images kept in memory (set by the resource sets API when it
 * starts), for code that draws them.
 */
public final class ResourceSetCache {

    private static volatile SizingImageFinder sFinder;

    private ResourceSetCache() {
    }

    public static void set(SizingImageFinder finder) {
        sFinder = finder;
    }

    @Nullable
    public static SizingImageFinder get() {
        return sFinder;
    }
}
