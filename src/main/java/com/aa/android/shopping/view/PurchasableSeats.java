/*
 * Turns a set of seat purchases into a priced, payable item and carries out its purchase. On
 * construction, calculateTotals walks each segment's seat purchases. It counts every seat with a
 * non-zero fulfillment price and folds seats of the same type, unit price and tax into one product
 * line with a running quantity. purchase then attaches the repriced coupon segments and payment
 * info to the purchase details and posts a fulfillment request. The request's callback either
 * reports to the multi-product hooks, or shows dialogs and ends the activity with a result code.
 * The products and repricedCouponSegmentList fields are shared between the totals step, the
 * purchase callback and toAncillaryProducts.
 */
package com.aa.android.shopping.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Pair;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.model.AAError;
import com.aa.android.model.Notification;
import com.aa.android.model.messages.AAMessage;
import com.aa.android.model.payment.Payment;
import com.aa.android.model.payment.PaymentInfo;
import com.aa.android.model.seatcoupons.RepricedCouponSegment;
import com.aa.android.model.seats.FulfillmentEntry;
import com.aa.android.model.seats.SeatConfirmations;
import com.aa.android.model.seats.SeatPurchase;
import com.aa.android.model.seats.SeatPurchases;
import com.aa.android.model.shoppingcart.AncillaryProduct;
import com.aa.android.model.shoppingcart.AncillaryProductType;
import com.aa.android.model.shoppingcart.TaxDisplay;
import com.aa.android.seats.listener.DefaultSeatFulfillmentResponse;
import com.aa.android.seats.util.PurchaseUtils;
import com.aa.android.shopping.PurchaseHelper;
import com.aa.android.shopping.R;
import com.aa.android.store.analytics.PurchaseAncillaryProduct;
import com.aa.android.util.MoneyWrapper;
import com.aa.android.view.payment.PurchaseResultListener;
import com.aa.android.widget.multimessage.model.MultiMessageModel;
import com.aa.android.widget.multimessage.view.MultiMessageDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Seat purchase variant of the abstract purchasable, typed on SeatPurchases; it relies on the
 * superclass for the purchase details, payment delegate, result listener, totals and multi-product
 * state.
 */
public class PurchasableSeats extends PurchasableAbstract<SeatPurchases> {

    /**
     * Product lines built by calculateTotals, one per distinct seat type, unit amount and unit
     * tax; stays null until calculateTotals runs with non-null purchase details.
     */
    private List<AncillaryProduct> products;
    /**
     * Repriced coupon segments copied onto the purchase details in purchase(); its size is also
     * compared with the product count when a standalone purchase succeeds.
     */
    private List<RepricedCouponSegment> repricedCouponSegmentList;

    /**
     * Totals are computed right away, so toAncillaryProducts has its list as soon as the object
     * exists.
     */
    public PurchasableSeats(PurchaseHelper purchaseHelper, PaymentDelegate paymentDelegate, SeatPurchases purchaseDetails, PurchaseResultListener purchaseResultListener) {
        super(purchaseHelper, paymentDelegate, purchaseDetails, purchaseResultListener);
        calculateTotals();
    }

