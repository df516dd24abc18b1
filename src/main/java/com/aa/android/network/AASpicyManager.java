/*
 * Extends the RoboSpice manager bound to AANetworkService with an in-memory LRU layer chosen per
 * result class. execute answers from that layer when an entry is fresh enough. When the request
 * accepts a dirty cache, it serves stale data and then refreshes from the network; otherwise it
 * defers to the normal service path. putInCache writes to both the LRU layer and the service
 * cache, and the cache queries answer from memory when they can before asking the service. Calling
 * shouldStop on an unstarted manager, or an IllegalStateException inside run, is reported instead
 * of thrown.
 */
package com.aa.android.network;

import android.content.Context;

import com.aa.android.network.cache.AALruCache;
import com.aa.android.network.exceptions.ExceptionUtils;
import com.aa.android.network.util.AANetworkUtils;
import com.aa.android.network.util.AsyncGetter;
import com.aa.android.util.AAHockeyException;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.memory.CacheItem;
import com.octo.android.robospice.persistence.memory.LruCache;
import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.listener.RequestProgress;
import com.octo.android.robospice.request.listener.RequestProgressListener;
import com.octo.android.robospice.request.listener.RequestStatus;

import java.util.Date;

import org.acra.ACRA;

import roboguice.util.temp.Ln;

/**
 * SpiceManager that serves results from an in-memory LRU cache before falling back to the
 * network service.
 */
public class AASpicyManager extends SpiceManager {

    public AASpicyManager() {
        super(AANetworkService.class);
    }

    /**
     * Returns the in-memory entry whatever its age, because a timeout of 0 disables the age check.
     * The result is null when the class has no LRU cache or the key is absent.
     */
    public static <T> T peekDataInMemoryCache(Class<T> resultType,
                                            Object requestCacheKey) {
        return getDataFromLruCache(resultType,
                requestCacheKey, 0);
    }

    public <T> void isDataInCache(Context context, Class<T> resultType, Object requestCacheKey, long cacheDuration, AsyncGetter.AsyncGetterListener<Boolean> listener) throws CacheCreationException {
        CacheItem<T> cacheItem = getCacheItem(resultType, requestCacheKey);
        // A cacheDuration of 0 accepts any age. For example, with 60000 and an entry created 90
        // seconds ago, the memory check fails and the service cache is asked instead.
        if (cacheItem != null && (cacheDuration == 0 || System.currentTimeMillis() - cacheItem.getCreationDate() <= cacheDuration)) {
            listener.onGet(true);
        } else {
            // The three-argument SpiceManager overload queries the service cache, and AsyncGetter
            // delivers its result to the same listener.
            new AsyncGetter(context).get(isDataInCache(resultType, requestCacheKey, cacheDuration), listener);
        }
    }

    public <T> void getDateOfDataInCache(Context context, Class<T> resultType, Object requestCacheKey, AsyncGetter.AsyncGetterListener<Date> listener) throws CacheCreationException {
        CacheItem<T> cacheItem = getCacheItem(resultType, requestCacheKey);
        if (cacheItem != null) {
            listener.onGet(new Date(cacheItem.getCreationDate()));
        } else {
            new AsyncGetter(context).get(getDateOfDataInCache(resultType, requestCacheKey), listener);
        }
    }

    @Override
    public <U, T extends U> void putInCache(Class<U> clazz, Object key, T data, RequestListener<U> listener) {
        // The LRU copy is stored before the service write, so a following execute can be answered
        // from memory at once.
        LruCache lruCache = AALruCache.getLruCache(clazz);
        if (lruCache != null) {
            lruCache.put(key, new CacheItem<>(data));
        }
        super.putInCache(clazz, key, data, listener);
    }

