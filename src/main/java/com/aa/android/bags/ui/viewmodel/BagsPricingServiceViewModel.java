/*
 * Holds the state behind a per-flight bag selection screen. It reads a bag offer response and trip
 * details from a Bundle, tracks how many bags are chosen on each slice of the trip, and exposes
 * prices, titles and button states through observable fields for data binding. The bag count for a
 * slice is also the index of the selected offer in that slice's offer list, so populateBagData
 * keeps mBagsPerSlice and the slice's selected index in step and then refreshes the dependent
 * fields. parseExtras must run before the methods that read the response or the slice array.
 * Selections go to the injected PaymentManager as one bags product priced at the total of every
 * slice up to the furthest one visited, and completeTransactionWithPaymentManager then chooses
 * between a free purchase, a paid checkout callback or the shopping cart.
 */
package com.aa.android.bags.ui.viewmodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.aa.android.R;
import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.bags.analytics.ProductBagsAnalytics;
import com.aa.android.model.offers.BagOffer;
import com.aa.android.model.offers.BagOfferResponse;
import com.aa.android.model.offers.BagOfferSlice;
import com.aa.android.bags.model.BagProduct;
import com.aa.android.bags.model.BagProductDetails;
import com.aa.android.cobrand.model.CitiAd;
import com.aa.android.cobrand.view.CobrandCitiOfferDetailActivity;
import com.aa.android.cobrand.viewmodel.CobrandAnalyticsViewModel;
import com.aa.android.feature.fly.AAFeaturePPBShoppingCart;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.store.PaymentProviderId;
import com.aa.android.store.StoreCompat;
import com.aa.android.store.ui.MultiMessageModelUtils;
import com.aa.android.store.ui.PaymentManager;
import com.aa.android.store.ui.model.PaymentInfo;
import com.aa.android.store.ui.model.PaymentResult;
import com.aa.android.store.ui.model.Product;
import com.aa.android.toggles.FeatureToggle;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.widget.multimessage.model.MessageStatus;
import com.aa.android.widget.multimessage.model.MultiMessageButtonAction;
import com.aa.android.widget.multimessage.model.MultiMessageModel;
import com.aa.android.widget.multimessage.view.MultiMessageDialog;

import java.math.BigDecimal;

