/*
 * Carries one benefit row between screens as a Parcelable: writeToParcel writes the five fields in
 * a fixed order, and CREATOR rebuilds the object through the Parcel constructor, which reads them
 * back in that same order.
 */
package com.aa.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One benefit row of an offered upgrade (icon key, title, description), shown in the order of
 * orderIndex. Read from the offer JSON by field name.
 */
public class Benefit implements Parcelable {

    private String iconKey;
    private String iconType;
    private String description;
    private String title;
    private int orderIndex;

    /**
     * Of the two constructors, only the Parcel one sets iconType; this one leaves it null.
     */
    public Benefit(String iconKey, String description, String title, int orderIndex) {
        this.iconKey = iconKey;
        this.description = description;
        this.title = title;
        this.orderIndex = orderIndex;
    }

    /**
     * Reads in exactly the order writeToParcel writes (key, type, description, title, index); a
     * field added to one side must go into the other at the same spot, or every later value
     * shifts.
     */
    protected Benefit(Parcel in) {
        iconKey = in.readString();
        iconType = in.readString();
        description = in.readString();
        title = in.readString();
        orderIndex = in.readInt();
    }

    public String getIconKey() {
        return iconKey;
    }

    public String getIconType() {
        return iconType;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    @Override
    public int describeContents() {
        // Zero because none of the contents are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iconKey);
        dest.writeString(iconType);
        dest.writeString(description);
        dest.writeString(title);
        dest.writeInt(orderIndex);
    }

    public static final Creator<Benefit> CREATOR = new Creator<Benefit>() {
        @Override
        public Benefit createFromParcel(Parcel in) {
            return new Benefit(in);
        }

        @Override
        public Benefit[] newArray(int size) {
            return new Benefit[size];
        }
    };
}
