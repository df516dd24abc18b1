package com.aa.android.store.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.aabase.Objects;
import com.aa.android.model.messages.AAMessage;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The payment state of one store purchase: the profile's email, name and address, the stored and
 * newly added cards, and the payment chosen to pay with (a card of the list or a Google Pay
 * wallet payment).
 */
public class PaymentInfo implements Parcelable {

    private String profileFullName = "";
    private String email = "";
    private Address profileAddress = null;
    private ArrayList<Payment> payments = new ArrayList<Payment>();
    private Payment paymentUse = null;
    private String paymentUseId = null;
    private boolean hasAddedPayment = false;

    public PaymentInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected PaymentInfo(Parcel in) {
        in.readTypedList(payments, Payment.CREATOR);
        paymentUse = in.readParcelable(Payment.class.getClassLoader());
        paymentUseId = in.readString();
        setProfileFullName(in.readString());
        setEmail(in.readString());
        setProfileAddress(in.readParcelable(Address.class.getClassLoader()));
        hasAddedPayment = in.readByte() == 1;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(payments);
        dest.writeParcelable(paymentUse, 0);
        dest.writeString(paymentUseId);
        dest.writeString(profileFullName);
        dest.writeString(email);
        dest.writeParcelable(profileAddress, 0);
        dest.writeByte((byte) (hasAddedPayment ? 1 : 0));
    }

    public String getEmail() {
        return email;
    }

    /**
     * A null or empty email keeps the current one.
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

    public String getProfileFullName() {
        return profileFullName;
    }

    public void setProfileFullName(String profileFullName) {
        this.profileFullName = profileFullName;
    }

    public Address getProfileAddress() {
        return profileAddress;
    }

    public void setProfileAddress(Address profileAddress) {
        this.profileAddress = profileAddress;
    }

    public ArrayList<Payment> getPayments() {
        return payments;
    }

    /**
     * The payment chosen to pay with, or null when none is chosen.
     */
    public Payment getPaymentUse() {
        return paymentUse;
    }

    /**
     * Chooses the payment of the list with this id and marks it the only selected one. An id that
     * matches no payment leaves no payment chosen.
     */
    public void setPaymentUse(String paymentUseId) {
        for (Payment payment : payments) {
            payment.setIsSelected(false);
        }
        this.paymentUseId = paymentUseId;
        this.paymentUse = findPaymentById(paymentUseId);
        if (paymentUse != null) {
            paymentUse.setIsSelected(true);
        }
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
        if (googlePayment == null) {
            paymentUse = null;
            paymentUseId = null;
        } else {
            paymentUse = new Payment(googlePayment);
            paymentUseId = Payment.PAYMENT_ID_GPAY;
        }
    }

    public boolean getHasAddedPayment() {
        return hasAddedPayment;
    }

    public void setHasAddedPayment(boolean hasAddedPayment) {
        this.hasAddedPayment = hasAddedPayment;
    }

    /**
     * The processing result of the payment in use, or null.
     */
    public AAMessage getPaymentResult() {
        return paymentUse != null ? paymentUse.getProcessResult() : null;
    }

    /**
     * Sets the processing result of the payment in use; does nothing when none is chosen.
     */
    public void setPaymentResult(AAMessage result) {
        if (paymentUse != null) {
            paymentUse.setProcessResult(result);
        }
    }

    public boolean getPaymentUseFailedToProcess() {
        return paymentUse != null && paymentUse.getFailedToProcess();
    }

    public void setPaymentUseFailedToProcess(boolean failed) {
        if (paymentUse != null) {
            paymentUse.setFailedToProcess(failed);
        }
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
        if (paymentUse == null) {
            return null;
        }
        Payment.GooglePayment googlePayment = paymentUse.getGooglePayment();
        if (jsonClass == JsonObject.class) {
            JsonObject obj = new JsonObject();
            if (googlePayment != null) {
                googlePayment.addJsonProps(obj);
            } else {
                obj.addProperty("nameOnCard", nameOnCard());
                obj.addProperty("number", paymentUse.getPaymentAccountNumber());
                obj.addProperty("expiryDate", expiryDate());
                obj.addProperty("cardNickName", paymentUse.getPaymentNickname());
                obj.addProperty("addToProfile", String.valueOf(paymentUse.getAddToProfile()));
                obj.addProperty("type", paymentUse.getPaymentType().toUpperCase(Locale.US));
                Address address = paymentAddress();
                if (address != null) {
                    obj.add("address", address.toJsonObject());
                }
            }
            return (T) obj;
        }
        if (jsonClass == JSONObject.class) {
            JSONObject obj = new JSONObject();
            if (googlePayment != null) {
                googlePayment.addJSONProps(obj);
            } else {
                obj.put("nameOnCard", nameOnCard());
                obj.put("number", paymentUse.getPaymentAccountNumber());
                obj.put("expiryDate", expiryDate());
                obj.put("cardNickName", paymentUse.getPaymentNickname());
                obj.put("addToProfile", String.valueOf(paymentUse.getAddToProfile()));
                obj.put("type", paymentUse.getPaymentType().toUpperCase(Locale.US));
                Address address = paymentAddress();
                if (address != null) {
                    obj.put("address", address.toJSONObject());
                }
            }
            return (T) obj;
        }
        return null;
    }

    /**
     * A card without its own name falls back to the profile's full name.
     */
    private String nameOnCard() {
        return paymentUse.getPaymentFullName() == null ? profileFullName : paymentUse.getPaymentFullName();
    }

    /**
     * A card without its own address falls back to the profile address.
     */
    private Address paymentAddress() {
        return paymentUse.getPaymentAddress() == null ? profileAddress : paymentUse.getPaymentAddress();
    }

    private String expiryDate() {
        String expiry = paymentUse.getPaymentAccountExpiry();
        return Objects.isNullOrEmpty(expiry) ? expiry : Payment.toFourDigitYear(expiry);
    }

    /**
     * The first payment with this id, or null.
     */
    public Payment findPaymentById(String paymentId) {
        if (paymentId == null) {
            return null;
        }
        for (Payment payment : payments) {
            if (paymentId.equals(payment.getPaymentId())) {
                return payment;
            }
        }
        return null;
    }
}
