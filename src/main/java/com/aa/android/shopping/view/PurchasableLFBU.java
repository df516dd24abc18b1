/*
 * Prices and buys upgrade offers that are grouped by the passenger IDs they apply to, and sends
 * the result back to the calling activity. The checked offers map passed to the constructor feeds
 * both calculateTotals and purchase. calculateTotals parses each offer's amount, tax and refund
 * into the shared totals and merges offers with equal price and tax into AncillaryProduct rows,
 * which toAncillaryProducts and the payment text read. purchase builds the passenger and product
 * lists and an analytics products string, sends the request through OffersFulfillmentApi, and on
 * the reply shows a dialog whose OK button sets the activity result and finishes it.
 */
package com.aa.android.shopping.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.lfbu.R;
import com.aa.android.model.AAError;
import com.aa.android.model.EligibleOffer;
import com.aa.android.model.Items;
import com.aa.android.model.Notification;
import com.aa.android.model.messages.AAMessage;
import com.aa.android.model.payment.OfferPurchaseRequest;
import com.aa.android.model.payment.PaymentInfo;
import com.aa.android.model.seats.OffersFulfillment;
import com.aa.android.model.shoppingcart.AncillaryProduct;
import com.aa.android.model.shoppingcart.AncillaryProductType;
import com.aa.android.model.shoppingcart.TaxDisplay;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.shopping.PurchaseHelper;
import com.aa.android.shopping.api.OffersFulfillmentApi;
import com.aa.android.util.MoneyWrapper;
import com.aa.android.view.payment.PurchaseResultListener;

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
import java.util.Set;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Each purchase-details key is a list of passenger IDs and its value is the offers bought for all
 * of them, so each offer's price counts once per passenger in the key.
 */
public class PurchasableLFBU extends PurchasableAbstract<Map<List<String>, List<EligibleOffer.OfferForItem>>> {

    private OffersFulfillmentApi offersFulfillmentApi;
    /**
     * Rebuilt from scratch on each purchase call, with one entry per offer holding its origin,
     * destination and raw cabin name.
     */
    private List<Items> selectedProducts  = new ArrayList<>();
    /**
     * Stays null until calculateTotals first runs, so toAncillaryProducts returns null before
     * then.
     */
    private List<AncillaryProduct> products;

    public PurchasableLFBU(PurchaseHelper purchaseHelper,
                               PaymentDelegate paymentDelegate,
                               Map<List<String>, List<EligibleOffer.OfferForItem>> checkedOffers,
                               PurchaseResultListener purchaseResultListener) {
        super(purchaseHelper, paymentDelegate, checkedOffers, purchaseResultListener);
        this.offersFulfillmentApi = new OffersFulfillmentApi();
    }