import javax.annotation.Nullable;
import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class BagsPricingServiceViewModel extends ViewModel {
    private static final String TAG = "BagsPricingServiceViewModel";
    static final String BAGS_ANALYTICS_EVENTS = "event7,event8,event9";
    /**
     * Bundle keys that parseExtras reads for the basic economy flag, the corporate booking flag
     * and the parcelled BagOfferResponse.
     */
    public static final String BASIC_ECONOMY_FLAG = "basicEconomyReservation";
    public static final String CORPORATE_BOOKING = "corporateBooking";
    public static final String OFFER = "offer";
    private static final String TOTAL_PREFIX = "Total: ";
    private static final String TOTAL_CURRENCY = " USD";
    /**
     * Format for the total price field; updatePrice passes the total as a float, so a total of 35
     * is shown as "$35.00".
     */
    private static final String TOTAL_BAG_PRICE = "$%.2f";
    private static final String TO = " to ";

    /**
     * Set by member injection after construction, so both fields are null inside the constructor
     * and until injection has run; fetchBagProductFromPaymentManager checks for that null.
     */
    @Inject
    StoreCompat appCompatStore;
    @Inject
    PaymentManager mPaymentManager;

    @Inject
    public BagsPricingServiceViewModel() {
    }

    /**
     * Retrieves bag data from the payment manager if it exists
     *
     * @return bag product or null if doesn't exist
     */
    private BagProduct fetchBagProductFromPaymentManager() {
        // Returns the first product whose provider id is BAGS, cast to BagProduct. When there is
        // no payment manager or no such product it returns null, and parseExtras then falls back
        // to the Bundle's offer.
        if (mPaymentManager != null) {
            // look through the payment manager's products for the bags product
            for (Product product : mPaymentManager.getProducts()) {
                if (product.getProviderId() == PaymentProviderId.BAGS) {
                    return (BagProduct) product;
                }
            }
        }
        return null;
    }

    /**
     * Callbacks the screen supplies so that clickBack and clickContinue can leave or advance the
     * flow; both clicks do nothing while no listener is set.
     */
    public interface OnBagSelectionAction {
        void onCancel();

        void onContinue();
    }

    private OnBagSelectionAction mListener;

    public void setListener(OnBagSelectionAction listener) {
        mListener = listener;
    }

    /**
     * Observable fields bound by the layout; each holds null until parseExtras and populatePage
     * fill it.
     */
    public final ObservableField<Boolean> isActionButtonVisible = new ObservableField<>();
    public final ObservableField<String> origin = new ObservableField<>();
    public final ObservableField<String> destination = new ObservableField<>();
    public final ObservableField<String> longDestination = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subTitle = new ObservableField<>();
    public final ObservableField<String> discountPpbInfo = new ObservableField<>();
    public final ObservableField<String> totalPriceForAllSlices = new ObservableField<>();
    public final ObservableField<Boolean> showDifferentialPricing = new ObservableField<>();
    public final ObservableField<Boolean> showDiscountPpbBanner = new ObservableField<>();
    public final ObservableField<Boolean> isBasicEconomyReservation = new ObservableField<>();
    public final ObservableField<Boolean> isCorporateBooking = new ObservableField<>();
    public final ObservableField<String> actionButtonText = new ObservableField<>();
    public final ObservableField<String> aadvantageDescription = new ObservableField<>();
    /**
     * Holds the plus and minus enabled flags and the offer details shown for the current slice;
     * canBuyMoreBags, updateMinusButtonStatus and updatePrice write into it.
     */
    public BagSelection bagSelection = new BagSelection();

    private TravelerData traveler;
    private String travelerId;
    public CitiAd citiAd;
    private CobrandAnalyticsViewModel cobrandAnalyticsViewModel = new CobrandAnalyticsViewModel();
    private boolean mFreeSeatChangeMade;
    private boolean mSeatPurchaseMade;
    public boolean mHasMultiPax;
    /**
     * Raised by addBagsProductForFulfillment when it finds a slice with bags; the loop there stops
     * at the first such slice, so each call adds at most one.
     */
    public int bagsPurchased = 0;

    private String mPnr;
    /**
     * Highest slice index reached so far. setMaxVisitedSlice only raises it, and
     * getTotalOfAllVisitedSlices sums slices 0 through this index.
     */
    private int mMaxVisitedSlice = 0;
    private int mNumPax;
    public boolean mIsCheckin;
    /**
     * One bag count per slice, sized to mNumberOfSlices in parseExtras. Each value is also the
     * selected offer index for that slice, so the plus and minus buttons keep it between 0 and the
     * slice's offer count minus one.
     */
    public int [] mBagsPerSlice;
    private int mNumberOfSlices;
    /**
     * Index into the response's slice list used by getCurrentSlice; it is set to 0 on the first
     * parse and otherwise changes only through setCurrentSliceIndex.
     */
    private int mCurrentSliceIndex;
    private BagOfferResponse mBagOfferResponse;
    public Parcelable mSeatPurchases;

    /**
     * Fills the flight card. With departure city X and arrival city Y, longDestination reads "X to
     * Y", while origin and destination hold the slice's departure and arrival values.
     */
    private void setNewFlightCardData() {
        String origin = getCurrentSlice().getSliceDeparture();
        String destination = getCurrentSlice().getSliceArrival();
        String departCity = getCurrentSlice().getDepartureCity();
        String arrivalCity = getCurrentSlice().getArrivalCity();
        this.longDestination.set(departCity + TO + arrivalCity);
        this.origin.set(origin);
        this.destination.set(destination);
    }

    /**
     * Title and subtitle come straight from the current slice; the action button text is refreshed
     * too because it depends on which slice is shown.
     */
    private void setTitleSubTitle() {
        this.title.set(getCurrentSlice().getTitle());
        this.subTitle.set(getCurrentSlice().getSubTitle());
        updateActionButtonText();
    }

    private void updateActionButtonText() {
        // The final slice gets the continue text and earlier slices get the next-flight text; with
        // three slices only index 2 gets the continue text.
        if (isLastSlice()) {
            actionButtonText.set(AALibUtils.get().getContext().getResources().getString(R.string.continues));
        } else {
            actionButtonText.set(AALibUtils.get().getContext().getResources().getString(R.string.next_flight));
        }
    }

    public void addBagsProductForFulfillment() {
        // The record locator is stamped on the response before it is wrapped in BagProductDetails,
        // so the product carries the PNR.
        BagOfferResponse bagOfferResponse = getBagOfferResponse();
        bagOfferResponse.setRecordLocator(getPNR());
        boolean addedBag = false;
        // One bags product covers the whole trip. As soon as any slice has a count above zero, a
        // single product priced at the total of all visited slices is added and the loop stops.
        for(int count : mBagsPerSlice) {
            if (count > 0) {
                bagsPurchased++;
                // both checkin and standAlone will pay for bags if there are any.
                mPaymentManager.addProduct(new BagProduct(
                             new BagProductDetails(bagOfferResponse),
                             new BigDecimal(getTotalOfAllVisitedSlices()),
                             PaymentProviderId.BAGS,
                             getTravelerId(),
                             getNumPax(),
                             false),
                        mIsCheckin);

                addedBag = true;
                break;
            }
        }

        if (!addedBag) {
            // no slice has any bags selected, so drop any previously added bags product
            mPaymentManager.removeProduct(PaymentProviderId.BAGS);
        }

        // When the shopping cart feature is off, the current slice is also added to the store cart
        // directly, with the multi-passenger flag taken from getNumPax() > 1.
        if(!AAFeaturePPBShoppingCart.isEnabled()) {
            appCompatStore.addBagToCart(getPNR(), getTravelerId(),
                mIsCheckin,
                getNumPax() > 1,
                getCurrentSlice(),
                null);
        }
    }

    public MultiMessageModel buildMultiMessageModel(PaymentResult result) {
        // Check-in flows get the check-in title and all others get the standalone title. The model
        // is built from the payment manager's current state, so it has to be built before that
        // manager is reset.
        MultiMessageModelUtils.RequestedModalTitle titleType = mIsCheckin ? MultiMessageModelUtils.RequestedModalTitle.CHECKIN_DEFAULT : MultiMessageModelUtils.RequestedModalTitle.STANDALONE;
        MultiMessageModel model = MultiMessageModelUtils.Companion.buildMultiProductDialogModel(mIsCheckin,
                titleType,
                mPaymentManager.getState(),
                result);
        return model;
    }

    /**
     * @return true if there are more bags to buy (enables plus button), else false
     */
    public boolean canBuyMoreBags() {
        // The selected offer index equals the bag count, so another bag is possible only when the
        // next index exists. With offers for 0, 1 and 2 bags and index 2 selected, 3 < 3 is false
        // and the plus sign is disabled. The result is also written into bagSelection.
        boolean returnVal;
        BagOfferSlice currentSlice = getCurrentSlice();
        int selectedIndex = currentSlice.getSelectedBagOfferIndex();
        returnVal = (selectedIndex + 1) < currentSlice.getBagOffers().size();
        bagSelection.enablePlusSign.set(returnVal);
        return returnVal;
    }

    public void clickBack() {
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    public void clickContinue() {
        if (mListener != null) {
            mListener.onContinue();
        }
    }

    public void completeTransactionWithPaymentManager(ProgressDialog progressDialog,
                                                      Function0<Unit> successfulPurchaseDialogClickAction,
                                                      Function0<Unit> purchaseProductClickAction,
                                                      Function0<Unit> openShoppingCartClickAction,
                                                      FragmentManager fragmentManager,
                                                      LifecycleOwner lifecycleOwner) {

        // This branch applies only when the shopping cart feature and the standalone bags store UI
        // are both on and this is not check-in. Here even free products go through
        // purchaseProductClickAction, while the other branch buys free products itself through
        // purchaseFreeProducts.
        if (AAFeaturePPBShoppingCart.isEnabled() && FeatureToggle.STORE2_UI_BAGS_SA.isEnabled() && !mIsCheckin) {
            // For PPB, SA (but not CI), payment is triggered off of the total of all products
            if (shouldCompletePurchaseForFreeProducts() || mPaymentManager.getTotalOfAllProductsCost() > 0) {
                purchaseProductClickAction.invoke();
            } else {
                openShoppingCartClickAction.invoke();
            }
        } else {
            // The checks run in order: a zero total with products available is a free purchase,
            // and a positive total opens payment. Otherwise, for example when there are no
            // products at all, the cart is opened.
            if (shouldCompletePurchaseForFreeProducts()) {
                purchaseFreeProducts(progressDialog, successfulPurchaseDialogClickAction, fragmentManager, lifecycleOwner);
            } else if (mPaymentManager.getTotalOfAllProductsCost() > 0) {
                purchaseProductClickAction.invoke();
            } else {
                openShoppingCartClickAction.invoke();
            }
        }
    }
    /**
     * Determines whether the views should display differential pricing
     *  @param slice The Bag Offer Slice
     */
    public void determineDifferentialPricing(BagOfferSlice slice) {
        // discountPpbInfo is written only when the banner is shown, so it keeps its earlier value
        // while the banner is hidden.
        showDifferentialPricing.set(slice.hasDifferentialPricing());
        showDiscountPpbBanner.set(slice.displayDiscountPpbBanner());
        if(slice.displayDiscountPpbBanner()) {
            discountPpbInfo.set(slice.getDiscountPpbInfo());
        }
    }

    public Intent getCobrandCitiAdIntent() {
        // Packs citiAd under the same extra key that parseExtras reads, so the offer detail
        // activity receives the ad this screen was given.
        Context context = AALibUtils.get().getContext();
        Intent citiIntent = new Intent(context, CobrandCitiOfferDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.aa.android.extra.cobrand_citi_ad", citiAd);
        citiIntent.putExtras(bundle);
        return citiIntent;
    }

    public int getTotalOfAllVisitedSlices() {
        int totalAllVisitedSlices = 0;
        // Sums the selected offer's online total for slices 0 through mMaxVisitedSlice inclusive,
        // skipping null slices and slices with no offers. With slice totals of 30 and 40 and only
        // slice 0 visited the result is 30; once slice 1 is visited it is 70. Slices beyond the
        // furthest visited never count.
        for(int i =0; i <= mMaxVisitedSlice; i++) {
            BagOfferSlice slice = mBagOfferResponse.getSlices().get(i);
            if(slice == null || slice.getBagOffers().size() <= 0)
                continue;

            int selectedIndex = slice.getSelectedBagOfferIndex();
            BagOffer offer = slice.getBagOffers().get(selectedIndex);
            if(offer != null){
                totalAllVisitedSlices += offer.getOnlineTotal();
            }
        }
        return totalAllVisitedSlices;
    }

    /**
     * Replaces the bag offer response and repopulates the page from it.
     */
    public void handleBagOfferRefresh(BagOfferResponse response) {
        // The slice index and mBagsPerSlice are kept, and each slice's stored count is reapplied
        // to the new response.
        mBagOfferResponse = response;
        // Walks the slice count recorded at the first parse, so the new response must have at
        // least that many slices, and each stored count must be a valid offer index in it.
        for (int slice = 0; slice < mNumberOfSlices; slice++) {
            mBagOfferResponse.getSlices().get(slice).setSelectedBagOfferIndex(mBagsPerSlice[slice]);
        }
        populatePage();
        setAAdvantageDescription(mBagOfferResponse.getAadvantageDescription());
    }

    public boolean hasNonZeroBagCount() {
        // Before parseExtras has loaded a response nothing is selected, so this reports false.
        if (mBagOfferResponse == null) {
            return false;
        }

        boolean nonZero = false;
        // Checks every slice in the response, visited or not, for a selected index above zero,
        // which means a bag count of at least one.
        for (BagOfferSlice s : mBagOfferResponse.getSlices()) {
            if (s.getSelectedBagOfferIndex() > 0) {
                nonZero = true;
                break;
            }
        }

        return nonZero;
    }

    public void onClickAdd() {
        // The guard relies on canBuyMoreBags having set the flag, so a count past the last offer
        // is never written; the new count then flows through populateBagData.
        if (bagSelection.enablePlusSign.get()) {
            // update current value
            int bagCount = 1 + mBagsPerSlice[mCurrentSliceIndex];
            populateBagData(bagCount);
        }
    }

    public void onClickSubtract() {
        // The minus flag is on only while the current count is above zero, which keeps counts from
        // going negative.
        if (bagSelection.enableMinusSign.get()) {
            // update current value
            int bagCount = mBagsPerSlice[mCurrentSliceIndex] - 1;
            populateBagData(bagCount);
        }
    }

    public void onPayingForBagsOnlineClick(Context context) {
        // The context is cast to Activity, so callers must pass an Activity context.
        MobileLinksManager.startMobileLinkActivity((Activity) context, MobileLink.PAYING_FOR_BAGS_ONLINE, true, context.getString(R.string.paying_for_bags_online_title));
    }

    public void parseExtras(Bundle b) {
        // if mBagOfferResponse isn't null, don't set anything
        boolean isFirstTimePopulating = mBagOfferResponse == null;

        if (isFirstTimePopulating) {
            mNumPax = b.getInt("aa:num_travelers", 1);

            //if available, check the payment manager for a previously selected bag as fulfillment would not be triggered yet
            BagProduct bagProduct = fetchBagProductFromPaymentManager();
            int savedBagIndex = 0;
            // A saved bags product takes precedence over the Bundle's offer, and its count becomes
            // the starting bag count for the first slice.
            if (bagProduct == null) {
                mBagOfferResponse = b.getParcelable(OFFER);
            } else {
                mBagOfferResponse = (BagOfferResponse) bagProduct.getData().getData();
                savedBagIndex = bagProduct.getCount();
            }

            // The slice count fixes the length of mBagsPerSlice and the last index that
            // isLastSlice checks for.
            mNumberOfSlices = mBagOfferResponse.getSlices().size();

            mPnr = b.getString("com.aa.android.bagsRecordLocator");

            isBasicEconomyReservation.set(b.getBoolean(BASIC_ECONOMY_FLAG));
            isCorporateBooking.set(b.getBoolean(CORPORATE_BOOKING));

            mBagsPerSlice = new int[mNumberOfSlices];
            traveler = b.getParcelable("com.aa.android.extra.traveler_model");
            // Without a traveler model the traveler id is an empty string rather than null.
            if (traveler == null) {
                travelerId = "";
            } else {
                travelerId = traveler.getTravelerID();
            }
            mHasMultiPax = mNumPax > 1;
            mSeatPurchases = b.getParcelable("com.aa.android.purchase_detail");
            mSeatPurchaseMade = b.getBoolean("com.aa.android.extra.seat_purchase_made", false);
            mFreeSeatChangeMade = b.getBoolean("com.aa.android.extra.free_seat_change_made", false);
            mIsCheckin = b.getBoolean("com.aa.android.is_checkin_flow");
            for (int slice=0; slice < mNumberOfSlices ; slice++){
                mBagsPerSlice[slice] = 0;
            }
            // Slice 0 becomes current before populateBagData, so a count restored from a saved
            // product is applied to the first slice only. populatePage then reapplies that same
            // count and fills the flight card and titles.
            setCurrentSliceIndex(0);
            populateBagData(savedBagIndex);
            populatePage();
            setAAdvantageDescription(mBagOfferResponse.getAadvantageDescription());
        }
        // The ad is picked up on any call, not only the first, but only while none is held yet.
        if (citiAd == null && b.containsKey("com.aa.android.extra.cobrand_citi_ad")) {
            citiAd = b.getParcelable("com.aa.android.extra.cobrand_citi_ad");
        }

        // Runs on every call: when the current slice has bags, a bags product priced at the
        // visited-slice total is added to the payment manager again.
        if(getBagCountForCurrentSlice()>0) {
            mPaymentManager.addProduct(new BagProduct(
                        new BagProductDetails(mBagOfferResponse),
                        new BigDecimal(getTotalOfAllVisitedSlices()),
                        PaymentProviderId.BAGS,
                        getTravelerId(),
                        getNumPax(),
                        false),
                mIsCheckin);
        }
    }

    public void populateBagData(int bagCount) {
        // Writes the count to both the per-slice array and the slice's selected offer index, then
        // refreshes the plus and minus flags, the prices and the action button in that order. The
        // count must be a valid offer index, which the button guards ensure.
        mBagsPerSlice[mCurrentSliceIndex] = bagCount;
        getCurrentSlice().setSelectedBagOfferIndex(bagCount);
        canBuyMoreBags();
        updateMinusButtonStatus();
        updatePrice();
        updateActionButton();
    }

    public void populatePage() {
        // Reapplies the stored count for whichever slice is current, so calling this after
        // setCurrentSliceIndex shows that slice's own selection.
        updateActionButtonText();
        populateBagData(getBagCountForCurrentSlice());
        setNewFlightCardData();
        setTitleSubTitle();
    }

    public void purchaseFreeProducts(ProgressDialog progressDialog,
                                     Function0<Unit> successfulPurchaseDialogClickAction,
                                     FragmentManager fragmentManager,
                                     LifecycleOwner lifecycleOwner) {
        // Checks the same zero-cost, at-least-one-product condition as
        // shouldCompletePurchaseForFreeProducts, so a direct call with a priced cart does nothing.
        if (mPaymentManager.getNumberOfProductsAvailableForPurchase() > 0  && mPaymentManager.getTotalOfAllProductsCost() == 0) {
            mPaymentManager.payForProducts(new PaymentInfo(), lifecycleOwner, progressDialog).observe(lifecycleOwner, new Observer<PaymentResult>() {
                @Override
                public void onChanged(final PaymentResult paymentResult) {
                    // The model is built first because buildMultiMessageModel reads the payment
                    // manager's state, and reset runs only afterwards.
                    MultiMessageModel model = buildMultiMessageModel(paymentResult);
                    mPaymentManager.reset();
                    Function0<Unit> success = null;
                    // Only a success header gets the caller's click action; on any other result
                    // the dialog's single button carries a null action.
                    if (model.getTitleDetail() instanceof MessageStatus.SuccessHeader) {
                        success = successfulPurchaseDialogClickAction;
                    }

                    model.setCallToActionButtonAction(new MultiMessageButtonAction.SingleActionButton(success));
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    MultiMessageDialog.createAndShowDialog(transaction, model, "free-bags-dialog");
                }
            });
        }
    }

    public void sendBagsAnalytics() {
        // Reports only the current slice and its count; selections on other slices are not passed.
        ProductBagsAnalytics.sendBagsAnalytics(mPnr, getNumPax(), mIsCheckin, citiAd,
                                               getCurrentSlice(), getBagCountForCurrentSlice());
    }

    public void sendSelectionAnalytics() {
        ProductBagsAnalytics.sendSelectionAnalytics(mPnr, getNumPax(), mIsCheckin,
                                                    getCurrentSlice(), getBagCountForCurrentSlice());
    }

    public void setMaxVisitedSlice(int slice) {
        // Only raises the mark, so going back to an earlier slice keeps the later visited slices
        // in the total.
        if(slice > mMaxVisitedSlice)
            mMaxVisitedSlice = slice;
    }

    public boolean shouldCompletePurchaseForFreeProducts() {
        // True when at least one product is waiting to be bought and their combined cost is zero,
        // meaning everything selected is free.
        return (mPaymentManager.getNumberOfProductsAvailableForPurchase() > 0) && (mPaymentManager.getTotalOfAllProductsCost() == 0);
    }

    /**
     * Adds a clickable link to the Paying for bags terms disclaimer
     * Finds an instance of the phrase "paying for bags online terms and conditions"
     * @param continueText Text view to set text and click action on
     */
    public void updateContinueAgreementText(TextView continueText) {
        // The continue_agreement string must contain the exact phrase below; otherwise indexOf
        // returns -1 and setSpan rejects the negative start.
        Context context = continueText.getContext();
        String text = context.getString(R.string.continue_agreement);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);

        String linkTerms = "paying for bags online terms and conditions";
        int spanStart = text.indexOf(linkTerms);
        int spanEnd = spanStart + linkTerms.length();

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // The link is drawn without an underline, in the blue_gradient color.
                textPaint.setUnderlineText(false);
                textPaint.setColor(context.getResources().getColor(R.color.blue_gradient));
            }

            @Override
            public void onClick(View view) {
                onPayingForBagsOnlineClick(context);
            }
        }, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        continueText.setText(spannableString);
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the tap background.
        continueText.setMovementMethod(LinkMovementMethod.getInstance());
        continueText.setHighlightColor(Color.TRANSPARENT);
    }

    public void updatePrice() {
        // With no slices there is nothing to price, and the fields are left unchanged.
        if (mBagOfferResponse.getSlices() == null || mBagOfferResponse.getSlices().size() <= 0)
            return;
        BagOfferSlice slice = getCurrentSlice();
        determineDifferentialPricing(slice);
        // The total covers all visited slices, not just the current one; a total of 75 is shown as
        // "$75.00".
        totalPriceForAllSlices.set(String.format(TOTAL_BAG_PRICE, (float) getTotalOfAllVisitedSlices()));
        int bagOfferIndex = getBagCountForCurrentSlice();
        // Bag details are refreshed only when the current count is a valid index into the slice's
        // offers. With three offers, counts 0 to 2 pass, and any other count leaves the previous
        // details shown.
        int range = slice.getBagOffers().size() - 1;
        if ( bagOfferIndex < 0 || bagOfferIndex > range )
            return;
        bagSelection.updateBagDetails(slice, getBagCountForCurrentSlice());
    }

    public void updateResponseWithPnr(BagOfferResponse response) {
        // Copies the current PNR onto every offer of every slice in the given response; the PNR is
        // null until parseExtras has run.
        for (BagOfferSlice bagOfferSlice : response.getSlices()) {
            for (BagOffer bagOffer : bagOfferSlice.getBagOffers()) {
                bagOffer.setRecordLocator(getPNR());
            }
        }
    }

    private BagOfferSlice getCurrentSlice() {
        // Relies on mCurrentSliceIndex being inside the slice list; the list lookup throws
        // otherwise.
        return mBagOfferResponse.getSlices().get(mCurrentSliceIndex);
    }

    private void setAAdvantageDescription(String aAdvDesc) {
        // An empty description is stored as null, so the bound view sees the same value as for a
        // missing one.
        aadvantageDescription.set(Objects.isNullOrEmpty(aAdvDesc)?null:aAdvDesc);
    }

    private void updateMinusButtonStatus() {
        // Minus is enabled only when the current slice has at least one bag.
        bagSelection.enableMinusSign.set(mBagsPerSlice[mCurrentSliceIndex] > 0);
    }

    /** Getters & Setters **/

    public boolean freeSeatChangeWasMade() {
        return mFreeSeatChangeMade;
    }

    public int getBagCountForCurrentSlice() {
        return mBagsPerSlice[mCurrentSliceIndex];
    }

    public BagOfferResponse getBagOfferResponse() {
        return mBagOfferResponse;
    }

    public String getBagsTerms() {
        return mBagOfferResponse.getBagTerms();
    }

    @Nullable
    public String getCurrentBagOfferId() {
        // Looks up the selected offer by the slice's selected index, which equals the current bag
        // count.
        return getCurrentSlice().getBagOffers().get(getCurrentSlice().getSelectedBagOfferIndex()).getBagOfferId();
    }

    public int getCurrentSliceIndex() {
        return mCurrentSliceIndex;
    }

    public int getNumPax() {
        return mNumPax;
    }

    public String getPNR() {
        return mPnr;
    }

    public String getPaymentLoadingText() {
        return mPaymentManager.getPaymentLoadingText();
    }

    public String getPriceDescription() {
        return mBagOfferResponse.getPriceAllocationDescription();
    }

    public TravelerData getTraveler() {
        return traveler;
    }

    public String getTravelerId() { return travelerId; }

    public boolean isFreePurchase() {
        // A free purchase means at least one slice has bags selected while the visited-slice total
        // is zero.
        return this.hasNonZeroBagCount() && this.getTotalOfAllVisitedSlices() == 0;
    }

    public boolean isLastSlice() {
        // With three slices this is true only at index 2.
        return mCurrentSliceIndex == mNumberOfSlices - 1;
    }

    public boolean isMultiPassenger() {
        return mNumPax > 1;
    }

    public boolean seatPurchaseWasMade() {
        return mSeatPurchaseMade;
    }

    public void setCurrentSliceIndex(int sliceIndex) {
        // The index is stored as given, with no range check; getCurrentSlice and
        // getBagCountForCurrentSlice throw if it lies outside the slice range.
        mCurrentSliceIndex = sliceIndex;
    }

    public void setFreeSeatChangeMade(boolean freeSeatChangeMade) {
        mFreeSeatChangeMade = freeSeatChangeMade;
    }

    public void setSeatPurchaseMade(boolean seatPurchaseMade) {
        mSeatPurchaseMade = seatPurchaseMade;
    }

    public void updateActionButton() {
        // The action button is shown only when the current slice has at least one bag.
        isActionButtonVisible.set(getBagCountForCurrentSlice() > 0);
    }
}
