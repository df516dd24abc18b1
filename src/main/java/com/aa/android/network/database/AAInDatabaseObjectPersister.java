/*
 * Extends RoboSpice's ORMLite-backed persister with fallbacks for two handled classes. For AAUser,
 * a cache miss triggers a lookup of the current user's entry under a key built from its login id;
 * if one is found, that entry is re-keyed to the requested key and the operation is repeated. For
 * BoardingPass, a miss is filled from the BoardingPass table and written back through the cache.
 * Any AADbObject saved through this persister also has saveSilently called on the returned object.
 */
package com.aa.android.network.database;

import android.app.Application;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.AADbObject;
import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.model.user.AAUser;
import com.octo.android.robospice.persistence.exception.CacheLoadingException;
import com.octo.android.robospice.persistence.exception.CacheSavingException;
import com.octo.android.robospice.persistence.ormlite.CacheEntry;
import com.octo.android.robospice.persistence.ormlite.InDatabaseObjectPersister;
import com.octo.android.robospice.persistence.ormlite.RoboSpiceDatabaseHelper;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.List;

public class AAInDatabaseObjectPersister<T, ID> extends InDatabaseObjectPersister<T, ID> {

    private static final String TAG = AAInDatabaseObjectPersister.class.getSimpleName();
    private static final String CACHE_PREFIX = "AA:CACHE:LOGIN:";
    /**
     * Kept separately because the AAUser fallback queries and rewrites cache entries directly.
     */
    private RoboSpiceDatabaseHelper mDatabaseHelper;

    public AAInDatabaseObjectPersister(final Application application, final RoboSpiceDatabaseHelper databaseHelper,
            final Class<T> clazz) {
        super(application, databaseHelper, clazz);
        mDatabaseHelper = databaseHelper;
    }

    /**
     * The whole key is upper-cased, prefix included: getCacheKey("abc") returns the prefix
     * followed by "ABC".
     */
    public static String getCacheKey(String loginId) {
        return (CACHE_PREFIX + loginId).toUpperCase();
    }

    /**
     * Strips exactly the prefix's length without checking that the key starts with the prefix. A
     * key from getCacheKey yields the login id in upper case, so callers compare it ignoring case.
     * A key shorter than the prefix throws StringIndexOutOfBoundsException.
     */
    public static String getLoginIdFromCacheKey(String cacheKey) {
        return cacheKey.substring(CACHE_PREFIX.length());
    }

    /**
     * Returns true only when the id in the key matches the current user's getAANumber() and a
     * cache entry exists under the current user's login-id key. That entry then has its key
     * rewritten to cacheKey and is saved, so the caller's retry finds it. An SQLException is
     * logged and gives false.
     */
    private boolean isAAUserInDatabaseForCacheKey(Object cacheKey) {
        String loginId = getLoginIdFromCacheKey(String.valueOf(cacheKey));
        DebugLog.d(TAG, "loginId got from cache: %s", loginId);
        AAUser currentUser = AAUser.getCurrentUser();
        if (currentUser == null || loginId == null || !loginId.equalsIgnoreCase(currentUser.getAANumber())) {
            return false;
        }
        try {
            final CacheEntry cacheEntry = mDatabaseHelper.queryCacheKeyForIdFromDatabase(getCacheKey(currentUser.getLoginId()));
            if (cacheEntry != null) {
                cacheEntry.setCacheKey(String.valueOf(cacheKey));
                mDatabaseHelper.createOrUpdateCacheEntryInDatabase(cacheEntry);
                return true;
            }
        } catch (final SQLException e) {
            DebugLog.w(TAG, "error looking for AAuser");
        }
        return false;
    }

    @Override
    public List<Object> getAllCacheKeys() {
        return super.getAllCacheKeys();
    }

    @Override
    public long getCreationDateInCache(Object cacheKey) throws CacheLoadingException {
        try {
            return super.getCreationDateInCache(cacheKey);
        } catch(CacheLoadingException e) {
            // Only AAUser persisters get the re-key and retry; for any other class, or when no
            // matching entry exists, the original exception propagates.
            if(!AAUser.class.equals(getHandledClass()) || !isAAUserInDatabaseForCacheKey(cacheKey)) {
                throw e;
            } else {
                return super.getCreationDateInCache(cacheKey);
            }
        }
    }

    @Override
    public boolean isDataInCache(Object cacheKey, long cacheDuration) {
        boolean result = super.isDataInCache(cacheKey, cacheDuration);
        // For AAUser, a miss is answered by the re-key check, which also makes the entry available
        // under this key for a later load.
        if (!result && AAUser.class.equals(getHandledClass())) {
            return isAAUserInDatabaseForCacheKey(cacheKey);

        }
        return result;
    }

    @Override
    public T loadDataFromCache(Object cacheKey, long maxTimeInCache) throws CacheLoadingException {
        DebugLog.d(TAG, "loadDataFromCache: key: %s, maxTime: %d", cacheKey, maxTimeInCache);
        T data = super.loadDataFromCache(cacheKey, maxTimeInCache);
        DebugLog.d(TAG, "loadDataFromCache: data: %s", data);
        if (data == null) {
            if (AAUser.class.equals(getHandledClass())) {
                DebugLog.d(TAG, "loadDataFromCache: data is null and aauser: %s", data);
                if (isAAUserInDatabaseForCacheKey(cacheKey)) {
                    // Second load, run after the entry has been re-keyed under cacheKey.
                    return super.loadDataFromCache(cacheKey, maxTimeInCache);
                }

            } else if (BoardingPass.class.equals(getHandledClass())) {
                // If data not in memory check db
                BoardingPass bp = BoardingPass.queryWithBoardingPassKey(
                        BoardingPass.getBoardingPassKeyFromCacheKey(String.valueOf(cacheKey)));
                if (bp != null) {
                    // Data was in db, save it back to memory
                    try {
                        // Writing the database copy back through the cache makes the next load for
                        // this key a plain hit. If that save fails, the exception is only logged
                        // and null is returned.
                        data = saveDataToCacheAndReturnData((T) bp, cacheKey);
                    } catch (CacheSavingException e) {
                        DebugLog.d(TAG, "error saving boarding pass to database", e);
                    }
                }
            } else {
                DebugLog.d(TAG, "loadDataFromCache: data is not null or not aauser: %s", data);
            }
        } else {
            DebugLog.d(TAG, "loadDataFromCache: data is not null or not aauser: %s", data);
        }
        return data;
    }

    @Override
    protected <E> void saveAllForeignObjectsToCache(E data) throws SQLException, IllegalAccessException, InvocationTargetException {
        // Null data is rejected with a checked SQLException before the superclass walks its
        // foreign fields.
        if (data == null) {
            throw new SQLException("Data was null");
        }
        super.saveAllForeignObjectsToCache(data);
    }

    @Override
    public T saveDataToCacheAndReturnData(final T data, final Object cacheKey) throws CacheSavingException {
        T result = super.saveDataToCacheAndReturnData(data, cacheKey);
        if (data instanceof AADbObject) {
            ((AADbObject) result).saveSilently();
        }
        return result;
    }
}