    @Override
    public void calculateTotals() {
        // Only the product list is rebuilt here; the upgrade, refund and tax totals are read and
        // added to in place.
        products = new ArrayList<>();
        int multiplier = 0;
        // Parsing uses US number rules and returns BigDecimal, so "1,234.50" reads as exactly
        // 1234.50 whatever the device locale is.
        NumberFormat numberFormat = DecimalFormat.getInstance(Locale.US);
        DecimalFormat decimalFormat;
        if (numberFormat instanceof DecimalFormat) {
            decimalFormat = (DecimalFormat) numberFormat;
        } else {
            decimalFormat = new DecimalFormat();
        }
        decimalFormat.setParseBigDecimal(true);

        Set<List<String>> paxOfferKeys = getPurchaseDetails().keySet();

        for (List<String> paxes : paxOfferKeys) {
            List<EligibleOffer.OfferForItem> currentPaxOffers = getPurchaseDetails().get(paxes);
            for (EligibleOffer.OfferForItem offer : currentPaxOffers) {

                try {
                    // Example: key ["P1","P2"] with amount "100.00" and tax "7.50" adds 200.00 to
                    // the upgrade total and 15.00 to the tax total. It also puts quantity 2 on a
                    // matching product named with upgrades_with_amount, and adds 2 to the
                    // multiplier. The total then becomes 215.00.
                    BigDecimal upgradeAmount = (BigDecimal) decimalFormat.parse(offer.getAmount());
                    BigDecimal paxCount = new BigDecimal(paxes.size());
                    BigDecimal upgradeTax = BigDecimal.ZERO;
                    BigDecimal refund;

                    setUpgradeTotal(getUpgradeTotal().add(upgradeAmount.multiply(paxCount)));

                    // Overwritten for each offer, so after the loop it reflects only the last key
                    // visited.
                    multipax = paxes.size() > 1;

                    if (offer.getSeatRefunds().length() > 0) {
                        // Unlike amount and tax, the refund is added once per offer and not
                        // multiplied by the passenger count; the sum is made positive after the
                        // loop.
                        refund = (BigDecimal) decimalFormat.parse(offer.getSeatRefunds());
                        setRefundTotal(getRefundTotal().add(refund));
                    }

                    if (offer.getTax().length() > 0) {
                        upgradeTax = (BigDecimal) decimalFormat.parse(offer.getTax());
                        setTaxesTotal(getTaxesTotal().add(upgradeTax.multiply(paxCount)));
                    }

                    AncillaryProduct currentProduct = getCurrentProduct(upgradeAmount, upgradeTax);
                    currentProduct.setProductType(AncillaryProductType.LFBU);
                    // Offers with equal amount and tax share one product, so the quantity grows
                    // across keys; a zero-amount product is never stored and starts fresh each
                    // time.
                    currentProduct.setQuantity(currentProduct.getQuantity() + paxes.size());
                    String itemName = getActivity().getString(R.string.upgrade);
                    if (currentProduct.getQuantity() > 1) {
                        itemName = getActivity().getString(R.string.upgrades_with_amount, currentProduct.getQuantity());
                    }
                    currentProduct.setItemName(itemName);
                    // Only passengers on a positively priced product count toward the multiplier,
                    // which getPurchaseLabel uses to choose singular or plural.
                    if (currentProduct.getUnitAmount().compareTo(BigDecimal.ZERO) > 0) {
                        multiplier += paxes.size();
                    }
                }
                catch (ParseException pe) {
                    pe.printStackTrace();
                }
            }
        }
        setRefundTotal(getRefundTotal().abs());
        setTotal(getUpgradeTotal().add(getTaxesTotal()));
        setMultiplier(multiplier);
    }

    /**
     * Finds a stored product by comparing both unit amount and unit tax with compareTo, so 100.0
     * and 100.00 match. If none matches it builds a new one with quantity 0 and a tax breakdown.
     * The new product is kept in the list only when the amount is above zero.
     */
    private AncillaryProduct getCurrentProduct(BigDecimal upgradeAmount, BigDecimal upgradeTax) {
        AncillaryProduct currentProduct = null;
        BigDecimal total = upgradeAmount.add(upgradeTax);
        if (products.size() > 0) {
            for (AncillaryProduct product : products) {
                if (product.getUnitAmount().compareTo(upgradeAmount) == 0 && product.getUnitTax().compareTo(upgradeTax) == 0) {
                    currentProduct = product;
                    break;
                }
            }
        }

        if (currentProduct == null) {
            List<TaxDisplay> taxList = TaxDisplay.Companion.toTaxBreakdownList(getActivity().getString(R.string.upgrade),
                    upgradeAmount.doubleValue(),
                    upgradeTax.doubleValue(),
                    total.doubleValue());
            currentProduct = new AncillaryProduct(AncillaryProductType.LFBU, "", 0, upgradeAmount, upgradeTax, upgradeAmount.add(upgradeTax), taxList);
            if(upgradeAmount.compareTo(BigDecimal.ZERO) > 0){
                products.add(currentProduct);
            }
        }
        return currentProduct;
    }

    /**
     * Keeps only the part before the first run of spaces or underscores, for example
     * "PREMIUM_ECONOMY" gives "PREMIUM". Null or text without a separator is returned unchanged,
     * and a leading separator yields an empty string.
     */
    private String formatCabinClass (String cabin){
        if(!Objects.isNull(cabin) && cabin.matches("(.*)[\\s_]+(.*)")){
            String[] cabinStringList = cabin.split("[\\s_]+");
            if(cabinStringList.length > 0){
                cabin = cabinStringList[0];
            }
        }
        return cabin;
    }

