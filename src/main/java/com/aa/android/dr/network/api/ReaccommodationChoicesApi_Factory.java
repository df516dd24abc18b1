/*
 * Dagger factory that creates a fresh ReaccommodationChoicesApi on each get. create returns a
 * single shared factory because it holds no state.
 */
package com.aa.android.dr.network.api;

import dagger.internal.Factory;

public final class ReaccommodationChoicesApi_Factory implements Factory<ReaccommodationChoicesApi> {
    private static final ReaccommodationChoicesApi_Factory INSTANCE = new ReaccommodationChoicesApi_Factory();

    @Override
    public ReaccommodationChoicesApi get() {
        return new ReaccommodationChoicesApi();
    }

    public static ReaccommodationChoicesApi_Factory create() {
        return INSTANCE;
    }
}
