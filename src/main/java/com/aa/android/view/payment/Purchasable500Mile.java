/*
 * Buys 500-mile upgrades in one of two modes, and every method branches on getPurchaseDetails()
 * being null. With a FlightDataSegmentData it is the check-in mode; with null it is a standalone
 * count and unit price. The totals are computed at construction. purchase() shows a progress
 * dialog, sends analytics, posts an OfferPurchaseRequest and answers the response with modal
 * dialogs. On success in check-in mode it zeroes the required-upgrade state and offers to run
 * CheckInManager. Outcomes reach the caller through PurchaseResultListener and the activity
 * result: 1 on success, 2 when a failure closes the screen, RESULT_CANCELED on cancel.
 */
package com.aa.android.view.payment;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;
import android.util.Pair;

import com.aa.android.R;
import com.aa.android.model.AAError;
import com.aa.android.model.EligibleOffer;
import com.aa.android.model.analytics.PurchaseAncillaryProduct;
import com.aa.android.model.messages.AAMessage;
import com.aa.android.model.payment.OfferPurchaseRequest;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.FlightDataSegmentData;
import com.aa.android.model.seats.OffersFulfillment;
import com.aa.android.network.api.OffersFulfillmentApi;
import com.aa.android.network.listeners.ResponseListener;
import com.aa.android.util.AAnalytics;
import com.aa.android.view.AActivity;
import com.aa.android.view.fragments.FragmentFactory;
import com.aa.android.view.util.CheckInManager;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Purchasable500Mile extends PurchasableAbstract<FlightDataSegmentData> {
    private final static String TAG = Purchasable500Mile.class.getSimpleName();
    /**
     * Used only when there are no purchase details; in check-in mode the count and unit price come
     * from FlightData instead.
     */
    private int upgradesToBuy;
    private double upgradePrice;

    public Purchasable500Mile(AActivity activity, PurchaseHelper purchaseInfo, FlightDataSegmentData purchaseDetails, PurchaseResultListener purchaseResultListener) {
        super(activity, purchaseInfo, purchaseDetails, purchaseResultListener);
    }

    /**
     * The superclass constructor runs calculateTotals() before these fields are assigned, so that
     * first pass sees count 0 and price 0.0 and leaves the total at zero. The second call here
     * computes the real amount: 3 upgrades at 40.0 give an upgrade total and total of 120.
     */
    public Purchasable500Mile(AActivity activity, PurchaseHelper purchaseInfo, int upgradesToBuy, double upgradePrice, PurchaseResultListener purchaseResultListener) {
        super(activity, purchaseInfo, null, purchaseResultListener);
        this.upgradesToBuy = upgradesToBuy;
        this.upgradePrice = upgradePrice;
        calculateTotals();
    }

    @Override
    public void calculateTotals() {
        // Check-in mode multiplies FlightData's unit price by its count; otherwise the stored
        // count times the price, converted with new BigDecimal(double), which keeps the double's
        // exact binary value.
        setUpgradeTotal(getPurchaseDetails() == null ? new BigDecimal(upgradePrice).multiply(new BigDecimal(upgradesToBuy)) :
                getPurchaseDetails().getFlightData().getUpgradeUnitPrice().multiply(new BigDecimal(getPurchaseDetails().getFlightData().getTotalUpgradesToBuy())));
        // Adds onto the existing total rather than replacing it, so the result equals the upgrade
        // total only while the total is still zero, as it is on each constructor path above.
        setTotal(getTotal().add(getUpgradeTotal()));
    }

    /**
     * Every exception is caught and logged, so an analytics failure never stops the purchase
     * request that follows.
     */
    private void sendAnalytics() {
        try {
            Map<String, Object> data = new HashMap<String, Object>();

            if (getPurchaseDetails() != null) {
                // The check-in branch reports getTotal() as revenue and builds the purchase ID
                // from the reservation's PNR.
                data.put("&&products", PurchaseAncillaryProduct.toProductPurchaseDetails(PurchaseAncillaryProduct.ProductType.FIVEHUNDREDMILEUPGRADE_CHECKIN, getPurchaseDetails().getFlightData().getTotalUpgradesToBuy(), getTotal()));
                data.put("PurchaseID", PurchaseAncillaryProduct.toPurchaseID(PurchaseAncillaryProduct.Channel.CHECKIN, getPurchaseDetails().getFlightData().getPnr(), new Date()));
            } else {
                // With no reservation the revenue is recomputed as price times count, and a random
                // UUID fills the purchase ID where a PNR would go, so each ID differs.
                data.put("&&products", PurchaseAncillaryProduct.toProductPurchaseDetails(PurchaseAncillaryProduct.ProductType.FIVE_HUNDRED_MILE_UPGRADE_ANYTIME, upgradesToBuy, new BigDecimal(upgradePrice * upgradesToBuy)));
                data.put("PurchaseID", PurchaseAncillaryProduct.toPurchaseID(PurchaseAncillaryProduct.Channel.ANYTIME, UUID.randomUUID().toString(), new Date()));
            }

            data.put("&&events", "event7,event8,event9");
            AAnalytics.trackAction(getActivity(), R.string.action_ancillaryProduct, data);
        } catch (Exception e) {
            Log.e(TAG, "Unable to send analytics", e);
        }
    }

    @Override
    public void purchase() {
        // The progress dialog stays up until onSuccess or onError dismisses it.
        FragmentFactory.showProgressDialog(getActivity(), getActivity().getString(R.string.confirming_upgrade));

        // Analytics is sent before the request, so it is recorded whether or not the purchase
        // later succeeds.
        sendAnalytics();

        // These values are what a standalone purchase sends: an empty traveler ID and record
        // locator, and the stored count. The check-in branch overwrites all three from FlightData.
        String travellerID = "";
        String reqUpgradesToBuy = String.valueOf(upgradesToBuy);
        String recLocator = "";

        if (getPurchaseDetails() != null) {
            travellerID = getPurchaseDetails().getFlightData().getRequesterTraveler().getTravelerID();
            reqUpgradesToBuy = String.valueOf(getPurchaseDetails().getFlightData().getTotalUpgradesToBuy());
            recLocator = getPurchaseDetails().getFlightData().getPnr();
        }


        final OfferPurchaseRequest opr = new OfferPurchaseRequest(
                getPurchaseInfo().getPaymentInfo(),
                "",
                getActivity().getCurrentUser().getAANumber(),
                travellerID,
                EligibleOffer.OfferProductType.FIVE_HUNDRED_MILE.getProductTypeCode(),
                reqUpgradesToBuy,
                recLocator,
                "");


        // Both callbacks dismiss the progress dialog first; in onSuccess the response's AAMessage
        // status chooses between the success and failure dialogs.
        OffersFulfillmentApi.getOfferPurchase(getActivity().getSpicy(), opr, new ResponseListener<OffersFulfillment>() {
            @Override
            public void onSuccess(OffersFulfillment response) {
                FragmentFactory.dismissProgressDialog(getActivity());
                final AAMessage message = response.getAAMessage();
                final Pair<String, String> titleAndMessage = AAMessage.toSingleTitleAndMessage(message);

                // On success without details, OK sets result 1 and finishes; the listener is not
                // called on this path.
                if (message.getStatus() == AAMessage.Status.Success) {
                    if (getPurchaseDetails() == null) {
                        FragmentFactory.showModalDialog(getActivity(), titleAndMessage.first, titleAndMessage.second, R.string.ok, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().setResult(1);
                                getActivity().finish();
                            }
                        });
                    } else {
                        // the required upgrades have now been purchased
                        getPurchaseDetails().getFlightData().setTotalUpgradesRequired(0);
                        // Clearing the segment's required count and its upgrade messages, as well
                        // as the flight total, keeps FlightData and the segment's upgrade info in
                        // step with the purchase before the check-in prompt.
                        getPurchaseDetails().getSegmentData().getUpgradeInfo().setUpgradesRequired(0);
                        getPurchaseDetails().getSegmentData().getUpgradeInfo().getUpgradeMessages().clear();
                        // A yes/no dialog; the listener is told of the success on either button
                        // before the choice is acted on.
                        FragmentFactory.showModalDialog(getActivity(), titleAndMessage.first, titleAndMessage.second, R.string.yes, R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getPurchaseResultListener().onPurchaseSuccess(message);
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // The manager is stored on PurchaseHelper and built from the
                                    // request's record locator. Its completion callback sets
                                    // result 1 and finishes whatever isSuccess is.
                                    getPurchaseInfo().setCheckInManager(CheckInManager.getInstance(opr.getRecordLocator(), getActivity(), new CheckInManager.CheckInManagerListener() {
                                        @Override
                                        public void onCheckInComplete(boolean isSuccess) {
                                            getActivity().setResult(1);
                                            getActivity().finish();
                                        }

                                        @Override
                                        public void reloadReservation(String recordLocator, String firstName, String lastName, CheckInManager.OnReservationFinishedReloadingListener listener) {

                                        }

                                        @Override
                                        public void refreshFlightDetails(FlightData result) {

                                        }
                                    }));

                                    // Checks in the requesting traveler on this segment, using the
                                    // manager just stored.
                                    getPurchaseInfo().getCheckInManager().checkIn(getPurchaseDetails().getFlightData(), getPurchaseDetails().getSegmentData(), getPurchaseDetails().getFlightData().getRequesterTraveler());
                                } else {
                                    // Choosing No still ends as a completed purchase: result 1 and
                                    // finish.
                                    getActivity().setResult(1);
                                    getActivity().finish();
                                }
                            }
                        });

                    }
                } else {
                    // In standalone mode, field messages route to correction, otherwise to plain
                    // failure. Either way only the dialog is dismissed and the activity stays
                    // open.
                    if (getPurchaseDetails() == null) {
                        FragmentFactory.showModalDialog(getActivity(), titleAndMessage.first, titleAndMessage.second, R.string.ok, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (message.getFieldMessages().isEmpty()) {
                                    getPurchaseResultListener().onPurchaseFailure(message);
                                } else {
                                    getPurchaseResultListener().onPurchaseCorrectionRequired(message);
                                }
                                dialog.dismiss();
                            }
                        });
                    } else {
                        FragmentFactory.showModalDialog(getActivity(), titleAndMessage.first, titleAndMessage.second, R.string.ok, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // In check-in mode a failure finishes with result 2 only when
                                // there are no field messages and the text does not contain
                                // "credit card". Any message containing that phrase goes to
                                // correction instead, keeping the activity open.
                                if (message.getFieldMessages().isEmpty() && !titleAndMessage.second.contains("credit card")) {
                                    getPurchaseResultListener().onPurchaseFailure(message);
                                    failAndFinish();
                                } else {
                                    getPurchaseResultListener().onPurchaseCorrectionRequired(message);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(AAError.ErrorType errorType, String title, String message, String correlationID, String httpCode, String healthStatus) {
                FragmentFactory.dismissProgressDialog(getActivity());
                // A title beginning with "Error:" is replaced by null, so neither the stored
                // message nor the dialog shows it.
                final String realTitle = title.startsWith("Error:") ? null : title;
                final AAMessage aaMessage = new AAMessage<>();
                aaMessage.addPresentationError(realTitle, message);
                // The listener hears of the failure before the dialog appears; OK then finishes
                // with result 2.
                getPurchaseResultListener().onPurchaseFailure(aaMessage);
                FragmentFactory.showModalDialog(getActivity(), realTitle, message, R.string.ok, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        failAndFinish();
                    }
                });
            }
        });
    }

    @Override
    public void cancel() {
        // Cancels at once, with no warning dialog.
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @Override
    public String getPurchaseLabel() {
        // The same quantity selects the plural form and fills its format argument, e.g. 2 selects
        // the plural string and prints 2.
        int quantity = upgradesToBuy;
        if (getPurchaseDetails() != null) {
            quantity = getPurchaseDetails().getFlightData().getTotalUpgradesToBuy();
        }
        return getActivity().getResources().getQuantityString(R.plurals.five_hundred_mile_upgrades, quantity, quantity);
    }

    private void failAndFinish() {
        // Result code 2 tells the caller the purchase failed and the screen was closed.
        getActivity().setResult(2);
        getActivity().finish();
    }
}
