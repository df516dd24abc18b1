/*
 * Holds the bindable display state for one slice's bag choice and republishes the per-bag
 * breakdown. updateBagDetails is the single entry point. It picks the offer at index
 * currentBagCount from the slice and sets the slice total, the airport price and the online
 * saving. It then pairs each sample price with the allocation entry at the same index and emits
 * the list on bagDetailsList. The plus and minus enable flags are never written in this class;
 * BagsPricingServiceViewModel sets them.
 */
package com.aa.android.bags.viewmodel;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.aa.android.bags.BagDetails;
import com.aa.android.model.offers.BagOffer;
import com.aa.android.model.offers.BagOfferSlice;
import com.aa.android.model.offers.BagSamplePrice;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class BagSelection {

    @SuppressWarnings({"WeakerAccess", "CanBeFinal"})
    public final ObservableField<String> airportPrice = new ObservableField<>();
    @SuppressWarnings({"WeakerAccess", "CanBeFinal"})
    public final ObservableField<String> onlineSaving = new ObservableField<>();
    @SuppressWarnings({"WeakerAccess", "CanBeFinal"})
    public final ObservableField<String> totalPriceForSlice = new ObservableField<>();
    @SuppressWarnings({"WeakerAccess", "CanBeFinal"})
    public final ObservableField<String> totalBags = new ObservableField<>();
    @SuppressWarnings({"WeakerAccess", "CanBeFinal"})
    public final ObservableField<Boolean> enablePlusSign = new ObservableField<>();
    @SuppressWarnings({"WeakerAccess", "CanBeFinal"})
    public final ObservableField<Boolean> enableMinusSign = new ObservableField<>();
    @SuppressWarnings("WeakerAccess")
    public PublishSubject<List<BagDetails>> bagDetailsList = PublishSubject.create();

    private static final String BAG_PRICE = "$%s";
    /**
     * The minus sign is part of the pattern, so a saving of 15 is shown as "-$15".
     */
    private static final String ONLINE_SAVING = "-$%s";

    private void calculateDifferentialPricing(BagOffer bagOffer) {
        airportPrice.set(String.format(BAG_PRICE, bagOffer.getAirportTotal()));
        onlineSaving.set(String.format(ONLINE_SAVING, determineOnlineSaving(bagOffer)));
    }

    private int determineOnlineSaving(BagOffer bagOffer) {
        // For example, an airport total of 100 and an online total of 85 gives 15.
        return bagOffer.getAirportTotal() - bagOffer.getOnlineTotal();
    }

    private void setBagDetails(final BagOfferSlice bagOfferSlice, final BagOffer bagOffer) {
        List<BagSamplePrice> sampleBagPrices = bagOfferSlice.getBagSamplePrices();
        int[] bagAllocationMatrix = bagOffer.getBagAllocationMatrix();
        List<BagDetails> bagDetails = new ArrayList<>();
        // The loop is bounded by the sample prices, so the allocation matrix must have at least as
        // many entries, or indexing it throws ArrayIndexOutOfBoundsException.
        for (int index =0; index < sampleBagPrices.size(); index++) {
            BagDetails bagDetail = new BagDetails(sampleBagPrices.get(index),
                    bagAllocationMatrix[index]);
            bagDetails.add(bagDetail);
        }
        // A PublishSubject does not replay, so subscribers that join after this call miss this
        // list and only see later ones.
        bagDetailsList.onNext(bagDetails);
    }

    /**
     * currentBagCount is used directly as the index into the slice's offers, so offer i stands for
     * i bags, and the caller must keep it within 0..size-1.
     */
    void updateBagDetails(BagOfferSlice bagOfferSlice, int currentBagCount) {
        BagOffer bagOffer = totalPriceForSlice(bagOfferSlice, currentBagCount);
        calculateDifferentialPricing(bagOffer);
        setBagDetails(bagOfferSlice, bagOffer);
    }

    @NonNull
    private BagOffer totalPriceForSlice(BagOfferSlice bagOfferSlice, int currentBagCount) {
        BagOffer bagOffer = bagOfferSlice.getBagOffers().get(currentBagCount);
        totalPriceForSlice.set(String.format(BAG_PRICE, bagOffer.getOnlineTotal()));
        return bagOffer;
    }

    public Observable<List<BagDetails>> getObservableBagDetails() {
        return bagDetailsList;
    }
}
