/*
 * Wraps one priced same-day flight change offer so the shared purchase screen can total, label and
 * buy it. Totals come straight from the OfferPrice details, and the product row always has
 * quantity one. Buying passes the stored offer, slice, category, record locator and seats-flow
 * flag, together with the current payment info, to SameDayFlightChangeHelper. Cancel and change
 * finish the activity with result codes 905 and 904.
 */
package com.aa.android.shopping.view;

import com.aa.android.model.Notification;
import com.aa.android.model.offers.OfferCategory;
import com.aa.android.model.offers.OfferPrice;
import com.aa.android.model.offers.SameDayFlightChangeOffer;
import com.aa.android.model.reservation.Slice;
import com.aa.android.model.shoppingcart.AncillaryProduct;
import com.aa.android.model.shoppingcart.AncillaryProductType;
import com.aa.android.model.shoppingcart.TaxDisplay;
import com.aa.android.samedayflightchange.util.SameDayFlightChangeHelper;
import com.aa.android.shopping.PurchaseHelper;
import com.aa.android.shopping.R;
import com.aa.android.view.payment.PurchaseResultListener;

import java.util.ArrayList;
import java.util.List;

public class PurchasableSameDayFlightChange extends PurchasableAbstract<OfferPrice> {

    @SuppressWarnings("unused")
    private static final String TAG = "PurchasableSameDayFlightChange";
    /**
     * Used both as the multiplier and as the quantity of the single product row.
     */
    private static final int QUANTITY = 1;

    private final SameDayFlightChangeOffer mSameDayFlightChangeOffer;
    private final Slice mSlice;
    private final OfferCategory mOfferCategory;
    private final String mRecordLocator;
    private final boolean mIsSeatsFlow;


    public PurchasableSameDayFlightChange(PurchaseHelper purchaseHelper,
                                          PaymentDelegate paymentDelegate,
                                          OfferPrice details,
                                          SameDayFlightChangeOffer offer,
                                          Slice slice,
                                          OfferCategory offerCategory,
                                          String recordLocator,
                                          PurchaseResultListener purchaseResultListener,
                                          boolean isSeatsFlow) {

        super(purchaseHelper, paymentDelegate, details, purchaseResultListener);
        mSameDayFlightChangeOffer = offer;
        mSlice = slice;
        mOfferCategory = offerCategory;
        mRecordLocator = recordLocator;
        mIsSeatsFlow = isSeatsFlow;

        // Set once here because calculateTotals only copies prices and never touches the
        // multiplier.
        setMultiplier(QUANTITY);
    }

    @Override
    public void calculateTotals() {
        // The total is taken as given from the offer price, not computed from the display price
        // and tax.
        setUpgradeTotal(getPurchaseDetails().getDisplayPrice());
        setTotal(getPurchaseDetails().getTotal());
    }

    @Override
    public void purchase() {
        // Payment info is read at call time, so it must be set on the purchase info before
        // purchase runs.
        SameDayFlightChangeHelper.requestSdfcOfferFulfillment(getActivity(),
                mOfferCategory,
                mSameDayFlightChangeOffer,
                mSlice,
                getPurchaseInfo().getPaymentInfo(),
                getPurchaseDetails(),
                mRecordLocator,
                getPurchaseResultListener(),
                mIsSeatsFlow);
    }

    @Override
    public void cancel() {
        getActivity().setResult(905);
        getActivity().finish();
    }

    @Override
    public void change() {
        getActivity().setResult(904);
        getActivity().finish();
    }

    @Override
    public String getPurchasingMessage() {
        return getActivity().getResources().getString(R.string.same_day_flight_change_purchasing_message);
    }

    @Override
    public List<AncillaryProduct> toAncillaryProducts() {
        List<AncillaryProduct> list = new ArrayList<>();
        // The product's total is display price plus tax, while the tax breakdown receives the
        // offer's own total.
        list.add(new AncillaryProduct(AncillaryProductType.SDFC, getPurchaseLabel(), QUANTITY,
                getPurchaseDetails().getDisplayPrice(), getPurchaseDetails().getTax(),
                getPurchaseDetails().getDisplayPrice().add(getPurchaseDetails().getTax()),
                TaxDisplay.Companion.toTaxBreakdownList(getPurchaseLabel(), getPurchaseDetails().getDisplayPrice().doubleValue(), getPurchaseDetails().getTax().doubleValue(), getPurchaseDetails().getTotal().doubleValue())));
        return list;
    }

    @Override
    public String getPurchaseLabel() {
        return getActivity().getResources().getString(com.aa.android.R.string.purchase_item_same_day_flight_change);
    }

    @Override
    public List<Notification> getMessages() {
        return null;
    }
}
