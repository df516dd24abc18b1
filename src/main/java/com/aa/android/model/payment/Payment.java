/*
 * Observable, parcelable model of one payment card, bound to layouts through data binding. A card
 * whose id is PAYMENT_ID_NEW is new; any other id marks it as stored in the profile. Setters
 * notify bound views per property, and setting the server type string also derives the modeled
 * PaymentType. parse builds a stored card from a stored-card JSON object, and static helpers
 * convert expiry dates between two- and four-digit years. Equality and hashing use only the
 * payment id.
 */
package com.aa.android.model.payment;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.business.BR;
import com.aa.android.store.ui.model.Address;
import com.aa.android.model.messages.AAMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;

public class Payment extends BaseObservable implements Parcelable {


    /**
     * Sentinel id for a card not stored in the profile. setPaymentId substitutes it for null or
     * empty ids, and setIsInProfile treats every other id as stored.
     */
    public static final String PAYMENT_ID_NEW = "-1";


    private boolean mIsPrimary = false;
    private boolean mAddToProfile = false;
    private boolean mIsInProfile = false;
    private boolean mIsSelected = false;
    private boolean mFailedToProcess = false;

    private Drawable mPaymentLogo;
    private String mPaymentId = "";
    private String mPaymentFullName = "";
    //our java modeled PaymentType, NOT a server representation
    private PaymentTypeInfo.PaymentType mPaymentInfoPaymentType = PaymentTypeInfo.PaymentType.Unknown;
    //the Server Payment Type, this is simply a string representation of a PaymentType....
    private String mPaymentType = "";
    private String mPaymentNickname = "";
    private String mPaymentAccountNumber = "";
    private String mPaymentLastFour = "";
    private String mPaymentAccountExpiry = "";
    private Address mPaymentAddress = null;

    /**
     * Set without notifying bound views, unlike the bindable fields.
     */
    private AAMessage processResult = null;

    /**
     * Creates a new payment that is not stored in the profile.
     */
    public Payment() {
        setPaymentId(PAYMENT_ID_NEW);
        // Passing the sentinel leaves mIsInProfile at its default false.
        setIsInProfile(PAYMENT_ID_NEW);
        mIsPrimary = false;
    }


    public Payment(String paymentId, String paymentType, String paymentNickname, String paymentLastFour, boolean isPrimary) {
        setPaymentId(paymentId);
        setPaymentType(paymentType); // sets PaymentType
        // Any id other than the sentinel marks this payment as stored in the profile.
        setIsInProfile(paymentId);

        mPaymentNickname = paymentNickname;
        mPaymentLastFour = paymentLastFour;
        mIsPrimary = isPrimary;
    }


