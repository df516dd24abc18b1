/*
 * Holds the price split of one bag as read from JSON: an amount and a total in whole numbers and a
 * fractional tax. It is passed between components as a Parcelable.
 */
package com.aa.android.model.offers;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class BagPriceBreakdown implements Parcelable {

    @SerializedName("amount")
    private int amount;

    @SerializedName("tax")
    private double tax;

    @SerializedName("total")
    private int total;

    /**
     * Reads the three fields in the order writeToParcel writes them: amount, then tax, then total.
     */
    protected BagPriceBreakdown (Parcel in){
        amount = in.readInt();
        tax = in.readDouble();
        total = in.readInt();
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here must match the parcel constructor.
        parcel.writeInt(amount);
        parcel.writeDouble(tax);
        parcel.writeInt(total);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds instances through the protected constructor.
     */
    public static final Creator<BagPriceBreakdown> CREATOR = new Creator<BagPriceBreakdown>() {
        @Override
        @NonNull
        public BagPriceBreakdown createFromParcel(@NonNull Parcel in) {
            return new BagPriceBreakdown(in);
        }

        @NonNull
        @Override
        public BagPriceBreakdown[] newArray(int size) {
            return new BagPriceBreakdown[size];
        }
    };
}
