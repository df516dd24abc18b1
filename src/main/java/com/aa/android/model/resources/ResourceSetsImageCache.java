/*
 * Extends the image cache with two values kept in shared preferences: when the resource set was
 * last updated and which resource set name it holds. Both keys are built from the class name and
 * mUniqueName, so each cache name has its own pair of entries. Clearing the caches also removes
 * both entries.
 */
package com.aa.android.model.resources;

import android.content.Context;
import android.content.SharedPreferences;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.PreferencesHelper;
import com.aa.android.util.cache.ImageCache;

import java.io.File;
import java.util.Date;

public class ResourceSetsImageCache extends ImageCache {

    /**
     * Static factory: the constructor is private, so instances come only from here.
     */
    public static ResourceSetsImageCache open(Context context, ImageCacheParams cacheParams) {
        return new ResourceSetsImageCache(context, cacheParams);
    }

    private ResourceSetsImageCache(Context context, ImageCacheParams cacheParams) {
        super(context, cacheParams);

    }

    @Override
    public void clearCaches() {
        // The parent clears its caches first, then the stored time and set name are removed, so
        // they go together with the cached images.
        super.clearCaches();
        clearSavedPreferences();
    }

    public void clearSavedPreferences() {
        clearLastUpdatedTime();
        clearResourceSetName();
    }

    public void setLastUpdatedTime(Date lastUpdated) {
        Objects.checkNotNull(lastUpdated, "last updated date cannot be null");

        SharedPreferences.Editor edit = PreferencesHelper.edit();
        edit.putLong(lastUpdatedKey(), lastUpdated.getTime());
        // apply() commits the edit asynchronously, without waiting for the disk write.
        edit.apply();
    }

    public Date getLastUpdatedTime() {
        // 0 is passed as the default, so when no time is stored this returns new Date(0), the
        // epoch, never null.
        long time = PreferencesHelper.getLong(lastUpdatedKey(), 0);

        return new Date(time);
    }

    public void clearLastUpdatedTime() {
        SharedPreferences.Editor edit = PreferencesHelper.edit();
        edit.remove(lastUpdatedKey());
        edit.apply();
    }

    private String lastUpdatedKey() {
        // Example: for a cache whose mUniqueName is "fleet" the key is
        // ResourceSetsImageCache_fleet_lastUpdated.
        return ResourceSetsImageCache.class.getSimpleName() + "_" + mUniqueName + "_lastUpdated";
    }

    public void setResourceSetName(ResourceSetName resourceSetName) {
        Objects.checkNotNull(resourceSetName, "resource set name cannot be null");

        SharedPreferences.Editor edit = PreferencesHelper.edit();
        // The set name is stored as its server name string and rebuilt with
        // ResourceSetName.fromServerName in getResourceSetName.
        edit.putString(resourceSetKey(), resourceSetName.serverName());
        edit.apply();
    }

    public ResourceSetName getResourceSetName() {
        String resourceSetName = PreferencesHelper.getString(resourceSetKey(), "");

        return ResourceSetName.fromServerName(resourceSetName);
    }

    public void clearResourceSetName() {
        SharedPreferences.Editor edit = PreferencesHelper.edit();
        edit.remove(resourceSetKey());
        edit.apply();
    }
    public File getDiskCacheDir() {
        return mDiskCache.getCacheDir();
    }


    private String resourceSetKey() {
        return ResourceSetsImageCache.class.getSimpleName() + "_" + mUniqueName + "_resourceSetName";
    }

}
