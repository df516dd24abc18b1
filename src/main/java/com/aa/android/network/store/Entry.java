/*
 * Pairs a cached value with optional metadata that holds a save time and a string list. Expiry and
 * age checks fall back to fixed answers when no metadata is attached.
 */
package com.aa.android.network.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.network.api.callable.ReturnType;

import java.util.List;

public class Entry<T> {
    private final Metadata mMetadata;
    private final T mData;

    public Entry(@Nullable Metadata metadata, @NonNull T data) {
        mMetadata = metadata;
        mData = data;
    }

    public Entry(@Nullable List<String> metaList, @NonNull T data) {
        // Stamps the current wall-clock time, so age counts from when the entry is built, not from
        // when a store writes it.
        this(new Metadata(System.currentTimeMillis(), metaList), data);
    }

    @NonNull
    public T getData() {
        return mData;
    }

    @Nullable
    public List<String> getMetaList() {
        // Metadata.getData turns a null list into an empty one, so null here means the entry has
        // no metadata at all.
        return mMetadata == null ? null : mMetadata.getData();
    }

    @Nullable
    public Metadata getMetadata() {
        return mMetadata;
    }

    public boolean isExpired(long ms, ReturnType returnType) {
        // Without metadata, the entry counts as expired for every return type except
        // FROM_CACHE_ALWAYS; for example, FROM_CACHE_WITHIN_EXPIRY gives true for any ms.
        return mMetadata != null ? mMetadata.isExpired(ms, returnType) : returnType != ReturnType.FROM_CACHE_ALWAYS;
    }

    public long lastUpdated() {
        return mMetadata == null ? 0 : mMetadata.lastUpdated();
    }

    @Override
    public String toString() {
        return "Entry{" +
                "mMetadata=" + mMetadata +
                ", mData=" + mData +
                '}';
    }

    @Nullable
    public static <T> T getData(@Nullable Entry<T> entry) {
        return entry == null ? null : entry.getData();
    }
}
