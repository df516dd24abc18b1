/*
 * Buys one or more upgrade offers grouped by traveler: the purchase details map a list of traveler
 * IDs to the offers bought for all of them. Totals are computed at construction from the offers'
 * price, tax and refund strings. purchase() builds an analytics products string and one
 * OfferPurchaseRequest covering every offer, then shows the response in a dialog. That dialog's OK
 * button reports the outcome to the listener and sets the activity result. cancel() warns once
 * before finishing with result 901.
 */
package com.aa.android.view.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Pair;

import com.aa.android.R;
import com.aa.android.model.AAError;
import com.aa.android.model.EligibleOffer;
import com.aa.android.model.messages.AAMessage;
import com.aa.android.model.payment.OfferPurchaseRequest;
import com.aa.android.model.seats.OffersFulfillment;
import com.aa.android.network.api.OffersFulfillmentApi;
import com.aa.android.network.listeners.ResponseListener;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.MoneyWrapper;
import com.aa.android.view.AASpicyActivity;
import com.aa.android.view.AActivity;
import com.aa.android.view.fragments.FragmentFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PurchasableLFBU extends PurchasableAbstract<Map<List<String>, List<EligibleOffer.OfferForItem>>> {
    /**
     * Set once the cancel warning has been answered, or by the caller through the constructor, so
     * later cancels finish without asking.
     */
    private boolean hasBeenWarned = false;
    final private AASpicyActivity activity;

    public PurchasableLFBU(AActivity activity, boolean hasBeenWarned, PurchaseHelper purchaseInfo, Map<List<String>, List<EligibleOffer.OfferForItem>> purchaseDetails, PurchaseResultListener purchaseResultListener) {
        super(activity, purchaseInfo, purchaseDetails, purchaseResultListener);
        this.activity = activity;
        this.hasBeenWarned = hasBeenWarned;
    }

    @Override
    public void calculateTotals() {
        DecimalFormat moneyFormat;

        // use DecimalFormat only because it has setParseBigDecimal()
        NumberFormat locNumFormat = DecimalFormat.getInstance(Locale.US);
        if (locNumFormat instanceof DecimalFormat) {
            moneyFormat = (DecimalFormat) locNumFormat;
        } else {
            moneyFormat = new DecimalFormat();
        }
        moneyFormat.setParseBigDecimal(true);

        // This runs from the superclass constructor and calls keySet() on the details, so the map
        // must be non-null at construction.
        for (List<String> travelerKeys : getPurchaseDetails().keySet()) {
            List<EligibleOffer.OfferForItem> purchasableOffers = getPurchaseDetails().get(travelerKeys);
            for (EligibleOffer.OfferForItem offer : purchasableOffers) {
                try {
                    BigDecimal priceBd = (BigDecimal) moneyFormat.parse(offer.getPrice());
                    BigDecimal pax = new BigDecimal(travelerKeys.size());
                    setUpgradeTotal(getUpgradeTotal().add(priceBd.multiply(pax)));

                    // Empty refund or tax strings are skipped. A ParseException abandons the rest
                    // of that offer but keeps any amounts already added from it.
                    if (offer.getSeatRefunds().length() > 0) {
                        BigDecimal refundBd = (BigDecimal) moneyFormat.parse(offer.getSeatRefunds());
                        setRefundTotal(getRefundTotal().add(refundBd));
                    }

                    if (offer.getTaxes().length() > 0) {
                        BigDecimal taxBd = (BigDecimal) moneyFormat.parse(offer.getTaxes());
                        setTaxesTotal(getTaxesTotal().add(taxBd.multiply(pax)));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        // Refunds are summed with their signs and only then made positive, so mixed signs net out
        // before abs.
        setRefundTotal(getRefundTotal().abs());
        setTotal(getUpgradeTotal().add(getTaxesTotal()));
    }

    @Override
    public void purchase() {
        FragmentFactory.showProgressDialog(getActivity(), getActivity().getString(R.string.confirming_upgrade));

        // Gather application data
        String offerProductType = "";
        // allTravelerIds ends up as the last key visited, and offerProductType and recLoc hold the
        // last offer's values; allPurchaseIds collects every offer's product ID across all keys.
        List<String> allTravelerIds = new ArrayList<String>();
        List<String> allPurchaseIds = new ArrayList<String>();
        String recLoc = "";

        String sProducts = "";
        for (List<String> travelerIds : getPurchaseDetails().keySet()) {
            allTravelerIds = travelerIds;
            int productsIndex = 1;
            for (EligibleOffer.OfferForItem offer : getPurchaseDetails().get(travelerIds)) {
                int productNum = getPurchaseDetails().get(travelerIds).size();
                offerProductType = offer.getOfferProductType().toString();
                allPurchaseIds.add(offer.getProductId());
                recLoc = offer.getPnrFor();
                String cabinBooked = offer.getCabin();
                String originAirport = offer.getOriginAirportCode();
                String destinationAirport = offer.getDestAirportCode();

                int numTravelers = travelerIds.size();

                double displayPrice = Double.valueOf(offer.getDisplayPrice());

                if (productsIndex == 1 && !sProducts.isEmpty()) sProducts += ",";
                // Each entry has the form
                // ";<type><cabin>|<origin>-<destination>;;;event8=<travelers>|event9=<amount>".
                // The amount is display price times travelers, with the first character of
                // MoneyWrapper's text removed.
                sProducts += ";" + offerProductType + cabinBooked + "|" + originAirport + "-" + destinationAirport + ";;;"
                        + "event8" + "=" + numTravelers + "|"
                        + "event9" + "=" + new MoneyWrapper(displayPrice).multiply(numTravelers).toString().substring(1);


                // Commas go between offers of the same key here. The index restarts for each key,
                // and the comma between keys is added before a key's first entry.
                if (productNum > 1) {
                    // Example: key A holds two offers and key B one. A's first entry gets a
                    // trailing comma and A's second does not, then B's entry is preceded by one at
                    // index 1, giving "A1,A2,B1".
                    if (productsIndex < (productNum)) {
                        sProducts += ",";
                    }
                }
                productsIndex++;
            }
        }

        Map<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("&&products", sProducts);
        contextData.put("&&events", "event7,event8,event9");
        // The purchase ID combines the last offer's PNR with today's date as MMddyyyy in the
        // default time zone.
        contextData.put("PurchaseID", "CheckIn:" + recLoc + ":" + new SimpleDateFormat("MMddyyyy").format(new Date()));

        AAnalytics.trackAction(activity, R.string.action_ancillaryProduct, contextData);

        // One request carries every product ID together with the traveler IDs of the last key
        // visited; the count argument is null here.
        final OfferPurchaseRequest opr = new OfferPurchaseRequest(
                getPurchaseInfo().getPaymentInfo(),
                allPurchaseIds,
                null, allTravelerIds,
                offerProductType,
                null,
                recLoc,
                "");

        OffersFulfillmentApi.getOfferPurchase(activity.getSpicy(), opr, new ResponseListener<OffersFulfillment>() {
            @Override
            public void onSuccess(OffersFulfillment response) {
                FragmentFactory.dismissProgressDialog(getActivity());
                final AAMessage message = response.getAAMessage();
                final Pair<String, String> titleAndMessage = AAMessage.toSingleTitleAndMessage(message);
                // The dialog is shown for every response; the listener and the activity result are
                // handled only when OK is pressed.
                FragmentFactory.showModalDialog(getActivity(), titleAndMessage.first, titleAndMessage.second, R.string.ok, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (message.getStatus() == AAMessage.Status.Success) {
                            getPurchaseResultListener().onPurchaseSuccess(message);
                            Intent resultData = new Intent();
                            // The caller receives the record locator under "com.aa.android.pnr"
                            // alongside result 1.
                            resultData.putExtra("com.aa.android.pnr", opr.getRecordLocator());
                            getActivity().setResult(1, resultData);
                            getActivity().finish();
                        } else {
                            // Without field messages the failure is final and finishes with result
                            // 2.
                            if (message.getFieldMessages().isEmpty()) {
                                getPurchaseResultListener().onPurchaseFailure(message);
                                failAndFinish();
                            } else {
                                //DO not finish activity, let the user fix the credit card form and try again
                                getPurchaseResultListener().onPurchaseCorrectionRequired(message);
                            }
                        }
                    }
                });
            }


            @Override
            public void onError(AAError.ErrorType errorType, String title, String message, String correlationID, String httpCode, String healthStatus) {
                FragmentFactory.dismissProgressDialog(getActivity());
                // A title beginning with "Error:" becomes null. The listener gets the failure
                // before the dialog, and OK finishes with result 2.
                final String realTitle = title.startsWith("Error:") ? null : title;
                final AAMessage aaMessage = new AAMessage<>();
                aaMessage.addPresentationError(realTitle, message);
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
        // Without a prior warning a dialog is shown, and either button marks the warning as given.
        // Only the negative button finishes with 901, so after the positive button the user stays,
        // and a later cancel finishes immediately.
        if (hasBeenWarned) {
            cancelAndFinish();
        } else {
            FragmentFactory.showModalDialog(getActivity(), getActivity().getString(R.string.msg_no_902_title), getActivity().getString(R.string.msg_no_902),
                    R.string.msg_no_902_positive,
                    R.string.msg_no_902_negative,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            hasBeenWarned = true;
                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                cancelAndFinish();
                            }
                        }
                    }
            );
        }
    }

    private void cancelAndFinish() {
        // Result 901 separates a cancel from the success (1) and failure (2) codes this class sets
        // elsewhere.
        getActivity().setResult(901);
        getActivity().finish();
    }

   private void failAndFinish() {
        getActivity().setResult(2);
        getActivity().finish();
    }
}
