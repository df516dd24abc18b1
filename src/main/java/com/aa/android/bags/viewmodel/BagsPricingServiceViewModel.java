/*
 * Drives the bag-purchase screen across the flight slices of one offer response. parseExtras loads
 * the response and booking flags once, zeroes a per-slice bag count array and fills the page. Plus
 * and minus clicks call populateBagData, which stores the count, writes it as the slice's selected
 * offer index, recomputes the button states and calls updatePrice. updatePrice refreshes the
 * running total and hands the slice to BagSelection. mBagsPerSlice and each slice's selected index
 * are kept equal, and mMaxVisitedSlice limits which slices count toward the total. Navigation
 * clicks go to an OnBagSelectionAction listener, and analytics maps are built from the current
 * slice's offers.
 */
package com.aa.android.bags.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.bags.R;
import com.aa.android.cobrand.model.CitiAd;
import com.aa.android.cobrand.model.CitiOffer;
import com.aa.android.cobrand.view.CobrandCitiOfferDetailActivity;
import com.aa.android.cobrand.viewmodel.CobrandAnalyticsViewModel;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.offers.BagOffer;
import com.aa.android.model.offers.BagOfferResponse;
import com.aa.android.model.offers.BagOfferSlice;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.util.MobileLinksManager;

import java.util.HashMap;
import java.util.Map;

public class BagsPricingServiceViewModel extends ViewModel {

    /**
     * Bundle keys that parseExtras reads for the passenger count and the offer response.
     */
    public static final String NUMPAX = "numpax";
    public static final String OFFER = "offer";
    private static final String TAG = BagsPricingServiceViewModel.class.getSimpleName();
    private static final String TO = " to ";
    private static final String TOTAL_BAG_PRICE = "$%s";
    private static final String TOTAL_CURRENCY = " USD";
    private static final String TOTAL_PREFIX = "Total: ";
    public static final String BASIC_ECONOMY_FLAG = "basicEconomyReservation";
    @SuppressWarnings("WeakerAccess")
    public final ObservableField<String> origin = new ObservableField<>();
    @SuppressWarnings("WeakerAccess")
    public final ObservableField<String> destination = new ObservableField<>();
    @SuppressWarnings("WeakerAccess")
    public final ObservableField<String> longDestination = new ObservableField<>();
    @SuppressWarnings("WeakerAccess")
    public final ObservableField<String> title = new ObservableField<>();
    @SuppressWarnings("WeakerAccess")
    public final ObservableField<String> subTitle = new ObservableField<>();
    @SuppressWarnings({"WeakerAccess", "CanBeFinal"})
    public final ObservableField<String> totalPriceForAllSlices = new ObservableField<>();
    @SuppressWarnings({"WeakerAccess", "CanBeFinal"})
    public final ObservableField<Boolean> showDifferentialPricing = new ObservableField<>();
    @SuppressWarnings("WeakerAccess")
    public final ObservableField<Boolean> isBasicEconomyReservation = new ObservableField<>();
    @SuppressWarnings({"WeakerAccess", "CanBeFinal"})
    public final ObservableField<String> actionButtonText = new ObservableField<>();
    public final ObservableField<String> aadvantageDescription = new ObservableField<>();

    @SuppressWarnings("WeakerAccess")
    public BagSelection bagSelection = new BagSelection();

    private int mCurrentSliceIndex;
    private BagOfferResponse mBagOfferResponse;
    private int mNumPax;
    private String mPnr;
    private boolean mSeatPurchaseMade;
    private boolean mFreeSeatChangeMade;
    private int[] mBagsPerSlice;
    private int mNumberOfSlices;
    /**
     * The highest slice index reached; it starts at 0, so the first slice is always part of the
     * total.
     */
    private int mMaxVisitedSlice = 0;
    public boolean mHasMultiPax;
    public boolean mIsCheckin;
    public Parcelable mSeatPurchases;

    private TravelerData traveler;
    private String travelerId;

    private OnBagSelectionAction mListener;

    public CitiAd citiAd;
    private CobrandAnalyticsViewModel cobrandAnalyticsViewModel = new CobrandAnalyticsViewModel();

    /**
     * This only raises the mark, so going back to an earlier slice keeps later visited slices in
     * the total.
     */
    public void setMaxVisitedSlice(int currentSliceIndex) {
        if (currentSliceIndex > mMaxVisitedSlice) {
            mMaxVisitedSlice = currentSliceIndex;
        }
    }

