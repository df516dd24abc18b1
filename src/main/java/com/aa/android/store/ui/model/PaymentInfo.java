/*
 * Keeps a profile's stored payments, the one in use, the primary one, and the profile name and
 * address that fill gaps in a card's own data. parse builds it from JSON, selects the card flagged
 * primary or else the first card, and records the card count. setPaymentUse links a stored card by
 * id and moves the selected flag on the Payment objects; setGooglePaymentUse puts a wallet payment
 * in use without touching the list. The chosen payment can be turned into a Gson or org.json
 * request body or an analytics label, and the object travels through a Parcel in one fixed field
 * order.
 */
package com.aa.android.store.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.aabase.Objects;
import com.aa.android.model.messages.AAMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentInfo implements Parcelable {
    private static final String EXTRA_KEY = "com.aa.android.paymentInfo";

    private String profileFullName = "";
    private String email = "";
    private Address profileAddress = null;
    /**
     * findPaymentById searches this list, calling equals on each card's id, so every Payment needs
     * a non-null id.
     */
    private ArrayList<Payment> payments = new ArrayList<Payment>();
    /**
     * Either the entry of payments named by paymentUseId, or, after setGooglePaymentUse, a wallet
     * Payment that is not in the list.
     */
    private Payment paymentUse = null;
    private String paymentUseId = null;
    /**
     * Resolved to a Payment only when getPaymentPrimary is called, so it may name no stored card.
     */
    private String paymentPrimaryId = null;
    private boolean hasAddedPayment = false;
    /**
     * parse sets this to the size of storedCards; it stays 0 when that array is absent.
     */
    private int paymentInProfileCount = 0;

    public PaymentInfo() {
    }

    /**
     * Reads in writeToParcel's order; paymentUse comes back as its own object from the parcel, not
     * looked up in payments by paymentUseId.
     */
    public PaymentInfo(Parcel in) {
        payments = new ArrayList<Payment>();
        in.readTypedList(payments, Payment.CREATOR);
        paymentUse = in.readParcelable(Payment.class.getClassLoader());
        paymentUseId = in.readString();
        setProfileFullName(in.readString());
        // A blank parcelled email leaves the default "".
        setEmail(in.readString());
        setProfileAddress(in.readParcelable(Address.class.getClassLoader()));
        setNumOfPaymentsInProfile(in.readInt());
        hasAddedPayment = in.readByte() == 1;
        paymentPrimaryId = in.readString();
    }

    public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel in) {
            return new PaymentInfo(in);
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };

    public PaymentInfo(String email, Address profileAddress) {
        setEmail(email);
        setProfileAddress(profileAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(payments);
        // Written whole, so a wallet payment that is not in payments is carried too.
        dest.writeParcelable(paymentUse, 0);
        dest.writeString(paymentUseId);
        dest.writeString(getProfileFullName());
        dest.writeString(getEmail());
        dest.writeParcelable(getProfileAddress(), 0);
        dest.writeInt(getNumOfPaymentsInProfile());
        dest.writeByte((byte) (hasAddedPayment ? 1 : 0));
        dest.writeString(paymentPrimaryId);
    }

    /**
     * @return the emailAddress
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param emailAddress
     *            the emailAddress to set; ignored when null or empty
     */
    public void setEmail(String emailAddress) {
        if (!Objects.isNullOrEmpty(emailAddress)) {
            this.email = emailAddress;
        }
    }

    /**
     * The email to send with a purchase: "" when none is known.
     */
    public String getEmailOrDefault() {
        return email == null ? "" : email;
    }

    /**
     * @return the profileFullName
     */
    public String getProfileFullName() {
        return profileFullName;
    }

    /**
     * @param profileFullName
     *            the profileFullName to set
     */
    public void setProfileFullName(String profileFullName) {
        this.profileFullName = profileFullName;
    }

    /**
     * @return the profileAddress
     */
    public Address getProfileAddress() {
        return profileAddress;
    }

    /**
     * @param profileAddress
     *            the profileAddress to set
     */
    public void setProfileAddress(Address profileAddress) {
        this.profileAddress = profileAddress;
    }

    /**
     * @return the paymentUse
     */
    public Payment getPaymentUse() {
        return paymentUse;
    }

    /**
     * @param paymentUseId
     *            the paymentUseId to set
     */
    public void setPaymentUse(String paymentUseId) {
        // Clears the old card's flag before the id moves. Both the old and new ids must name
        // stored cards, since findPaymentById returns null for any other id and setIsSelected
        // would then be called on null.
        if (this.paymentUseId != null) {
            findPaymentById(this.paymentUseId).setIsSelected(false);
        }
        this.paymentUseId = paymentUseId;
        findPaymentById(this.paymentUseId).setIsSelected(true);
        this.paymentUse = findPaymentById(this.paymentUseId);
    }

    /**
     * The Google Pay wallet payment in use, or null when a card (or nothing) is chosen.
     */
    public Payment.GooglePayment getGooglePaymentUse() {
        return paymentUse == null ? null : paymentUse.getGooglePayment();
    }

    /**
     * Pays with the given wallet payment; null clears the choice.
     */
    public void setGooglePaymentUse(Payment.GooglePayment googlePayment) {
        // Only paymentUse and paymentUseId change; the selected flags on stored cards stay as they
        // were.
        if (googlePayment == null) {
            paymentUse = null;
            paymentUseId = null;
        } else {
            // The wallet payment is wrapped in a new Payment that is not added to payments.
            paymentUse = new Payment(googlePayment);
            paymentUseId = Payment.PAYMENT_ID_GPAY;
        }
    }

    /**
     * @return true if a payment has been added
     */
    public boolean getHasAddedPayment() {
        return hasAddedPayment;
    }

    /**
     * @param hasAddedPayment
     *            whether a payment has been added
     */
    public void setHasAddedPayment(boolean hasAddedPayment) {
        this.hasAddedPayment = hasAddedPayment;
    }

    /**
     * @return the primary payment
     */
    public Payment getPaymentPrimary() {
        // Null when no primary id is set or no stored card has it.
        return findPaymentById(paymentPrimaryId);
    }

    /**
     * @param paymentPrimaryId
     *            the id of the primary payment
     */
    public void setPaymentPrimary(String paymentPrimaryId) {
        this.paymentPrimaryId = paymentPrimaryId;
    }

    /**
     * @return the payments
     */
    public ArrayList<Payment> getPayments() {
        return payments;
    }

    /**
     * @param num
     *            the number of payments in the profile
     */
    public void setNumOfPaymentsInProfile(int num) {
        paymentInProfileCount = num;
    }

    /**
     * @return the number of payments stored in the profile
     */
    public int getNumOfPaymentsInProfile() {
        return paymentInProfileCount;
    }

    /**
     * @return the Payment Use result
     */
    public AAMessage getPaymentResult() {
        if (getPaymentUse() != null) {
            return getPaymentUse().getProcessResult();
        } else {
            return null;
        }
    }

    public boolean getPaymentUseFailedToProcess() {
        // Reads the flag from paymentUse, while the setter below writes to the stored card with
        // paymentUseId; setPaymentUse makes these the same object.
        return paymentUse != null && paymentUse.getFailedToProcess();
    }

    /**
     * @param failed
     *            whether the payment use failed to process
     */
    public void setPaymentUseFailedToProcess(boolean failed) {
        // Nothing changes when no stored card has paymentUseId.
        if (paymentUseId != null) {
            Payment usePayment = findPaymentById(paymentUseId);
            if (usePayment != null) {
                usePayment.setFailedToProcess(failed);
            }
        }
    }

    /**
     * Sets the Payment Use result
     */
    public void setPaymentResult(AAMessage result) {
        // Requires a chosen payment that payments contains. Otherwise indexOf returns -1 and set
        // throws IndexOutOfBoundsException.
        Payment changePayment = getPaymentUse();
        changePayment.setProcessResult(result);
        getPayments().set(getPayments().indexOf(changePayment), changePayment);
    }

    /**
     * The payment type for analytics, e.g. "Stored|Visa" or "New|American Express"; null when no
     * payment is chosen.
     */
    public String toAnalytics() {
        if (paymentUse == null || paymentUse.getPaymentType() == null) {
            return null;
        }
        StringBuilder type = new StringBuilder(paymentUse.getIsInProfile() ? "Stored|" : "New|");
        // Title-cases the lowercased type: a character is capitalised when it starts the text or
        // follows whitespace. Example: "MASTER CARD" on a new card gives "New|Master Card".
        // Locale.US keeps the lowercasing the same on any device locale.
        boolean startOfWord = true;
        for (char c : paymentUse.getPaymentType().toLowerCase(Locale.US).toCharArray()) {
            type.append(startOfWord ? Character.toUpperCase(c) : c);
            startOfWord = Character.isWhitespace(c);
        }
        return type.toString();
    }

    /**
     * The payment in use as a request body, as a Gson JsonObject or an org.json JSONObject (the
     * class asked for): the wallet fields for Google Pay, else the card fields. Null when no
     * payment is chosen or another class is asked for.
     */
    @SuppressWarnings("unchecked")
    public <T> T paymentUseToJson(Class<T> jsonClass) throws Exception {
        // Classes are compared by identity, so a subclass or any other class gets null.
        if (paymentUse == null) {
            return null;
        }
        Payment.GooglePayment googlePayment = paymentUse.getGooglePayment();
        // Each cast below matches the class checked in its own branch.
        if (jsonClass == JsonObject.class) {
            if (googlePayment != null) {
                JsonObject obj = new JsonObject();
                googlePayment.addJsonProps(obj);
                return (T) obj;
            }
            return (T) toJsonObject();
        }
        if (jsonClass == JSONObject.class) {
            if (googlePayment != null) {
                JSONObject obj = new JSONObject();
                googlePayment.addJSONProps(obj);
                return (T) obj;
            }
            return (T) toJSONObject();
        }
        return null;
    }

    public static final String getExtraKey() {
        return EXTRA_KEY;
    }

    /**
     * @return a JsonObject of minimal payment information
     */
    public JsonObject toJsonObject() {
        // Stays an empty object when no payment is chosen.
        JsonObject jsPaymentInfo = new JsonObject();

        if (getPaymentUse() != null) {
            // Uses the profile name when the card has none.
            jsPaymentInfo.addProperty("nameOnCard",
                    (getPaymentUse().getPaymentFullName() == null) ? profileFullName : getPaymentUse()
                            .getPaymentFullName());
            jsPaymentInfo.addProperty("number", getPaymentUse().getPaymentAccountNumber());
            jsPaymentInfo.addProperty("expiryDate", Payment.toFourDigitYear(getPaymentUse()
                    .getPaymentAccountExpiry()));
            jsPaymentInfo.addProperty("cardNickName", getPaymentUse().getPaymentNickname());
            // Sent as the string "true" or "false", not a JSON boolean.
            jsPaymentInfo.addProperty("addToProfile", String.valueOf(getPaymentUse().getAddToProfile()));

            // Locale.US keeps the uppercasing the same whatever the device language; a Turkish
            // locale, for example, would otherwise give a dotted capital I.
            jsPaymentInfo.addProperty("type", getPaymentUse().getPaymentType().toUpperCase(Locale.US));

            // The card's own address wins and the profile address fills in; when both are null,
            // Gson stores a JSON null under the key.
            Address cardAddress = (getPaymentUse().getPaymentAddress() == null) ? profileAddress
                    : getPaymentUse().getPaymentAddress();
            jsPaymentInfo.add("address", (cardAddress == null) ? null : cardAddress.toJsonObject());
        }

        return jsPaymentInfo;
    }

    @Deprecated
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsPaymentInfo = new JSONObject();

        jsPaymentInfo.put("nameOnCard",
                (getPaymentUse().getPaymentFullName() == null) ? profileFullName : getPaymentUse()
                        .getPaymentFullName());
        jsPaymentInfo.put("number", getPaymentUse().getPaymentAccountNumber());
        jsPaymentInfo.put("expiryDate", Payment.toFourDigitYear(getPaymentUse().getPaymentAccountExpiry()));
        jsPaymentInfo.put("cardNickName", getPaymentUse().getPaymentNickname());
        jsPaymentInfo.put("addToProfile", String.valueOf(getPaymentUse().getAddToProfile()));
        jsPaymentInfo.put("type", getPaymentUse().getPaymentType().toUpperCase(Locale.US));
        jsPaymentInfo.put("address", (getPaymentUse().getPaymentAddress() == null) ? profileAddress.toJSONObject()
                : getPaymentUse().getPaymentAddress().toJSONObject());

        return jsPaymentInfo;
    }

    public static PaymentInfo parse(String jsonObjectString) throws JSONException {
        // Accepts either a wrapper whose storedFormsOfPayment.paymentInfo holds the data, or that
        // inner object alone.
        JsonObject jo = new JsonParser().parse(jsonObjectString).getAsJsonObject();
        if (jo.has("storedFormsOfPayment")) {
            jo = jo.getAsJsonObject("storedFormsOfPayment").getAsJsonObject("paymentInfo");
        }
        // The email and address keys must exist, though either may be JSON null; for a missing
        // key, get returns null and the chained call throws.
        String emailAddress = jo.get("email").isJsonNull() ? "" : jo.get("email").getAsString();
        Address profileAddress = jo.get("address").isJsonNull() ? null : Address.parse(jo.get("address").toString());

        PaymentInfo pInfo = new PaymentInfo(emailAddress, profileAddress);
        // getAsJsonArray gives null for a missing storedCards key, which leaves payments empty and
        // the count at 0.
        JsonArray cards = jo.getAsJsonArray("storedCards");
        if (cards != null) { /* multi payment */

            for (int i = 0; i < cards.size(); i++) {
                Payment payment = Payment.parse(cards.get(i).getAsJsonObject().toString());
                pInfo.getPayments().add(payment);

                // When several cards are flagged primary, each call moves the selection, so the
                // last one wins and setPaymentUse clears the earlier card's selected flag.
                if (payment.getIsPrimary()) {
                    // Current Primary Payment
                    pInfo.setPaymentUse(payment.getPaymentId());
                    pInfo.setPaymentPrimary(payment.getPaymentId());
                }
            }
            pInfo.setNumOfPaymentsInProfile(cards.size());
        }
        // It is possible that no payment is set as primary.
        // We select one.
        if (pInfo.getPaymentUse() == null && (pInfo.getPayments().size() > 0)) {
            Payment p = pInfo.getPayments().get(0);

            // set the payment to primary
            p.setIsPrimary(true);
            pInfo.setPaymentUse(p.getPaymentId());
            pInfo.setPaymentPrimary(p.getPaymentId());
        }

        return pInfo;
    }

    /**
     * Linear scan returning the first card whose id equals paymentId, or null; a null paymentId
     * matches nothing.
     */
    public Payment findPaymentById(String paymentId) {
        Payment p = null;
        for (Payment payment : payments) {
            if (payment.getPaymentId().equals(paymentId)) {
                p = payment;
                break;
            }
        }
        return p;
    }
}
