/*
 * Dagger factory returning a new RebookApi per get, with create sharing one stateless factory.
 */
package com.aa.android.dr.network.api;

import dagger.internal.Factory;

public final class RebookApi_Factory implements Factory<RebookApi> {
    private static final RebookApi_Factory INSTANCE = new RebookApi_Factory();

    @Override
    public RebookApi get() {
        return new RebookApi();
    }

    public static RebookApi_Factory create() {
        return INSTANCE;
    }
}