    @SuppressWarnings("unused")
    public void setListener(OnBagSelectionAction bagSelectionAction) {
        mListener = bagSelectionAction;
    }

    @SuppressWarnings("WeakerAccess")
    public boolean isMultiPassenger() {
        return mNumPax > 1;
    }

    @SuppressWarnings("unused")
    public void expandDescription() {
        if (mListener != null) {
            mListener.onExpandDetails();
        }
    }

    public void clickContinue() {
        if (mListener != null) {
            mListener.onContinue();
        }
    }

    public void clickBack() {
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    @SuppressWarnings("unused")
    public void onClickAdd() {
        // enablePlusSign is first set by canBuyMoreBags inside populateBagData, so this relies on
        // parseExtras having run; a null Boolean here would throw on unboxing.
        if (bagSelection.enablePlusSign.get()) {
            populateBagData(mBagsPerSlice[mCurrentSliceIndex] + 1);
        }
    }

    @SuppressWarnings("unused")
    public void onClickSubtract() {
        if (bagSelection.enableMinusSign.get()) {
            populateBagData(mBagsPerSlice[mCurrentSliceIndex] - 1);
        }
    }

    /**
     * The minus button is enabled only above zero, so subtracting can never drive the count
     * negative.
     */
    private void updateMinusButtonStatus() {
        boolean enable = mBagsPerSlice[mCurrentSliceIndex] > 0;
        bagSelection.enableMinusSign.set(enable);
    }

    /**
     * The offer at index i stands for i bags, so the last index is the maximum. For example, with
     * 3 offers and a selected index of 2, 2 + 1 >= 3 and the plus button is disabled. The method
     * sets the flag as a side effect as well as returning it.
     */
    boolean canBuyMoreBags() {
        boolean maxBagsReached;
        BagOfferSlice bagOfferSlice = getCurrentSlice();
        int selectedOfferIndex = bagOfferSlice.getSelectedBagOfferIndex();
        int numPossibleIndexes = bagOfferSlice.getBagOffers().size();

        maxBagsReached = selectedOfferIndex + 1 >= numPossibleIndexes;
        bagSelection.enablePlusSign.set(!maxBagsReached);
        return !maxBagsReached;
    }

    @SuppressWarnings("unused")
    public String getPriceDescription() {
        return mBagOfferResponse.getPriceAllocationDescription();
    }

    @SuppressWarnings("unused")
    public String getBagsTerms() {
        return mBagOfferResponse.getBagTerms();
    }

    private void setAAdvantageDescription(String description) {
        // An empty description is stored as null, so the binding sees no text rather than an empty
        // string.
        aadvantageDescription.set(Objects.isNullOrEmpty(description) ? null : description);
    }

    public int getBagCountForCurrentSlice() {
        return mBagsPerSlice[mCurrentSliceIndex];
    }

    /**
     * bagIndex is both the bag count and the offer index. The selected index must be written
     * before canBuyMoreBags, which reads it, and before updatePrice, which totals the selected
     * offers.
     */
    public void populateBagData(int bagIndex) {
        mBagsPerSlice[mCurrentSliceIndex] = bagIndex;

        Resources resources = AALibUtils.get().getContext().getResources();
        // The plural form is chosen by bagIndex, and the same value fills the number in the text.
        String bagText = resources.getQuantityString(R.plurals.numberOfBags, bagIndex, bagIndex);
        bagSelection.totalBags.set(bagText);

        BagOfferSlice slice = getCurrentSlice();
        slice.setSelectedBagOfferIndex(bagIndex);

        canBuyMoreBags();
        updateMinusButtonStatus();
        updatePrice();

    }

    /**
     * Stamps the record locator on every offer of every slice; getPNR is null until parseExtras
     * has read it.
     */
    public void updateResponseWithPnr(BagOfferResponse response) {
        for (BagOfferSlice slice : response.getSlices()) {
            for (BagOffer offer : slice.getBagOffers()) {
                offer.setRecordLocator(getPNR());
            }
        }
    }

    void updatePrice() {
        // An empty or null slice list skips all price updates, so getCurrentSlice is never called
        // on it.
        if (mBagOfferResponse.getSlices() != null && mBagOfferResponse.getSlices().size() > 0) {
            BagOfferSlice slice = getCurrentSlice();

            determineDifferentialPricing(slice);

            Integer total = getTotalOfAllVisitedSlices();
            String priceString = String.format(
                    TOTAL_BAG_PRICE,
                    total);
            totalPriceForAllSlices.set(TOTAL_PREFIX + priceString + TOTAL_CURRENCY);

            int bagsChecked = getBagCountForCurrentSlice();
            int maximumAllowedBags = slice.getBagOffers().size() - 1;
            // The range check keeps BagSelection's offer lookup in bounds; for example, 3 offers
            // allow counts 0 to 2.
            boolean shouldUpdateBagDetails = bagsChecked >= 0 && bagsChecked <= maximumAllowedBags;

            if (shouldUpdateBagDetails) {
                bagSelection.updateBagDetails(getCurrentSlice(), getBagCountForCurrentSlice());
            }
        }
    }

    void determineDifferentialPricing(BagOfferSlice slice) {
        showDifferentialPricing.set(slice.hasDifferentialPricing());
    }

    /**
     * Adds the online total of each slice's selected offer for slices 0 through mMaxVisitedSlice
     * inclusive and skips slices with no offers. For example, with selected offers of 30 and 40
     * online, the total is 30 while only slice 0 is visited and 70 after slice 1 is reached.
     */
    public int getTotalOfAllVisitedSlices() {
        int total = 0;
        for (int index = 0; index <= mMaxVisitedSlice; index++) {
            BagOfferSlice sliceToAdd = mBagOfferResponse.getSlices().get(index);
            if (sliceToAdd != null) {
                if (sliceToAdd.getBagOffers().size() > 0) {
                    int selectedIndex = sliceToAdd.getSelectedBagOfferIndex();
                    BagOffer bagOffer = sliceToAdd.getBagOffers().get(selectedIndex);
                    if (bagOffer != null) {
                        total += bagOffer.getOnlineTotal();
                    }
                }
            }
        }
        return total;
    }

    private void setTitleSubTitle() {
        title.set(getCurrentSlice().getTitle());
        subTitle.set(getCurrentSlice().getSubTitle());

        updateActionButtonText();
    }

    private void updateActionButtonText() {
        if (isLastSlice()) {
            actionButtonText.set(AALibUtils.get().getContext().getResources().getString(R.string.continues));
        } else {
            actionButtonText.set(AALibUtils.get().getContext().getResources().getString(R.string.next_flight));
        }
    }

    /**
     * With a single slice, index 0 is already the last one.
     */
    public boolean isLastSlice() {
        return mCurrentSliceIndex == mNumberOfSlices - 1;
    }

    @SuppressWarnings("unused")
    public void setCurrentSliceIndex(int currentSliceIndex) {
        mCurrentSliceIndex = currentSliceIndex;
    }

    public int getCurrentSliceIndex() {
        return mCurrentSliceIndex;
    }

    @SuppressWarnings("unused")
    public void gotoPolicyForm() {
        MobileLinkHolder mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.CHECKED_BAG_POLICY);
        if (mobileLinkHolder == null) {
            return;
        }
        viewWebLink(mobileLinkHolder);
    }

