/*
 * Moves one analytics event across a Parcel: an event type, a time, two free parameters, screen
 * details, a duration and a state. writeToParcel puts the eleven fields in a fixed order, and the
 * Parcel constructor, called from CREATOR, reads them back in that same order, so both lists must
 * change together.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An analytics event of the app. A negative state and a screen duration of -1 mean "not
 * set".
 */
public class AnalyticsFilterParcelable implements Parcelable {

    /**
     * Android uses this to rebuild the event on the receiving side and to create arrays of it.
     */
    public static final Creator<AnalyticsFilterParcelable> CREATOR = new Creator<AnalyticsFilterParcelable>() {
        @Override
        public AnalyticsFilterParcelable createFromParcel(Parcel in) {
            return new AnalyticsFilterParcelable(in);
        }

        @Override
        public AnalyticsFilterParcelable[] newArray(int size) {
            return new AnalyticsFilterParcelable[size];
        }
    };

    private String type;
    /**
     * Unlike the last two ints, time has no -1 default, so an unset time is sent as 0.
     */
    private int time;
    private String para1;
    private String para2;
    private String requestedScreen;
    private String destinationScreen;
    private String screenContent;
    private String screenCategory;
    private String screenLanguageCode;
    private int requestScreenDuration = -1;
    private int state = -1;

    /**
     * No setters exist, so an event made here keeps null strings, time 0, and -1 for both duration
     * and state.
     */
    public AnalyticsFilterParcelable() {
    }

    protected AnalyticsFilterParcelable(Parcel in) {
        type = in.readString();
        time = in.readInt();
        para1 = in.readString();
        para2 = in.readString();
        requestedScreen = in.readString();
        destinationScreen = in.readString();
        screenContent = in.readString();
        screenCategory = in.readString();
        screenLanguageCode = in.readString();
        // These reads replace the -1 initialisers with whatever was written, so -1 survives a
        // round trip only because writeToParcel sends it.
        requestScreenDuration = in.readInt();
        state = in.readInt();
    }

    public String getType() {
        return type;
    }

    public int getTime() {
        return time;
    }

    public String getPara1() {
        return para1;
    }

    public String getPara2() {
        return para2;
    }

    public String getRequestedScreen() {
        return requestedScreen;
    }

    public String getDestinationScreen() {
        return destinationScreen;
    }

    public String getScreenContent() {
        return screenContent;
    }

    public String getScreenCategory() {
        return screenCategory;
    }

    public String getScreenLanguageCode() {
        return screenLanguageCode;
    }

    public int getRequestScreenDuration() {
        return requestScreenDuration;
    }

    public int getState() {
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(time);
        dest.writeString(para1);
        dest.writeString(para2);
        dest.writeString(requestedScreen);
        dest.writeString(destinationScreen);
        dest.writeString(screenContent);
        dest.writeString(screenCategory);
        dest.writeString(screenLanguageCode);
        dest.writeInt(requestScreenDuration);
        dest.writeInt(state);
    }
}
