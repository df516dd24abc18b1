/*
 * Holds the card types accepted for payment, the shortest and longest identifying-digit counts and
 * account-number lengths among them, and message strings inherited from AAMessage. parse reads a
 * JSON document, builds one PaymentTypeInfo per card entry, and folds each entry's lengths into
 * running minimums and maximums before storing all four on the list. Parcel support writes the
 * list, the four lengths and the four message strings in one fixed order. Callers then look up a
 * payment's rules by its type and get the allowed expiry window.
 */
package com.aa.android.model.payment;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.aa.android.model.messages.AAMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;

public class PaymentTypeInfoList extends AAMessage implements Parcelable {

    /**
     * The given list is stored as is, and the four lengths keep their field defaults until the
     * setters or parse replace them.
     */
    public PaymentTypeInfoList(ArrayList<PaymentTypeInfo> paymentTypeInfos) {
        super();
        mPaymentTypeInfos = paymentTypeInfos;
    }

    /**
     * Reads in writeToParcel's order. The list, the four lengths and the message strings are
     * written by this class, so mExpiryDateMaxYearsFromNow returns at its default.
     */
    public PaymentTypeInfoList(Parcel in){
        // readTypedList fills the list passed to it, so one is created first.
        mPaymentTypeInfos = new ArrayList<PaymentTypeInfo>();
        in.readTypedList(mPaymentTypeInfos, PaymentTypeInfo.CREATOR);
        mPaymentTypeDeterminationMinLength = in.readInt();
        mPaymentTypeDeterminationMaxLength = in.readInt();
        mAccountNumberMinLength = in.readInt();
        mAccountNumberMaxLength = in.readInt();
        mFieldErrors = in.readString();
        mInfoMessages = in.readString();
        mMessageParams = in.readString();
        mPresentationErrors = in.readString();
        // Unlike parse, which always calls initAAMessages, this runs it only when field errors
        // came through the parcel.
        if (mFieldErrors != null) {
            initAAMessages();
        }
    }

    public static final Creator<PaymentTypeInfoList> CREATOR = new Creator<PaymentTypeInfoList>(){

        @Override
        public PaymentTypeInfoList createFromParcel(Parcel source) {
            return new PaymentTypeInfoList(source);
        }

        @Override
        public PaymentTypeInfoList[] newArray(int size) {
            return new PaymentTypeInfoList[size];
        }
    };

    private static final String EXTRA_KEY = "com.aa.android.payment_type_info_list";

    public ArrayList<PaymentTypeInfo> getPaymentTypeInfoList(){
        return mPaymentTypeInfos;
    }

    public int getPaymentTypeDeterminationMaxLength(){
        return mPaymentTypeDeterminationMaxLength;
    }

    public int getPaymentTypeDeterminationMinLength(){
        return mPaymentTypeDeterminationMinLength;
    }

    public void setPaymentTypeDeterminationMaxLength(int length){
        mPaymentTypeDeterminationMaxLength = length;
    }

    public void setPaymentTypeDeterminationMinLength(int length){
        mPaymentTypeDeterminationMinLength = length;
    }

    public void setAccountNumberMaxLength(int length){
        mAccountNumberMaxLength = length;
    }

