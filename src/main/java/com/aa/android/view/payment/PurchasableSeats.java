/*
 * Buys the seats held in a SeatPurchases order. calculateTotals copies the order's total amount.
 * purchase shows a progress dialog, sends paid seat products to analytics, copies the helper's
 * payment info into the order and posts the fulfillment request. Each overridden response callback
 * first dismisses that dialog. Success and seats-unavailable outcomes show a modal, and pressing
 * OK may finish the activity with the confirmations, while the error callbacks defer to the
 * default handler. cancel finishes the activity without data.
 */
package com.aa.android.view.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Pair;

import com.aa.android.R;
import com.aa.android.model.AAError;
import com.aa.android.model.analytics.PurchaseAncillaryProduct;
import com.aa.android.model.messages.AAMessage;
import com.aa.android.model.seats.SeatConfirmations;
import com.aa.android.model.seats.SeatFulfillment;
import com.aa.android.model.seats.SeatPurchase;
import com.aa.android.model.seats.SeatPurchases;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.MoneyWrapper;
import com.aa.android.view.AASpicyActivity;
import com.aa.android.view.AActivity;
import com.aa.android.view.fragments.FragmentFactory;
import com.aa.android.view.seats.ChangeSeatReviewPurchaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Purchasable that buys seats.
 */
public class PurchasableSeats extends PurchasableAbstract<SeatPurchases> {
    /**
     * Kept with the AASpicyActivity type, which the assignment from AActivity allows, so purchase
     * can call getSpicy and pass it to analytics tracking.
     */
    private final AASpicyActivity activity;

    public PurchasableSeats(final AActivity activity, final PurchaseHelper helper,
                            final SeatPurchases purchases,
                            final PurchaseResultListener listener) {
        super(activity, helper, purchases, listener);
        this.activity = activity;
    }

    @Override
    public void calculateTotals() {
        setTotal(getPurchaseDetails().getTotalAmount().getAmount());
    }

