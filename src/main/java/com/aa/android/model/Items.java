/*
 * A Parcelable record for one item: strings for the cabin, the route endpoints and cities, the
 * price and display text, the departure time and the flight number, plus a ProductPaymentInfo and
 * a list of Benefit. writeToParcel and the Parcel constructor handle the fields in the same fixed
 * order, because a Parcel is read back by position and not by name. CREATOR is how the Android
 * framework rebuilds an instance from a Parcel.
 */
package com.aa.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Items implements Parcelable {

    private String cabin;
    private String cabinDisplayName;
    private String originCity;
    private String destinationCity;
    private String itemId;
    private String displayPrice;
    private String origin;
    private ProductPaymentInfo productPaymentInfo;
    private String destination;
    private String displayText;
    private String departureDateTime;
    private String flightNumber;
    /**
     * Starts as an empty list, so getBenefits on a new instance returns a list rather than null
     * until setBenefits replaces it.
     */
    private List<Benefit> benefits = new ArrayList<Benefit>();

    /* Setters and Getters */
    public String getCabin() {
        return cabin;
    }

    public void setCabin(String cabin) {
        this.cabin = cabin;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public void setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getOriginCity() {
        return originCity;
    }

    public void setOriginCity(String originCity) {
        this.originCity = originCity;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public ProductPaymentInfo getProductPaymentInfo() {
        return productPaymentInfo;
    }

    public void setProductPaymentInfo(ProductPaymentInfo productPaymentInfo) {
        this.productPaymentInfo = productPaymentInfo;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public List<Benefit> getBenefits() {
        return benefits;
    }

    public void setBenefits(List<Benefit> benefits) {
        this.benefits = benefits;
    }

    public String getCabinDisplayName() {
        return cabinDisplayName;
    }

    public void setCabinDisplayName(String cabinDisplayName) {
        this.cabinDisplayName = cabinDisplayName;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public void setDepartureDateTime(String departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    @Override
    public String toString() {
        // The benefits list is left out of this text.
        return "Items [cabin = " + cabin + ", cabinDisplayName = " + cabinDisplayName + ", destinationCity = " +
            destinationCity + ", displayText = " + displayText + ", origin = " + origin + ", originCity = " + originCity + ", displayPrice = " + displayPrice +
            ", itemId = " + itemId + ", productPaymentInfo = " + productPaymentInfo + ", destination = " + destination + ", departureDateTime = " + departureDateTime +
            ", flightNumber = " + flightNumber + "]";
    }

    /* Parcelable implementation */
    protected Items(Parcel in) {
        // The reads must follow exactly the order of writeToParcel; moving or adding a field on
        // only one side shifts every read after it.
        cabin = in.readString();
        cabinDisplayName = in.readString();
        originCity = in.readString();
        destinationCity = in.readString();
        itemId = in.readString();
        displayPrice = in.readString();
        origin = in.readString();
        // Read with readValue to match writeValue, which writes a type tag before the value; the
        // class loader lets Parcel find the application's class while rebuilding it.
        productPaymentInfo = (ProductPaymentInfo) in.readValue(ProductPaymentInfo.class.getClassLoader());
        destination = in.readString();
        displayText = in.readString();
        departureDateTime = in.readString();
        flightNumber = in.readString();
        // Replaces the list set by the field initializer with a new one, which readList then fills
        // with the elements that were written.
        benefits = new ArrayList<Benefit>();
        in.readList(benefits, Benefit.class.getClassLoader());
    }

    public static final Creator<Items> CREATOR = new Creator<Items>() {
        @Override
        public Items createFromParcel(Parcel in) {
            return new Items(in);
        }

        @Override
        public Items[] newArray(int size) {
            return new Items[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cabin);
        dest.writeString(cabinDisplayName);
        dest.writeString(originCity);
        dest.writeString(destinationCity);
        dest.writeString(itemId);
        dest.writeString(displayPrice);
        dest.writeString(origin);
        dest.writeValue(productPaymentInfo);
        dest.writeString(destination);
        dest.writeString(displayText);
        dest.writeString(departureDateTime);
        dest.writeString(flightNumber);
        // Written last, so the Parcel constructor also reads the benefits last.
        dest.writeList(benefits);
    }

    /**
     * Leaves every field null except benefits, which the field initializer sets to an empty list.
     */
    public Items() {
        // do nothing
    }
}
