/*
 * Describes one ad event to log and carries it to IAdLoggerService.sendAdLoggerRequest as a
 * Parcelable. The event holds ad id, zone path, destination type, language, event type and elapsed
 * duration. writeToParcel writes four strings and then two ints, and the Parcel constructor that
 * CREATOR calls reads them back in that order.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl.adlogger;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An advertisement impression to log. -1 means "not set" for the event type and the
 * duration watched.
 */
public class AdLoggerRequestParcelable implements Parcelable {

    public static final Creator<AdLoggerRequestParcelable> CREATOR = new Creator<AdLoggerRequestParcelable>() {
        @Override
        public AdLoggerRequestParcelable createFromParcel(Parcel in) {
            return new AdLoggerRequestParcelable(in);
        }

        @Override
        public AdLoggerRequestParcelable[] newArray(int size) {
            return new AdLoggerRequestParcelable[size];
        }
    };

    private String adId;
    private String zonePath;
    private String destinationType;
    private String language;
    /**
     * Both ints start at -1, so an instance built by the default constructor sends -1 for each
     * rather than 0.
     */
    private int eventType = -1;
    private int elapsedDuration = -1;

    public AdLoggerRequestParcelable() {
    }

    /**
     * The ints are read after all four strings, matching writeToParcel. Reading an int where a
     * string was written would misalign the rest.
     */
    protected AdLoggerRequestParcelable(Parcel in) {
        adId = in.readString();
        zonePath = in.readString();
        destinationType = in.readString();
        language = in.readString();
        eventType = in.readInt();
        elapsedDuration = in.readInt();
    }

    public String getAdId() {
        return adId;
    }

    public String getZonePath() {
        return zonePath;
    }

    public String getDestinationType() {
        return destinationType;
    }

    public String getLanguage() {
        return language;
    }

    public int getEventType() {
        return eventType;
    }

    public int getElapsedDuration() {
        return elapsedDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adId);
        dest.writeString(zonePath);
        dest.writeString(destinationType);
        dest.writeString(language);
        dest.writeInt(eventType);
        dest.writeInt(elapsedDuration);
    }
}