    /////////
    ////////////////////Parcelable////////////////
    ////////

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel out, int flags) {

        // Write order must match the read order in Payment(Parcel). The logo and the derived
        // PaymentType are not written, so a payment read back has no logo and its PaymentType
        // is derived again from the server type string.
        out.writeString(mPaymentId);
        out.writeString(mPaymentType);
        out.writeString(mPaymentNickname);
        out.writeString(mPaymentLastFour);
        // Booleans travel as single bytes and are read back as true only when the byte equals 1.
        out.writeByte((byte) (mIsPrimary ? 1 : 0));
        out.writeByte((byte) (mIsInProfile ? 1 : 0));
        out.writeByte((byte) (mAddToProfile ? 1 : 0));
        out.writeByte((byte) (mIsSelected ? 1 : 0));
        out.writeByte((byte) (mFailedToProcess ? 1 : 0));
        out.writeString(mPaymentAccountNumber);
        out.writeString(mPaymentAccountExpiry);
        out.writeParcelable(mPaymentAddress, 0);
        out.writeString(mPaymentFullName);
        out.writeParcelable(processResult, 0);

    }


    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor, which reads
     * fields in write order.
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


    public static final String getExtraKey() {
        return "com.aa.android.payment";
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch would shift every
     * later value.
     */
    public Payment(Parcel in) {
        mPaymentId = in.readString();
        mPaymentType = in.readString();
        // An empty or null type leaves the derived PaymentType at its Unknown default.
        if (!Objects.isNullOrEmpty(mPaymentType)) {
            mPaymentInfoPaymentType = PaymentTypeInfo.PaymentType.fromString(mPaymentType);
        }
        mPaymentNickname = in.readString();
        mPaymentLastFour = in.readString();
        mIsPrimary = in.readByte() == 1;
        mIsInProfile = in.readByte() == 1;
        mAddToProfile = in.readByte() == 1;
        mIsSelected = in.readByte() == 1;
        mFailedToProcess = in.readByte() == 1;
        mPaymentAccountNumber = in.readString();
        mPaymentAccountExpiry = in.readString();
        // The class loader is needed so the parcel can instantiate the nested Address.
        mPaymentAddress = in.readParcelable(Address.class.getClassLoader());
        mPaymentFullName = in.readString();
        processResult = in.readParcelable(AAMessage.class.getClassLoader());
    }


    //////
    ///////////////////-DataBinding Methods-////////////////
    //////


    //Allows our view to bind to changes in this class. Whoever wishes to notify their observers
    // just needs to call notifyChange(), most if not all of these methods call notifyPropertyChanged
    // which is a little more selective in that it will only notify the observers that are observing
    // that particular property.
    //NOTE: these are named by their xml string application from the layout. Example: app:paymentId="@{payment.paymentId}"
    // would belong to the method named getPaymentId() or isPaymentId() if boolean.


    @Bindable
    public String getPaymentFullName() {
        return mPaymentFullName;
    }


    public void setPaymentFullName(String paymentFullName) {
        mPaymentFullName = paymentFullName;
        notifyPropertyChanged(BR.paymentFullName);
    }


    @Bindable
    public String getPaymentId() {
        return mPaymentId;
    }


    /**
     * Null or empty ids are normalized to the sentinel, so mPaymentId is never null after this
     * call.
     */
    private void setPaymentId(String paymentId) {
        if (Objects.isNullOrEmpty(paymentId)) {
            mPaymentId = PAYMENT_ID_NEW;
        } else {
            mPaymentId = paymentId;
        }
        notifyPropertyChanged(BR.paymentId);
    }


    public PaymentTypeInfo.PaymentType getPaymentInfoType() {
        return mPaymentInfoPaymentType;
    }


    @Bindable
    public String getPaymentType() {
        return mPaymentType;
    }


    public void setPaymentType(String paymentType) {
        mPaymentType = paymentType;
        // An empty or null type keeps the previously derived PaymentType instead of resetting it
        // to Unknown.
        if (!Objects.isNullOrEmpty(mPaymentType)) {
            mPaymentInfoPaymentType = PaymentTypeInfo.PaymentType.fromString(mPaymentType);
        }
        notifyPropertyChanged(BR.paymentType);
    }


    @Bindable
    public String getPaymentNickname() {
        // Only the returned value is uppercased; the stored nickname and the parcel keep the
        // original case.
        return mPaymentNickname.toUpperCase();
    }


    public void setPaymentNickname(String paymentNickname) {
        mPaymentNickname = paymentNickname;
        notifyPropertyChanged(BR.paymentNickname);
    }


    @Bindable
    public String getPaymentAccountNumber() {
        // Whitespace is stripped only on read; the raw number is stored and parcelled as given.
        return AATextUtils.removeWhitespace(mPaymentAccountNumber);
    }


    public void setPaymentAccountNumber(String paymentAccountNumber) {
        mPaymentAccountNumber = paymentAccountNumber;
        // Last four come from the end of the raw number, e.g. "4111111111111111" gives "1111". A
        // number shorter than four characters leaves the previous last four unchanged.
        if (mPaymentAccountNumber.length() >= 4)
            setPaymentLastFour(mPaymentAccountNumber.substring(mPaymentAccountNumber.length() - 4, mPaymentAccountNumber.length()));
        notifyPropertyChanged(BR.paymentAccountNumber);
    }


    @Bindable
    public String getPaymentLastFour() {
        return mPaymentLastFour;
    }


    /**
     * Private; last four change only through the constructor or setPaymentAccountNumber.
     */
    private void setPaymentLastFour(String lastFour) {
        mPaymentLastFour = lastFour;
        notifyPropertyChanged(BR.paymentLastFour);
    }


    @Bindable
    public String getPaymentAccountExpiry() {
        return mPaymentAccountExpiry;
    }


    public void setPaymentAccountExpiry(String paymentAccountExpiry) {
        mPaymentAccountExpiry = paymentAccountExpiry;
        notifyPropertyChanged(BR.paymentAccountExpiry);
    }


    @Bindable
    public Address getPaymentAddress() {
        return mPaymentAddress;
    }


    public void setPaymentAddress(Address address) {
        mPaymentAddress = address;
        notifyPropertyChanged(BR.paymentAddress);
    }


    @Bindable
    public boolean getIsInProfile() {
        return mIsInProfile;
    }


    /**
     * Only ever sets the flag to true; a later call with the sentinel does not clear it.
     */
    private void setIsInProfile(String paymentId) {
        if (!paymentId.equals(PAYMENT_ID_NEW)) {
            mIsInProfile = true;
            notifyPropertyChanged(BR.isInProfile);
        }
    }


    @Bindable
    public boolean getIsPrimary() {
        return mIsPrimary;
    }


    public void setIsPrimary(boolean isPrimary) {
        mIsPrimary = isPrimary;
        notifyPropertyChanged(BR.isPrimary);
    }


    @Bindable
    public boolean getAddToProfile() {
        return mAddToProfile;
    }


    public void setAddToProfile(boolean addToProfile) {
        mAddToProfile = addToProfile;
        notifyPropertyChanged(BR.addToProfile);
    }


    @Bindable
    public boolean getIsSelected() {
        return mIsSelected;
    }


    public void setIsSelected(boolean isSelected) {
        mIsSelected = isSelected;
        notifyPropertyChanged(BR.isSelected);
    }


    @Bindable
    public boolean getFailedToProcess() {
        return mFailedToProcess;
    }


    public void setFailedToProcess(boolean failedToProcess) {
        mFailedToProcess = failedToProcess;
        notifyPropertyChanged(BR.failedToProcess);
    }


    @Bindable
    public Drawable getPaymentLogo() {
        return mPaymentLogo;
    }


    public void setPaymentLogo(Drawable paymentLogo) {
        mPaymentLogo = paymentLogo;
        notifyPropertyChanged(BR.paymentLogo);
    }


    public AAMessage getProcessResult() {
        return processResult;
    }


    public void setProcessResult(AAMessage processResult) {
        this.processResult = processResult;
    }



    /////////////
    //////////////////////Static///////////////////
    /////////////

    public static Payment parse(String jsonArrResponse) {
        //parse the payment json response
        JsonObject payment = new JsonParser().parse(jsonArrResponse).getAsJsonObject();
        String paymentId = payment.get("storedCardId").getAsString();
        String paymentType = payment.get("cardType").getAsString();
        // A JSON null nickname falls back to the card type string.
        String paymentNickname = payment.get("fopNickName").isJsonNull() ? paymentType : payment.get("fopNickName").getAsString();
        String paymentLastFour = payment.get("last4").getAsString();
        boolean isPrimary = payment.get("primary").getAsBoolean();
        // The constructor marks the result as stored in the profile unless the stored id equals
        // the sentinel.
        return new Payment(paymentId, paymentType, paymentNickname, paymentLastFour, isPrimary);
    }


    /**
     * The two digit month is the first two character of the String.
     * This method dosen't do other validations nor does it store the
     * two digit month.
     */
    public static String getTwoDigitMonth(String fourDigitExpiryDate) {
        // Example: "12/15" gives "12". Strings shorter than two characters throw
        // StringIndexOutOfBoundsException.
        return fourDigitExpiryDate.substring(0, 2);
    }


    /**
     * Converts the two digit year at the end of an expiry date
     * to four digits in the current millennium, keeping the
     * first three characters of the date.
     * Sample : 12/15 ==> 12/2015
     */
    public static String toFourDigitYear(String twoDigitExpiryDate) {
        StringBuilder fourDigitExpiryDate = new StringBuilder();
        int length = twoDigitExpiryDate.length();
        String lastTwoDigitsYear = twoDigitExpiryDate.substring(length - 2, length);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Integer division truncates to the millennium, so any current year from 2000 through 2999
        // yields 2000.
        currentYear = Math.abs((currentYear / 1000)) * 1000;
        int yearVal = Integer.parseInt(lastTwoDigitsYear);
        int fourDigitYearVal = currentYear + yearVal;
        String fourDigitYearString = String.valueOf(fourDigitYearVal);
        // Keeps the first three characters, assuming a "MM/" prefix, e.g. "12/15" keeps "12/" and
        // appends 2000 + 15.
        fourDigitExpiryDate.append(twoDigitExpiryDate.substring(0, 3));
        fourDigitExpiryDate.append(fourDigitYearString);

        return fourDigitExpiryDate.toString();
    }


    /**
     * Keeps only the last two characters, e.g. "12/2015" gives "15", so the month is dropped.
     */
    public static String toTwoDigitYear(String fourDigitExpiryDate) {
        int length = fourDigitExpiryDate.length();
        return fourDigitExpiryDate.substring(length - 2, length);
    }


    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so comparing with null returns false.
        if (!(obj instanceof Payment)) {
            return false;
        }
        Payment p = (Payment) obj;
        // Compares only ids, so any two new payments, both holding the sentinel id, are equal.
        return mPaymentId.equals(p.getPaymentId());
    }


    @Override
    public int hashCode() {
        // Hashes the same id used by equals, keeping equal payments in the same hash bucket.
        return mPaymentId.hashCode();
    }
}
