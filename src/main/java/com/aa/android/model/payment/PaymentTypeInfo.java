/*
 * Describes one accepted card type: how many leading digits identify it and the pattern they must
 * match, the account number's length, pattern and digit grouping, whether a Luhn check applies,
 * and the CVV and expiry rules. Both constructors store the grouping string and then derive the
 * space positions from it. writeToParcel sends every field in the order the Parcel constructor
 * reads them back, so those two must change together. The nested PaymentType enum maps card-name
 * text to constants and each constant to a two-letter code. A static helper picks the logo
 * drawable for a type.
 */
package com.aa.android.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

import com.aa.android.business.R;

public class PaymentTypeInfo implements Parcelable{


    @DrawableRes
    public static int getLogoResourceForPaymentType(PaymentType paymentType){
        // Compares against each constant in turn. A null type, Unknown, or any unlisted type keeps
        // the unknown-card drawable, because equals on an enum constant returns false for null.
        int logoResource = R.drawable.credit_card_unknown;
        if (PaymentType.Visa.equals(paymentType)){
            logoResource = R.drawable.credit_card_visa;
        }else if(PaymentType.Mastercard.equals(paymentType)){
            logoResource = R.drawable.credit_card_mc;
        }else if(PaymentType.Amex.equals(paymentType)){
            logoResource = R.drawable.credit_card_amex;
        }else if(PaymentType.Discover.equals(paymentType)){
            logoResource = R.drawable.credit_card_discover;
        }else if(PaymentType.DinersClub.equals(paymentType)){
            logoResource = R.drawable.credit_card_diners_club;
        }else if(PaymentType.Jcb.equals(paymentType)){
            logoResource = R.drawable.credit_card_jcb;
        }else if(PaymentType.UniversalAir.equals(paymentType)){
            logoResource = R.drawable.credit_card_uatp;
        }else if(PaymentType.American.equals(paymentType)){
            logoResource = R.drawable.credit_card_aa;
        }
        return logoResource;
    }

    public PaymentTypeInfo(PaymentType paymentType, String paymentTypeImageName, int paymentTypeLengthRequired, String paymentTypeRegex, int accountNumberLength
            , String accountNumberRegex, String accountNumberFormatString, Boolean luhnValidate, int cvvNumberLength, Boolean cvvNumberRequired, Boolean expiryDateRequired){
        mPaymentType = paymentType;
        mPaymentTypeImageName = paymentTypeImageName;
        mPaymentTypeLengthRequired = paymentTypeLengthRequired;
        mPaymentTypeRegex = paymentTypeRegex;
        mAccountNumberLength = accountNumberLength;
        mAccountNumberRegex = accountNumberRegex;
        mAccountNumberFormatString = accountNumberFormatString;
        // Must come after mAccountNumberFormatString is assigned, since the split reads that
        // field; a null format string throws here.
        toAccountNumberFormatSpaceList();
        mLuhnValidate = luhnValidate;
        mCvvNumberLength = cvvNumberLength;
        mCvvNumberRequired = cvvNumberRequired;
        mExpiryDateRequired = expiryDateRequired;
    }

    /**
     * The stream carries no field names, so moving a read here or a write in writeToParcel
     * misreads every later value.
     */
    public PaymentTypeInfo(Parcel in){
        // The type travels as the constant's name, since the enum does not override toString, so
        // valueOf restores it; fromString expects mSerializedName instead.
        mPaymentType = PaymentType.valueOf(in.readString());
        mPaymentTypeImageName = in.readString();
        mPaymentTypeLengthRequired = in.readInt();
        mPaymentTypeRegex = in.readString();
        mAccountNumberLength = in.readInt();
        mAccountNumberRegex = in.readString();
        mAccountNumberFormatString = in.readString();
        // Recomputing here sizes mAccountNumberFormatSpaceList for the readIntArray at the end,
        // which fills an existing array and throws when the parcelled length differs.
        toAccountNumberFormatSpaceList();
        // Each Boolean travels as one byte, 1 for true.
        mLuhnValidate = in.readByte() == 1;
        mCvvNumberLength = in.readInt();
        mCvvNumberRequired = in.readByte() == 1;
        mExpiryDateRequired = in.readByte() == 1;
        in.readIntArray(mAccountNumberFormatSpaceList);
    }

    public static final Creator<PaymentTypeInfo> CREATOR = new Creator<PaymentTypeInfo>(){

        @Override
        public PaymentTypeInfo createFromParcel(Parcel source) {
            return new PaymentTypeInfo(source);
        }

        @Override
        public PaymentTypeInfo[] newArray(int size) {
            return new PaymentTypeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPaymentType.toString());
        dest.writeString(mPaymentTypeImageName);
        dest.writeInt(mPaymentTypeLengthRequired);
        dest.writeString(mPaymentTypeRegex);
        dest.writeInt(mAccountNumberLength);
        dest.writeString(mAccountNumberRegex);
        dest.writeString(mAccountNumberFormatString);
        // mLuhnValidate, mCvvNumberRequired and mExpiryDateRequired are unboxed here, so each must
        // be non-null when parcelled.
        dest.writeByte((byte) (mLuhnValidate ? 1 : 0));
        dest.writeInt(mCvvNumberLength);
        dest.writeByte((byte) (mCvvNumberRequired ? 1 : 0));
        dest.writeByte((byte) (mExpiryDateRequired ? 1 : 0));
        // Written last to match the Parcel constructor, which reads it after rebuilding the array
        // from the format string.
        dest.writeIntArray(mAccountNumberFormatSpaceList);
    }