    public void setAccountNumberMinLength(int length){
        mAccountNumberMinLength = length;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mPaymentTypeInfos);
        dest.writeInt(mPaymentTypeDeterminationMinLength);
        dest.writeInt(mPaymentTypeDeterminationMaxLength);
        dest.writeInt(mAccountNumberMinLength);
        dest.writeInt(mAccountNumberMaxLength);
        dest.writeString(mFieldErrors);
        dest.writeString(mInfoMessages);
        dest.writeString(mMessageParams);
        dest.writeString(mPresentationErrors);
    }

    /**
     * Expects validPaymentTypes with a creditCard array plus fieldErrors, infoMessages,
     * messageParams and presentationErrors. For a missing key, get returns null and the chained
     * call throws.
     */
    public static PaymentTypeInfoList parse(String jsonSchema) throws JSONException {
        ArrayList<PaymentTypeInfo> typeInfos = new ArrayList<PaymentTypeInfo>();
        JsonObject parentNode = new JsonParser().parse(jsonSchema).getAsJsonObject();
        parentNode = parentNode.getAsJsonObject("validPaymentTypes");
        JsonArray creditCardNode = parentNode.getAsJsonArray("creditCard");

        // All four start at 0, and a 0 minimum counts as not yet set, so the first card seeds both
        // minimums. An empty creditCard array leaves all four at 0, which then replace the field
        // defaults.
        int paymentTypeDeterminationMaxLength = 0;
        int paymentTypeDeterminationMinLength = 0;
        int accountNumberMinLength = 0;
        int accountNumberMaxLength = 0;
        int numCreditCards = creditCardNode.size();
        for (int i = 0; i < numCreditCards; i++) {
            JsonObject creditCardAttributes = creditCardNode.get(i).getAsJsonObject();
            // Unrecognised card-type text becomes Unknown, and the entry is still added.
            PaymentTypeInfo.PaymentType cardType = PaymentTypeInfo.PaymentType.fromString(creditCardAttributes.get("cardType").getAsString());
            String imageName = creditCardAttributes.get("imageName").getAsString();

            JsonObject cardNumberNode = creditCardAttributes.getAsJsonObject("cardNumber").getAsJsonObject();
            int typeDigitsRequired = cardNumberNode.get("typeDigitsRequired").getAsInt();
            // Example: cards needing 1, 2 and 4 type digits, with lengths 16, 15 and 16, end with
            // a type-digit range of 1 to 4 and a length range of 15 to 16.
            if(paymentTypeDeterminationMaxLength < typeDigitsRequired){
                paymentTypeDeterminationMaxLength = typeDigitsRequired;
            }

            if(paymentTypeDeterminationMinLength > typeDigitsRequired || paymentTypeDeterminationMinLength == 0){
                paymentTypeDeterminationMinLength = typeDigitsRequired;
            }

            String typeRegex = cardNumberNode.get("typeRegex").getAsString();
            int length = cardNumberNode.get("length").getAsInt();
            if(accountNumberMaxLength < length){
                accountNumberMaxLength = length;
            }

            if(accountNumberMinLength > length || accountNumberMinLength == 0){
                accountNumberMinLength = length;
            }

            String regex = cardNumberNode.get("regex").getAsString();
            String formatString = cardNumberNode.get("formatString").getAsString();
            Boolean luhnValidate = cardNumberNode.get("luhnValidate").getAsBoolean();

            JsonObject cvvNumberNode = creditCardAttributes.getAsJsonObject("cvvNumber");
            int cvvNumberLength = cvvNumberNode.get("length").getAsInt();
            Boolean cvvNumberRequired = cvvNumberNode.get("required").getAsBoolean();

            Boolean expiryDateRequired = creditCardAttributes.getAsJsonObject("expDate").get("required").getAsBoolean();

            typeInfos.add(new PaymentTypeInfo(cardType,imageName,typeDigitsRequired,typeRegex,length,regex,formatString,luhnValidate,cvvNumberLength,cvvNumberRequired,expiryDateRequired));
        }

        PaymentTypeInfoList paymentTypeInfoList = new PaymentTypeInfoList(typeInfos);

        // Only messageParams is checked for JSON null; the other three must hold strings, since
        // Gson's getAsString throws on a JSON null.
        paymentTypeInfoList.mFieldErrors = parentNode.get("fieldErrors").getAsString();
        paymentTypeInfoList.mInfoMessages = parentNode.get("infoMessages").getAsString();

        if (!parentNode.get("messageParams").isJsonNull()) {
            paymentTypeInfoList.mMessageParams = parentNode.get("messageParams").getAsString();
        }

        paymentTypeInfoList.mPresentationErrors = parentNode.get("presentationErrors").getAsString();
        paymentTypeInfoList.initAAMessages();

        paymentTypeInfoList.setPaymentTypeDeterminationMinLength(paymentTypeDeterminationMinLength);
        paymentTypeInfoList.setPaymentTypeDeterminationMaxLength(paymentTypeDeterminationMaxLength);
        paymentTypeInfoList.setAccountNumberMinLength(accountNumberMinLength);
        paymentTypeInfoList.setAccountNumberMaxLength(accountNumberMaxLength);
        return paymentTypeInfoList;
    }

    private final ArrayList<PaymentTypeInfo> mPaymentTypeInfos;
    /**
     * These defaults last only for lists built with the public constructor; parse always
     * overwrites all four, and the Parcel constructor restores what was written.
     */
    private int mPaymentTypeDeterminationMinLength = 1;
    private int mPaymentTypeDeterminationMaxLength = 4;
    private int mAccountNumberMinLength = 15;
    private int mAccountNumberMaxLength = 16;
    /**
     * Not parcelled and has no setter, so it is always 37.
     */
    private int mExpiryDateMaxYearsFromNow = 37;

    /**
     * Returns the pair (now, now plus mExpiryDateMaxYearsFromNow years); each end is its own
     * Calendar, so changing one leaves the other alone.
     */
    public Pair<Calendar, Calendar> getMinMaxExpiryDate(){
        Calendar maxCal = Calendar.getInstance();
        maxCal.add(Calendar.YEAR, mExpiryDateMaxYearsFromNow);
        return new Pair<Calendar, Calendar>(Calendar.getInstance(), maxCal);
    }

    /**
     * Scans in list order and returns the first entry with the payment's PaymentType, or null when
     * none matches; later entries of a duplicated type are never returned.
     */
    public PaymentTypeInfo getPaymentTypeInfo(Payment payment){
        PaymentTypeInfo paymentTypeInfo = null;
        PaymentTypeInfo.PaymentType paymentType = payment.getPaymentInfoType();
        for(PaymentTypeInfo info: getPaymentTypeInfoList()){
            if(paymentType.equals(info.getPaymentType())){
                paymentTypeInfo = info;
                break;
            }
        }
        return paymentTypeInfo;
    }

    public static final String getExtraKey() {
        return EXTRA_KEY;
    }
}