    @SuppressWarnings("unused")
    public void gotoTermsAndConditionsForm() {
        MobileLinkHolder mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.BAG_TERMS_AND_CONDITIONS);
        if (mobileLinkHolder == null) {
            return;
        }
        viewWebLink(mobileLinkHolder);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context rather than an Activity.
     */
    private void viewWebLink(MobileLinkHolder mobileLinkHolder) {
        Uri.Builder uriBuilder = Uri.parse(mobileLinkHolder.getStringValue()).buildUpon();
        Log.d(TAG, uriBuilder.toString());
        Intent webIntent = new Intent(Intent.ACTION_VIEW, uriBuilder.build());
        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AALibUtils.get().getContext().startActivity(webIntent);
    }

    /**
     * The ad is passed under the same extra key that parseExtras reads it from; the caller starts
     * the returned intent.
     */
    public Intent getCobrandCitiAdIntent() {
        Context context = AALibUtils.get().getContext();
        Intent intent = new Intent(context, CobrandCitiOfferDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("com.aa.android.extra.cobrand_citi_ad", citiAd);
        intent.putExtras(extras);
        return intent;
    }

    private void setNewFlightCardData() {
        String origin = getCurrentSlice().getSliceDeparture();
        String dest = getCurrentSlice().getSliceArrival();
        String longDepart = getCurrentSlice().getDepartureCity();
        String longDest = getCurrentSlice().getArrivalCity();
        this.longDestination.set(longDepart + TO + longDest);
        this.origin.set(origin);
        this.destination.set(dest);
    }

    private BagOfferSlice getCurrentSlice() {
        return mBagOfferResponse.getSlices().get(mCurrentSliceIndex);
    }

    public BagOfferResponse getBagOfferResponse() {
        return mBagOfferResponse;
    }

    public int getNumPax() {
        return mNumPax;
    }

    public String getPNR() {
        return mPnr;
    }

    /**
     * This checks every slice, visited or not, so a bag chosen on any slice makes it true.
     */
    public boolean hasNonZeroBagCount() {
        if (mBagOfferResponse != null) {
            for (BagOfferSlice slice : mBagOfferResponse.getSlices()) {
                if (slice.getSelectedBagOfferIndex() > 0) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * The null-response guard stops a second delivery of extras from resetting counts already
     * chosen. Inside it, the slice count must be known before the array is sized, and the index
     * must be set to 0 before populateBagData writes into the array. The Citi ad is read
     * independently and only if not already present.
     */
    public void parseExtras(Bundle extras) {
        if (mBagOfferResponse == null) {
            mNumPax = extras.getInt(NUMPAX, 1);
            mBagOfferResponse = extras.getParcelable(OFFER);
            mNumberOfSlices = mBagOfferResponse.getSlices().size();
            mPnr = extras.getString("com.aa.android.bagsRecordLocator");
            isBasicEconomyReservation.set(extras.getBoolean(BASIC_ECONOMY_FLAG));
            mBagsPerSlice = new int[mNumberOfSlices];

            traveler = extras.getParcelable("com.aa.android.extra.traveler_model");
            travelerId = traveler == null ? "" : traveler.getTravelerID();

            mHasMultiPax = mNumPax > 1;
            mSeatPurchases = extras.getParcelable("com.aa.android.purchase_detail");
            mSeatPurchaseMade = extras.getBoolean("com.aa.android.extra.seat_purchase_made");
            mFreeSeatChangeMade = extras.getBoolean("com.aa.android.extra.free_seat_change_made");
            mIsCheckin = extras.getBoolean("com.aa.android.is_checkin_flow");

            for (int next = 0; next < mNumberOfSlices; next++) {
                mBagsPerSlice[next] = 0;
            }
            setCurrentSliceIndex(0);
            populateBagData(0);
            populatePage();
            setAAdvantageDescription(mBagOfferResponse.getAadvantageDescription());
        }
        if (citiAd == null && extras.containsKey("com.aa.android.extra.cobrand_citi_ad")) {
            citiAd = extras.getParcelable("com.aa.android.extra.cobrand_citi_ad");
        }
    }

    /**
     * Replaces only the response. Bag counts, slice count and current index are kept, and each
     * slice's stored count is reapplied to the new response.
     */
    public void handleBagOfferRefresh(BagOfferResponse bagOfferResponse) {
        this.mBagOfferResponse = bagOfferResponse;
        // Assumes the new response has at least mNumberOfSlices slices; otherwise get() throws.
        for (int next = 0; next < mNumberOfSlices; next++) {
            mBagOfferResponse.getSlices().get(next).setSelectedBagOfferIndex(mBagsPerSlice[next]);
        }
        populatePage();
        setAAdvantageDescription(mBagOfferResponse.getAadvantageDescription());
    }

    /**
     * Order matters: populateBagData recomputes the counts, buttons and totals for the current
     * slice before the route card and titles are read from that slice; setTitleSubTitle also sets
     * the action button text again.
     */
    public void populatePage() {
        updateActionButtonText();
        populateBagData(getBagCountForCurrentSlice());
        setNewFlightCardData();
        setTitleSubTitle();
    }

    public void sendSelectionAnalytics() {
        // An add-to-cart action is sent only when the current slice has at least one bag, and it
        // uses the delta product string.
        if (mBagsPerSlice[mCurrentSliceIndex] > 0) {
            Map<String, Object> analyticsMap = generateBagAnalytics(true);
            AAnalytics.trackAction(AALibUtils.get().getContext(),
                    "amr.add_to_cart",
                    analyticsMap);
        }
    }

    /**
     * Reports the screen state with the full offer list. When an ad is present, its analytics keys
     * are merged in, and a missing offer or promotion id falls back to an empty string.
     */
    public void sendBagsAnalytics() {
        Map<String, Object> cobrandMap = null;
        if (citiAd != null) {
            CitiOffer offer = citiAd.getOffer();
            String promotionId = "";
            if (offer != null && offer.getPromotionId() != null) {
                promotionId = offer.getPromotionId();
            }
            cobrandMap = cobrandAnalyticsViewModel.presentedAdAnalytics(promotionId);
        }
        Map<String, Object> baggageMap = generateBagAnalytics(false);
        if (cobrandMap != null) {
            baggageMap.putAll(cobrandMap);
        }
        AAnalytics.trackState(AALibUtils.get().getContext(),
                R.string.screen_CheckingBags,
                baggageMap);
    }

    /**
     * Builds one entry per offer that carries bags, with online and airport amounts taken as
     * increments over the previous entry. For example, offers of 1 bag (online 30, airport 35) and
     * 2 bags (online 70, airport 80) give online 30 with differential 5, then online 40 with
     * differential 80 - 35 - 40 = 5. isDelta switches the event names and limits the entries to
     * the selected count.
     */
    private String getProductString(boolean isDelta) {
        StringBuffer buffer = new StringBuffer();

        String bagEvent = "event26";
        String onlineEvent = "event39";
        String differentialEvent = "event116";

        if (isDelta) {
            bagEvent = "event113";
            onlineEvent = "event114";
            differentialEvent = "event117";
        }

        BagOfferSlice currentSlice = getCurrentSlice();

        int count = 1;
        int sumOnline = 0;
        int sumAirport = 0;
        for (BagOffer offer : currentSlice.getBagOffers()) {
            // Zero-bag offers add nothing and are skipped, so the running sums start from the
            // first offer that carries bags.
            if (offer.getBagTotal() == 0) {
                continue;
            }

            // The loop breaks at the first offer above the selected count, so with 1 bag selected
            // only the Bags1 entry is written; this relies on offers being ordered by bag total.
            if (isDelta && offer.getBagTotal() > mBagsPerSlice[mCurrentSliceIndex]) {
                break;
            }
            if (count > 1) {
                buffer.append(",");
            }
            buffer.append(";Bags" + offer.getBagTotal());
            buffer.append(";;;");

            buffer.append(bagEvent + "=1");

            int onlineSum = offer.getOnlineTotal() - sumOnline;
            buffer.append("|" + onlineEvent + "=" + onlineSum);
            sumOnline = offer.getOnlineTotal();

            // The differential is the airport increment minus the online increment for this entry.
            int differentialValue = offer.getAirportTotal() - sumAirport - onlineSum;
            buffer.append("|" + differentialEvent + "=" + differentialValue);
            sumAirport = offer.getAirportTotal();

            buffer.append(";eVar89=" + currentSlice.getSliceDeparture() + "-" + currentSlice.getSliceArrival());

            count++;

        }

        return buffer.toString();
    }

    @NonNull
    Map<String, Object> generateBagAnalytics(boolean isDelta) {
        Map<String, Object> map = new HashMap<>();
        map.put("amr.pnr_info", mPnr);
        map.put("amr.pnr_totalpax", getNumPax());
        map.put("&&products", getProductString(isDelta));
        // The channel is derived from the check-in flag read in parseExtras.
        map.put("amr.channel", mIsCheckin ? "Check In" : "View Res");
        if (isDelta) {
            map.put("&&events", "event113,event114,event117");
        } else {
            map.put("&&events", "event26,event39,event116");
        }
        return map;
    }


    public String getTravelerId() {
        return travelerId;
    }

    public TravelerData getTraveler() {
        return traveler;
    }

    /**
     * Free means bags are chosen on some slice, but the total over visited slices is 0.
     */
    public boolean isFreePurchase() {
        return hasNonZeroBagCount() && getTotalOfAllVisitedSlices() == 0;
    }

    public boolean seatPurchaseWasMade() {
        return mSeatPurchaseMade;
    }

    public void setSeatPurchaseMade(boolean seatPurchaseMade) {
        this.mSeatPurchaseMade = seatPurchaseMade;
    }

    public boolean freeSeatChangeWasMade() {
        return mFreeSeatChangeMade;
    }

    public void setFreeSeatChangeMade(boolean mFreeSeatChangeMade) {
        this.mFreeSeatChangeMade = mFreeSeatChangeMade;
    }

    /**
     * Each click handler checks for a null listener, so clicks before setListener do nothing.
     */
    public interface OnBagSelectionAction {
        void onExpandDetails();
        void onContinue();
        void onCancel();
    }

}
