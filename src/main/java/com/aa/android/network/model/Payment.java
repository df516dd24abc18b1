/*
 * Holds one form of payment, either a stored card read from JSON by parse or a card entered in the
 * app, and carries it between Android components as a Parcelable. The card type string drives a
 * derived PaymentType, the full account number fills in the last four digits, and an id of
 * PAYMENT_ID_NEW marks a card that is not yet in the profile. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, one for one.
 */
package com.aa.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.StringUtils;
import com.aa.android.network.model.PaymentTypeInfo.PaymentType;
import com.aa.android.view.util.AccountNumberMasker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;

public class Payment implements Parcelable {
    /**
     * Id given to cards not stored yet; setPaymentId also turns a null or empty id into it, and
     * setIsInProfile treats it as not in the profile.
     */
    public static final String PAYMENT_ID_NEW = "-1";

    private String mPaymentId = "";
    private String mPaymentFullName = "";
    /**
     * Derived from mPaymentType by setPaymentType, and stays Unknown while no non-empty type has
     * been set.
     */
    private PaymentType mPaymentInfoPaymentType = PaymentType.Unknown;
    private String mPaymentType = "";
    private String mPaymentNickname = "";
    private String mPaymentLastFour = "";
    private Address mPaymentAddress = null;
    private boolean mIsPrimary = false;
    private boolean mAddToProfile = false;
    private boolean mIsInProfile = false;
    private boolean mIsSelected = false;
    private boolean mFailedToProcess = false;
    private String mPaymentAccountNumber = "";
    private String mPaymentAccountExpiry = "";

    public Payment() {

    }
    /**
     * mPaymentInfoPaymentType is not in the parcel, so a copy rebuilt here derives it from
     * mPaymentType.
     */
    public Payment(Parcel in) {
        // Reads in exactly the order writeToParcel writes, so moving one read or write shifts
        // every later field.
        mPaymentId = in.readString();
        setPaymentType(in.readString());
        mPaymentNickname = in.readString();
        mPaymentLastFour = in.readString();
        mIsPrimary = in.readByte() == 1;
        mIsInProfile = in.readByte() == 1;
        mAddToProfile = in.readByte() == 1;
        mIsSelected = in.readByte() == 1;
        mFailedToProcess = in.readByte() == 1;
        mPaymentAccountNumber = in.readString();
        mPaymentAccountExpiry = in.readString();
        // The address's class loader is passed so that the nested Parcelable can be recreated.
        mPaymentAddress = in.readParcelable(Address.class.getClassLoader());
        mPaymentFullName = in.readString();
    }

    /**
     * Builds a card typed in by the user: the id is PAYMENT_ID_NEW, so mIsInProfile stays false,
     * and the nickname is the uppercased card type. paymentType and paymentAccountNumber must not
     * be null, since toUpperCase and length are called on them.
     */
    public Payment(String paymentFullName, String paymentType, String paymentAccountNumber, String paymentAccountExpiry, Address address) {
        this.setPaymentId(PAYMENT_ID_NEW);
        this.setPaymentType(paymentType);
        this.setIsInProfile(PAYMENT_ID_NEW);

        this.mPaymentFullName = paymentFullName;
        mPaymentNickname = paymentType.toUpperCase();

        // Setting the full number also fills in the last four digits, so "1234567890123456" gives
        // "3456".
        this.setPaymentAccountNumber(paymentAccountNumber);
        this.setPaymentAccountExpiry(paymentAccountExpiry);

        this.mPaymentAddress = address;
        this.mIsPrimary = false;
    }

