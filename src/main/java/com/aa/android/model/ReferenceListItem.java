/*
 * Represents a key/value pair with a secured-link flag, whose fields Gson reads by the "key",
 * "value" and "isSecuredLink" names, and which can be passed as a Parcelable. Identity depends on
 * the value alone: equals and hashCode ignore the key and the flag, and toString returns the
 * value.
 */
package com.aa.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReferenceListItem implements Parcelable {
    public static final String KEY_NOTHING = "-1";

    public enum ReferenceListItemType {Key, Value}

    @SerializedName("key")
    private final String mKey;
    @SerializedName("value")
    private final String mValue;
    @SerializedName("isSecuredLink")
    private final boolean mIsSecuredLink;

    public static final Creator CREATOR = new Creator() {
        public ReferenceListItem createFromParcel(Parcel parcel) {
            return new ReferenceListItem(parcel);
        }

        public ReferenceListItem[] newArray(int size) {
            return new ReferenceListItem[size];
        }
    };


    /**
     * The no-arg form gives an empty value and a null key, so toString returns "" rather than
     * null.
     */
    public ReferenceListItem() {
        this("");
    }

    public ReferenceListItem(String value) {
        this(null, value, false);
    }

    public ReferenceListItem(String key, String value, boolean isSecuredLink) {
        mKey = key;
        mValue = value;
        mIsSecuredLink = isSecuredLink;
    }

    /**
     * Reads in the same order that writeToParcel writes: flag byte, key, then value. Changing one
     * order without the other scrambles the fields.
     */
    public ReferenceListItem(Parcel parcel) {
        mIsSecuredLink = parcel.readByte() == 1;
        mKey = parcel.readString();
        mValue = parcel.readString();
    }

    public boolean isSecuredLink() {
        return mIsSecuredLink;
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The flag is written first as a byte and read back as true only when it equals 1.
        parcel.writeByte((byte) (mIsSecuredLink ? 1 : 0));
        parcel.writeString(mKey);
        parcel.writeString(mValue);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
        {
            return true;
        }
        if (other == null || getClass() != other.getClass())
        {
            return false;
        }

        ReferenceListItem that = (ReferenceListItem) other;

        // Compares values null-safely, so two null values count as equal. For example, new
        // ReferenceListItem("A") equals new ReferenceListItem("k", "A", true).
        if (mValue != null ? !mValue.equals(that.mValue) : that.mValue != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes only the value, with 0 for null, so that hashCode stays consistent with equals.
        if(mValue != null)
        {
            return mValue.hashCode();
        }
        return 0;
    }

    @Override
    public String toString()
    {
        // Returns null when the item was built with a null value.
        return getValue();
    }
}
