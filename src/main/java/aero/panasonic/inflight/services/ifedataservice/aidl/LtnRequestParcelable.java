/*
 * Moves a news or weather request between processes as a Parcelable of four nullable strings:
 * provider id, article id, ICAO code and URL. writeToParcel and the Parcel constructor handle them
 * in one fixed order, and CREATOR rebuilds instances from a parcel.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request for news, weather or their images.
 */
public class LtnRequestParcelable implements Parcelable {

    public static final Creator<LtnRequestParcelable> CREATOR = new Creator<LtnRequestParcelable>() {
        @Override
        public LtnRequestParcelable createFromParcel(Parcel in) {
            return new LtnRequestParcelable(in);
        }

        @Override
        public LtnRequestParcelable[] newArray(int size) {
            return new LtnRequestParcelable[size];
        }
    };

    private String providerId;
    private String articleId;
    private String icaoCode;
    private String url;

    public LtnRequestParcelable() {
    }

    /**
     * Reads in the exact order writeToParcel writes. The parcel holds no field names, so
     * reordering either side shifts every later string into the wrong field.
     */
    protected LtnRequestParcelable(Parcel in) {
        providerId = in.readString();
        articleId = in.readString();
        icaoCode = in.readString();
        url = in.readString();
    }

    public String getProviderId() {
        return providerId;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getIcaoCode() {
        return icaoCode;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(providerId);
        dest.writeString(articleId);
        dest.writeString(icaoCode);
        dest.writeString(url);
    }
}
