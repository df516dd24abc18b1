/*
 * Supplies a key id fixed at construction and carries it across a Parcel as a single string, so
 * the provider survives parcelling.
 */
package com.lanvotro.vudrm.widevine;

import android.os.Parcel;

import com.lanvotro.vudrm.widevine.data.KidProvider;

/**
 * A key id known in advance (read from the manifest).
 */
public final class StringKidProvider implements KidProvider {

    /**
     * Rebuilds the provider from the one string that writeToParcel writes. Both sides must keep
     * the same fields in the same order.
     */
    public static final Creator<StringKidProvider> CREATOR = new Creator<StringKidProvider>() {
        @Override
        public StringKidProvider createFromParcel(Parcel source) {
            return new StringKidProvider(source.readString());
        }

        @Override
        public StringKidProvider[] newArray(int size) {
            return new StringKidProvider[size];
        }
    };

    private final String kid;

    public StringKidProvider(String kid) {
        this.kid = kid;
    }

    @Override
    public String fetch() {
        return kid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kid);
    }
}
