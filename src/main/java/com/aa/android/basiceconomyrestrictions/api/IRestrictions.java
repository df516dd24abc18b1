/*
 * Contract for fetching restrictions by URL suffix, handing results to a listener and returning a
 * cancellable subscription.
 */
package com.aa.android.basiceconomyrestrictions.api;

import com.aa.android.basiceconomyrestrictions.model.Restrictions;
import com.aa.android.network.listeners.RxRequestListener;

import rx.Subscription;

public interface IRestrictions {
    Subscription getRestrictions(String restrictionsUrl, RxRequestListener<Restrictions> rxRequestListener);
}
