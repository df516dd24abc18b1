/*
 * Dagger factory that creates a fresh OffersFulfillmentApi on each get call, while create always
 * hands back the single static factory instance.
 */
package com.aa.android.shopping.api;

import dagger.internal.Factory;

public final class OffersFulfillmentApi_Factory implements Factory<OffersFulfillmentApi> {
    private static final OffersFulfillmentApi_Factory INSTANCE = new OffersFulfillmentApi_Factory();

    public OffersFulfillmentApi get() {
        OffersFulfillmentApi instance = new OffersFulfillmentApi();
        return instance;
    }

    public static OffersFulfillmentApi_Factory create() {
        return INSTANCE;
    }
}
