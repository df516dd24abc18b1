package com.google.android.gms.common.data;

import java.util.ArrayList;

/**
 * Stand-in for the watch app's minified name of the data-layer library's FreezableUtils: copies a
 * buffer's entries into a list that stays valid after the buffer is released.
 */
public final class e {
    private e() {
    }

    /** freezeIterable */
    public static <T> ArrayList<T> a(Iterable<T> buffer) {
        ArrayList<T> list = new ArrayList<>();
        for (T item : buffer) {
            list.add(item);
        }
        return list;
    }
}
