/*
 * Sends a subclass through a Parcel as two strings, its runtime class name and its JSON from
 * toJson. It is rebuilt by loading that class and parsing the JSON with whichever Gson is
 * installed when it is read.
 */
package com.brilarel.android.gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A {@link GsonObject} that travels in a Parcel as its class name and its JSON, and is read back
 * with the shared Gson.
 */
public abstract class GsonParcelable extends GsonObject implements Parcelable {

    public static final Creator<GsonParcelable> CREATOR = new Creator<GsonParcelable>() {
        @Override
        public GsonParcelable createFromParcel(Parcel source) {
            final String className = source.readString();
            final String json = source.readString();
            try {
                // The name is resolved with this class's loader, so the subclass must be visible
                // to it; a class that is not a GsonParcelable fails the cast.
                final Class<?> type = Class.forName(className, true, GsonParcelable.class.getClassLoader());
                return (GsonParcelable) getGson().fromJson(json, type);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read parcelled " + className, e);
            }
        }

        @Override
        public GsonParcelable[] newArray(int size) {
            return new GsonParcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name goes first, then the JSON, because createFromParcel reads them in that order.
        dest.writeString(getClass().getName());
        dest.writeString(toJson());
    }
}
