/*
 * Prices and buys 500-mile upgrades through the offers fulfillment API, in two modes chosen by
 * whether purchase details are present. With details (marked "purchased from checkin" below),
 * quantity, unit price, traveler and record locator come from the flight data; without them
 * ("purchased anytime"), the count and unit price given to the first constructor are used. Totals,
 * the product line, the label, analytics and the result handling all branch on that same null
 * check. purchase() shows a progress dialog, sends analytics, posts the request and then shows a
 * result dialog whose button sets an activity result code: 1 on success, 2 on failure; cancel and
 * change set 903 and 904.
 */
package com.aa.android.shopping.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.model.AAError;
import com.aa.android.model.EligibleOffer;
import com.aa.android.model.Notification;
import com.aa.android.model.messages.AAMessage;
import com.aa.android.model.payment.OfferPurchaseRequest;
import com.aa.android.model.payment.PaymentInfo;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.FlightDataSegmentData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.seats.OffersFulfillment;
import com.aa.android.model.shoppingcart.AncillaryProduct;
import com.aa.android.model.shoppingcart.AncillaryProductType;
import com.aa.android.model.shoppingcart.TaxDisplay;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.purchases.R;
import com.aa.android.shopping.PurchaseHelper;
import com.aa.android.shopping.api.OffersFulfillmentApi;
import com.aa.android.store.analytics.PurchaseAncillaryProduct;
import com.aa.android.view.payment.PurchaseResultListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.text.WordUtils;

public class Purchasable500Mile extends PurchasableAbstract<FlightDataSegmentData> {
    private static final String TAG = Purchasable500Mile.class.getSimpleName();
    /**
     * Count and unit price for the anytime path only; they stay zero when the constructor taking
     * purchase details is used.
     */
    private int upgradesToBuy;
    private double upgradePrice;
    private OffersFulfillmentApi offersFulfillmentApi = new OffersFulfillmentApi();

    public Purchasable500Mile(PurchaseHelper purchaseHelper, PaymentDelegate paymentDelegate, int upgradesToBuy,
                              double upgradePrice, PurchaseResultListener listener) {
        super(purchaseHelper, paymentDelegate, null, listener);
        this.upgradesToBuy = upgradesToBuy;
        this.upgradePrice = upgradePrice;
        // The superclass constructor already called calculateTotals, but at that point these two
        // fields were still zero and the details null, so that pass added nothing; this call adds
        // the real amount.
        calculateTotals();
    }

    public Purchasable500Mile(PurchaseHelper purchaseHelper, PaymentDelegate paymentDelegate,
                              FlightDataSegmentData purchaseDetails, PurchaseResultListener listener) {
        super(purchaseHelper, paymentDelegate, purchaseDetails, listener);
    }

    @Override
    public void calculateTotals() {
        // Anytime example: upgradePrice 40.0 and upgradesToBuy 3 give 120. new BigDecimal(double)
        // keeps the exact binary value of the price, unlike BigDecimal.valueOf used in
        // toAncillaryProducts.
        setUpgradeTotal(getPurchaseDetails() == null ? (new BigDecimal(upgradePrice))
                .multiply(new BigDecimal(upgradesToBuy)) :
                (getPurchaseDetails().getFlightData().getUpgradeUnitAmount())
                        .multiply(new BigDecimal(getPurchaseDetails().getFlightData().getTotalUpgradesToBuy())));

        // Adds onto whatever total is already held rather than replacing it.
        setTotal(getTotal().add(getUpgradeTotal()));
    }

