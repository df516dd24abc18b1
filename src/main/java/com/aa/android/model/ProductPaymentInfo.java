/*
 * Carries a price between screens as a Parcelable: writeToParcel writes the five strings in a
 * fixed order, and CREATOR rebuilds the object through the Parcel constructor, which reads them
 * back in that same order. Values stay as text, and nothing here computes total from amount, tax
 * and refunds.
 */
package com.aa.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The price of an offered item: amount before tax, tax, refunds and total, as the service sends
 * them (decimal text), in one currency.
 */
public class ProductPaymentInfo implements Parcelable {

    private String amount;
    private String tax;
    private String refunds;
    private String total;
    private String currency;

    /**
     * Leaves every field null; in this class only the Parcel constructor assigns them.
     */
    public ProductPaymentInfo() {
    }

    /**
     * The read order must match writeToParcel exactly, or the values land in the wrong fields.
     */
    protected ProductPaymentInfo(Parcel in) {
        amount = in.readString();
        tax = in.readString();
        refunds = in.readString();
        total = in.readString();
        currency = in.readString();
    }

    public String getAmount() {
        return amount;
    }

    public String getTax() {
        return tax;
    }

    public String getRefunds() {
        return refunds;
    }

    public String getTotal() {
        return total;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeString(tax);
        dest.writeString(refunds);
        dest.writeString(total);
        dest.writeString(currency);
    }

    public static final Creator<ProductPaymentInfo> CREATOR = new Creator<ProductPaymentInfo>() {
        @Override
        public ProductPaymentInfo createFromParcel(Parcel in) {
            return new ProductPaymentInfo(in);
        }

        @Override
        public ProductPaymentInfo[] newArray(int size) {
            return new ProductPaymentInfo[size];
        }
    };
}
