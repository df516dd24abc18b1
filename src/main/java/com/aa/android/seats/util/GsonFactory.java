/*
 * Supplies Gson instances and builders; DEFAULT creates a new plain Gson or GsonBuilder on every
 * call and registers no custom adapters.
 */
package com.aa.android.seats.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public interface GsonFactory {
    Gson gson();
    GsonBuilder newGsonBuilder();

    GsonFactory DEFAULT = new GsonFactory() {
        @Override
        public Gson gson() {
            return new Gson();
        }

        @Override
        public GsonBuilder newGsonBuilder() {
            return new GsonBuilder();
        }
    };
}
