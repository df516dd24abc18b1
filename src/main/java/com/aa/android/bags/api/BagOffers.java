/*
 * Package-private contract for requesting bag offer pricing that returns a Subscription and
 * reports through the listener.
 */
package com.aa.android.bags.api;

import com.aa.android.model.offers.BagOfferResponse;
import com.aa.android.network.listeners.RxRequestListener;

import rx.Subscription;

interface BagOffers {
    Subscription getPricing(String recordLocator, String paxId, String locale, RxRequestListener<BagOfferResponse> listener);

}
