/*
 * Collects the details of an offer purchase and flattens them into one Gson object in
 * toJsonObject. Payment fields come first, then the account number, app mode, email and record
 * locator, and last an offers array with one entry of per-passenger items. The constructor copies
 * the email from the payment info when one is given. setEmailAddress can replace it, but only a
 * call made before toJsonObject changes the output.
 */
package com.aa.android.store.ui.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.EligibleOffer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class OfferPurchaseRequest {

    private final String TAG = "OfferPurchaseRequest";
    private PaymentInfo paymentInfo;
    private String recordLocator;
    private List<String> itemIds;
    private String advantageNumber;
    private String emailAddress;
    private List<String> paxIds;
    private String productType;
    private String quantity;
    /**
     * The constructor always overwrites this default, possibly with null.
     */
    private String appMode = "";

    public OfferPurchaseRequest(@Nullable PaymentInfo paymentInfo, @NonNull List<String> itemIds, @Nullable String aadvantageNumber,
                                @NonNull List<String> paxIds, @NonNull String productType, @Nullable String quantity, String recordLocator, String appMode) {

        this.paymentInfo = paymentInfo;
        this.itemIds = itemIds;

        this.paxIds = paxIds;
        this.productType = productType;
        this.quantity = quantity;

        if (this.paymentInfo != null) {
            emailAddress = paymentInfo.getEmail();
        }

        advantageNumber = aadvantageNumber;
        this.recordLocator = recordLocator;
        this.appMode = appMode;
    }

    public JsonObject toJsonObject() {

        JsonObject obj = new JsonObject();
        if (paymentInfo != null) {
            try {
                // The payment's own JSON becomes the base object. If serializing throws, obj keeps
                // the empty object created above and the request is still built, without payment
                // fields.
                obj = paymentInfo.paymentUseToJson(JsonObject.class);
                if (obj == null) {
                    obj = new JsonObject();
                }
            } catch (Exception e) {
                DebugLog.e(TAG, "Unable to serialize PaymentInfo", e);
            }
        }

        if (advantageNumber != null) {
            obj.addProperty("aadvantageNumber", advantageNumber);
        }

        // An explicit app mode always wins. "checkin" is written only when the record locator is
        // non-empty and appMode is null or empty, so the two branches never both add the key.
        if (!Objects.isNullOrEmpty(appMode)) {
            obj.addProperty("appMode", appMode);
        }

        if (!Objects.isNullOrEmpty(getRecordLocator()) && Objects.isNullOrEmpty(appMode)) {
            obj.addProperty("appMode", "checkin");
        }

        if (!Objects.isNullOrEmpty(emailAddress)) {
            obj.addProperty("emailId", emailAddress);
        }

        // Always written; Gson stores a null locator as JSON null.
        obj.addProperty("recordLocator", recordLocator);

        JsonArray offers = new JsonArray();
        JsonArray paxItems = new JsonArray();

        // An empty paxIds list still produces one offer entry, with an empty paxItems array and
        // the product type.
        if (!paxIds.isEmpty()) {
            for (String paxId : paxIds) {
                // Five-hundred-mile offers get one item per passenger carrying the quantity, and
                // item ids are ignored. Every other product type gets the cross product: 2
                // passengers and 3 item ids give 6 items.
                if (productType.equals(EligibleOffer.OfferProductType.FIVE_HUNDRED_MILE.getProductTypeCode())) {
                    JsonObject paxItem = new JsonObject();
                    paxItem.addProperty("paxId", paxId);
                    paxItem.addProperty("quantity", quantity);
                    paxItems.add(paxItem);
                } else {
                    for (String itemId : itemIds) {
                        JsonObject paxItem = new JsonObject();
                        paxItem.addProperty("paxId", paxId);
                        paxItem.addProperty("itemId", itemId);
                        paxItems.add(paxItem);
                    }
                }
            }
        }

        JsonObject eligibleOffer = new JsonObject();
        eligibleOffer.add("paxItems", paxItems);
        eligibleOffer.addProperty("productType", productType);

        offers.add(eligibleOffer);
        obj.add("offers", offers);
        return obj;
    }

    public String getAppMode() {
        return appMode;
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
