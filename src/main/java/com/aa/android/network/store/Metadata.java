package com.aa.android.network.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.util.AAListUtils;
import com.aa.android.network.api.callable.ReturnType;

import java.util.Collections;
import java.util.List;

public class Metadata {
    private final long mLastUpdated;
    private final List<String> mData;

    /**
     * lastUpdated is in epoch milliseconds, as from System.currentTimeMillis().
     */
    public Metadata(long lastUpdated, @Nullable List<String> data) {
        mLastUpdated = lastUpdated;
        mData = data;
    }

    @NonNull
    public List<String> getData() {
        // Never null: a missing list becomes an immutable empty list.
        return mData == null ? Collections.emptyList() : mData;
    }

    /**
     * Checks if this entry's data has expired. The strategy used is determined by the passed-in {@link ReturnType}.
     * If {@link ReturnType#FROM_CACHE_ALWAYS}, the data is always not expired.
     * If {@link ReturnType#FROM_CACHE_WITHIN_EXPIRY}, the data isn't expired if the difference between the current
     * time and {@link #mLastUpdated} is not greater than the given ms.
     * If {@link ReturnType#FROM_SERVER}, the data is always expired.
     *
     * @param ms         The ms to check against, if the given {@link ReturnType} is {@link ReturnType#FROM_CACHE_WITHIN_EXPIRY}.
     * @param returnType The {@link ReturnType} used to check for expiration.
     * @return true if the data is expired and false otherwise.
     */
    public boolean isExpired(long ms, ReturnType returnType) {
        // Switching on a null returnType throws NullPointerException.
        switch (returnType) {
            case FROM_CACHE_ALWAYS:
                return false;
            case FROM_SERVER:
                return true;
            case FROM_CACHE_WITHIN_EXPIRY:
            default:
                // The boundary counts as fresh. With ms 1000, an age of 1000 ms is not expired but
                // 1001 ms is.
                return System.currentTimeMillis() - mLastUpdated > ms;
        }
    }

    public long lastUpdated() {
        return mLastUpdated;
    }

    @Override
    public String toString() {
        return "Metadata{" +
                "mLastUpdated=" + mLastUpdated +
                ", mData=" + AAListUtils.toString(mData) +
                '}';
    }
}
