/*
 * Wraps one MetadataFilterParcelable so a metadata request can cross Binder as a single
 * Parcelable. Writing nests the filter with writeParcelable, and reading restores it with
 * readParcelable. The filter is set after construction through setMetadataFilterParcelable.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A metadata request sent to the data service; it carries the filter.
 */
public class MetadataRequestParcelable implements Parcelable {

    public static final Creator<MetadataRequestParcelable> CREATOR = new Creator<MetadataRequestParcelable>() {
        @Override
        public MetadataRequestParcelable createFromParcel(Parcel in) {
            return new MetadataRequestParcelable(in);
        }

        @Override
        public MetadataRequestParcelable[] newArray(int size) {
            return new MetadataRequestParcelable[size];
        }
    };

    private MetadataFilterParcelable metadataFilterParcelable;

    public MetadataRequestParcelable() {
    }

    protected MetadataRequestParcelable(Parcel in) {
        // readParcelable needs a class loader that can see MetadataFilterParcelable. A null filter
        // written by writeParcelable comes back as null.
        metadataFilterParcelable = in.readParcelable(MetadataFilterParcelable.class.getClassLoader());
    }

    public MetadataFilterParcelable getMetadataFilterParcelable() {
        return metadataFilterParcelable;
    }

    public void setMetadataFilterParcelable(MetadataFilterParcelable metadataFilterParcelable) {
        this.metadataFilterParcelable = metadataFilterParcelable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name ahead of the filter's fields, which lets the
        // reader find its CREATOR.
        dest.writeParcelable(metadataFilterParcelable, flags);
    }
}
