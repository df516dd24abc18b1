/*
 * Turns a bag purchase into calls on a dialog listener and builds the analytics map for it.
 * buyBags tells the listener that a purchase started. It then fetches a fresh ID token on a
 * background handler and sends the fulfillment request. The response callback either reports
 * failure to the optional PurchaseResultListener, or ends the purchase, forwards analytics and
 * builds a success or error MultiMessageModel for showCompletionDialog. generateAnalyticsData
 * separately flattens a BagOfferResponse, the payment info and the fulfillment result into a
 * key/value map, tagged CI or VR by the isCheckinFlow flag, which callers must set before building
 * analytics.
 */
package com.aa.android.bags.shopping;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.bags.R;
import com.aa.android.model.offers.BagOffer;
import com.aa.android.model.offers.BagOfferResponse;
import com.aa.android.model.offers.BagOfferSlice;
import com.aa.android.store.ui.model.PaymentInfo;
import com.aa.android.network.api.client.AAHttpClient;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.shopping.BagFulfillmentRequest;
import com.aa.android.shopping.BagsResponse;
import com.aa.android.shopping.FulfillBags;
import com.aa.android.shopping.SuccessMessage;
import com.aa.android.shopping.api.BagFulfillmentApi;
import com.aa.android.util.AAExecutors;
import com.aa.android.view.payment.PurchaseResultListener;
import com.aa.android.widget.multimessage.MessageProvider;
import com.aa.android.widget.multimessage.ProductMessageProvider;
import com.aa.android.widget.multimessage.model.MessageStatus;
import com.aa.android.widget.multimessage.model.MultiMessageModel;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class PurchaseBagsResponseHandler {
    /**
     * Events listed in the analytics map; event8 and event9 are also repeated with values in the
     * products string.
     */
    static final String BAGS_ANALYTICS_EVENTS = "event7,event8,event9";
    /**
     * if null, will do nothing
     */
    private PurchaseBagsDialogListener listener;
    /**
     * Read only by getFlowType; it defaults to false, so analytics report VR until
     * setIsCheckinFlow(true) is called.
     */
    private boolean isCheckinFlow = false;

    public PurchaseBagsResponseHandler(PurchaseBagsDialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    public List<String> getBagOfferIds(BagOfferResponse offerResponse) {
        // Collects one offer ID per slice whose selected index is above zero, so two slices
        // selected at 0 and 2 yield a single ID, taken from offer position 2 of the second slice.
        List<String> bagOfferIds = new ArrayList<>();
        for (BagOfferSlice bagOfferSlice : offerResponse.getSlices()) {
            final int selectedBagOfferIndex = bagOfferSlice.getSelectedBagOfferIndex();
            if (selectedBagOfferIndex > 0) {
                bagOfferIds.add(bagOfferSlice.getBagOffers().get(selectedBagOfferIndex).getBagOfferId());
            }
        }
        return bagOfferIds;
    }

    /**
     * Picks the dialog by status: a case-insensitive "success" builds a success model with a
     * single Bags product line, and anything else, including a null status, builds an error model.
     * Does nothing without a listener.
     */
    void successfulFulfillment(BagsResponse bagsResponse, int numberOfBagsSelected) {
        if (listener == null) {
            return;
        }

        MultiMessageModel model = null;
        if ("success".equalsIgnoreCase(bagsResponse.getStatus())) {
            SuccessMessage successMessage = bagsResponse.getFulfillBags().getSuccessMessage();
            Bundle b = new Bundle();
            b.putString("subtitleString", successMessage.getMessage());
            b.putString("titleString", successMessage.getTitle());
            b.putString("paymentString", successMessage.getCostDescription());
            // Falls back to a bundled string when the server message is null, while the title
            // always comes from local resources.
            String message = successMessage.getMessage() != null ? successMessage.getMessage() : AALibUtils.get().getString(R.string.bags_success_message);
            String title = AALibUtils.get().getString(R.string.you_re_set_message);
            String subtitle = "";
            double cost = 0;

            List<MessageProvider> productDescriptions = new ArrayList<>();
            productDescriptions.add(new ProductMessageProvider("Bags",
                    message, new MessageStatus.SuccessMessage(), numberOfBagsSelected));
            model = MultiMessageModel.createSuccessMessageModel(title, subtitle, null, cost, productDescriptions);
        } else {
            String title = AALibUtils.get()
                    .getString(R.string.msg_858_title);
            String presentationError = bagsResponse.getFulfillBags().getPresentationErrors();
            // Null and empty presentation errors both fall back to the generic server error text.
            if (presentationError == null || presentationError.isEmpty()) {
                presentationError = AALibUtils.get().getString(R.string.error_server);
            }
            model = MultiMessageModel.createErrorMessageModel(title, presentationError);
        }
        listener.showCompletionDialog(model);
    }

    /**
     * Returns before any network work when no dialog listener is set. purchaseStarted runs on the
     * calling thread, while the token fetch and request run in a Runnable posted to the background
     * handler, so results arrive only through callbacks.
     */
    public void buyBags(final BagFulfillmentRequest bagFulfillmentRequest,
            final PurchaseResultListener purchaseResultListener) {
        if (listener == null) {
            return;
        }
        listener.purchaseStarted();

        AAExecutors.backgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    String idToken = AAHttpClient.fetchFreshToken(AAHttpClient.authClient.okHttp());
                    // A null token counts as a failure and skips the request entirely.
                    if (idToken == null) {
                        purchaseFailed(purchaseResultListener);
                        return;
                    }
                    new BagFulfillmentApi().buyBags(bagFulfillmentRequest,
                            idToken, new RxRequestListener<BagsResponse>() {

                        @Override
                        public void onSuccess(@NonNull BagsResponse bagsResponse) {
                            // A "failure" status stops here only when a purchase listener exists,
                            // and on this path purchaseEnded is not called. Without one, the
                            // response falls through to successfulFulfillment, which turns any
                            // non-success status into an error dialog.
                            if (purchaseResultListener != null && bagsResponse.getStatus().equalsIgnoreCase("failure")) {
                                purchaseResultListener.onPurchaseFailure(null);
                                return;
                            }
                            PurchaseBagsResponseHandler.this.listener.purchaseEnded();
                            PurchaseBagsResponseHandler.this.listener.sendAnalyticsData(bagsResponse.getFulfillBags());
                            // The bag count shown in the success line is the number of offer IDs
                            // in the request.
                            successfulFulfillment(bagsResponse, bagFulfillmentRequest.getBagOfferIds().size());
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            purchaseFailed(purchaseResultListener);
                        }
                    });
                } catch (IOException e1) {
                    //treating this the same
                    purchaseFailed(purchaseResultListener);
                }
            }
        });
    }

    /**
     * Sends a failure to one place only: the purchase listener if present, otherwise the dialog
     * listener, which ends the purchase and shows the generic server error. With neither, nothing
     * happens.
     */
    private void purchaseFailed(PurchaseResultListener purchaseResultListener) {
        if (purchaseResultListener != null) {
            purchaseResultListener.onPurchaseFailure(null);
        } else if (listener != null) {
            listener.purchaseEnded();
            String error = AALibUtils.get().getString(R.string.error_server);
            MultiMessageModel model = MultiMessageModel.createErrorMessageModel(AALibUtils.get().getString(R.string.msg_858_title), error);
            listener.showCompletionDialog(model);
        }


    }

    /**
     * Reading the PNR requires at least one slice holding at least one offer, and fulfillBags must
     * be non-null.
     */
    @NonNull
    public Map<String, Object> generateAnalyticsData(FulfillBags fulfillBags, BagOfferResponse bagOfferResponse, int passengersCount, PaymentInfo mPaymentInfo) {
      Map<String, Object> map = new HashMap<>();

      final int totalBagsPurchased = getTotalBagsPurchased(bagOfferResponse);
      final String revenue = calculateTotalRevenue(bagOfferResponse);
      map.put("amr.pnr_info", getPnrFromOffer(bagOfferResponse));
      map.put("amr.pnr_totalpax", passengersCount);
      map.put("amr.order_payment_type", getPaymentString(mPaymentInfo));
      map.put("&&events", BAGS_ANALYTICS_EVENTS);
      // Revenue arrives already formatted, so 2 bags totalling 49.0 outside check-in give
      // ";BagsVR;;;event8=2|event9=49.00".
      map.put("&&products", productPurchaseDetails(totalBagsPurchased, revenue));
      map.put("amr.purchaseTransactionID", generateTransactionId(bagOfferResponse));
      map.put("amr.purchaseStatus", fulfillBags.getStatus());
      map.put("amr.purchaseStatusReason", getResponseMessage(fulfillBags));
      return map;
    }

    @NonNull
    private String generateTransactionId(BagOfferResponse bagOfferResponse) {
        // The format is BAGS:<record locator>:<current date as MMddyyyy>, so two purchases for one
        // PNR on the same day share an ID.
        return "BAGS" + ":" + getPnrFromOffer(bagOfferResponse) +
                ":" + AADateTimeUtils.formatDate(new DateTime(), "MMddyyyy");
    }

    @NonNull
    private String getResponseMessage(FulfillBags fulfillBags) {
        String responseMessage;
        // A success message yields title, message and cost joined by commas, with null parts
        // appended as "null"; otherwise the presentation error string is returned as is.
        if (fulfillBags.getSuccessMessage() != null) {
            responseMessage = new StringBuilder().append(fulfillBags.getSuccessMessage().getTitle())
                    .append(",")
                    .append(fulfillBags.getSuccessMessage().getMessage())
                    .append(",")
                    .append(fulfillBags.getSuccessMessage().getCostDescription())
                    .toString();
        } else {
            responseMessage = fulfillBags.getPresentationErrors();
        }
        return responseMessage;
    }

    private String getPaymentString(PaymentInfo mPaymentInfo) {
        if (mPaymentInfo != null) {
            // Gives "Stored|<type>" for a payment saved in the profile, "New|<type>" otherwise,
            // and plain "New" when there is no payment info.
            return (mPaymentInfo.getPaymentUse().getIsInProfile() ? "Stored" + '|' : "New" + '|') +
                    mPaymentInfo.getPaymentUse().getPaymentType();
        } else {
            return "New";
        }
    }

    /**
     * Sample: ;BagsCI;;;event8=2|event9=49.00
     */
    @NonNull
    private String productPurchaseDetails(int totalBagsPurchased, String revenue) {
        return new StringBuilder().append(";Bags" + getFlowType())
                .append(";;;")
                .append("event8")
                .append("=")
                .append(String.valueOf(totalBagsPurchased))
                .append("|")
                .append("event9")
                .append("=")
                .append(revenue)
                .toString();
    }

    /**
     * app sends this to differentiate between bags purchased from VR or CI
     */
    private String getFlowType() {
        return isCheckinFlow ? "CI" : "VR";
    }

    /**
     * Adds the online total of the selected offer in every slice, including slices whose selection
     * is index 0, which getBagOfferIds skips.
     */
    private String calculateTotalRevenue(BagOfferResponse bagOfferResponse) {
        double totalRevenue = 0;
        for (BagOfferSlice bagOfferSlice : bagOfferResponse.getSlices()) {
            final int selectedBagOfferIndex = bagOfferSlice.getSelectedBagOfferIndex();
            totalRevenue += bagOfferSlice.getBagOffers().get(selectedBagOfferIndex).getOnlineTotal();
        }
        // "0.00" always keeps two decimals and the integer digit: 49 becomes "49.00", 0 becomes
        // "0.00". The separator follows the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String totalAmount = decimalFormat.format(totalRevenue);
        return totalAmount;
    }

    /**
     * Treats each slice's selected index as its bag count, so indexes 1 and 2 across two slices
     * give 3. Returns 0 when Objects.isNullOrEmpty reports the slice list null or empty.
     */
    int getTotalBagsPurchased(BagOfferResponse bagOfferResponse) {
        if (Objects.isNullOrEmpty(bagOfferResponse.getSlices())) {
            return 0;
        }
        int totalBagsPurchased = 0;
        final List<BagOfferSlice> bagOfferSlices = bagOfferResponse.getSlices();
        for (BagOfferSlice bagOfferSlice : bagOfferSlices) {
            totalBagsPurchased += bagOfferSlice.getSelectedBagOfferIndex();
        }
        return totalBagsPurchased;
    }

    private String getPnrFromOffer(BagOfferResponse bagOfferResponse) {
        // Takes the record locator from the first offer of the first slice; an empty slice or
        // offer list makes List.get throw.
        return bagOfferResponse.getSlices().get(0).getBagOffers().get(0).getRecordLocator();
    }

    /**
     * Callbacks the handler drives: purchaseStarted before the request, purchaseEnded once a
     * request ends, showCompletionDialog with the result model, and sendAnalyticsData with the
     * fulfillment payload.
     */
    public interface PurchaseBagsDialogListener {
        void showCompletionDialog(@Nullable MultiMessageModel model);

        void purchaseStarted();

        void purchaseEnded();

        void sendAnalyticsData(FulfillBags fulfillBags);
    }

    public boolean isCheckinFlow() {
        return isCheckinFlow;
    }

    public void setIsCheckinFlow(final boolean checkinFlow) {
        isCheckinFlow = checkinFlow;
    }
}
