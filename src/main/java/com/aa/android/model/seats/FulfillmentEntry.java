/*
 * Holds the price breakdown of one seat fulfillment: total, tax, pre-tax amount and refunds, all
 * in one currency, plus the seat price group id and any alternate-currency prices. parseEntry
 * reads these from a JSON object. The Parcelable methods carry an entry between Android
 * components, and the Parcel constructor reads fields in the same order that writeToParcel writes
 * them.
 */
package com.aa.android.model.seats;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.util.MoneyWrapper;
import com.aa.data2.seats.entity.seatmap.AlternateCurrency;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FulfillmentEntry implements Parcelable {
    private static final String TAG = FulfillmentEntry.class.getSimpleName();

    private final MoneyWrapper mTotalPrice;
    private final MoneyWrapper mTax;
    private final MoneyWrapper mPreTaxAmount;
    private final MoneyWrapper mRefunds;

    private final String mCurrency;

    /**
     * Not read from the JSON; the caller passes it to parseEntry.
     */
    private final String mSeatPriceGroupId;
    /**
     * Null when the JSON has no alternateCurrencies array.
     */
    private final List<AlternateCurrency> mAlternateCurrencies;

    public static FulfillmentEntry parseEntry(String priceGroupId, JSONObject fulfillmentData) throws JSONException {

        DebugLog.v(TAG, "seat fulfillment Data: " + fulfillmentData);

        // getString throws JSONException if any of these five keys is missing, so a partial object
        // yields no entry at all.
        String total =  fulfillmentData.getString("total");
        String currency =  fulfillmentData.getString("currency");
        String tax =  fulfillmentData.getString("tax");
        String amount = fulfillmentData.getString("amount");
        String  refunds =  fulfillmentData.getString("refunds");


        // All four amounts share the one currency code; for example, total "25.00" and tax "2.00"
        // with currency "USD" are each paired with "USD".
        MoneyWrapper totalPrice = new MoneyWrapper(total, currency);
        MoneyWrapper taxAmount = new MoneyWrapper(tax, currency);
        MoneyWrapper preTaxAmount = new MoneyWrapper(amount, currency);
        MoneyWrapper refundsAmount = new MoneyWrapper(refunds, currency);
        FulfillmentEntry fulfillmentEntry = new FulfillmentEntry(totalPrice, currency, taxAmount, preTaxAmount, refundsAmount, priceGroupId,
                parseAlternateCurrencies(fulfillmentData.optJSONArray("alternateCurrencies")));

        DebugLog.v(TAG, "creating new fulfillment entry: %s", fulfillmentEntry);

        return fulfillmentEntry;
    }

    /**
     * The same price in other currencies (e.g. miles); null when the service sends none.
     */
    private static List<AlternateCurrency> parseAlternateCurrencies(JSONArray currencies) throws JSONException {
        // optJSONArray gives null both when the key is absent and when its value is not an array.
        // That null is kept as is, not turned into an empty list.
        if (currencies == null) {
            return null;
        }
        List<AlternateCurrency> result = new ArrayList<>(currencies.length());
        for (int i = 0; i < currencies.length(); i++) {
            // Each element must be an object with all five string fields; otherwise getJSONObject
            // or getString throws and the whole entry fails to parse.
            JSONObject currency = currencies.getJSONObject(i);
            result.add(new AlternateCurrency(currency.getString("amount"), currency.getString("tax"),
                    currency.getString("total"), currency.getString("currency"), currency.getString("roundedPrice")));
        }
        return result;
    }

    public FulfillmentEntry(MoneyWrapper totalPrice, String currency, MoneyWrapper tax, MoneyWrapper preTaxAmount, MoneyWrapper refunds, String priceGroupId,
                             List<AlternateCurrency> alternateCurrencies) {
        this.mAlternateCurrencies = alternateCurrencies;
        this.mTotalPrice = totalPrice;
        this.mCurrency = currency;
        this.mTax = tax;
        this.mPreTaxAmount = preTaxAmount;
        this.mRefunds = refunds;
        this.mSeatPriceGroupId = priceGroupId;
    }

    private FulfillmentEntry(Parcel inParcel) {
        // Reads must follow the exact order of writeToParcel; swapping any two would shift every
        // later field.
        mTotalPrice = inParcel.readParcelable(MoneyWrapper.class.getClassLoader());
        mCurrency = inParcel.readString();
        mTax = inParcel.readParcelable(MoneyWrapper.class.getClassLoader());
        mPreTaxAmount = inParcel.readParcelable(MoneyWrapper.class.getClassLoader());
        mRefunds = inParcel.readParcelable(MoneyWrapper.class.getClassLoader());
        mSeatPriceGroupId = inParcel.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so a missing
        // alternate-currency list comes back as null.
        mAlternateCurrencies = inParcel.createTypedArrayList(AlternateCurrency.CREATOR);
    }

    public MoneyWrapper getTotalPrice() {
        return mTotalPrice;
    }

    public String getSeatPriceGroupId() {
        return mSeatPriceGroupId;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public MoneyWrapper getTax() {
        return mTax;
    }

    public MoneyWrapper getPreTaxAmount() {
        return mPreTaxAmount;
    }

    public List<AlternateCurrency> getAlternateCurrencies() {
        return mAlternateCurrencies;
    }

    public MoneyWrapper getRefunds() {
        return mRefunds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mTotalPrice, 0);
        dest.writeString(mCurrency);
        dest.writeParcelable(mTax, 0);
        dest.writeParcelable(mPreTaxAmount, 0);
        dest.writeParcelable(mRefunds, 0);
        dest.writeString(mSeatPriceGroupId);
        dest.writeTypedList(mAlternateCurrencies);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FulfillmentEntry> CREATOR = new Creator<FulfillmentEntry>() {

        @Override
        public FulfillmentEntry[] newArray(int size) {
            return new FulfillmentEntry[size];
        }

        @Override
        public FulfillmentEntry createFromParcel(Parcel inParcel) {
            return new FulfillmentEntry(inParcel);
        }
    };


    @Override
    public String toString() {
        // Tax, pre-tax amount, refunds and alternate currencies are left out of this text.
        return "FulfillmentEntry [mTotalPrice=" + mTotalPrice + ", mCurrency=" + mCurrency + ", mSeatPriceGroupId=" + mSeatPriceGroupId + "]";
    }



}
