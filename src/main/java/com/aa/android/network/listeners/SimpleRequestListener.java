/*
 * No-op versions of all three AARequestListener callbacks, so a subclass overrides only the ones
 * it needs.
 */
package com.aa.android.network.listeners;

import com.aa.android.model.AAError;

public class SimpleRequestListener<T> extends AARequestListener<T> {
    @Override
    protected void onAARequestSuccess(T t) {
        // over-ride me.
    }

    @Override
    protected void onAARequestFailure(AAError aaError) {
        // over-ride me.
    }

    @Override
    protected void onLoginRequired(AAError aaError) {
        // over-ride me.
    }
}
