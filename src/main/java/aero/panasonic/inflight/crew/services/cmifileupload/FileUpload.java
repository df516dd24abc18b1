/*
 * Parcelable holder of a file's name and device path, so an upload entry can travel between
 * components in an Intent or Bundle; FileUploadJson turns it into the JSON the upload request
 * sends.
 */
package aero.panasonic.inflight.crew.services.cmifileupload;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file to upload: its name and its path on the device.
 */
public class FileUpload implements Parcelable {

    /**
     * Android looks up this static field named CREATOR to rebuild instances; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<FileUpload> CREATOR = new Creator<FileUpload>() {
        @Override
        public FileUpload createFromParcel(Parcel in) {
            return new FileUpload(in);
        }

        @Override
        public FileUpload[] newArray(int size) {
            return new FileUpload[size];
        }
    };

    private String fileName;
    private String filePath;

    public FileUpload() {
    }

    /**
     * Reads in the order writeToParcel writes, name then path; changing one order without the
     * other swaps the two fields.
     */
    protected FileUpload(Parcel in) {
        fileName = in.readString();
        filePath = in.readString();
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(filePath);
    }
}