    @Override
    public void purchase() {
        // The progress dialog stays up until the request's success or error callback dismisses it.
        getPaymentDelegate().getDialogs().showProgressDialog(getActivity(),
                getActivity().getString(R.string.confirming_upgrade));

        List<String> paxes = new ArrayList<>();
        List<String> productIds = new ArrayList<>();
        selectedProducts = new ArrayList<>();
        String productType = "";
        String origin;
        String dest;
        String productCode;
        int paxSize;
        String pnr = "";
        String orderProducts = "";
        int index = 0;

        Set<List<String>> paxOfferKeys = getPurchaseDetails().keySet();

        // After the loop, paxes holds every key's passengers; productType and pnr hold the values
        // from the last offer seen.
        for (List<String> pax : paxOfferKeys) {
            for (String paxId : pax) if (!paxes.contains(paxId)) paxes.add(paxId);
            // Index restarts for each passenger key. The comma before a key's first offer
            // separates it from the previous key's offers.
            index = 1;
            List<EligibleOffer.OfferForItem> currentPaxOffers = getPurchaseDetails().get(pax);
            int size =  getPurchaseDetails().get(pax).size();
            for (EligibleOffer.OfferForItem offer : currentPaxOffers) {
                Items selectedProduct = new Items();
                productType = offer.getOfferProductType().toString();
                productIds.add(offer.getProductId());
                pnr = offer.getPnrFor();
                String cabin = formatCabinClass(offer.getCabin());
                origin = offer.getOriginAirportCode();
                dest = offer.getDestAirportCode();
                paxSize = pax.size();
                selectedProduct.setOrigin(origin);
                selectedProduct.setDestination(dest);
                selectedProduct.setCabinDisplayName(offer.getCabin());
                selectedProducts.add(selectedProduct);
                // Grouping commas are dropped first, because Double.valueOf throws
                // NumberFormatException on a grouped value such as "1,234.50".
                double adAmount = Double.valueOf(offer.getAmount().replace(",", ""));
                productCode = productType+cabin+ "|" + origin + "-" + dest;
                if (index == 1 && !orderProducts.isEmpty()) orderProducts += ",";
                // Each entry reads ";code;;;event8=passengers|event9=amount", and the amount is
                // the unit price times the passenger count with its first character removed.
                // Example: keys with two offers then one give "A,B,C".
                orderProducts += ";" + productCode + ";;;event8=" + paxSize + "|event9=" +
                        new MoneyWrapper(adAmount).multiply(paxSize).toString().substring(1);

                if(size > 1  && index < size)
                {
                    orderProducts += ",";
                }
                index++;
            }
        }

        // Analytics are sent before the request goes out, and the payment info they read, which
        // may be null, is reused in the request.
        PaymentInfo paymentInfo = sendPurchaseAnalytics(pnr, orderProducts);
        final OfferPurchaseRequest opr = new OfferPurchaseRequest(paymentInfo, productIds, null, paxes, productType, null, pnr, "");
        offersFulfillmentApi.getOfferPurchase(opr, new RxRequestListener<OffersFulfillment>() {

            @Override
            public void onSuccess(OffersFulfillment data) {
                getPaymentDelegate().getDialogs().dismissProgressDialog(getActivity());

                final AAMessage message = data.getAAMessage();
                Pair<String, String> titleMessage = AAMessage.toSingleTitleAndMessage(message);
                getPaymentDelegate().getDialogs().showFormattedModalDialog(getActivity(),
                        titleMessage.first,
                        titleMessage.second,
                        R.string.ok,
                        0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Success returns result 1 with the record locator under
                                // "com.aa.android.pnr". A failure with no field messages finishes
                                // with result 2. Field messages leave the activity open for the
                                // user to correct input.
                                if(message.getStatus() == AAMessage.Status.Success) {
                                    getPurchaseResultListener().onPurchaseSuccess(message);
                                    Intent intent = new Intent();
                                    intent.putExtra("com.aa.android.pnr", opr.getRecordLocator());
                                    getActivity().setResult(1, intent);
                                    getActivity().finish();
                                    showSuccessPopUp();

                                } else if (message.getFieldMessages().isEmpty()) {
                                    getPurchaseResultListener().onPurchaseFailure(message);
                                    failAndFinish();
                                    showSuccessPopUp();

                                } else {
                                    getPurchaseResultListener().onPurchaseCorrectionRequired(message);
                                }
                            }
                        });
            }

            @Override
            public void onError(Throwable throwable) {
                // The listener is told of the failure before the dialog is shown, and pressing OK
                // then finishes the activity with result 2.
                AAError error = AAErrorException.wrap(throwable).getAAError();
                String title = error.getTitle();
                final String message = error.getMessage();
                getPaymentDelegate().getDialogs().dismissProgressDialog(getActivity());
                // A title starting with "Error:" is replaced by null before it reaches the dialog
                // and the error message.
                title = title.startsWith("Error:") ? null : title;

                AAMessage errorMessage = new AAMessage();
                errorMessage.addPresentationError(title, message);
                getPurchaseResultListener().onPurchaseFailure(errorMessage);
                getPaymentDelegate().getDialogs().showFormattedModalDialog(
                        getActivity(),
                        title,
                        message,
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

    private void showSuccessPopUp() {
    }

    @Nullable
    private PaymentInfo sendPurchaseAnalytics(String pnr, String orderProducts) {
        HashMap<String, String> analyticsData = new HashMap<>();
        PaymentInfo paymentInfo = getPurchaseInfo().getPaymentInfo();
        if (paymentInfo != null && paymentInfo.getPaymentUse() != null) {
            // The payment type is lowercased and then title-cased, so an unstored "VISA" becomes
            // "New|Visa".
            analyticsData.put("amr.order_payment_type", (paymentInfo.getPaymentUse().getIsInProfile() ? "Stored|" : "New|")
                    .concat(WordUtils.capitalizeFully(paymentInfo.getPaymentUse().getPaymentType().toLowerCase())));
        }
        analyticsData.put("&&products", orderProducts);
        analyticsData.put("&&events", "event7,event8,event9");
        // The date part uses the device's current date and default time zone.
        analyticsData.put("PurchaseID", "CheckIn:" + pnr + ":" + new SimpleDateFormat("MMddyyyy").format(new Date()));
        AAnalytics.trackAction(AALibUtils.get().getContext(), R.string.action_ancillaryProduct, analyticsData);
        return paymentInfo;
    }

    /**
     * Sums (unit amount + unit tax) × quantity over the stored products in double arithmetic. For
     * example, one product of 100.00 + 7.50 with quantity 2 gives 215.00 before currency
     * formatting. It returns an empty string when calculateTotals has not run or stored nothing.
     */
    private String getPaymentString() {
        if (!Objects.isNullOrEmpty(products)) {
            double totalCost = 0.0;
            for (AncillaryProduct product : products) {
                totalCost += (product.getUnitAmount().doubleValue() + product.getUnitTax().doubleValue()) * product.getQuantity();
            }
            NumberFormat format = AATextUtils.getCurrencyFormatTwoDigits();
            return getActivity().getString(R.string.you_paid, format.format(totalCost));
        } else {
            return "";
        }
    }

    @Override
    public void cancel() {
        getPaymentDelegate().getDialogs().showFormattedModalDialog(getActivity(),
                getActivity().getString(R.string.msg_no_ai18_title),
                getActivity().getString(R.string.msg_no_ai18),
                R.string.msg_no_ai18_negative,
                R.string.msg_no_ai18_positive,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the negative button ends the flow with cancel result 901; any other
                        // button leaves the activity open.
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            cancelAndFinish();
                        }
                    }
                });
    }

    @Override
    public void change() {
        setToEditAndFinish();
    }

    @Override
    public String getPurchasingMessage() {
        return getActivity().getResources().getString(R.string.lfbu_purchasing_message);
    }

    @Override
    public List<AncillaryProduct> toAncillaryProducts() {
        return products;
    }

    @Override
    public String getPurchaseLabel() {
        Context context = AALibUtils.get().getContext();
        // The multiplier counts passengers on priced upgrades, so the plural label appears once
        // two or more are being bought.
        if (getMultiplier() > 1) {
            return context.getString(R.string.upgrades);
        } else {
            return context.getString(R.string.upgrade);
        }
    }

    private void cancelAndFinish() {
        // The result codes the caller reads are 901 for cancel here, 2 for failure and 904 for
        // editing, with 1 set on success in purchase.
        getActivity().setResult(901);
        getActivity().finish();
    }

    private void failAndFinish() {
        getActivity().setResult(2);
        getActivity().finish();
    }

    private void setToEditAndFinish() {
        getActivity().setResult(904);
        getActivity().finish();
    }

    @Override
    public List<Notification> getMessages() {
        return null;
    }
}
