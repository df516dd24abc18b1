/*
 * An ArrayList of Parcelables that writes itself to a Parcel as a count followed by each element.
 * CREATOR rebuilds it by reading that count and then the same number of elements, in the same
 * order. Elements are read back with this class's class loader.
 */
package com.aa.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * A Parcelable ArrayList implementation
 *
 * @param <T> Class type must extend {@link android.os.Parcelable}
 */
public class ParcelableList<T extends Parcelable> extends ArrayList<T> implements Parcelable {
    public static final Parcelable.Creator<ParcelableList> CREATOR = new Creator();

    public ParcelableList(int capacity) {
        super(capacity);
    }

    public ParcelableList() {
        super();
    }

    public ParcelableList(Collection<? extends T> collection) {
        // A null collection gives an empty list instead of failing in the ArrayList constructor.
        super(collection == null ? Collections.<T>emptyList() : collection);
    }

    private ParcelableList(Parcel parcel, int size) {
        super(size);
        for (int i = 0; i < size; i++) {
            // Elements must come back in write order; readParcelable uses the class name written
            // by writeParcelable to choose each element's creator.
            add((T) parcel.readParcelable(getClass().getClassLoader()));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final int size = size();
        // The count must come first because createFromParcel reads it to know how many elements
        // follow.
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            dest.writeParcelable(get(i), flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private static final class Creator implements Parcelable.Creator<ParcelableList> {
        @Override
        public ParcelableList createFromParcel(Parcel source) {
            // Mirrors writeToParcel: the count first, then that many elements.
            final int size = source.readInt();
            return new ParcelableList(source, size);
        }

        @Override
        public ParcelableList[] newArray(int size) {
            return new ParcelableList[size];
        }
    }
}