    @Override
    public <T> void execute(final CachedSpiceRequest<T> request, RequestListener<T> listener) {
        final Object requestCacheKey = request.getRequestCacheKey();
        Class<T> resultType = request.getResultType();
        final long cacheDuration = request.getCacheDuration();
        // Classes without an LRU cache and requests without a cache key skip the memory layer and
        // go straight to super.execute.
        LruCache lruCache = AALruCache.getLruCache(resultType);
        // a cache duration of -1 means the cached data is always treated as expired
        if (lruCache != null && requestCacheKey != null && cacheDuration != -1L) {
            updateProgress(listener, RequestStatus.READING_FROM_CACHE);
            // Fresh hit: the listener gets the data and a COMPLETE progress update, the event bus
            // is notified, and no network request is made.
            T cachedData = getDataFromLruCache(resultType, requestCacheKey, cacheDuration);
            if (cachedData != null) {
                if (listener != null) {
                    listener.onRequestSuccess(cachedData);
                    updateProgress(listener, RequestStatus.COMPLETE);
                }
                AANetworkUtils.get().getNetworkBridge().notifyEventBusSuccess(request, cachedData);
                return;
            } else if (request.isAcceptingDirtyCache()) {
                // Stale fallback: re-reading with timeout 0 returns the entry at any age. After
                // that data is delivered, the request is re-run with duration -1 so the service
                // fetches anew, and the same listener is passed on to hear that outcome. No
                // COMPLETE progress is sent on this path.
                cachedData = getDataFromLruCache(resultType, requestCacheKey, 0);
                if (cachedData != null) {
                    if (listener != null) {
                        listener.onRequestSuccess(cachedData);
                    }
                    AANetworkUtils.get().getNetworkBridge().notifyEventBusSuccess(request, cachedData);
                    super.execute(new CachedSpiceRequest<>(request.getSpiceRequest(), requestCacheKey, -1L), listener);
                    return;
                }
            }
        }
        super.execute(request, listener);
    }

    /**
     * Unpacks the cached request into the four-argument form inherited from SpiceManager.
     */
    public <T> void getFromCacheAndLoadFromNetworkIfExpired(CachedSpiceRequest<T> request, RequestListener<T> listener) {
        getFromCacheAndLoadFromNetworkIfExpired(request.getSpiceRequest(), request.getRequestCacheKey(), request.getCacheDuration(), listener);
    }

    private void updateProgress(RequestListener<?> listener, RequestStatus status) {
        if (listener != null && listener instanceof RequestProgressListener) {
            ((RequestProgressListener) listener).onRequestProgressUpdate(new RequestProgress(status));
        }
    }

    private static <T> T getDataFromLruCache(Class<T> clazz, Object key, long timeoutInMillis) {
        CacheItem<T> cacheItem = getCacheItem(clazz, key);
        if (cacheItem != null) {
            Ln.d("Hit from lru cache for %s", key);
            boolean useTimeout = timeoutInMillis != 0;
            // Age is measured in milliseconds from the entry's creation date. For example, an
            // entry 5000 ms old passes a 10000 timeout but fails a 3000 one, while a timeout of 0
            // accepts it either way.
            boolean inTime = System.currentTimeMillis() - cacheItem.getCreationDate() <= timeoutInMillis;
            if (!useTimeout || inTime) {
                return cacheItem.getData();
            }
        } else {
            Ln.d("Miss from lru cache for %s", key);
        }
        return null;
    }

    private static <T> CacheItem<T> getCacheItem(Class<T> clazz, Object key) {
        LruCache lruCache = AALruCache.getLruCache(clazz);
        if (lruCache != null) {
            // The unchecked cast relies on each LRU cache looked up for a class holding only
            // CacheItems of that class.
            return (CacheItem<T>) lruCache.get(key);
        }
        return null;
    }

    @Override
    public synchronized void shouldStop() {
        // Stopping a manager that was never started does not call super; it is reported silently
        // with a fresh IllegalStateException.
        if (this.isStarted()) {
            super.shouldStop();
        } else {
            IllegalStateException illegalStateException = new IllegalStateException();
            AAHockeyException hockeyException = new AAHockeyException("Error stopping SpiceManager. Exception handled.", illegalStateException);

            ACRA.getErrorReporter().handleSilentException(hockeyException);
        }
    }

    @Override
    public void run() {
        try {
            super.run();
        } catch (IllegalStateException e) {
            ExceptionUtils.reportCrashlyticsNonFatalException(e);
        }
    }
}
