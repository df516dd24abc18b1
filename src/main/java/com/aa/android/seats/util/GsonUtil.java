package com.aa.android.seats.util;

import com.google.gson.Gson;

/**
 * The Gson that the seat models parse and write with: it knows the type adapters of the
 * immutable aircraft models.
 */
public final class GsonUtil {

    private GsonUtil() {
    }

    public static Gson gson() {
        return ImmutableGson.gson();
    }
}
