package com.aa.android.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Object containing FlightData and SegmentData.
 */
public class FlightDataSegmentData implements Parcelable{
    /**
     * FlightData object.
     */
    private FlightData flightData;
    /**
     * SegmentData object.
     */
    private SegmentData segmentData;
    /**
     * Unit price of an upgrade.
     */
    private double upgradeUnitPrice;

        /**
         * Constructor with parameters.
         */
    public FlightDataSegmentData(FlightData flightData, SegmentData segmentData, double upgradePrice) {
		// Holds a flight, its segment and an upgrade unit price, and can be passed in a Parcel.
		super();
        this.flightData = flightData;
        this.segmentData = segmentData;
        this.upgradeUnitPrice = upgradePrice;
    }

    /**
     * Key for passing this object as an extra.
     */
    public static final String getExtraKey() {
        return "com.aa.android.flight_data_segment_data";
    }

    /**
     * Getter for FlightData.
     * @return FlightData
     */
    public FlightData getFlightData() {
        return flightData;
    }

    /**
     * Getter for SegmentData.
     * @return SegmentData
     */
    public SegmentData getSegmentData() {
        return segmentData;
    }

    /**
     * Getter for upgrade unit price.
     * @return unit price of an upgrade.
     */
    public double getUpgradeUnitPrice() {
        return upgradeUnitPrice;
    }

    public void setFlightData(FlightData flightData) {
        this.flightData = flightData;
    }

    public void setSegmentData(SegmentData segmentData) {
        this.segmentData = segmentData;
    }

	/**
	 * Default constructor
	 */
	public FlightDataSegmentData() {
	}

	/**
	 * Constructor used for deserialization
	 * @param in parcel to read data from
	 */
	public FlightDataSegmentData(Parcel in) {
		// Reads must follow the same order as writeToParcel: flight data, segment data, then
		// price.
		flightData = in.readParcelable(FlightData.class.getClassLoader());
		segmentData = in.readParcelable(SegmentData.class.getClassLoader());
		upgradeUnitPrice = in.readDouble();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here fixes the read order in the Parcel constructor.
		dest.writeParcelable(flightData, 0);
		dest.writeParcelable(segmentData, 0);
		dest.writeDouble(upgradeUnitPrice);
	}

	public static final Creator<FlightDataSegmentData> CREATOR = new Creator<FlightDataSegmentData>() {
		@Override
		public FlightDataSegmentData createFromParcel(Parcel source) {
			return new FlightDataSegmentData(source);
		}

		@Override
		public FlightDataSegmentData[] newArray(int size) {
			return new FlightDataSegmentData[size];
		}
	};
}
