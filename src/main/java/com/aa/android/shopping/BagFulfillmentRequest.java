/*
 * Builds the JSON body for a bag purchase request, written out by Gson. The reservation, contact
 * email, offer IDs, passenger, loyalty number and a stored card's last four digits and ID are set
 * directly through setters. setPaymentInfo copies card details out of a PaymentInfo into a private
 * nested payment object. setAddCardToProfile changes that nested object afterwards, so
 * setPaymentInfo has to run first. The public string constants are also the JSON key names used in
 * the SerializedName annotations.
 */
package com.aa.android.shopping;

import com.aa.android.store.ui.model.Address;
import com.aa.android.model.payment.Payment;
import com.aa.android.store.ui.model.PaymentInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

public class BagFulfillmentRequest {
    /**
     * Each constant is the JSON key of the field annotated with it below, so changing a value
     * renames that key in the request body.
     */
    public static final String BAG_OFFER_IDS = "bagOfferIds";
    public static final String PAYMENT = "payment";
    public static final String RECORD_LOCATOR = "recordLocator";
    public static final String CONFIRMATION_EMAIL = "confirmationEmail";
    /**
     * The wire key is paxId while the Java field is travelerId, so searching the payload for the
     * field name will not find it.
     */
    public static final String PASSENGER_ID = "paxId";
    public static final String LAST_FOUR = "last4";
    public static final String STORED_CARD_ID = "storedCardId";
    public static final String AADVANTAGE_NUMBER = "aadvantageNumber";

    @Expose
    @SerializedName(RECORD_LOCATOR)
    String recordLocator;

    @Expose
    @SerializedName(CONFIRMATION_EMAIL)
    String confirmationEmail;

    @Expose
    @SerializedName(BAG_OFFER_IDS)
    List<String> bagOfferIds;

    @Expose
    @SerializedName(PASSENGER_ID)
    String travelerId;

    @Expose
    @SerializedName(AADVANTAGE_NUMBER)
    String aadvantageNumber;

    @Expose
    @SerializedName(LAST_FOUR)
    String lastFour;

    @Expose
    @SerializedName(STORED_CARD_ID)
    String storedCardId;

    /**
     * Filled only by setPaymentInfo and null until that runs. No setter takes a ready-made payment
     * object, because the nested type is private to this class.
     */
    @Expose
    @SerializedName(PAYMENT)
    private BagsPaymentInfo paymentInfo;

    public BagFulfillmentRequest() {
    }

    /**
     * Replaces any earlier payment object with a new one, filled from paymentInfo.getPaymentUse().
     * A null paymentInfo, null payment use or null payment type throws NullPointerException here.
     */
    public void setPaymentInfo(PaymentInfo paymentInfo) {
        this.paymentInfo = new BagsPaymentInfo();
        this.paymentInfo.setNumber(paymentInfo.getPaymentUse().getPaymentAccountNumber());
        this.paymentInfo.setNameOnCard(paymentInfo.getPaymentUse().getPaymentFullName());
        // Payment.toFourDigitYear rewrites the expiry before it is stored, so the request carries
        // its output rather than the raw expiry.
        this.paymentInfo.setExpiryDate(Payment.toFourDigitYear(paymentInfo.getPaymentUse().getPaymentAccountExpiry()));
        this.paymentInfo.setCardNickName(paymentInfo.getPaymentUse().getPaymentNickname());
        // The flag is sent as text, so it goes through String.valueOf; setAddCardToProfile may
        // overwrite it later.
        this.paymentInfo.setAddToProfile(String.valueOf(paymentInfo.getPaymentUse().getAddToProfile()));
        // Upper-casing with Locale.US keeps the type the same on every device; under a Turkish
        // default locale, for example, an i would become a dotted capital I.
        this.paymentInfo.setType(paymentInfo.getPaymentUse().getPaymentType().toUpperCase(Locale.US));
        this.paymentInfo.setProfileAddress(paymentInfo.getPaymentUse().getPaymentAddress());
        // Always the text "false", never a boolean.
        this.paymentInfo.setPrimary("false");
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    public void setRecordLocator(String recordLocator) {
        this.recordLocator = recordLocator;
    }

    public String getConfirmationEmail() {
        return confirmationEmail;
    }

    public void setConfirmationEmail(String confirmationEmail) {
        this.confirmationEmail = confirmationEmail;
    }

    public List<String> getBagOfferIds() {
        return bagOfferIds;
    }

    public void setBagOfferIds(List<String> bagOfferIds) {
        this.bagOfferIds = bagOfferIds;
    }

    public String getTravelerId() {
        return travelerId;
    }

    public void setTravelerId(String travelerId) {
        this.travelerId = travelerId;
    }

    public String getAadvantageNumber() {
        return aadvantageNumber;
    }

    public void setAadvantageNumber(String aadvantageNumber) {
        this.aadvantageNumber = aadvantageNumber;
    }

    public String getLastFour() {
        return lastFour;
    }

    public void setLastFour(String lastFour) {
        this.lastFour = lastFour;
    }

    public String getStoredCardId() {
        return storedCardId;
    }

    public void setStoredCardId(String storedCardId) {
        this.storedCardId = storedCardId;
    }

    public BagsPaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    /**
     * Has to follow setPaymentInfo: before that, getPaymentInfo returns null and this call throws
     * NullPointerException. It overwrites the addToProfile value that setPaymentInfo copied,
     * writing the text "true" or "false".
     */
    public void setAddCardToProfile(boolean addCardToProfile) {
        this.getPaymentInfo().setAddToProfile(addCardToProfile ? "true" : "false");
    }

    /**
     * Gson writes this object under the "payment" key. All its accessors except setAddToProfile
     * are private, so only the enclosing request fills it. As a non-static inner class, each
     * instance is tied to the request that created it.
     */
    private class BagsPaymentInfo {

        @SerializedName("number")
        String number;

        @SerializedName("type")
        String type;

        @SerializedName("nameOnCard")
        String nameOnCard;

        @SerializedName("addToProfile")
        String addToProfile;

        @SerializedName("cardNickName")
        String cardNickName;

        @SerializedName("expiryDate")
        String expiryDate;

        /**
         * Written under "address"; setPaymentInfo takes it from the payment use's payment address.
         */
        @SerializedName("address")
        private Address profileAddress;

        @SerializedName("isPrimary")
        String isPrimary;

        private String getNumber() {
            return number;
        }

        private void setNumber(String number) {
            this.number = number;
        }

        private String getNameOnCard() {
            return nameOnCard;
        }

        private void setNameOnCard(String nameOnCard) {
            this.nameOnCard = nameOnCard;
        }

        private String getExpiryDate() {
            return expiryDate;
        }

        private void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        private String getAddToProfile() {
            return addToProfile;
        }

        public void setAddToProfile(String addToProfile) {
            this.addToProfile = addToProfile;
        }

        private String isPrimary() {
            return isPrimary;
        }

        private void setPrimary(String primary) {
            isPrimary = primary;
        }

        private Address getProfileAddress() {
            return profileAddress;
        }

        private void setProfileAddress(Address profileAddress) {
            this.profileAddress = profileAddress;
        }

        private String getCardNickName() {
            return cardNickName;
        }

        private void setCardNickName(String cardNickName) {
            this.cardNickName = cardNickName;
        }

        private String getType() {
            return type;
        }

        private void setType(String type) {
            this.type = type;
        }
    }


}
