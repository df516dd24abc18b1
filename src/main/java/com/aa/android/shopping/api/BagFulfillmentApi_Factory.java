/*
 * Dagger factory that builds a new BagFulfillmentApi on every get call, while create always
 * returns the one shared factory instance.
 */
package com.aa.android.shopping.api;

import dagger.internal.Factory;

public final class BagFulfillmentApi_Factory implements Factory<BagFulfillmentApi> {
    private static final BagFulfillmentApi_Factory INSTANCE = new BagFulfillmentApi_Factory();

    public BagFulfillmentApi get() {
        BagFulfillmentApi instance = new BagFulfillmentApi();
        return instance;
    }

    public static BagFulfillmentApi_Factory create() {
        return INSTANCE;
    }
}