    @Override
    public void calculateTotals() {
        // With no purchase details nothing is computed and both list fields keep their previous
        // values, which are null right after construction.
        if (getPurchaseDetails() == null) {
            return;
        }
        // Both the upgrade total and the total take the full amount from the purchase details, not
        // a sum of the product lines built below.
        setUpgradeTotal(getPurchaseDetails().getTotalAmount().getAmount());
        setTotal(getPurchaseDetails().getTotalAmount().getAmount());

        // Each run starts fresh lists, so a list passed to setRepricedCouponSegments before a
        // later calculateTotals call is discarded; set the coupon segments after the totals are
        // computed.
        products = new ArrayList<>();
        repricedCouponSegmentList = new ArrayList<>();
        // More than one traveler id is enough to mark the purchase as multi-passenger.
        multipax = getPurchaseDetails().getTravelerIds().size() > 1;

        AncillaryProduct currentProduct;

        // Counts every priced seat, not every product line: three seats folded into one line of
        // quantity three add three here.
        int multiplier = 0;
        for (SeatPurchases.SegmentSeatPurchases segment : getPurchaseDetails().getSeatPurchaseSegments()) {
            for (SeatPurchase seatPurchase : segment.getPurchases()) {
                FulfillmentEntry fulfillment = seatPurchase.getFulfillment();
                // Seats with no fulfillment or a zero total price are left out of both the count
                // and the product lines.
                if ((fulfillment != null) && (!fulfillment.getTotalPrice().isZero())) {
                    multiplier += 1;
                    BigDecimal unitAmount = fulfillment.getPreTaxAmount().getAmount();
                    BigDecimal unitAmountTax = fulfillment.getTax().getAmount();

                    // Returns either an existing line matching this type, unit amount and unit
                    // tax, or a new line with quantity zero that is not yet in the list.
                    currentProduct = getCurrentProduct(seatPurchase.getSeatType(), unitAmount, unitAmountTax);
                    // A quantity above zero marks a line already in the list. For example, three
                    // seats of the same type at 40.00 plus 3.00 tax give one line: the first is
                    // added with quantity 1 and named by the type, the second renames it "type
                    // (2)" and the third "type (3)".
                    if (currentProduct.getQuantity() > 0) {
                        currentProduct.setQuantity(currentProduct.getQuantity() + 1);
                        currentProduct.setItemName(String.format("%s (%d)", seatPurchase.getSeatType(), currentProduct.getQuantity()));
                    } else {
                        // A new line is added only here, so the list never holds two lines with
                        // the same type and prices.
                        currentProduct.setQuantity(1);
                        currentProduct.setItemName(seatPurchase.getSeatType());
                        products.add(currentProduct);
                    }
                }
            }
        }
        // The superclass receives the priced seat count computed above.
        setMultiplier(multiplier);
    }

    /**
     * Looks up a product line by seat type and unit prices, and builds a new one when none
     * matches; the caller decides whether to add the new line to the list.
     */
    private AncillaryProduct getCurrentProduct(String type, BigDecimal unitPriceAmount, BigDecimal unitPriceTax) {
        AncillaryProduct current = null;
        if (products.size() > 0) {
            for (AncillaryProduct ancillaryProduct : products) {
                // The stored name is matched with or without a " (n)" suffix it may already carry.
                // compareTo ignores scale, so 10.0 and 10.00 still match where equals would not.
                if ((ancillaryProduct.getItemName().equals(type)
                        || ancillaryProduct.getItemName().matches(Pattern.quote(type) + " \\(\\d+\\)")) &&
                        (ancillaryProduct.getUnitAmount().compareTo(unitPriceAmount) == 0) &&
                        (ancillaryProduct.getUnitTax().compareTo(unitPriceTax) == 0)) {
                    current = ancillaryProduct;
                    break;
                }
            }
        }

        // A new line's unit total is amount plus tax, and its tax breakdown is built from the same
        // three figures converted to double.
        if (current == null) {

            List<TaxDisplay> taxDisplays = TaxDisplay.Companion.toTaxBreakdownList(type,
                    unitPriceAmount.doubleValue(), unitPriceTax.doubleValue(), unitPriceAmount.add(unitPriceTax).doubleValue());

            // Quantity starts at zero so that calculateTotals can tell a new line from a found
            // one.
            current = new AncillaryProduct(AncillaryProductType.SEATS, type, 0, unitPriceAmount, unitPriceTax,
                    unitPriceAmount.add(unitPriceTax),
                    taxDisplays);
        }
        return current;
    }

