/*
 * Wraps a BagOfferResponse as a purchasable item for the shared payment flow. For each slice it
 * reads the offer chosen by the slice's selected index and uses it to compute totals, the
 * multiplier and the ancillary product lines. It also builds a BagFulfillmentRequest from the
 * current payment info. Purchasing and analytics go through a PurchaseBagsResponseHandler, which
 * is created in the constructor with this object as its dialog listener. The check-in flag chooses
 * which cancel confirmation text is shown and is passed on to the handler.
 */
package com.aa.android.bags.shopping;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.aa.android.analytics.AAnalytics;
import com.aa.android.bags.R;
import com.aa.android.model.Notification;
import com.aa.android.model.offers.BagOffer;
import com.aa.android.model.offers.BagOfferResponse;
import com.aa.android.model.offers.BagOfferSlice;
import com.aa.android.model.offers.BagPriceBreakdown;
import com.aa.android.model.offers.BagSamplePrice;
import com.aa.android.model.shoppingcart.AncillaryProduct;
import com.aa.android.model.shoppingcart.AncillaryProductType;
import com.aa.android.model.shoppingcart.TaxDisplay;
import com.aa.android.model.user.AAUser;
import com.aa.android.shopping.BagFulfillmentRequest;
import com.aa.android.shopping.FulfillBags;
import com.aa.android.shopping.PurchaseHelper;
import com.aa.android.shopping.view.PaymentDelegate;
import com.aa.android.shopping.view.PurchasableAbstract;
import com.aa.android.view.payment.PurchaseResultListener;
import com.aa.android.widget.multimessage.model.MessageStatus;
import com.aa.android.widget.multimessage.model.MultiMessageModel;
import com.aa.android.widget.multimessage.view.MultiMessageDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PurchasableBags extends PurchasableAbstract<BagOfferResponse> implements PurchaseBagsResponseHandler.PurchaseBagsDialogListener {

    /**
     * Fallback name used when a sample price has no bag name. It is also the purchase label and
     * the name prefix that product matching looks for.
     */
    private static final String BAGS_PRODUCT_NAME = "Bags";
    private static final String BAGS_LABEL = "Bags (%s)";
    private final PurchaseHelper purchaseHelper;
    private final int numberOfPassengers;
    private final String travelerId;
    /**
     * Created once per instance. It supplies the offer ids and analytics data and carries out the
     * purchase.
     */
    private PurchaseBagsResponseHandler mBagsResponseHandler;
    private final boolean isCheckinFlow;

    public PurchasableBags(@NonNull PurchaseHelper purchaseHelper, @NonNull PaymentDelegate paymentDelegate,
                           @NonNull BagOfferResponse bagOfferResponse,
                           @NonNull PurchaseResultListener purchaseResultListener, int numberOfPassengers,
                           String travelerId, boolean isCheckinFlow) {
        // The methods below read the offer slices through the inherited purchaseDetails.
        super(purchaseHelper, paymentDelegate, bagOfferResponse, purchaseResultListener);

        this.purchaseHelper = purchaseHelper;
        this.numberOfPassengers = numberOfPassengers;
        this.travelerId = travelerId;

        // The handler receives this object as its dialog listener, and right after construction it
        // receives the same check-in flag.
        mBagsResponseHandler = new PurchaseBagsResponseHandler(this);
        this.isCheckinFlow = isCheckinFlow;
        mBagsResponseHandler.setIsCheckinFlow(isCheckinFlow);
    }

    /**
     * Sums the online total of the chosen offer in each slice. For example, chosen offers of 30
     * and 40 give 70, and both the total and the upgrade total are set to 70. Every selected index
     * must be within its slice's offer list, or get throws.
     */
    @Override
    public void calculateTotals() {
        int totalBagPrice = 0;

        List<BagOfferSlice> slices = purchaseDetails.getSlices();
        for (BagOfferSlice slice : slices) {
            totalBagPrice += slice.getBagOffers().get(slice.getSelectedBagOfferIndex()).getOnlineTotal();
        }

        setTotal(BigDecimal.valueOf(totalBagPrice));
        setUpgradeTotal(BigDecimal.valueOf(totalBagPrice));
    }

    /**
     * Builds the request from the current state, so totals and payment info must be final before
     * this call. The actual purchase is delegated to the handler together with the result
     * listener.
     */
    @Override
    public void purchase() {
        BagFulfillmentRequest fulfillmentRequest = getFulfillmentRequest();

        mBagsResponseHandler.buyBags(fulfillmentRequest, getPurchaseResultListener());
    }

    /**
     * A card stored in the profile is sent by reference: the current user's member number, the
     * card's last four digits and its stored id. A new card sends the full payment info instead.
     * For a new card, the add-to-profile flag is set only on multi-product items where the user
     * asked to save the card, and its value comes from shouldAddCardToProfile.
     */
    @NonNull
    BagFulfillmentRequest getFulfillmentRequest() {
        BagFulfillmentRequest retVal = new BagFulfillmentRequest();
        retVal.setRecordLocator(getPnrFromOffer());
        retVal.setBagOfferIds(mBagsResponseHandler.getBagOfferIds(purchaseDetails));
        retVal.setConfirmationEmail(purchaseHelper.getPaymentInfo().getEmail());
        retVal.setTravelerId(travelerId);

        if (purchaseHelper.getPaymentInfo().getPaymentUse().getIsInProfile()) {
            retVal.setAadvantageNumber(AAUser.getCurrentUser().getAANumber());
            retVal.setLastFour(purchaseHelper.getPaymentInfo().getPaymentUse().getPaymentLastFour());
            retVal.setStoredCardId(purchaseHelper.getPaymentInfo().getPaymentUse().getPaymentId());
        } else {
            retVal.setPaymentInfo(purchaseHelper.getPaymentInfo());
            if (isMultiProductItem() && purchaseHelper.getPaymentInfo().getPaymentUse().getAddToProfile()) {
                retVal.setAddCardToProfile(shouldAddCardToProfile());
            }
        }
        return retVal;
    }

    /**
     * With no dialog helper, the activity ends at once. Otherwise a modal confirmation appears,
     * and only its negative button ends the activity; the positive button or a dismissal keeps it
     * open.
     */
    @Override
    public void cancel() {
        if (getPaymentDelegate().getDialogs() == null) {
            setSuccessResultAndFinish();
            return;
        }

        // Check-in uses the ai18 strings and other flows use the ai19 bag strings. Both dialogs
        // react to the buttons the same way.
        if (isCheckinFlow) {
            getPaymentDelegate().getDialogs().showFormattedModalDialog(getActivity(), R.string.msg_no_ai18_title,
                    R.string.msg_no_ai18, R.string.msg_no_ai18_negative,
                    R.string.msg_no_ai18_positive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                setSuccessResultAndFinish();
                            }
                        }
                    }
            );
        } else {
            getPaymentDelegate().getDialogs().showFormattedModalDialog(getActivity(), R.string.msg_no_ai19_title,
                    R.string.msg_no_ai19_bags, R.string.msg_no_ai19_negative,
                    R.string.msg_no_ai19_positive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                setSuccessResultAndFinish();
                            }
                        }
                    }
            );
        }
    }

    /**
     * Reports RESULT_FIRST_USER, not RESULT_OK or RESULT_CANCELED, so the calling screen can tell
     * this exit apart from the others.
     */
    private void setSuccessResultAndFinish() {
        getActivity().setResult(Activity.RESULT_FIRST_USER);
        getActivity().finish();
    }

    /**
     * Finishes without setting a result here.
     */
    @Override
    public void change() {
        getActivity().finish();
    }

    @Override
    public String getPurchasingMessage() {
        return getActivity().getResources().getString(R.string.bags_purchashing_message);
    }

    /**
     * Adds up each slice's selected offer index. For example, indices 2 and 1 give 3, and an empty
     * slice list gives 0.
     */
    @Override
    public int getMultiplier() {
        int retVal = 0;
        List<BagOfferSlice> slices = purchaseDetails.getSlices();
        for (BagOfferSlice slice : slices) {
            retVal += slice.getSelectedBagOfferIndex();
        }
        return retVal;
    }

    /**
     * Takes the record locator from the first offer of the first slice only. Both lists must be
     * non-empty, or get throws.
     */
    String getPnrFromOffer() {
        List<BagOfferSlice> slices = purchaseDetails.getSlices();
        List<BagOffer> bagOffers = slices.get(0).getBagOffers();

        BagOffer bagOffer = bagOffers.get(0);

        return bagOffer.getRecordLocator();
    }

    /**
     * For each slice, entry i of the chosen offer's allocation array is the number of bags bought
     * at sample price i. For example, [2, 1] adds two bags of the first price and one of the
     * second. Slices with no sample prices add nothing, and identical bags from different slices
     * merge into one product line.
     */
    @Override
    public List<AncillaryProduct> toAncillaryProducts() {
        ArrayList<AncillaryProduct> ancillaryProducts = new ArrayList<>();
        for (BagOfferSlice slice : purchaseDetails.getSlices()) {
            BagOffer chosenBagOffer = slice.getBagOffers().get(slice.getSelectedBagOfferIndex());
            int[] bagArray = chosenBagOffer.getBagAllocationMatrix();
            List<BagSamplePrice> bagSamplePrices = slice.getBagSamplePrices();
            if (bagSamplePrices != null) {
                for (int bagIndex = 0; bagIndex < bagSamplePrices.size(); bagIndex++) {
                    // The allocation array must be at least as long as the sample price list.
                    int bagCount = bagArray[bagIndex];
                    BagSamplePrice samplePrice = bagSamplePrices.get(bagIndex);
                    addBagOffersToProducts(ancillaryProducts, samplePrice, bagCount);
                }
            }
        }
        return ancillaryProducts;
    }

    /**
     * Adds the bags one at a time. The first bag creates a product, and each later bag increments
     * the product that matches it. A count of zero or less adds nothing.
     */
    private void addBagOffersToProducts(List<AncillaryProduct> ancillaryProducts,
                                        BagSamplePrice samplePrice, int bagCount) {
        for (int currentBagCount = 0; currentBagCount < bagCount; currentBagCount++) {
            AncillaryProduct ancillaryProduct = retrieveProductFromList(ancillaryProducts, samplePrice);
            if (ancillaryProduct == null) {
                addProduct(ancillaryProducts, samplePrice);
            } else {
                updateProduct(samplePrice, ancillaryProduct);
            }
        }
    }

    /**
     * Raises the quantity by one and appends the count to the name, so a second bag becomes "Bags
     * (2)". Unit tax and unit total each add one bag's value, so after n bags they hold n times
     * the per-bag figure; retrieveProductFromList relies on this for matching. The tax display
     * list is rebuilt from one bag's breakdown and replaces the previous list.
     */
    private void updateProduct(BagSamplePrice samplePrice, AncillaryProduct ancillaryProduct) {
        ancillaryProduct.setQuantity(ancillaryProduct.getQuantity() + 1);
        ancillaryProduct.setItemName((samplePrice.getBagName() != null ? samplePrice.getBagName() : BAGS_PRODUCT_NAME) + String.format(Locale.US, " (%d)",
                ancillaryProduct.getQuantity()));
        ancillaryProduct.setUnitTax(ancillaryProduct.getUnitTax().add(BigDecimal.valueOf(samplePrice.getBagPriceBreakDown().getTax())));
        ancillaryProduct.setUnitTotal(ancillaryProduct.getUnitTotal().add(new BigDecimal(samplePrice.getBagPriceBreakDown().getTotal())));
        List<TaxDisplay> taxDisplays = buildTaxDisplayListForAncillaryProduct(samplePrice.getBagName() != null ? samplePrice.getBagName() : BAGS_PRODUCT_NAME,
                samplePrice.getBagPriceBreakDown());
        ancillaryProduct.setTaxDisplayList(taxDisplays);
    }

    /**
     * A new line starts at quantity 1, with the plain bag name and no count suffix.
     */
    private void addProduct(List<AncillaryProduct> ancillaryProducts, BagSamplePrice samplePrice) {
        String bagName = samplePrice.getBagName() != null ? samplePrice.getBagName() : BAGS_PRODUCT_NAME;
        List<TaxDisplay> taxDisplays = buildTaxDisplayListForAncillaryProduct(bagName,
                samplePrice.getBagPriceBreakDown());
        ancillaryProducts.add(new AncillaryProduct(AncillaryProductType.BAGS, bagName, 1,
                BigDecimal.valueOf(samplePrice.getBagPriceBreakDown().getAmount()),
                BigDecimal.valueOf(samplePrice.getBagPriceBreakDown().getTax()),
                BigDecimal.valueOf(samplePrice.getBagPriceBreakDown().getTotal()),
                taxDisplays));
    }

    /**
     * A null breakdown yields zero amount, tax and total instead of failing.
     */
    private List<TaxDisplay> buildTaxDisplayListForAncillaryProduct(@NonNull String name,
                                                                    @Nullable final BagPriceBreakdown priceBreakdown) {
        int amount = priceBreakdown != null ? priceBreakdown.getAmount() : 0;
        double tax = priceBreakdown != null ? priceBreakdown.getTax() : 0.00;
        double total = priceBreakdown != null ? priceBreakdown.getTotal() : 0.00;

        return TaxDisplay.Companion.toTaxBreakdownList(name, amount, tax, total);
    }

    /**
     * A product matches when three things hold: its name starts with the bag name (or "Bags"), its
     * unit amount equals one bag's amount, and its unit tax equals one bag's tax times its
     * quantity. For example, tax 5 at quantity 2 needs a unit tax of 10. compareTo ignores scale,
     * so 10 and 10.00 count as equal. Returns null when no product matches.
     */
    private AncillaryProduct retrieveProductFromList(List<AncillaryProduct> ancillaryProducts, BagSamplePrice samplePrice) {
        for (AncillaryProduct ancillaryProduct : ancillaryProducts) {
            if (ancillaryProduct.getItemName().startsWith(samplePrice.getBagName() != null ? samplePrice.getBagName() : BAGS_PRODUCT_NAME) &&
                    ancillaryProduct.getUnitAmount().compareTo(new BigDecimal(samplePrice.getBagPriceBreakDown().getAmount())) == 0 &&
                    ancillaryProduct.getUnitTax().compareTo(BigDecimal.valueOf(samplePrice.getBagPriceBreakDown().getTax())
                            .multiply(BigDecimal.valueOf(ancillaryProduct.getQuantity()))) == 0) {
                return ancillaryProduct;
            }
        }

        return null;
    }

    /**
     * Only single-product purchases show a progress dialog here; purchaseEnded dismisses that same
     * dialog.
     */
    @Override
    public void purchaseStarted() {
        if (!isMultiProductItem()) {
            getPaymentDelegate().getDialogs().showProgressDialog(getActivity(),
                    getActivity().getString(R.string.purchasing_bags));
        }
    }

    @Override
    public void purchaseEnded() {
        if (!isMultiProductItem()) {
            getPaymentDelegate().getDialogs().dismissProgressDialog(getActivity());
        }
    }

    /**
     * The handler builds the tracking map from the fulfillment result, the offers, the passenger
     * count and the payment info. The map is recorded under the bags confirmation screen.
     */
    @Override
    public void sendAnalyticsData(FulfillBags fulfillBags) {
        Map<String, Object> data = mBagsResponseHandler.generateAnalyticsData(fulfillBags, purchaseDetails, numberOfPassengers, purchaseHelper.getPaymentInfo());
        AAnalytics.trackState(getActivity(), R.string.screen_BagsConfirmation, data);
    }

    /**
     * A success header routes to the shared multi-product success path with the bags success text.
     * Any other status shows the message model in a dialog through a new fragment transaction.
     */
    @Override
    public void showCompletionDialog(MultiMessageModel multiMessageModel) {
        if (multiMessageModel.getTitleDetail() instanceof MessageStatus.SuccessHeader) {
            onMultiProductPurchaseSuccess(getActivity().getResources().getString(R.string.bags_success_message));
        } else {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            MultiMessageDialog.createAndShowDialog(
                    fragmentManager.beginTransaction(),
                    multiMessageModel,
                    "purchasable-bags-confirmation-dialog");
        }
    }

    /**
     * Null or empty input falls back to the server error string. The first " , " and every ";"
     * become line breaks, and the result is trimmed. For example, "A , B;C;" gives "A\nB\nC".
     */
    @NonNull
    String getErrorMessage(String message) {
        if (message == null || message.isEmpty()) {
            message = getActivity().getResources().getString(R.string.error_server);
        }
        return message.replaceFirst(" , ", "\n").replaceAll(";", "\n").trim();
    }

    /**
     * Returns null, not an empty list, so callers must check before iterating.
     */
    @Override
    public List<Notification> getMessages() {
        return null;
    }

    @Override
    public String getPurchaseLabel() {
        return BAGS_PRODUCT_NAME;
    }
}
