package com.aa.android.network.store.query;

import androidx.annotation.NonNull;

/**
 * A {@link StoreQuery} that names one stored value by a string key. Equal keys are equal
 * queries.
 */
public class KeyQuery implements StoreQuery<String> {
    private final String mKey;

    public KeyQuery(@NonNull String key) {
        mKey = key;
    }

    @Override
    public String getQuery() {
        return mKey;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyQuery && mKey.equals(((KeyQuery) o).mKey);
    }

    @Override
    public int hashCode() {
        return mKey.hashCode();
    }

    @Override
    public String toString() {
        return mKey;
    }
}
