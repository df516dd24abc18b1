package com.google.android.gms.wearable;

import android.net.Uri;

/**
 * Stand-in for the watch app's minified name of a data-layer item (DataItem): the item's uri
 * (wear://node-id/path) and its stored bytes.
 */
public interface i {
    /** getUri */
    Uri b();

    /** getData */
    byte[] d();

    /** freeze: a copy that stays valid after the event buffer is released. */
    static i a(final i item) {
        final Uri uri = item.b();
        final byte[] data = item.d() == null ? null : item.d().clone();
        return new i() {
            @Override
            public Uri b() {
                return uri;
            }

            @Override
            public byte[] d() {
                return data;
            }
        };
    }
}
