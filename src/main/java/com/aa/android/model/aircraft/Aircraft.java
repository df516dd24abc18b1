package com.aa.android.model.aircraft;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.AApplication;
import com.aa.android.model.AAError;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.model.seats.SeatMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An aircraft's seat layout, parsed from the fleetConfig JSON and carried between components as a
 * Parcelable.
 */
public final class Aircraft implements Parcelable {

    private static final String TAG = Aircraft.class.getSimpleName();

    private final String mName;
    private final String mDisplayName;
    private String mAircraftType;
    private final double mBaseSeatHeight;
    private final double mBaseSeatWidth;
    /**
     * volatile is needed for the double-checked lazy creation in getSeatMap.
     */
    private volatile SeatMap mSeatMap;

    /** The list of cabins; empty if there are no cabins */
    private final List<AircraftCabin> mCabins;

    /**
     * Parses the main aircraft object from the given JSON string.
     *
     * @param json The source JSON string.
     * @return The parsed aircraft.
     * @throws org.json.JSONException
     * @throws com.aa.android.model.AAError.ErrorMessageException
     */
    public static Aircraft parse(String json) throws JSONException, AAError.ErrorMessageException {
        JSONObject jsonObject = new JSONObject(json);

        // fleetConfig is checked for a server error before aircraftConfig is read, so an error
        // reply throws ErrorMessageException rather than a JSONException for a missing key.
        JSONObject fleetConfig = jsonObject.getJSONObject("fleetConfig");
        AAError.ErrorMessageException.throwErrorIfPresent(AApplication.getAppContext(), fleetConfig);

        JSONObject aircraftConfig = fleetConfig.getJSONObject("aircraftConfig");

        // A missing name and a JSON null name both become null.
        String name = !aircraftConfig.isNull("name") ? aircraftConfig.getString("name") : null;
        String displayName = !aircraftConfig.isNull("displayName")
                ? aircraftConfig.getString("displayName") : null;
        // A missing or non-numeric size becomes 0.
        double baseSeatHeight = aircraftConfig.optDouble("baseSeatHeight", 0);
        double baseSeatWidth = aircraftConfig.optDouble("baseSeatWidth", 0);

        // cabinClass is required: getJSONArray throws if it is absent or null.
        List<AircraftCabin> cabins = AircraftCabin.parseCabins(aircraftConfig.getJSONArray("cabinClass"));

        // mAircraftType is not in the JSON and stays null until setAircraftType is called.
        return new Aircraft(name, displayName,baseSeatHeight, baseSeatWidth, cabins);
    }

    private Aircraft(String name, String diplayName, double baseSeatHeight, double baseSeatWidth, List<AircraftCabin> cabins) {
        mName = name;
        mDisplayName = diplayName;
        mBaseSeatHeight = baseSeatHeight;
        mBaseSeatWidth = baseSeatWidth;
        mCabins = cabins;
    }

    public interface AircraftUpdateListener {

        void onSuccess();
        void onError(AAError error);
    }

    /**
     * Get the seat map for this aircraft, creating it if necessary or returning the cached version if it's already
     * been created.  It is safe to call this as many times as you like because the creation is synchronized and the
     * field is volatile.
     *
     * @return  The {@link SeatMap} for this aircraft
     */
    public SeatMap getSeatMap(ResourceSets rsets) {
        /**
         * We only want to attempt to create a seat map on demand
         */
        if (mSeatMap == null) {
            // The second null check inside the lock stops two threads from both creating a map.
            // rsets is used only by the first call that creates it; later calls ignore it.
            synchronized (this) {
                if (mSeatMap == null) {
                    mSeatMap = SeatMap.create(this, rsets);
                }
            }
        }
        return mSeatMap;
    }

    public String getName() {
        return mName;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getAircraftType() {
        return mAircraftType;
    }

    public void setAircraftType(String aircraftType) {
        this.mAircraftType = aircraftType;
    }

    /**
     * Returns the first cabin whose name equals type exactly, case-sensitively, or null when none
     * matches.
     */
    public AircraftCabin getCabin(String type) {
        if(mCabins != null) {
            for(AircraftCabin cabin : mCabins){
                if(cabin.getType().equals(type)){
                    return cabin;
                }
            }
        }

        return null;
    }
    /**
     *
     * @return The list of cabins in the Aircraft, empty if there are none.<br/>
     * Example cabin data:<br/>
     * <pre>
     * "cabinClass": [
     *      {   "name": "Business",
     *          "aisleSize": "8",
     *          "row": [    {
     *                          "type": "HEADER",
     *                          "y": "1",
     *                          "col": [    {
     *                                          "type": "LABEL",
     *                                          "x": "1",
     *                                          "value": "A"
     *                                      }, ...
     *                                 ]
     *                      }, ...
     *                 ]
     *       }, ...
     * ]
     * </pre>
     */

    public List<AircraftCabin> getCabins() {
        return mCabins;
    }

    /**
     * The base seat height for this aircraft
     * @return the base seat height
     */
    public double getBaseSeatHeight() {
        return mBaseSeatHeight;
    }

    /**
     * The base seat width for this aircraft
     * @return The base seat width
     */
    public double getBaseSeatWidth() {
        return mBaseSeatWidth;
    }
    public static final Parcelable.Creator<Aircraft> CREATOR = new Parcelable.Creator<Aircraft>() {
        @Override
        public Aircraft createFromParcel(Parcel source) {
            return new Aircraft(source);
        }

        @Override
        public Aircraft[] newArray(int size) {
            return new Aircraft[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The read order in Aircraft(Parcel) must match this write order field for field. mSeatMap is
     * not written, so a restored aircraft rebuilds it on demand.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mDisplayName);
        dest.writeDouble(mBaseSeatHeight);
        dest.writeDouble(mBaseSeatWidth);
        dest.writeTypedList(mCabins);
        dest.writeString(mAircraftType);
    }

    public Aircraft(Parcel parcel) {
        mName = parcel.readString();
        mDisplayName = parcel.readString();
        mBaseSeatHeight = parcel.readDouble();
        mBaseSeatWidth = parcel.readDouble();
        // Always non-null after unparceling, even though parsed cabins come from parseCabins.
        mCabins = new ArrayList<AircraftCabin>();
        parcel.readTypedList(mCabins, AircraftCabin.CREATOR);
        mAircraftType = parcel.readString();
    }
}