    @Override
    public void purchase() {
        FragmentFactory.showProgressDialog(getActivity(), getActivity().getString(R.string.confirming_seats));

        final String appMode = getPurchaseDetails().getAppMode();
        // The ID has the form appMode:recordLocator:MMddyyyy, using today's date in the device's
        // default time zone, so purchases on the same record locator on the same day share an ID.
        final String purchaseId = appMode + ":" + getPurchaseDetails().getRecordLocator() + ":" +
                new SimpleDateFormat("MMddyyyy").format(new Date());

        // count identical paid seat products for the analytics event
        Map<PurchaseAncillaryProduct, Integer> prodEvents = new HashMap<PurchaseAncillaryProduct, Integer>();
        // Holds the currency of the last paid seat visited, and that one currency is used to total
        // every product below.
        String currency = null;
        for (final SeatPurchases.SegmentSeatPurchases segmentPurchase : getPurchaseDetails().getSeatPurchaseSegments()) {
            for (final SeatPurchase purchase : segmentPurchase.getPurchases()) {
                final SeatFulfillment.FulfillmentEntry fulfillment = purchase.getFulfillment();
                // Seats with no fulfillment or a zero total price are skipped, so only paid seats
                // are counted.
                if (fulfillment == null || fulfillment.getTotalPrice().isZero()) {
                    continue;
                }

                final String revenue = fulfillment.getTotalPrice().toString();
                currency = fulfillment.getCurrency();
                // For example, appMode "M", fulfilment key "K" and a DFW to LAX seat give the key
                // "M|K|DFW-LAX".
                final String key = appMode + "|" + purchase.getFulfilmentKey() + "|" +
                        purchase.getOriginAirportCode() + "-" + purchase.getDestinationAirportCode();
                PurchaseAncillaryProduct product = new PurchaseAncillaryProduct(key, revenue);
                // The lookup relies on PurchaseAncillaryProduct's equals and hashCode. A repeated
                // product has its stored count incremented, and a new one starts at 1.
                if (prodEvents.containsKey(product)) {
                    Integer prodCount = prodEvents.get(product);
                    prodEvents.put(product, ++prodCount);
                } else {
                    prodEvents.put(product, 1);
                }
            }
        }

        Map<String, Object> commerceMap = new HashMap<String, Object>();
        StringBuffer sBuf = new StringBuffer();
        for (Map.Entry<PurchaseAncillaryProduct, Integer> entry : prodEvents.entrySet()) {

            PurchaseAncillaryProduct product = entry.getKey();
            Integer count = entry.getValue();
            // Drops the first character of the stored revenue string, parses the rest with the
            // shared currency and multiplies by the count, so a revenue of 25.00 seen twice gives
            // 50.00.
            MoneyWrapper w = new MoneyWrapper(product.getAnc_revenue().substring(1), currency).multiply(count);

            // Each product appends ";name;;;event8=count|event9=total,". Two products give
            // ";A;;;event8=2|event9=50.00,;B;;;event8=1|event9=30.00,", and their order follows
            // HashMap iteration, which is not fixed.
            sBuf.append(';');
            sBuf.append(product.getAnc_product_name());
            sBuf.append(";;;");
            sBuf.append("event8=");
            sBuf.append(count);
            sBuf.append("|");
            sBuf.append("event9=");
            sBuf.append(w.toString().substring(1));
            sBuf.append(',');
        }

        // Strips the trailing comma. With no paid seats the buffer is empty and an empty
        // string is sent.
        commerceMap.put("&&products", sBuf.length() > 0 ? sBuf.substring(0, sBuf.length() - 1) : "");
        commerceMap.put("PurchaseID", purchaseId);
        commerceMap.put("&&events", "event7,event8,event9");
        // The event is sent before the request is posted, so it is tracked whether or not
        // fulfillment later succeeds.
        AAnalytics.trackAction(activity, R.string.action_ancillaryProduct, commerceMap);

        // The order must carry the payment chosen through the helper before the fulfillment
        // request is posted.
        getPurchaseDetails().setPaymentInfo(getPurchaseInfo().getPaymentInfo());

        // The anonymous handler overrides the success, seats-unavailable and five error callbacks,
        // and each override dismisses the progress dialog shown at the start.
        getPurchaseDetails().postFulfillmentRequest(getPurchaseInfo().getAActivity(), activity.getSpicy(),
                new ChangeSeatReviewPurchaseActivity.DefaultSeatFulfillmentResponse(getPurchaseInfo().getAActivity(), null) {
                    @Override
            public void onSuccess(final SeatConfirmations confirmations) {
                FragmentFactory.dismissProgressDialog(PurchasableSeats.this.getActivity());

                // we'll need to provide the success or failure
                PurchasableSeats.this.getPurchaseInfo().getPaymentInfo().setPaymentResult(confirmations.getAAMessage());
                final Pair<String, String> titleAndMessage = AAMessage.toSingleTitleAndMessage(confirmations
                        .getAAMessage());

                FragmentFactory.showModalDialog(PurchasableSeats.this.getActivity(), titleAndMessage.first,
                        titleAndMessage.second, R.string.ok, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final AAMessage confirmationMsg = confirmations.getAAMessage();
                        // A Success status notifies the listener, returns the confirmations with
                        // result code 1 and finishes. Any other status keeps the screen open and
                        // asks the listener for a correction.
                        if (confirmationMsg.getStatus() == AAMessage.Status.Success) {
                            PurchasableSeats.this.getPurchaseResultListener().onPurchaseSuccess(confirmationMsg);
                            Intent data = new Intent();
                            data.putExtra("com.aa.android.intent.extra.confirmation.SeatConfirmations", confirmations);
                            // This is the same result code that cancel uses, but here the Intent
                            // carries the confirmations.
                            PurchasableSeats.this.getActivity().setResult(1, data);
                            PurchasableSeats.this.getActivity().finish();
                        } else {
                            PurchasableSeats.this.getPurchaseResultListener().onPurchaseCorrectionRequired(confirmationMsg);
                        }
                    }
                });
            }

            @Override
            public void onSeatsUnavailable(final SeatConfirmations confirmations) {
                FragmentFactory.dismissProgressDialog(PurchasableSeats.this.getActivity());

                final Pair<String, String> titleAndMessage = AAMessage.toSingleTitleAndMessage(confirmations
                        .getAAMessage());

                // Pressing OK here always returns the confirmations with result code 3 and
                // finishes, without notifying the purchase listener.
                FragmentFactory.showModalDialog(PurchasableSeats.this.getActivity(),
                        titleAndMessage.first,
                        titleAndMessage.second,
                        R.string.ok,
                        0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent data = new Intent();
                                data.putExtra("com.aa.android.intent.extra.confirmation.SeatConfirmations", confirmations);
                                PurchasableSeats.this.getActivity().setResult(3, data);
                                PurchasableSeats.this.getActivity().finish();
                            }
                        });
            }

            // Like the other error overrides, this dismisses the progress dialog before the
            // default handler shows its error UI.
            @Override
            public void showErrorAndFinish(AAError error) {
                FragmentFactory.dismissProgressDialog(PurchasableSeats.this.getActivity());
                super.showErrorAndFinish(error);
            }

            @Override
            public void showErrorAndContinueCheckin(AAError error) {
                FragmentFactory.dismissProgressDialog(PurchasableSeats.this.getActivity());
                super.showErrorAndContinueCheckin(error);
            }

            @Override
            public void showErrorAndAskToCheckIn(AAError error) {
                FragmentFactory.dismissProgressDialog(PurchasableSeats.this.getActivity());
                super.showErrorAndAskToCheckIn(error);
            }

            @Override
            public void showErrorWithOptionToGoToAAWebsite(AAError error) {
                FragmentFactory.dismissProgressDialog(PurchasableSeats.this.getActivity());
                super.showErrorWithOptionToGoToAAWebsite(error);
            }

            @Override
            public void showErrorAndStayOnScreen(AAError error) {
                FragmentFactory.dismissProgressDialog(PurchasableSeats.this.getActivity());
                super.showErrorAndStayOnScreen(error);
            }
        });
    }

    @Override
    public String getPurchaseLabel() {
        // Seat purchases supply no label, so callers receive null.
        return null;
    }

    @Override
    public void cancel() {
        // Uses the success result code 1 but passes no data Intent.
        getActivity().setResult(1);
        getActivity().finish();
    }
}