    @Override
    public ArrayList<AncillaryProduct> toAncillaryProducts() {
        // Defaults to the constructor values and is overridden by flight data when details exist,
        // the same rule as calculateTotals, but computed in double.
        double unitAmount = upgradePrice;
        int quantity = upgradesToBuy;
        if (getPurchaseDetails() != null) {
            unitAmount = getPurchaseDetails().getFlightData().getUpgradeUnitAmount().doubleValue();
            quantity = getPurchaseDetails().getFlightData().getTotalUpgradesToBuy();
        }

        final ArrayList<AncillaryProduct> ancillaryProducts = new ArrayList<>();
        // The quantity is passed twice: once to pick the plural form and once as its format
        // argument.
        final String upgradeName = getActivity().getResources().getQuantityString(
                R.plurals.five_hundred_mile_upgrades, quantity, quantity);
        final double totalUpgradeCost = unitAmount * quantity;
        // Tax breakdown with the full upgrade cost as both base and total and 0.0 tax; for example
        // 2 upgrades at 35.0 give 70.0, 0.0, 70.0.
        List<TaxDisplay> taxes = TaxDisplay.Companion.toTaxBreakdownList(getActivity().getString(R.string.upgrades),
                totalUpgradeCost, 0.0, totalUpgradeCost);
        // One product line whose unit amount appears as both the pre-tax and the total unit price,
        // with zero tax.
        ancillaryProducts.add(new AncillaryProduct(AncillaryProductType.UPGRADE_500_MILE, upgradeName,
                quantity, BigDecimal.valueOf(unitAmount), BigDecimal.ZERO, BigDecimal.valueOf(unitAmount), taxes));

        return ancillaryProducts;
    }

    /**
     * Any exception here is logged and swallowed, so an analytics failure never stops the purchase
     * that calls it.
     */
    private void sendPurchaseAnalytics() {
        try {
            PaymentInfo paymentInfo = getPurchaseInfo().getPaymentInfo();

            String paymentUseType = "";
            if (paymentInfo.getPaymentUse().getIsInProfile()) {
                paymentUseType = "Stored|";
            } else {
                paymentUseType = "New|";
            }
            String paymentType = paymentInfo.getPaymentUse().getPaymentType();
            // The payment type is lowercased and then capitalized fully, so a stored card of type
            // "VISA" yields "Stored|Visa".
            paymentUseType += WordUtils.capitalizeFully(paymentType.toLowerCase());

            // Context info
            Map<String, Object> contextData = new HashMap<>();
            contextData.put("amr.order_payment_type", paymentUseType);
            if (getPurchaseDetails() != null) {
                // The check-in product entry reports the overall total held by this item, while
                // the anytime entry below recomputes price times count.
                contextData.put("&&products", PurchaseAncillaryProduct.toProductPurchaseDetails(PurchaseAncillaryProduct.ProductType.FIVEHUNDREDMILEUPGRADE_CHECKIN,
                        getPurchaseDetails().getFlightData().getTotalUpgradesToBuy(), getTotal()));
                // Check-in purchase IDs are built from the record locator; anytime purchases have
                // none, so a random UUID is used instead.
                contextData.put("PurchaseID", PurchaseAncillaryProduct.toPurchaseID(PurchaseAncillaryProduct.Channel.CHECKIN, getPurchaseDetails().getFlightData().getPnr(), new Date()));
            } else {
                contextData.put("&&products", PurchaseAncillaryProduct.toProductPurchaseDetails(PurchaseAncillaryProduct.ProductType.FIVE_HUNDRED_MILE_UPGRADE_ANYTIME,
                        upgradesToBuy, new BigDecimal(upgradePrice * upgradesToBuy)));
                contextData.put("PurchaseID", PurchaseAncillaryProduct.toPurchaseID(PurchaseAncillaryProduct.Channel.ANYTIME, UUID.randomUUID().toString(), new Date()));
            }
            contextData.put("&&events", "event7,event8,event9");
            AAnalytics.trackAction(getActivity(), R.string.action_ancillaryProduct, contextData);
        } catch (Exception e) {
            Log.e(TAG, "Unable to send analytics", e);
        }
    }

