/*
 * Carries a list of FileUpload objects across a Parcel: writeToParcel hands each element to
 * writeTypedList, and the Parcel constructor, through CREATOR, rebuilds them with
 * FileUpload.CREATOR.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import aero.panasonic.inflight.crew.services.cmifileupload.FileUpload;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A request to upload files of a component.
 */
public class ComponentFilterParcelable implements Parcelable {

    public static final Creator<ComponentFilterParcelable> CREATOR = new Creator<ComponentFilterParcelable>() {
        @Override
        public ComponentFilterParcelable createFromParcel(Parcel in) {
            return new ComponentFilterParcelable(in);
        }

        @Override
        public ComponentFilterParcelable[] newArray(int size) {
            return new ComponentFilterParcelable[size];
        }
    };

    private List<FileUpload> fileUploads;

    public ComponentFilterParcelable() {
    }

    protected ComponentFilterParcelable(Parcel in) {
        // A null list, which is the state of a default instance since no setter exists, is written
        // as null and read back as null, not as an empty list.
        fileUploads = in.createTypedArrayList(FileUpload.CREATOR);
    }

    public List<FileUpload> getFileUploads() {
        return fileUploads;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(fileUploads);
    }
}
