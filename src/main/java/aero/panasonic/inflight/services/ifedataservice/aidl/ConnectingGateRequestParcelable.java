/*
 * Carries a connecting-gate request's language and sort settings across a Parcel, writing three
 * strings in a fixed order that the Parcel constructor, used by CREATOR, reads back in the same
 * order.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request for connecting gate information.
 */
public class ConnectingGateRequestParcelable implements Parcelable {

    public static final Creator<ConnectingGateRequestParcelable> CREATOR = new Creator<ConnectingGateRequestParcelable>() {
        @Override
        public ConnectingGateRequestParcelable createFromParcel(Parcel in) {
            return new ConnectingGateRequestParcelable(in);
        }

        @Override
        public ConnectingGateRequestParcelable[] newArray(int size) {
            return new ConnectingGateRequestParcelable[size];
        }
    };

    private String language;
    private String sortOrder;
    private String sortField;

    /**
     * No setters exist, so an instance built here keeps all three fields null, and null strings
     * survive the parcel as null.
     */
    public ConnectingGateRequestParcelable() {
    }

    /**
     * Swapping two reads here would silently exchange sortOrder and sortField, since all three
     * fields are strings.
     */
    protected ConnectingGateRequestParcelable(Parcel in) {
        language = in.readString();
        sortOrder = in.readString();
        sortField = in.readString();
    }

    public String getLanguage() {
        return language;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getSortField() {
        return sortField;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
        dest.writeString(sortOrder);
        dest.writeString(sortField);
    }
}
