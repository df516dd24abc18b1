/*
 * Collects the fields of an offer purchase and renders them as a Gson payload. One constructor
 * fills a single item and passenger id; the other fills lists of item and passenger ids. Both copy
 * the email from the payment info when it has one. toJsonObject picks the list form or the single
 * form by whether paxIds is empty, then wraps the passenger items in one offer entry. Surrounding
 * properties carry payment, account, mode and record locator. Setters may change fields after
 * construction, and the payload reflects the field values at the moment toJsonObject runs.
 */
package com.aa.android.model.payment;

import androidx.annotation.Nullable;

import com.aa.android.aabase.Objects;
import com.aa.android.store.ui.model.PaymentInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

public class OfferPurchaseRequest {

    //NOTE -- this class does not have a parse method as it's only used as a request POJO.

    private String itemId = "";
    /**
     * Defaults to an empty list, so the single-id constructor leaves paxIds empty and toJsonObject
     * takes the single-item branch.
     */
    private List<String> itemIds = Collections.emptyList();
    private String advantageNumber = null;
    private String paxId = "";
    private List<String> paxIds = Collections.emptyList();
    private String productType = "";
    /**
     * Null means no "quantity" property is written for any passenger item.
     */
    private String quantity = null;
    private String emailAddress = "";
    private String recordLocator = "";
    private String appMode = "";
    private PaymentInfo paymentInfo = null;

    /**
     * Single-item form: itemIds and paxIds keep their empty defaults.
     */
    public OfferPurchaseRequest(PaymentInfo paymentInfo, String itemId, @Nullable String advantageNumber, String paxId,
                                String productType, @Nullable String quantity, String recordLocator, final String appMode) {
        this.paymentInfo = paymentInfo;
        setItemId(itemId);
        setPaxId(paxId);
        setProductType(productType);
        setQuantity(quantity);
        // The email is copied only when present; otherwise emailAddress stays empty and "emailId"
        // is left out of the payload.
        if (this.paymentInfo != null && this.paymentInfo.getEmail() != null) {
            setEmailAddress(this.paymentInfo.getEmail());
        }
        setAdvantageNumber(advantageNumber);
        setRecordLocator(recordLocator);
        setAppMode(appMode);
    }
    
    /**
     * List form: itemId and paxId keep their empty defaults, and only the lists are used when
     * paxIds is non-empty.
     */
    public OfferPurchaseRequest(PaymentInfo paymentInfo, List<String> itemIds, @Nullable String advantageNumber,
                                List<String> paxIds, String productType, @Nullable String quantity,
                                String recordLocator, final String appMode) {
        this.paymentInfo = paymentInfo;
        setItemIds(itemIds);
        setPaxIds(paxIds);
        setProductType(productType);
        setQuantity(quantity);
        if (this.paymentInfo != null && this.paymentInfo.getEmail() != null) {
            setEmailAddress(this.paymentInfo.getEmail());
        }
        setAdvantageNumber(advantageNumber);
        setRecordLocator(recordLocator);
        setAppMode(appMode);
    }

    /**
     * Creates the purchase request payload as a {@link JsonObject}.
     *
     * @return The created {@link JsonObject}
     */
    public JsonObject toJsonObject() {
        JsonObject payload = new JsonObject();
        // Without a payment use, the payload carries no payment properties at all.
        if (paymentInfo != null && paymentInfo.getPaymentUse() != null) {

            // A card not stored in the profile is sent in full through the payment info's own
            // JSON. A stored card is referenced only by its stored id and last four digits.
            if (!paymentInfo.getPaymentUse().getIsInProfile()) {
                payload.add("payment", paymentInfo.toJsonObject());
            } else {
                payload.addProperty("storedCardId", paymentInfo.getPaymentUse().getPaymentId());
                payload.addProperty("last4", paymentInfo.getPaymentUse().getPaymentLastFour());
            }
        }

        if (getAdvantageNumber() != null) {
            payload.addProperty("aadvantageNumber", getAdvantageNumber());
        }
        if (!Objects.isNullOrEmpty(getAppMode())) {
            payload.addProperty("appMode", getAppMode());
        }
        // Falls back to "checkin" when a record locator is set but no app mode was given. Because
        // this check and the one above test opposite appMode conditions, "appMode" is written at
        // most once.
        if (!Objects.isNullOrEmpty(getRecordLocator()) && Objects.isNullOrEmpty(getAppMode())) {
            payload.addProperty("appMode", "checkin");
        }
        if (!Objects.isNullOrEmpty(getEmailAddress())) {
            payload.addProperty("emailId", getEmailAddress());
        }
        // Written on every call, even when the locator is empty.
        payload.addProperty("recordLocator", getRecordLocator());

        JsonArray offersArray = new JsonArray();
        JsonArray paxItemsArray = new JsonArray();
        // Builds the cross product of passengers and items, e.g. paxIds [P1, P2] with itemIds [I1,
        // I2, I3] gives six passenger items. An empty itemIds list here yields an empty paxItems
        // array.
        if (!paxIds.isEmpty()) {
            for (String paxId : getPaxIds()) {
                for (String itemId : getItemIds()) {
                    JsonObject paxItem = new JsonObject();
                    paxItem.addProperty("paxId", paxId);
                    paxItem.addProperty("itemId", itemId);
                    if (getQuantity() != null) {
                        paxItem.addProperty("quantity", getQuantity());
                    }
                    paxItemsArray.add(paxItem);
                }
            }

        } else {
            // Single form always adds exactly one passenger item; empty ids are omitted, so with
            // both ids empty and no quantity the item is an empty object.
            JsonObject paxItem = new JsonObject();
            if (!getItemId().isEmpty()) {
                paxItem.addProperty("itemId", getItemId());
            }
            if (!getPaxId().isEmpty()) {
                paxItem.addProperty("paxId", getPaxId());
            }
            if (getQuantity() != null) {
                paxItem.addProperty("quantity", getQuantity());
            }
            paxItemsArray.add(paxItem);
        }
        // The payload always holds exactly one offer, which groups every passenger item under the
        // single product type.
        JsonObject offerItem = new JsonObject();
        offerItem.add("paxItems", paxItemsArray);
        offerItem.addProperty("productType", getProductType());
        offersArray.add(offerItem);
        payload.add("offers", offersArray);
        return payload;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public List<String> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    public String getAdvantageNumber() {
        return advantageNumber;
    }

    public void setAdvantageNumber(String advantageNumber) {
        this.advantageNumber = advantageNumber;
    }

    public String getPaxId() {
        return paxId;
    }

    public void setPaxId(String paxId) {
        this.paxId = paxId;
    }

    public List<String> getPaxIds() {
        return paxIds;
    }

    public void setPaxIds(List<String> paxIds) {
        this.paxIds = paxIds;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    public void setRecordLocator(String recordLocator) {
        this.recordLocator = recordLocator;
    }

    public String getAppMode() {
        return appMode;
    }

    public void setAppMode(String appMode) {
        this.appMode = appMode;
    }
}
