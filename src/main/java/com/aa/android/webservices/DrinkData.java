package com.aa.android.webservices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Mutable Parcelable value holder. Every field is optional and set through its setter.
 */
public class DrinkData implements Parcelable {
    
    /** The Constant CREATOR. */
    public static final Parcelable.Creator<DrinkData> CREATOR = new DrinkDataCreator();
    
    private String slice;
    
    private String firstName;
    private String lastName;
    private boolean indicator;
    private Date expirationDate;
    private Date flightDate;
    private String travelerId;
    private String requesterId;
    private String flightNumber;
    /**
     * Gets the first name.
     *
     * @return the firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Sets the first name.
     *
     * @param firstName the firstName to set
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Gets the last name.
     *
     * @return the lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * Sets the last name.
     *
     * @param lastName the lastName to set
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Gets the slice.
     *
     * @return the slice
     */
    public String getSlice() {
        return slice;
    }

    /**
     * Sets the slice.
     *
     * @param slice the slice to set
     */
    public void setSlice(String slice) {
        this.slice = slice;
    }

    /**
     * Checks if is indicator.
     *
     * @return the indicator
     */
    public boolean isIndicator() {
        return indicator;
    }

    /**
     * Sets the indicator.
     *
     * @param indicator the indicator to set
     */
    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    /**
     * Gets the expiration date.
     *
     * @return the expirationDate
     */
    public Date getExpirationDate() {
        return expirationDate;
    }

    /**
     * Sets the expiration date.
     *
     * @param expirationDate the expirationDate to set
     */
    public void setExpirationDate(Date expirationDate) {
        // The given Date is stored as is, so changing that object later changes this field.
        this.expirationDate = expirationDate;
    }

    /**
     * Gets the flight date.
     *
     * @return the flightDate
     */
    public Date getFlightDate() {
        return flightDate;
    }

    /**
     * Sets the flight date.
     *
     * @param flightDate the flightDate to set
     */
    public void setFlightDate(Date flightDate) {
        this.flightDate = flightDate;
    }

    /**
     * Gets the traveler id.
     *
     * @return the travelerId
     */
    public String getTravelerId() {
        return travelerId;
    }

    /**
     * Sets the traveler id.
     *
     * @param travelerId the travelerId to set
     */
    public void setTravelerId(String travelerId) {
        this.travelerId = travelerId;
    }

    /**
     * Gets the requester id.
     *
     * @return the requesterId
     */
    public String getRequesterId() {
        return requesterId;
    }

    /**
     * Sets the requester id.
     *
     * @param requesterId the requesterId to set
     */
    public void setRequesterId(String requesterId) {
        this.requesterId = requesterId;
    }

    /**
     * Gets the flight number.
     *
     * @return the flightNumber
     */
    public String getFlightNumber() {
        return flightNumber;
    }

    /**
     * Sets the flight number.
     *
     * @param flightNumber the flightNumber to set
     */
    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    /**
     * Instantiates a new, empty drink data.
     */
    public DrinkData() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "DrinkData [slice=" + slice + ", indicator="
                + indicator + ", expirationDate=" + expirationDate
                + ", flightDate=" + flightDate + ", travelerId="
                + travelerId + ", requesterId=" + requesterId
                + ", flightNumber=" + flightNumber + "]";
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Instantiates a drink data from a parcel.
     * 
     * @param in
     *            the parcel to read from
     */
    public DrinkData(Parcel in) {
        // Reads in exactly the order writeToParcel writes. A new field must go at the same
        // position in both.
        slice = in.readString();
        // The boolean travels as an int, 1 or 0, and any non-zero value reads as true.
        indicator = in.readInt() != 0;
        
        long time = in.readLong();
        // -1 marks a null date. Any negative time, including one before 1970, also reads back as
        // null.
        expirationDate = (time < 0) ? null : new Date(time);

        time = in.readLong();
        flightDate = (time < 0) ? null : new Date(time);
        
        travelerId = in.readString();
        requesterId = in.readString();
        flightNumber = in.readString();
        firstName = in.readString();
        lastName = in.readString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor field for field.
        dest.writeString(slice);
        dest.writeInt(indicator ? 1 : 0);
        // A null date is written as -1.
        dest.writeLong(expirationDate == null ? -1 : expirationDate.getTime());
        dest.writeLong(flightDate == null ? -1 : flightDate.getTime());
        dest.writeString(travelerId);
        dest.writeString(requesterId);
        dest.writeString(flightNumber);
        dest.writeString(firstName);
        dest.writeString(lastName);
    }
}