    @Override
    public void purchase() {
        // The progress dialog stays up until onSuccess or onError dismisses it.
        getPaymentDelegate().getDialogs().showProgressDialog(getActivity(), getActivity().getString(R.string.confirming_upgrade));

        sendPurchaseAnalytics();

        // Anytime defaults: empty traveler ID and record locator, and the quantity from the
        // constructor; check-in replaces all three from flight data.
        String travelerID = "";
        String quantity = String.valueOf(upgradesToBuy);
        String recordLocator = "";

        if (getPurchaseDetails() != null) {
            travelerID = getPurchaseDetails().getFlightData().getRequesterTraveler().getTravelerID();
            quantity = String.valueOf(getPurchaseDetails().getFlightData().getTotalUpgradesToBuy());
            recordLocator = getPurchaseDetails().getFlightData().getPnr();
        }

        final OfferPurchaseRequest offerPurchase = new OfferPurchaseRequest(getPurchaseInfo().getPaymentInfo(), "",
                AAUser.getCurrentUser().getAANumber(), travelerID, EligibleOffer.OfferProductType.FIVE_HUNDRED_MILE.getProductTypeCode(), quantity, recordLocator, "");

        offersFulfillmentApi.getOfferPurchase(offerPurchase, new RxRequestListener<OffersFulfillment>() {
            @Override
            public void onSuccess(OffersFulfillment offersFulfillment) {
                getPaymentDelegate().getDialogs().dismissProgressDialog(getActivity());
                final AAMessage<OffersFulfillment> message = offersFulfillment.getAAMessage();

                // Collapses the service message into one title and body for the result dialog,
                // reused by every branch below.
                final Pair<String, String> titleAndMessage = AAMessage.toSingleTitleAndMessage(message);

                if (message.getStatus() == AAMessage.Status.Success) {
                    if (getPurchaseDetails() == null) { // purchased anytime
                        getPaymentDelegate().getDialogs().show(message.getIconType(), titleAndMessage.first, titleAndMessage.second, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Anytime success closes the activity with result 1 and no data.
                                getActivity().setResult(1);
                                getActivity().finish();
                            }
                        });
                    } else { // purchased from checkin
                        // Clears the required-upgrade count and messages on the held flight and
                        // segment data, so the copies sent back below no longer ask for upgrades.
                        getPurchaseDetails().getFlightData().setTotalUpgradesRequired(0);
                        getPurchaseDetails().getSegmentData().getUpgradeInfo().setUpgradesRequired(0);
                        getPurchaseDetails().getSegmentData().getUpgradeInfo().getUpgradeMessages().clear();
                        getPaymentDelegate().getDialogs().show(message.getIconType(), titleAndMessage.first, titleAndMessage.second,
                                AALibUtils.get().getString(R.string.continue2),
                                null,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent data = new Intent();
                                        data.putExtra(FlightData.getExtraKey(), getPurchaseDetails().getFlightData());
                                        data.putExtra(SegmentData.getExtraKey(), getPurchaseDetails().getSegmentData());

                                        // Adds the "you paid" text, or an empty string when the
                                        // computed cost is not positive.
                                        data.putExtra("com.aa.android.paymentInfo", getPaymentString());
                                        getActivity().setResult(1, data);
                                        getActivity().finish();
                                    }
                                });
                    }
                } else {
                    if (getPurchaseDetails() == null) { // purchased anytime
                        getPaymentDelegate().getDialogs().show(message.getIconType(), titleAndMessage.first, titleAndMessage.second,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Field-level messages mean the input can be corrected, so
                                        // the screen stays open; otherwise the purchase is
                                        // reported as failed.
                                        if (message.getFieldMessages().isEmpty()) {
                                            getPurchaseResultListener().onPurchaseFailure(message);
                                        } else {
                                            getPurchaseResultListener().onPurchaseCorrectionRequired(message);
                                        }
                                        dialog.dismiss();
                                    }
                                });
                    } else { // purchased from checkin
                        getPaymentDelegate().getDialogs().show(message.getIconType(), titleAndMessage.first, titleAndMessage.second,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Unlike the anytime branch, a body containing "credit
                                        // card" is also treated as correctable, and only a plain
                                        // failure closes the activity with result 2.
                                        if (message.getFieldMessages().isEmpty() && !titleAndMessage.second.contains("credit card")) {
                                            getPurchaseResultListener().onPurchaseFailure(message);
                                            failAndFinish();
                                        } else {
                                            getPurchaseResultListener().onPurchaseCorrectionRequired(message);
                                        }
                                        dialog.dismiss();
                                    }
                                });
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Any throwable is wrapped into an AAError so network and other errors share one
                // dialog path.
                final AAError error = AAErrorException.wrap(throwable).getAAError();
                getPaymentDelegate().getDialogs().dismissProgressDialog(getActivity());
                final String errorTitle = error.getTitle();
                final String errorMessage = error.getMessage();
                // Titles starting with "Error:" are dropped, leaving a null title and only the
                // message in the dialog.
                String messagePresentationTitle = (errorTitle.startsWith("Error:") ? null : errorTitle);
                AAMessage message = new AAMessage();
                message.addPresentationError(messagePresentationTitle, errorMessage);
                // The listener is told of the failure at once, before the user dismisses the
                // dialog; the OK button then closes with result 2.
                getPurchaseResultListener().onPurchaseFailure(message);

                getPaymentDelegate().getDialogs().showFormattedModalDialog(getActivity(),
                        messagePresentationTitle,
                        errorMessage,
                        R.string.ok,
                        0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                failAndFinish();
                            }
                        });
            }
        });
    }

    /**
     * Sums unit amount times quantity over the product lines from toAncillaryProducts; for 2 at
     * 35.0 this formats 70.0 with two decimals into the "you paid" string.
     */
    private String getPaymentString() {
        // display nothing if no upgrade cost
        double totalCost = 0.0;
        final ArrayList<AncillaryProduct> ancillaryProducts = toAncillaryProducts();

        if (!Objects.isNullOrEmpty(ancillaryProducts)) {
            for (AncillaryProduct ancillaryProduct : ancillaryProducts) {
                totalCost += ancillaryProduct.getUnitAmount().doubleValue() * ancillaryProduct.getQuantity();
            }

            if (isPaidProducts(totalCost)) {
                final String totalCostString = AATextUtils.getCurrencyFormatTwoDigits().format(totalCost);
                return getActivity().getString(R.string.you_paid, totalCostString);
            }
        }

        // Reached for an empty product list or a zero total, giving the result intent an empty
        // payment string.
        return "";
    }

    @Override
    public void cancel() {
        // Result 903 hands the cancel back to the calling activity.
        getActivity().setResult(903);
        getActivity().finish();
    }

    @Override
    public void change() {
        // Result 904 asks the caller to change the purchase.
        getActivity().setResult(904);
        getActivity().finish();
    }

    @Override
    public String getPurchasingMessage() {
        return getActivity().getResources().getString(R.string.miles_purchasing_message);
    }

    @Override
    public String getPurchaseLabel() {
        // Same quantity rule as elsewhere: flight data when details exist, otherwise the
        // constructor count.
        int quantity = upgradesToBuy;

        if (getPurchaseDetails() != null) {
            quantity = getPurchaseDetails().getFlightData().getTotalUpgradesToBuy();
        }

        String upgradeText = getActivity().getResources().getString(R.string.five_hundred_mile_upgrade);

        // Pluralizes by appending "s" only for quantities above one; zero and one keep the
        // singular text.
        if (quantity > 1) {
            upgradeText += "s";
        }
        return upgradeText;
    }

    @Override
    public int getMultiplier() {
        // Check-in uses the number of upgrades to buy; anytime always returns 1.
        if (getPurchaseDetails() != null) {
            return getPurchaseDetails().getFlightData().getTotalUpgradesToBuy();
        } else {
            return 1;
        }
    }

    /**
     * Shared by the check-in failure branch and the network-error dialog; result 2 marks a failed
     * purchase.
     */
    private void failAndFinish() {
        getActivity().setResult(2);
        getActivity().finish();
    }

    private boolean isPaidProducts(double totalCost) {
        return totalCost > 0;
    }

    @Override
    public List<Notification> getMessages() {
        // Returns null rather than an empty list, so callers must handle null.
        return null;
    }
}
