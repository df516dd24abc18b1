/*
 * Carries a connectivity request's url and language across a Parcel: writeToParcel writes the url
 * and then the language, and the Parcel constructor, reached through CREATOR, reads them in that
 * order.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request to the onboard connectivity service.
 */
public class ExConnectRequestParcelable implements Parcelable {

    public static final Creator<ExConnectRequestParcelable> CREATOR = new Creator<ExConnectRequestParcelable>() {
        @Override
        public ExConnectRequestParcelable createFromParcel(Parcel in) {
            return new ExConnectRequestParcelable(in);
        }

        @Override
        public ExConnectRequestParcelable[] newArray(int size) {
            return new ExConnectRequestParcelable[size];
        }
    };

    private String url;
    private String language;

    /**
     * Without setters, an instance from here keeps a null url and language, and both cross the
     * parcel as null.
     */
    public ExConnectRequestParcelable() {
    }

    /**
     * Both fields are strings, so reversing these reads would swap url and language unnoticed.
     */
    protected ExConnectRequestParcelable(Parcel in) {
        url = in.readString();
        language = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(language);
    }
}
