/*
 * Carries an electronic program guide query across a Parcel: a time window given by start
 * date-time, start offset, end date-time and range duration, plus channel, category, title and
 * text filters. writeToParcel writes the twelve fields in a fixed order, and the Parcel
 * constructor, used by CREATOR, reads them back in the same order.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Filter of an electronic program guide request.
 */
public class EPGFilterParcelable implements Parcelable {

    public static final Creator<EPGFilterParcelable> CREATOR = new Creator<EPGFilterParcelable>() {
        @Override
        public EPGFilterParcelable createFromParcel(Parcel in) {
            return new EPGFilterParcelable(in);
        }

        @Override
        public EPGFilterParcelable[] newArray(int size) {
            return new EPGFilterParcelable[size];
        }
    };

    private String startDateTime;
    /**
     * The two int fields start at 0 and have no other marker, so an unset offset or duration is
     * sent as 0.
     */
    private int startOffset;
    private String endDateTime;
    private int rangeDuration;
    /**
     * channelUris, requestedFields and imageUrls are each held as a single string, and nothing
     * here splits or checks them.
     */
    private String channelUris;
    private String category;
    private String requestedFields;
    private String programTitle;
    private String channelCallSign;
    private String channelTitle;
    private String searchText;
    private String imageUrls;

    /**
     * No setters exist, so an instance built here has null strings and zero ints throughout.
     */
    public EPGFilterParcelable() {
    }

    /**
     * The order is string, int, string, int and then eight strings; moving one of the ints would
     * misread every field after it.
     */
    protected EPGFilterParcelable(Parcel in) {
        startDateTime = in.readString();
        startOffset = in.readInt();
        endDateTime = in.readString();
        rangeDuration = in.readInt();
        channelUris = in.readString();
        category = in.readString();
        requestedFields = in.readString();
        programTitle = in.readString();
        channelCallSign = in.readString();
        channelTitle = in.readString();
        searchText = in.readString();
        imageUrls = in.readString();
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public int getRangeDuration() {
        return rangeDuration;
    }

    public String getChannelUris() {
        return channelUris;
    }

    public String getCategory() {
        return category;
    }

    public String getRequestedFields() {
        return requestedFields;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public String getChannelCallSign() {
        return channelCallSign;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getSearchText() {
        return searchText;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startDateTime);
        dest.writeInt(startOffset);
        dest.writeString(endDateTime);
        dest.writeInt(rangeDuration);
        dest.writeString(channelUris);
        dest.writeString(category);
        dest.writeString(requestedFields);
        dest.writeString(programTitle);
        dest.writeString(channelCallSign);
        dest.writeString(channelTitle);
        dest.writeString(searchText);
        dest.writeString(imageUrls);
    }
}
