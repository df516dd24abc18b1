/*
 * Supplies Gson instances configured by ImmutableGson. gson() builds a fresh instance from a new
 * builder on every call, and newGsonBuilder lets callers add settings first.
 */
package com.aa.android.model;

import com.aa.android.seats.util.GsonFactory;
import com.aa.android.seats.util.ImmutableGson;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class ModelGsonFactory implements GsonFactory {

    @Override
    public Gson gson() {
        return newGsonBuilder().create();
    }

    @Override
    public GsonBuilder newGsonBuilder() {
        return ImmutableGson.newGsonBuilder();
    }

}