    /**
     * Builds a stored card as returned by parse; any id other than PAYMENT_ID_NEW marks it as in
     * the profile.
     */
    public Payment(String paymentId, String paymentType, String paymentNickname, String paymentLastFour, boolean isPrimary) {
        this.setPaymentId(paymentId);
        this.setPaymentType(paymentType);
        this.setIsInProfile(paymentId);

        mPaymentNickname = paymentNickname;
        mPaymentLastFour = paymentLastFour;

        mIsPrimary = isPrimary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPaymentId);
        dest.writeString(mPaymentType);
        dest.writeString(mPaymentNickname);
        dest.writeString(mPaymentLastFour);
        dest.writeByte((byte)(mIsPrimary ? 1 : 0));
        dest.writeByte((byte)(mIsInProfile ? 1 : 0));
        dest.writeByte((byte)(mAddToProfile ? 1 : 0));
        dest.writeByte((byte)(mIsSelected ? 1 : 0));
        dest.writeByte((byte)(mFailedToProcess ? 1 : 0));
        dest.writeString(mPaymentAccountNumber);
        dest.writeString(mPaymentAccountExpiry);
        dest.writeParcelable(mPaymentAddress, 0);
        dest.writeString(mPaymentFullName);
    }

    public String getPaymentFullName() {
        return mPaymentFullName;
    }

    public void setPaymentFullName(String mPaymentFullName) {
        this.mPaymentFullName = mPaymentFullName;
    }

    public String getPaymentId() {
        return mPaymentId;
    }

    private void setPaymentId(String mPaymentId) {
        if(StringUtils.isNullOrEmpty(mPaymentId)) {
            this.mPaymentId = PAYMENT_ID_NEW;
        }
        else {
            this.mPaymentId = mPaymentId;
        }
    }

    public PaymentType getPaymentInfoType() {
        return mPaymentInfoPaymentType;
    }

    public String getPaymentType() {
        return mPaymentType;
    }

    /**
     * A null or empty type leaves the previous PaymentType in place instead of resetting it to
     * Unknown.
     */
    public void setPaymentType(String paymentType) {
        mPaymentType = paymentType;

        if(!StringUtils.isNullOrEmpty(mPaymentType)) {
            mPaymentInfoPaymentType = PaymentType.fromString(mPaymentType);
        }
    }

    public String getPaymentNickname() {
        // Uppercased on every read, so a stored nickname looks the same as one built from the card
        // type.
        return mPaymentNickname.toUpperCase();
    }

    public void setPaymentNickname(String mPaymentNickname) {
        this.mPaymentNickname = mPaymentNickname;
    }

    public String getPaymentAccountNumber() {
        // Returns the number run through AccountNumberMasker; the unmasked value leaves the object
        // only through writeToParcel.
        return AccountNumberMasker.mask(mPaymentAccountNumber);
    }

    public void setPaymentAccountNumber(String paymentAccountNumber) {
        mPaymentAccountNumber = paymentAccountNumber;

        // A number shorter than four characters leaves mPaymentLastFour unchanged.
        if(mPaymentAccountNumber.length() >= 4) {
            setPaymentLastFour(mPaymentAccountNumber.substring(mPaymentAccountNumber.length() - 4, mPaymentAccountNumber.length()));
        }
    }

    public String getPaymentLastFour() {
        return mPaymentLastFour;
    }

    private void setPaymentLastFour(String mPaymentLastFour) {
        this.mPaymentLastFour = mPaymentLastFour;
    }

    public String getPaymentAccountExpiry() {
        return mPaymentAccountExpiry;
    }

    public void setPaymentAccountExpiry(String mPaymentAccountExpiry) {
        this.mPaymentAccountExpiry = mPaymentAccountExpiry;
    }

    public Address getPaymentAddress() {
        return mPaymentAddress;
    }

    public void setPaymentAddress(Address paymentAddress) {
        mPaymentAddress = paymentAddress;
    }

    public boolean getIsInProfile() {
        return mIsInProfile;
    }

    private void setIsInProfile(String paymentId) {
        // Only ever sets the flag to true; an id equal to PAYMENT_ID_NEW leaves it as it was.
        if(!paymentId.equals(PAYMENT_ID_NEW)) {
            mIsInProfile = true;
        }

    }

    public boolean getIsPrimary() {
        return mIsPrimary;
    }

    public void setIsPrimary(boolean isPrimary) {
        mIsPrimary = isPrimary;
    }

    public boolean getAddToProfile() {
        return mAddToProfile;
    }

    public boolean getIsSelected() {
        return mIsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }

    public boolean getFailedToProcess() {
        return mFailedToProcess;
    }

    public void setFailedToProcess(boolean isFailedToProcess) {
        mFailedToProcess = isFailedToProcess;
    }

    /**
     * Android uses this creator to rebuild Payment objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Payment> CREATOR
            = new Parcelable.Creator<Payment>() {
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    /**
     * Uses Gson to read storedCardId, cardType, fopNickName, last4 and primary; a JSON null
     * nickname falls back to the card type, which getPaymentNickname then shows uppercased.
     */
    public static Payment parse(String json) {
        JsonParser parser = new JsonParser();
        JsonObject rootObj = parser.parse(json).getAsJsonObject();
        String paymentId = rootObj.get("storedCardId").getAsString();
        String paymentType = rootObj.get("cardType").getAsString();
        String paymentNickname;
        if (rootObj.get("fopNickName").isJsonNull()) {
            paymentNickname = paymentType;
        } else {
            paymentNickname = rootObj.get("fopNickName").getAsString();
        }
        String paymentLastFour = rootObj.get("last4").getAsString();
        boolean isPrimary = rootObj.get("primary").getAsBoolean();
        return new Payment(paymentId, paymentType, paymentNickname, paymentLastFour, isPrimary);

    }

    /**
     * Replaces the two-digit year at the end of an expiry string such as "04/13"
     * with a four-digit year in the current millennium, e.g. "04/2013".
     */
    public static String toFourDigitYear(String date) {
        // The last two characters must be digits, or parseInt throws NumberFormatException;
        // "04/13" parses to 13.
        String dateCenturyTwoDigits = date.substring(date.length() -2 , date.length());
        Integer centuryNumber = Integer.parseInt(dateCenturyTwoDigits);

        Calendar cal = Calendar.getInstance();
        // Integer division by 1000 keeps only the millennium, and multiplying back gives its first
        // year. A two-digit part of "07" parses to 7, and adding that base brings back the leading
        // zero in the four-digit result.
        int millennium = cal.get(Calendar.YEAR) / 1000;
        int milennniumInYear = Math.abs(millennium * 1000);
        String newDate = String.valueOf(centuryNumber + milennniumInYear);
        // Keeps the first three characters, so the input must have the form MM/YY for the month
        // and slash to survive.
        return date.substring(0, 3) + newDate;
    }
}