    public PaymentType getPaymentType(){
        return mPaymentType;
    }

    public String getPaymentTypeImageName(){
        return mPaymentTypeImageName;
    }

    public int getPaymentTypeLengthRequired(){
        return mPaymentTypeLengthRequired;
    }

    public String getPaymentTypeRegex(){
        return mPaymentTypeRegex;
    }

    public int getAccountNumberLength(){
        return mAccountNumberLength;
    }

    public int[] getAccountNumberFormatSpaceList(){
        return mAccountNumberFormatSpaceList;
    }

    public String getAccountNumberRegex(){
        return mAccountNumberRegex;
    }

    public Boolean getLuhnValidate(){
        return mLuhnValidate;
    }

    public int getCvvNumberLength(){
        return mCvvNumberLength;
    }

    public Boolean getCvvNumberRequired(){
        return mCvvNumberRequired;
    }

    public Boolean getExpiryDateRequired(){
        return mExpiryDateRequired;
    }

    // Turns group sizes such as "4 4 4 4" into the positions where a space goes
    private void toAccountNumberFormatSpaceList(){
        // Example: "4 6 5" gives a two-entry array. At i=0, offset becomes 4, then 5 after the
        // increment. At i=1, 5+6 gives 11, then 12. The result is [5, 12], each entry counting the
        // characters up to and including that space. A single group such as "16" gives an empty
        // array, and a non-numeric token throws NumberFormatException.
        String[] spaceString = mAccountNumberFormatString.split(" ");
        mAccountNumberFormatSpaceList = new int[spaceString.length - 1];

        int offset = 0;
        for(int i = 0; i < spaceString.length - 1; i++){
            offset = offset + Integer.valueOf(spaceString[i]);
            mAccountNumberFormatSpaceList[i] = ++offset;
        }
    }


    /**
     * Each constant holds its name as it appears in text and an optional second spelling;
     * mAlternateName is null for single-name constants.
     */
    public enum PaymentType {
        Visa("VISA"),
        Mastercard("MASTER CARD", "MASTERCARD"),
        Amex("AMERICAN EXPRESS", "AMEX"),
        Discover("DISCOVER", "DISCOVER/NOVUS"),
        Jcb("JCB"),
        DinersClub("DINERS CLUB"),
        UniversalAir("UNIVERSAL AIR TRAVEL CARD", "UNIVERSALAIR"),
        American("AA CREDIT CARD", "AMERICAN"),
        Unknown("UNKNOWN");

        public final String mSerializedName;
        public final String mAlternateName;

        private PaymentType(String name) {
            mSerializedName = name;
            mAlternateName = null;
        }

        private PaymentType(String name, String alternate) {
            mSerializedName = name;
            mAlternateName = alternate;
        }

        /**
         * Returns the first constant, in declaration order, whose name or alternate equals the
         * text ignoring case, so "mastercard" and "Master Card" both give Mastercard. A null
         * alternate never matches, and null or unmatched text gives Unknown.
         */
        public static PaymentType fromString(String text) {
            if (text != null) {
                for (PaymentType t : PaymentType.values()) {
                    if (text.equalsIgnoreCase(t.mSerializedName) || text.equalsIgnoreCase(t.mAlternateName)) {
                        return t;
                    }
                }
            }
            return Unknown;
        }

        /**
         * Maps each card constant to a fixed two-letter code; Unknown falls through and returns
         * the empty string set before the switch.
         */
        public String getSabreCode() {
            String code = "";
            switch (this) {
                case Visa:
                    code = "BA";
                    break;
                case Mastercard:
                    code = "IK";
                    break;
                case Amex:
                    code = "AX";
                    break;
                case Discover:
                    code = "DS";
                    break;
                case Jcb:
                    code = "JB";
                    break;
                case DinersClub:
                    code = "DC";
                    break;
                case UniversalAir:
                    code = "TP";
                    break;
                case American:
                    code = "AA";
                    break;
                case Unknown:
                default:
                    break;
            }
            return code;
        }
    }

    private PaymentType mPaymentType;
    private String mPaymentTypeImageName;
    private int mPaymentTypeLengthRequired;
    private String mPaymentTypeRegex;
    private int mAccountNumberLength;
    private int[] mAccountNumberFormatSpaceList;
    private String mAccountNumberRegex;
    private String mAccountNumberFormatString;
    private Boolean mLuhnValidate;
    private int mCvvNumberLength;
    private Boolean mCvvNumberRequired;
    private Boolean mExpiryDateRequired;
}
