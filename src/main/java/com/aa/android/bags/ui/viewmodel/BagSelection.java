/*
 * Fills data-bound text fields and a stream of per-bag details for one bag count on a flight
 * slice. updateBagDetails looks up the offer for that count, sets the total, airport price and
 * online saving, then builds the per-bag list and pushes it to subscribers. The offer found in the
 * first step feeds every later step. Listeners get the list through getObservableBagDetails.
 */
package com.aa.android.bags.ui.viewmodel;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.aa.android.R;
import com.aa.android.bags.model.BagDetails;
import com.aa.android.model.offers.BagOffer;
import com.aa.android.model.offers.BagOfferSlice;
import com.aa.android.model.offers.BagSamplePrice;
import com.google.android.material.datepicker.c;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * This class is responsible for organizing and managing the data that will be displayed to the customer
 * about the checked bag selection options for the purchased flight: the online and airport prices,
 * the online saving, the total number of bags and the per-bag details.
 */

public class BagSelection {

    /**
     * Takes the saving as an int, so a saving of 15 becomes "-$15".
     */
    private static final String ONLINE_SAVING = "-$%s";
    private static final String BAG_PRICE = "$%s";

    public final ObservableField<String> airportPrice = new ObservableField<>();
    public final ObservableField<String> onlineSaving = new ObservableField<>();
    public final ObservableField<String> totalPriceForSlice = new ObservableField<>();
    public final ObservableField<String> totalBags = new ObservableField<>();
    public final ObservableField<Boolean> enablePlusSign = new ObservableField<>();
    public final ObservableField<Boolean> enableMinusSign = new ObservableField<>();
    /**
     * A PublishSubject does not replay, so subscribers receive only the lists emitted after they
     * subscribe.
     */
    public PublishSubject<List<BagDetails>> bagDetailsList = PublishSubject.create();

    private void calculateDifferentialPricing(BagOffer offer) {
        airportPrice.set(String.format(BAG_PRICE, offer.getAirportTotal()));
        onlineSaving.set(String.format(ONLINE_SAVING, determineOnlineSaving(offer)));
    }

    private void setBagDetails(BagOfferSlice offerSlice, BagOffer offer) {
        List<BagSamplePrice> samplePrices = offerSlice.getBagSamplePrices();
        int[] bagAllocationMatrix = offer.getBagAllocationMatrix();
        // Only as many entries as both the sample prices and the allocation matrix provide
        int displaySize = samplePrices.size() <= bagAllocationMatrix.length ? samplePrices.size() : bagAllocationMatrix.length;
        List<BagDetails> bagList = new ArrayList<>();
        for (int i = 0; i < displaySize; i++) {
            // Pairs the i-th sample price with the i-th allocation entry by position.
            BagDetails details = new BagDetails(samplePrices.get(i), bagAllocationMatrix[i]);
            bagList.add(details);
        }

        // The bag total is both the quantity that picks the plural form and the number formatted
        // into it.
        totalBags.set(c.f().getQuantityString(R.plurals.numberOfBags, offer.getBagTotal(), offer.getBagTotal()));

        // Emitted last, so the bound text fields already match when subscribers get the list.
        bagDetailsList.onNext(bagList);
    }

    @NonNull
    private BagOffer totalPriceForSlice(BagOfferSlice offerSlice, int totalBagCount) {
        // totalBagCount is a list index, so it must lie within the slice's offers or List.get
        // throws IndexOutOfBoundsException.
        BagOffer offer = offerSlice.getBagOffers().get(totalBagCount);
        totalPriceForSlice.set(String.format(BAG_PRICE, offer.getOnlineTotal()));
        return offer;
    }

    void updateBagDetails(BagOfferSlice offerSlice, int totalBagCount) {
        BagOffer offer = totalPriceForSlice(offerSlice, totalBagCount);
        calculateDifferentialPricing(offer);
        setBagDetails(offerSlice, offer);
    }

    private int determineOnlineSaving(BagOffer offer) {
        // Airport 75 and online 60 give 15.
        return offer.getAirportTotal() - offer.getOnlineTotal();
    }

    public Observable<List<BagDetails>> getObservableBagDetails() {
        return bagDetailsList;
    }
}
