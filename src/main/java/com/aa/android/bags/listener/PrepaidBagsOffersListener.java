/*
 * Callback invoked when there are no bag offers to show.
 */
package com.aa.android.bags.listener;

public interface PrepaidBagsOffersListener {
    void onNoBagOffers();
}