    @Override
    public void purchase() {
        // The progress dialog is shown only for a standalone purchase; hideProgress, called in
        // every callback below, closes it on the same condition.
        showProgress();
        // Coupon segments must be on the purchase details before the request is posted, since the
        // request carries the details object.
        getPurchaseDetails().setRepricedCouponSegments(repricedCouponSegmentList);
        Payment payment = getPurchaseInfo().getPaymentInfo().getPaymentUse();
        if (payment != null) {
            // In a multi-product purchase, a request to save the card is kept only if
            // shouldAddCardToProfile agrees; a payment that did not ask to be saved is never
            // switched to saving.
            if (isMultiProductItem()) {
                if (payment.getAddToProfile()) {
                    payment.setAddToProfile(shouldAddCardToProfile());
                }
            }
        }
        getPurchaseDetails().setPaymentInfo(getPurchaseInfo().getPaymentInfo());
        // Every outcome of the fulfillment request arrives through the overridden methods of this
        // response, each of which first hides the progress dialog.
        PurchaseUtils.postFulfillmentRequest(getPurchaseDetails(), getPaymentDelegate().getActivity(), getPaymentDelegate().getDialogs(),
                new DefaultSeatFulfillmentResponse(getPaymentDelegate().getActivity(), getPaymentDelegate().getDialogs(), null) {
                    @Override
                    public void onSuccess(final SeatConfirmations confirmations) {
                        hideProgress();
                        if (isMultiProductItem()) {
                            // A presentation error on the confirmations is still reported to the
                            // multi-product flow as a failure.
                            if (confirmations.getPresentationError() != null) {
                                onMultiProductPurchaseFailure(PurchasableSeats.this.getActivity().getResources().getString(R.string.msg_no_72));
                            } else {
                                // Sums the total amount of every confirmation, so confirmations of
                                // 25.00 and 30.50 report 55.50; with no confirmations the total is
                                // zero.
                                BigDecimal total = new BigDecimal(0);
                                Iterator<SeatConfirmations.SeatConfirmation> it = confirmations.getConfirmations().iterator();
                                while (it.hasNext()) {
                                    total = total.add(it.next().getTotalAmount().getAmount());
                                }
                                onMultiProductPurchaseSeats(PurchasableSeats.this.getActivity().getResources().getString(R.string.msg_no_277), total);
                            }
                        } else {
                            // The confirmation message is stored as the payment result only when
                            // there are more priced product lines than repriced coupon segments.
                            if (products.size() > repricedCouponSegmentList.size()) {
                                getPurchaseInfo().getPaymentInfo().setPaymentResult(confirmations.getAAMessage());
                            }
                            getPaymentDelegate().onPurchaseSuccess();
                            // The rest runs only after the success dialog closes, through this
                            // callback.
                            showDialogOnSuccess(confirmations, new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    // Only a success status returns result code 1 with the
                                    // confirmations and closes the activity; any other status
                                    // hands the message to the listener as a correction and leaves
                                    // the screen open.
                                    if (confirmations.getAAMessage().getStatus() == AAMessage.Status.Success) {
                                        getPurchaseResultListener().onPurchaseSuccess(confirmations.getAAMessage());
                                        Intent returnIntent = new Intent();
                                        returnIntent.putExtra("com.aa.android.intent.extra.confirmation.SeatConfirmations", confirmations);
                                        PurchasableSeats.this.getActivity().setResult(1, returnIntent);
                                        PurchasableSeats.this.getActivity().finish();
                                    } else {
                                        getPurchaseResultListener().onPurchaseCorrectionRequired(confirmations.getAAMessage());
                                    }
                                    return Unit.INSTANCE;
                                }
                            });
                        }
                    }

                    @Override
                    public void onSeatsUnavailable(final SeatConfirmations confirmations) {
                        hideProgress();
                        Pair<String, String> titleAndMessagePair = AAMessage.toSingleTitleAndMessage(confirmations.getAAMessage());
                        MultiMessageDialog.createAndShowDialog(getPaymentDelegate().getActivity().getSupportFragmentManager().beginTransaction(),
                                MultiMessageModel.createErrorMessageModel(titleAndMessagePair.first, titleAndMessagePair.second),
                                "seats-error-dialog",
                                new Function0<Unit>() {
                                    public Unit invoke() {
                                        Intent returnIntent = new Intent();
                                        returnIntent.putExtra("com.aa.android.intent.extra.confirmation.SeatConfirmations", confirmations);
                                        PurchasableSeats.this.getActivity().setResult(912, returnIntent);
                                        PurchasableSeats.this.getActivity().finish();
                                        return Unit.INSTANCE;
                                    }
                                });
                    }

                    // In this and the four error handlers below, a multi-product purchase reports
                    // a generic seat failure message to the multi-product flow, while a standalone
                    // purchase falls back to the handling inherited from
                    // DefaultSeatFulfillmentResponse.
                    @Override
                    public void showErrorAndFinish(AAError error) {
                        hideProgress();
                        if (isMultiProductItem()) {
                            onMultiProductPurchaseFailure(PurchasableSeats.this.getActivity().getResources().getString(R.string.seats_failed_message));
                        } else {
                            super.showErrorAndFinish(error);
                        }
                    }

                    @Override
                    public void showErrorAndContinueCheckin(AAError error) {
                        hideProgress();
                        if (isMultiProductItem()) {
                            onMultiProductPurchaseFailure(PurchasableSeats.this.getActivity().getResources().getString(R.string.seats_failed_message));
                        } else {
                            super.showErrorAndContinueCheckin(error);
                        }
                    }

                    @Override
                    public void showErrorAndAskToCheckIn(AAError error) {
                        hideProgress();
                        if (isMultiProductItem()) {
                            onMultiProductPurchaseFailure(PurchasableSeats.this.getActivity().getResources().getString(R.string.seats_failed_message));
                        } else {
                            super.showErrorAndAskToCheckIn(error);
                        }
                    }

                    @Override
                    public void showErrorWithOptionToGoToAAWebsite(AAError error) {
                        hideProgress();
                        if (isMultiProductItem()) {
                            onMultiProductPurchaseFailure(PurchasableSeats.this.getActivity().getResources().getString(R.string.seats_failed_message));
                        } else {
                            super.showErrorWithOptionToGoToAAWebsite(error);
                        }
                    }

                    @Override
                    public void showErrorAndStayOnScreen(AAError error) {
                        hideProgress();
                        if (isMultiProductItem()) {
                            onMultiProductPurchaseFailure(PurchasableSeats.this.getActivity().getResources().getString(R.string.seats_failed_message));
                        } else {
                            super.showErrorAndStayOnScreen(error);
                        }
                    }
                }, false);
    }

    /**
     * Paired with hideProgress; both do nothing for a multi-product item, where no progress dialog
     * is shown.
     */
    private void showProgress() {
        if (!isMultiProductItem()) {
            getPaymentDelegate().getDialogs().showProgressDialog(getActivity(),
                    getActivity().getString(R.string.confirming_seats));
        }
    }

    private void hideProgress() {
        if (!isMultiProductItem()) {
            getPaymentDelegate().getDialogs().dismissProgressDialog(getActivity());
        }
    }

    private void sendPurchaseAnalytics() {

        String actionSegment = getPurchaseDetails().getAppMode();
        String sCurrentDate = new SimpleDateFormat("MMddyyyy").format(new Date());
        String purchaseID = actionSegment + ":" + getPurchaseDetails().getRecordLocator() + ":" + sCurrentDate;

        Map<PurchaseAncillaryProduct, Integer> ancillaryProductsMap = new HashMap<>();
        String currency = null;
        for (SeatPurchases.SegmentSeatPurchases purchases : getPurchaseDetails().getSeatPurchaseSegments()) {
            for (SeatPurchase seatPurchase : purchases.getPurchases()) {
                FulfillmentEntry fulfillment = seatPurchase.getFulfillment();
                if ((fulfillment != null) && (!fulfillment.getTotalPrice().isZero())) {
                    String revenue = fulfillment.getTotalPrice().toString();
                    currency = fulfillment.getCurrency();
                    String formattedProductName = actionSegment + "|" + seatPurchase.getFulfilmentKey() + "|" + seatPurchase.getOriginAirportCode() + "-" + seatPurchase.getDestinationAirportCode();
                    PurchaseAncillaryProduct purchaseAncillaryProduct = new PurchaseAncillaryProduct(formattedProductName, revenue);

                    if (ancillaryProductsMap.containsKey(purchaseAncillaryProduct)) {
                        ancillaryProductsMap.put(purchaseAncillaryProduct, ancillaryProductsMap.get(purchaseAncillaryProduct) + 1);
                    } else {
                        ancillaryProductsMap.put(purchaseAncillaryProduct, 1);
                    }
                }
            }
        }

        PaymentInfo paymentInfo = getPurchaseInfo().getPaymentInfo();

        String paymentType = paymentInfo.getPaymentUse().getIsInProfile() ? "Stored|" : "New|";
        paymentType += WordUtils.capitalizeFully(paymentInfo.getPaymentUse().getPaymentType().toLowerCase());

        Map<String, Object> data = new HashMap<>();
        data.put("amr.order_payment_type", paymentType);


        StringBuffer stringBuffer = new StringBuffer();
        for (Map.Entry<PurchaseAncillaryProduct, Integer> entry : ancillaryProductsMap.entrySet()) {
            PurchaseAncillaryProduct product = entry.getKey();
            int quantity = entry.getValue();

            //skip currency character (ex: $90.00 -> 90.00)
            String amount = product.getAnc_revenue().substring(1);
            MoneyWrapper totalPrice = new MoneyWrapper(amount, currency).multiply(quantity);

            stringBuffer.append(';').append(product.getAnc_product_name())
                    .append(";;;").append("event8=").append(quantity).append("|event9=").append(totalPrice.toString().substring(1)).append(',');
        }
        // Each entry ends with a comma, and the final comma is cut off here. With no entries an
        // empty string is sent.
        data.put("&&products", stringBuffer.length() > 0 ? stringBuffer.substring(0, stringBuffer.length() - 1) : "");
        data.put("PurchaseID", purchaseID);
        data.put("&&events", "event7,event8,event9");

        AAnalytics.trackAction(AALibUtils.get().getContext(), R.string.action_ancillaryProduct, data);
    }

    @Override
    public void cancel() {
        // Check-in mode and any other mode show different confirmation texts but act the same way.
        if (getPurchaseDetails().getAppMode().equals("com.aa.android.action.checkin")) {
            getPaymentDelegate().getDialogs().showFormattedModalDialog(getActivity(), R.string.msg_no_ai18_title,
                    R.string.msg_no_ai18, R.string.msg_no_ai18_negative, R.string.msg_no_ai18_positive, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the negative button ends the activity, with result code 1; the
                            // positive button does nothing more here, so the activity stays open.
                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                getActivity().setResult(1);
                                getActivity().finish();
                            }
                        }
                    });
        } else {
            getPaymentDelegate().getDialogs().showFormattedModalDialog(getActivity(), R.string.msg_no_ai19_title,
                    R.string.msg_no_ai19, R.string.msg_no_ai19_negative, R.string.msg_no_ai19_positive, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                getActivity().setResult(1);
                                getActivity().finish();
                            }
                        }
                    });
        }
    }

    @Override
    public void change() {
        // Ends the activity with result code 915 and no data.
        getActivity().setResult(915);
        getActivity().finish();
    }

    @Override
    public String getPurchasingMessage() {
        return getActivity().getResources().getString(R.string.seats_purchasing_message);
    }

    @Override
    public List<AncillaryProduct> toAncillaryProducts() {
        // Returns the field itself, not a copy, so changes by the caller show up here; it is null
        // if totals were never computed from non-null details.
        return products;
    }

    @Override
    public String getPurchaseLabel() {
        return getActivity().getString(R.string.seats);
    }

    @Override
    public List<Notification> getMessages() {
        // Returns null rather than an empty list, so callers must check for null.
        return null;
    }

    public void setRepricedCouponSegments(List<RepricedCouponSegment> repricedCouponSegmentList) {
        // Replaces the list outright; it is read again in purchase() and in its success callback,
        // and a later calculateTotals call resets it.
        this.repricedCouponSegmentList = repricedCouponSegmentList;
    }
}
