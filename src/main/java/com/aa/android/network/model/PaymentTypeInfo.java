/*
 * Describes the input rules for one card type: its image name, the length and pattern that
 * identify the type, the account number's length, pattern and grouping, whether a Luhn check
 * applies, and the CVV and expiry requirements. Both constructors derive
 * mAccountNumberFormatSpaceList from the format string. The Parcel form writes and reads the
 * fields in one fixed order, with the space list last. PaymentType maps the card type strings used
 * by Payment to enum constants.
 */
package com.aa.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentTypeInfo implements Parcelable {
    private PaymentType mPaymentType;
    private String mPaymentTypeImageName;
    private int mPaymentTypeLengthRequired;
    private String mPaymentTypeRegex;
    private int mAccountNumberLength;
    private String mAccountNumberRegex;
    private String mAccountNumberFormatString;
    private int[] mAccountNumberFormatSpaceList;
    private Boolean mLuhnValidate;
    private int mCvvNumberLength;
    private Boolean mCvvNumberRequired;
    private Boolean mExpiryDateRequired;

    public PaymentTypeInfo(
            PaymentType paymentType,
            String paymentTypeImageName,
            int paymentTypeLengthRequired,
            String paymentTypeRegex,
            int accountNumberLength,
            String accountNumberRegex,
            String accountNumberFormatString,
            Boolean luhnValidate,
            int cvvNumberLength,
            Boolean cvvNumberRequired,
            Boolean expiryDateRequired) {

        this.mPaymentType = paymentType;
        this.mPaymentTypeImageName = paymentTypeImageName;
        this.mPaymentTypeLengthRequired = paymentTypeLengthRequired;
        this.mPaymentTypeRegex = paymentTypeRegex;
        this.mAccountNumberLength = accountNumberLength;
        this.mAccountNumberRegex = accountNumberRegex;
        this.mAccountNumberFormatString = accountNumberFormatString;
        // Must run after mAccountNumberFormatString is assigned, because it splits that string.
        toAccountNumberFormatSpaceList();
        this.mLuhnValidate = luhnValidate;
        this.mCvvNumberLength = cvvNumberLength;
        this.mCvvNumberRequired = cvvNumberRequired;
        this.mExpiryDateRequired = expiryDateRequired;
    }

    public PaymentTypeInfo(Parcel in) {
        // The type travels as the enum constant name from toString, not the serialized name, so
        // valueOf can read it back; DinersClub is written as "DinersClub", not "DINERS CLUB".
        this.mPaymentType = PaymentType.valueOf(in.readString());
        this.mPaymentTypeImageName = in.readString();
        this.mPaymentTypeLengthRequired = in.readInt();
        this.mPaymentTypeRegex = in.readString();
        this.mAccountNumberLength = in.readInt();
        this.mAccountNumberRegex = in.readString();
        this.mAccountNumberFormatString = in.readString();
        // The space list is rebuilt from the format string here so that it already has the written
        // length; readIntArray at the end fills this existing array and needs the lengths to
        // match.
        toAccountNumberFormatSpaceList();
        this.mLuhnValidate = in.readByte() == 1;
        this.mCvvNumberLength = in.readInt();
        this.mCvvNumberRequired = in.readByte() == 1;
        this.mExpiryDateRequired = in.readByte() == 1;
        in.readIntArray(mAccountNumberFormatSpaceList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mPaymentType.toString());
        out.writeString(mPaymentTypeImageName);
        out.writeInt(mPaymentTypeLengthRequired);
        out.writeString(mPaymentTypeRegex);
        out.writeInt(mAccountNumberLength);
        out.writeString(mAccountNumberRegex);
        out.writeString(mAccountNumberFormatString);
        // The Boolean fields are unboxed here, so none of them may be null when the object is
        // written.
        out.writeByte((byte)(mLuhnValidate ? 1 : 0));
        out.writeInt(mCvvNumberLength);
        out.writeByte((byte)(mCvvNumberRequired ? 1 : 0));
        out.writeByte((byte)(mExpiryDateRequired ? 1 : 0));
        // Written after all scalar fields, to match the final readIntArray in the Parcel
        // constructor.
        out.writeIntArray(mAccountNumberFormatSpaceList);
    }

    public PaymentType getPaymentType() {
        return mPaymentType;
    }

    public String getPaymentTypeImageName() { return mPaymentTypeImageName; }

    public int getPaymentTypeLengthRequired() {
        return mPaymentTypeLengthRequired;
    }

    public String getPaymentTypeRegex() {
        return mPaymentTypeRegex;
    }

    public int getAccountNumberLength() {
        return mAccountNumberLength;
    }

    public int[] getAccountNumberFormatSpaceList() {
        return mAccountNumberFormatSpaceList;
    }

    public String getAccountNumberRegex() {
        return mAccountNumberRegex;
    }

    public Boolean getLuhnValidate() {
        return mLuhnValidate;
    }

    public int getCvvNumberLength() {
        return mCvvNumberLength;
    }

    public Boolean getCvvNumberRequired() {
        return mCvvNumberRequired;
    }

    public Boolean getExpiryDateRequired() {
        return mExpiryDateRequired;
    }

    /**
     * Android uses this creator to rebuild PaymentTypeInfo objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<PaymentTypeInfo> CREATOR
            = new Parcelable.Creator<PaymentTypeInfo>() {
        public PaymentTypeInfo createFromParcel(Parcel in) {
            return new PaymentTypeInfo(in);
        }

        public PaymentTypeInfo[] newArray(int size) {
            return new PaymentTypeInfo[size];
        }
    };

    // Turns the group lengths of the format string (e.g. "4 4 4 4") into the
    // positions that follow each separating space.
    private void toAccountNumberFormatSpaceList() {
          // Each group length must parse as an integer, or Integer.valueOf throws
          // NumberFormatException.
          String[] formatList = mAccountNumberFormatString.split(" ");
        mAccountNumberFormatSpaceList = new int[formatList.length - 1];
        int index = 0;
        for(int i = 0; i < formatList.length - 1; i++) {
            index += Integer.valueOf(formatList[i]);
            // Each entry adds the group length plus one for the space: "4 4 4 4" gives 5, 10 and
            // 15, and a single group such as "16" gives an empty array.
            mAccountNumberFormatSpaceList[i] = ++index;
        }
    }

    public enum PaymentType {
        Visa("VISA"),
        Mastercard("MASTERCARD"),
        Amex("AMEX"),
        Discover("DISCOVER"),
        Jcb("JCB"),
        DinersClub("DINERS CLUB"),
        Unknown("Unknown");

        private final String mSerializedName;

        PaymentType(String serializedName) {
            this.mSerializedName = serializedName;
        }

        /**
         * Matching is exact and case-sensitive against the serialized names, so "visa" or any
         * unlisted type returns Unknown. value must not be null, and Payment.setPaymentType
         * ensures this by skipping null or empty types.
         */
        public static PaymentType fromString(String value) {
            for (PaymentType paymentType : PaymentType.values()) {
                if (value.equals(paymentType.mSerializedName)) {
                    return paymentType;
                }
            }
            return Unknown;
        }
    }
}
