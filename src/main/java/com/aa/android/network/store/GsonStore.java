package com.aa.android.network.store;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.network.cache.GsonCache;

import java.io.IOException;

/**
 * Disk-backed store over GsonCache. Keys arrive already prefixed with the result type's class name
 * by KeyStore.
 */
public class GsonStore<T> extends KeyStore<T> {

    private static final String TAG = GsonStore.class.getSimpleName();

    private final Context mContext;
    private GsonCache mCache;

    private GsonStore(@NonNull Context context, @NonNull Class<T> resultType) throws IOException {
        super(resultType);

        // Holding the application context avoids keeping the caller's context, such as an
        // Activity, alive.
        mContext = context.getApplicationContext();
        mCache = GsonCache.open(mContext);
    }

    /**
     * Creates an instance for future use.
     *
     * @param context    Context used to open the cache.
     * @param resultType The result type this store is for.
     * @param <T>        The result type.
     * @return the generated GsonStore instance.
     * @throws IOException When creation fails.
     */
    public static <T> GsonStore<T> create(@NonNull Context context, @NonNull Class<T> resultType) throws IOException {
        return new GsonStore<>(context, resultType);
    }

    /**
     * Creates an instance quietly for future use. If any failure is encountered, an empty {@link Store} instance
     * is returned.
     *
     * @param context    Context used to open the cache.
     * @param resultType The result type this store is for.
     * @param <T>        The result type.
     * @return the generated GsonStore instance or, in case of failure, an empty store.
     */
    @NonNull
    public static <T> KeyStore<T> createQuietly(@NonNull Context context, @NonNull Class<T> resultType) {
        try {
            return create(context, resultType);
        } catch (IOException e) {
            DebugLog.e(TAG, "Failed creating GsonStore. Returning empty store", e);
            // Fallback that keeps nothing and never throws, so callers see misses and false saves
            // rather than a null store.
            return new KeyStore<T>(resultType) {
                @Override
                public void close() throws IOException {
                    // no-op
                }

                @Override
                protected Entry<T> fetch(@NonNull String query) throws Exception {
                    // no-op
                    return null;
                }

                @Override
                protected boolean remove(@NonNull String query) throws Exception {
                    // no-op
                    return false;
                }

                @Override
                protected boolean save(@NonNull String query, @NonNull Entry<T> entry) throws Exception {
                    // no-op
                    return false;
                }
            };
        }
    }

    @Override
    public void close() throws IOException {
        // close() does not end the store. The next fetch, remove or save reopens the cache.
        mCache.close();
    }

    @Nullable
    @Override
    public Entry<T> fetch(@NonNull String query) throws Exception {
        // Reopening can throw IOException. It propagates here, while the Quietly variants log it
        // and return null.
        if (mCache.isClosed()) {
            mCache = GsonCache.open(mContext);
        }
        return mCache.get(resultType(), query);
    }

    @Override
    protected boolean remove(@NonNull String query) throws Exception {
        if (mCache.isClosed()) {
            mCache = GsonCache.open(mContext);
        }
        return mCache.remove(query);
    }

    @Override
    public boolean save(@NonNull String query, @NonNull Entry<T> entry) throws Exception {
        if (mCache.isClosed()) {
            mCache = GsonCache.open(mContext);
        }
        return mCache.put(query, entry);
    }
}
