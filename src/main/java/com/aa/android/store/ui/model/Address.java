/*
 * Holds a postal address as five strings and moves it between three forms: JSON text read by
 * parse, JSON objects built by toJSONObject (org.json) or toJsonObject (Gson), and an Android
 * Parcel. The @SerializedName keys match the key names that parse and both JSON builders use.
 * writeToParcel and the Parcel constructor must list the five fields in the same order, or values
 * land in the wrong fields after a round trip.
 */
package com.aa.android.store.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class Address implements Parcelable {

    /**
     * Android uses this creator to rebuild parcelled addresses; it hands each Parcel to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        public Address createFromParcel(Parcel parcel) {
            return new Address(parcel);
        }

        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
    @SerializedName("line1")
    private String mLine1;
    @SerializedName("line2")
    private String mLine2;
    @SerializedName("city")
    private String mCity;
    @SerializedName("state")
    private String mState;
    @SerializedName("zipCode")
    private String mZipCode;

    /**
     * Leaves every field null.
     */
    public Address() {
    }

    /**
     * Every one of the five keys must be present: a missing key makes json.get return null, and
     * the isJsonNull call then throws NullPointerException. A key set to JSON null becomes an
     * empty string, so {"city":null,...} yields city "". Gson parse errors surface as its own
     * unchecked exceptions, not as the declared JSONException.
     */
    public static Address parse(String addressJson) throws JSONException {
        JsonObject json = new JsonParser().parse(addressJson).getAsJsonObject();
        String city = !json.get("city").isJsonNull() ? json.get("city").getAsString() : "";
        String line1 = !json.get("line1").isJsonNull() ? json.get("line1").getAsString() : "";
        String line2 = !json.get("line2").isJsonNull() ? json.get("line2").getAsString() : "";
        String state = !json.get("state").isJsonNull() ? json.get("state").getAsString() : "";
        String zipCode = !json.get("zipCode").isJsonNull() ? json.get("zipCode").getAsString() : "";
        return new Address(line1, line2, city, state, zipCode);
    }

    @Deprecated
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("line1", getLine1());
        jsonObject.put("line2", getLine2());
        jsonObject.put("city", getCity());
        jsonObject.put("state", getState());
        jsonObject.put("zipCode", getZipCode());
        return jsonObject;
    }

    public JsonObject toJsonObject() {
        JsonObject obj = new JsonObject();
        obj.addProperty("line1", getLine1());
        obj.addProperty("line2", getLine2());
        obj.addProperty("city", getCity());
        obj.addProperty("state", getState());
        obj.addProperty("zipCode", getZipCode());
        return obj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(getLine1());
        parcel.writeString(getLine2());
        parcel.writeString(getCity());
        parcel.writeString(getState());
        parcel.writeString(getZipCode());
    }

    public Address(String line1, String line2, String city, String state, String zipCode) {
        mLine1 = line1;
        mLine2 = line2;
        mCity = city;
        mState = state;
        mZipCode = zipCode;
    }

    public Address(Parcel parcel) {
        setLine1(parcel.readString());
        setLine2(parcel.readString());
        setCity(parcel.readString());
        setState(parcel.readString());
        setZipCode(parcel.readString());
    }

    public String getCity() {
        return mCity;
    }

    /**
     * The setters are private and called only by the Parcel constructor; other instances get their
     * values from the five-argument constructor or parse.
     */
    private void setCity(String city) {
        mCity = city;
    }

    public String getLine1() {
        return mLine1;
    }

    private void setLine1(String line1) {
        mLine1 = line1;
    }

    public String getLine2() {
        return mLine2;
    }

    private void setLine2(String line2) {
        mLine2 = line2;
    }

    public String getState() {
        return mState;
    }

    private void setState(String state) {
        mState = state;
    }

    public String getZipCode() {
        return mZipCode;
    }

    private void setZipCode(String zipCode) {
        mZipCode = zipCode;
    }

}
