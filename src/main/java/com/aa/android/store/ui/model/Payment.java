/*
 * Represents one form of payment as an observable data-binding model that can also be parcelled: a
 * stored profile card, a new card being entered, or Google Pay. Each setter stores its value and
 * calls notifyPropertyChanged with an integer id so that bound views refresh. setPaymentType also
 * derives the PaymentType enum, and setPaymentAccountNumber also refreshes the last four digits.
 * Identity rests on the payment id alone: equals and hashCode compare only it, and the two special
 * ids mark new cards and Google Pay. Static helpers convert expiry strings between two- and
 * four-digit years, and the nested GooglePayment writes wallet token fields into either JSON
 * library's objects.
 */
package com.aa.android.store.ui.model;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.model.messages.AAMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class Payment extends BaseObservable implements Parcelable {

    /**
     * setPaymentId stores this id when given a null or empty id, and setIsInProfile treats it as
     * "not in the profile".
     */
    public static final String PAYMENT_ID_NEW = "-1";
    public static final String PAYMENT_ID_GPAY = "GPAY";
    private Drawable mPaymentLogo;
    private String mPaymentId = "";
    private String mPaymentFullName = "";
    /**
     * Stays Unknown until a non-empty type string is set through setPaymentType, the Parcel
     * constructor, or parse.
     */
    private PaymentType mPaymentInfoPaymentType = PaymentType.Unknown;
    private String mPaymentType = "";
    private String mPaymentNickname = "";
    private String mPaymentLastFour = "";
    private boolean mIsPrimary = false;
    private boolean mAddToProfile = false;
    private boolean mIsInProfile = false;
    private boolean mIsSelected = false;
    private boolean mFailedToProcess = false;
    private Address mPaymentAddress = null;
    private String mPaymentAccountNumber = "";
    private String mPaymentAccountExpiry = "";
    private AAMessage processResult = null;
    private GooglePayment googlePayment = null;

    /**
     * setIsInProfile with the new-card id changes nothing, so mIsInProfile stays false.
     */
    public Payment() {
        setPaymentId(PAYMENT_ID_NEW);
        setIsInProfile(PAYMENT_ID_NEW);
        mIsPrimary = false;
    }

    /**
     * The type string comes from PaymentType.GooglePay and setPaymentType converts it back with
     * fromString, so getPaymentInfoType reflects Google Pay. mIsInProfile stays false because
     * setIsInProfile is not called.
     */
    public Payment(GooglePayment googlePayment) {
        setPaymentId(PAYMENT_ID_GPAY);
        setPaymentType(PaymentType.GooglePay.mSerializedName);
        this.googlePayment = googlePayment;
    }

    /**
     * Any id other than PAYMENT_ID_NEW marks the card as already in the profile.
     */
    public Payment(String paymentId, String paymentType, String paymentNickname, String paymentLastFour, boolean isPrimary) {
        setPaymentId(paymentId);
        setPaymentType(paymentType);
        setIsInProfile(paymentId);
        mPaymentNickname = paymentNickname;
        mPaymentLastFour = paymentLastFour;
        mIsPrimary = isPrimary;
    }

    /**
     * Reads in writeToParcel's order, with each boolean stored as one byte. googlePayment and the
     * logo are not parcelled. getPaymentInfoType is derived again from the restored type.
     */
    public Payment(Parcel parcel) {
        mPaymentId = parcel.readString();
        mPaymentType = parcel.readString();
        if (!Objects.isNullOrEmpty(mPaymentType)) {
            mPaymentInfoPaymentType = PaymentType.fromString(mPaymentType);
        }
        mPaymentNickname = parcel.readString();
        mPaymentLastFour = parcel.readString();
        mIsPrimary = parcel.readByte() == 1;
        mIsInProfile = parcel.readByte() == 1;
        mAddToProfile = parcel.readByte() == 1;
        mIsSelected = parcel.readByte() == 1;
        mFailedToProcess = parcel.readByte() == 1;
        mPaymentAccountNumber = parcel.readString();
        mPaymentAccountExpiry = parcel.readString();
        // An address written as null is read back as null.
        mPaymentAddress = parcel.readParcelable(Address.class.getClassLoader());
        mPaymentFullName = parcel.readString();
        processResult = parcel.readParcelable(AAMessage.class.getClassLoader());
    }

    public static final String getExtraKey() {
        return "com.aa.android.payment";
    }

    /**
     * storedCardId, cardType, last4 and primary must be present and non-null, and fopNickName must
     * be present. A JSON null nickname falls back to the card type string. Because the stored id
     * is passed to the constructor, a parsed card counts as in the profile unless its id equals
     * PAYMENT_ID_NEW.
     */
    public static Payment parse(String paymentJson) {
        JsonObject json = new JsonParser().parse(paymentJson).getAsJsonObject();
        String paymentId = json.get("storedCardId").getAsString();
        String paymentType = json.get("cardType").getAsString();
        String paymentNickName = json.get("fopNickName").isJsonNull() ? paymentType : json.get("fopNickName").getAsString();
        String paymentLastFour = json.get("last4").getAsString();
        boolean paymentIsPrimary = json.get("primary").getAsBoolean();
        return new Payment(paymentId, paymentType, paymentNickName, paymentLastFour, paymentIsPrimary);
    }

    private void setIsInProfile(String paymentId) {
        if (!paymentId.equals(PAYMENT_ID_NEW)) {
            mIsInProfile = true;
            notifyPropertyChanged(87);
        }
    }

    private void setPaymentLastFour(String paymentLastFour) {
        mPaymentLastFour = paymentLastFour;
        notifyPropertyChanged(135);
    }

    /**
     * Expects "MM/YY": the last two characters are the year, and the current millennium is added
     * to them. In a year from 2000 to 2999, millenium is 2000, so "12/25" gives yy "25" and then
     * 2025. The first three characters, separator included, are kept, so the result is "12/2025".
     * Input shorter than three characters throws.
     */
    public static String toFourDigitYear(String mmyy) {
        int slen = mmyy.length();
        String yy = mmyy.substring(slen - 2, slen);
        Calendar c = Calendar.getInstance();
        int millenium = Math.abs(c.get(Calendar.YEAR) / 1000) * 1000;
        String fourDigitYear = String.valueOf(Integer.parseInt(yy) + millenium);

        String mm = mmyy.substring(0, 3);
        return mm + fourDigitYear;
    }

    /**
     * Keeps only the last two characters, so "12/2025" gives "25".
     */
    public static String toTwoDigitYear(String mmyyyy) {
        int slen = mmyyyy.length();
        return mmyyyy.substring(slen - 2, slen);
    }

    public void setAddToProfile(boolean addToProfile) {
        mAddToProfile = addToProfile;
        notifyPropertyChanged(6);
    }

    public void setFailedToProcess(boolean failedToProcess) {
        mFailedToProcess = failedToProcess;
        notifyPropertyChanged(57);
    }

    public void setIsPrimary(boolean isPrimary) {
        mIsPrimary = isPrimary;
        notifyPropertyChanged(90);
    }

    public void setIsSelected(boolean isSelected) {
        mIsSelected = isSelected;
        notifyPropertyChanged(93);
    }

    public void setPaymentAccountExpiry(String paymentAccountExpiry) {
        mPaymentAccountExpiry = paymentAccountExpiry;
        notifyPropertyChanged(130);
    }

    public void setPaymentAccountNumber(String paymentAccountNumber) {
        mPaymentAccountNumber = paymentAccountNumber;
        // The last four digits are derived only from numbers at least four characters long;
        // "12345678" gives "5678". A shorter number keeps the previous last four.
        if (mPaymentAccountNumber.length() >= 4) {
            setPaymentLastFour(mPaymentAccountNumber.substring(mPaymentAccountNumber.length() - 4, mPaymentAccountNumber.length()));
        }
        notifyPropertyChanged(131);
    }

    public void setPaymentAddress(Address paymentAddress) {
        mPaymentAddress = paymentAddress;
        notifyPropertyChanged(132);
    }

    public void setPaymentFullName(String paymentFullName) {
        mPaymentFullName = paymentFullName;
        notifyPropertyChanged(133);
    }

    /**
     * A stored id is never null or empty, which equals and hashCode depend on.
     */
    public void setPaymentId(String paymentId) {
        if (Objects.isNullOrEmpty(paymentId)) {
            mPaymentId = PAYMENT_ID_NEW;
        } else {
            mPaymentId = paymentId;
        }
        notifyPropertyChanged(134);
    }

    public void setPaymentLogo(Drawable paymentLogo) {
        mPaymentLogo = paymentLogo;
        notifyPropertyChanged(136);
    }

    public void setPaymentNickname(String paymentNickname) {
        mPaymentNickname = paymentNickname;
        notifyPropertyChanged(137);
    }

    public void setPaymentType(String paymentType) {
        mPaymentType = paymentType;
        // A null or empty type leaves the previous enum value in place rather than resetting it to
        // Unknown.
        if (!Objects.isNullOrEmpty(mPaymentType)) {
            mPaymentInfoPaymentType = PaymentType.fromString(mPaymentType);
        }
        notifyPropertyChanged(139);
    }

    /**
     * Returns the first two characters, so "12/2025" gives "12".
     */
    public static String getTwoDigitMonth(String mmyyyy) {
        return mmyyyy.substring(0, 2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mPaymentId);
        parcel.writeString(mPaymentType);
        parcel.writeString(mPaymentNickname);
        parcel.writeString(mPaymentLastFour);
        parcel.writeByte((byte) (mIsPrimary ? 1 : 0));
        parcel.writeByte((byte) (mIsInProfile ? 1 : 0));
        parcel.writeByte((byte) (mAddToProfile ? 1 : 0));
        parcel.writeByte((byte) (mIsSelected ? 1 : 0));
        parcel.writeByte((byte) (mFailedToProcess ? 1 : 0));
        parcel.writeString(mPaymentAccountNumber);
        parcel.writeString(mPaymentAccountExpiry);
        parcel.writeParcelable(mPaymentAddress, 0);
        parcel.writeString(mPaymentFullName);
        parcel.writeParcelable(processResult, 0);
    }

    @Bindable
    public boolean getAddToProfile() {
        return mAddToProfile;
    }

    @Bindable
    public boolean getFailedToProcess() {
        return mFailedToProcess;
    }

    @Nullable
    public GooglePayment getGooglePayment() {
        return googlePayment;
    }

    @Bindable
    public boolean getIsInProfile() {
        return mIsInProfile;
    }

    @Bindable
    public boolean getIsPrimary() {
        return mIsPrimary;
    }

    @Bindable
    public boolean getIsSelected() {
        return mIsSelected;
    }

    @Bindable
    public String getPaymentAccountExpiry() {
        return mPaymentAccountExpiry;
    }

    @Bindable
    public String getPaymentAccountNumber() {
        // Whitespace is stripped on every read, but the stored value keeps it.
        return AATextUtils.removeWhitespace(mPaymentAccountNumber);
    }

    @Bindable
    public Address getPaymentAddress() {
        return mPaymentAddress;
    }

    @Bindable
    public String getPaymentFullName() {
        return mPaymentFullName;
    }

    @Bindable
    public String getPaymentId() {
        return mPaymentId;
    }

    public PaymentType getPaymentInfoType() {
        return mPaymentInfoPaymentType;
    }

    @Bindable
    public String getPaymentLastFour() {
        return mPaymentLastFour;
    }

    @Bindable
    public Drawable getPaymentLogo() {
        return mPaymentLogo;
    }

    @Bindable
    public String getPaymentNickname() {
        return mPaymentNickname;
    }

    @Bindable
    public String getPaymentType() {
        return mPaymentType;
    }

    public AAMessage getProcessResult() {
        return processResult;
    }

    public void setGooglePayment(GooglePayment googlePayment) {
        this.googlePayment = googlePayment;
    }

    /**
     * Unlike the bound setters, this sends no property-change notification.
     */
    public void setProcessResult(AAMessage processResult) {
        this.processResult = processResult;
    }

    /**
     * Compares by payment id only. Anything that is not a Payment is not equal.
     */
    @Override
    public boolean equals(Object o) {
        // Two objects with the same id are equal even if their other fields differ.
        return o instanceof Payment && this.mPaymentId.equals(((Payment) o).getPaymentId());
    }

    @Override
    public int hashCode() {
        // Hashes the id only, to stay consistent with equals.
        return mPaymentId.hashCode();
    }

    /**
     * As an inner class, each GooglePayment needs an enclosing Payment instance to be created.
     */
    public class GooglePayment {
        private String token;
        private String description;
        /**
         * Written as the walletType of every Google Pay payload.
         */
        private final String walletType = "paywithgoogle";
        public String network;

        public GooglePayment(String token, String description, String network) {
            this.token = token;
            this.description = description;
            this.network = network;
        }

        /**
         * org.json drops keys whose value is null, so null fields are left out here.
         */
        public void addJSONProps(JSONObject obj) throws Exception {
            obj.put("token", token);
            obj.put("walletType", walletType);
            obj.put("cardDescription", description);
            obj.put("cardNetwork", network);
        }

        /**
         * Writes the same four keys as addJSONProps, but Gson stores null values as JSON null
         * instead of leaving them out.
         */
        public void addJsonProps(JsonObject obj) throws Exception {
            obj.addProperty("token", token);
            obj.addProperty("walletType", walletType);
            obj.addProperty("cardDescription", description);
            obj.addProperty("cardNetwork", network);
        }

        public String getDescription() {
            return description;
        }

        public String getNetwork() {
            return network;
        }

        public String getToken() {
            return token;
        }
    }

    /**
     * Android uses this creator to rebuild parcelled payments; it hands each Parcel to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Payment> CREATOR = new Parcelable.Creator<Payment>() {

        @Override
        public Payment createFromParcel(Parcel parcel) {
            return new Payment(parcel);
        }

        @Override
        public Payment[] newArray(int i) {
            return new Payment[i];
        }
    };
}
