/*
 * Holds every criterion of a metadata lookup and ships it across Binder as a Parcelable. The
 * criteria are seat class, language, paging, media URIs, match settings, search text, credit
 * fields and the grd flight fields. The Parcel constructor and writeToParcel walk the same
 * thirty-two fields in the same order, so a new field must go in at the same position in both.
 * Only lang, mediaUri and mediaUriList have setters; every other field either arrives from a
 * parcel or keeps its default.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter of a metadata request: what to look up and for whom. Negative offsets and page
 * sizes and -1 match flags mean "not set".
 */
public class MetadataFilterParcelable implements Parcelable {

    /**
     * Parcel.readParcelable and AIDL stubs use this to rebuild a filter. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<MetadataFilterParcelable> CREATOR = new Creator<MetadataFilterParcelable>() {
        @Override
        public MetadataFilterParcelable createFromParcel(Parcel in) {
            return new MetadataFilterParcelable(in);
        }

        @Override
        public MetadataFilterParcelable[] newArray(int size) {
            return new MetadataFilterParcelable[size];
        }
    };

    private String seatClass;
    private String rootCategory;
    private String lang;
    private String frequentFlierTier;
    private String format;
    private String categoryId;
    private String requestedFields;
    /**
     * startOffset and pageSize default to -1, meaning no paging was set. A filter built with the
     * default constructor and sent as is carries -1 for both.
     */
    private int startOffset = -1;
    private int pageSize = -1;
    private String mediaUri;
    /**
     * May stay null. writeStringList writes a null list as length -1, and createStringArrayList
     * reads that back as null, so null and an empty list stay distinct after the trip.
     */
    private List<String> mediaUriList;
    private String parentMediaUri;
    private List<String> parentMediaUriList;
    /**
     * exactMatch and matchType also default to -1 for "not set". They are plain ints, so any other
     * value passes through unchanged.
     */
    private int exactMatch = -1;
    private int matchType = -1;
    private String searchText;
    private String mediaType;
    private String subtitleLanguage;
    private String soundtrackLanguage;
    private String cast;
    private String title;
    private String genre;
    private String actor;
    private String director;
    private String year;
    private String rating;
    /**
     * The grd fields are carried as opaque strings, and nothing here checks their format.
     */
    private String grdFlightNumber;
    private String grdOrigin;
    private String grdDestination;
    private String grdTravelDate;
    private String grdTailNumber;
    private String grdAircraftType;

    public MetadataFilterParcelable() {
    }

    /**
     * Reads in the order writeToParcel writes: seven strings, two ints, a string, a string list, a
     * string, a string list, two ints, then seventeen strings. A mismatch in order or type makes
     * every later field read garbage.
     */
    protected MetadataFilterParcelable(Parcel in) {
        seatClass = in.readString();
        rootCategory = in.readString();
        lang = in.readString();
        frequentFlierTier = in.readString();
        format = in.readString();
        categoryId = in.readString();
        requestedFields = in.readString();
        startOffset = in.readInt();
        pageSize = in.readInt();
        mediaUri = in.readString();
        // createStringArrayList returns a new ArrayList, or null when the writer wrote a null
        // list.
        mediaUriList = in.createStringArrayList();
        parentMediaUri = in.readString();
        parentMediaUriList = in.createStringArrayList();
        exactMatch = in.readInt();
        matchType = in.readInt();
        searchText = in.readString();
        mediaType = in.readString();
        subtitleLanguage = in.readString();
        soundtrackLanguage = in.readString();
        cast = in.readString();
        title = in.readString();
        genre = in.readString();
        actor = in.readString();
        director = in.readString();
        year = in.readString();
        rating = in.readString();
        grdFlightNumber = in.readString();
        grdOrigin = in.readString();
        grdDestination = in.readString();
        grdTravelDate = in.readString();
        grdTailNumber = in.readString();
        grdAircraftType = in.readString();
    }

    public String getSeatClass() {
        return seatClass;
    }

    public String getRootCategory() {
        return rootCategory;
    }

    public String getLang() {
        return lang;
    }

    /**
     * Lets a caller fill in the language after the filter is built. The value is not validated.
     */
    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getFrequentFlierTier() {
        return frequentFlierTier;
    }

    public String getFormat() {
        return format;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getRequestedFields() {
        return requestedFields;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getMediaUri() {
        return mediaUri;
    }

    public void setMediaUri(String mediaUri) {
        this.mediaUri = mediaUri;
    }

    public List<String> getMediaUriList() {
        return mediaUriList;
    }

    /**
     * Stores the caller's list itself, so changes made to that list before writeToParcel show up
     * in what is sent.
     */
    public void setMediaUriList(List<String> mediaUriList) {
        this.mediaUriList = mediaUriList;
    }

    public String getParentMediaUri() {
        return parentMediaUri;
    }

    public List<String> getParentMediaUriList() {
        return parentMediaUriList;
    }

    public int getExactMatch() {
        return exactMatch;
    }

    public int getMatchType() {
        return matchType;
    }

    public String getSearchText() {
        return searchText;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getSubtitleLanguage() {
        return subtitleLanguage;
    }

    public String getSoundtrackLanguage() {
        return soundtrackLanguage;
    }

    public String getCast() {
        return cast;
    }

    public String getTitle() {
        return title;
    }

    public String getGenre() {
        return genre;
    }

    public String getActor() {
        return actor;
    }

    public String getDirector() {
        return director;
    }

    public String getYear() {
        return year;
    }

    public String getRating() {
        return rating;
    }

    public String getGrdFlightNumber() {
        return grdFlightNumber;
    }

    public String getGrdOrigin() {
        return grdOrigin;
    }

    public String getGrdDestination() {
        return grdDestination;
    }

    public String getGrdTravelDate() {
        return grdTravelDate;
    }

    public String getGrdTailNumber() {
        return grdTailNumber;
    }

    public String getGrdAircraftType() {
        return grdAircraftType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seatClass);
        dest.writeString(rootCategory);
        dest.writeString(lang);
        dest.writeString(frequentFlierTier);
        dest.writeString(format);
        dest.writeString(categoryId);
        dest.writeString(requestedFields);
        dest.writeInt(startOffset);
        dest.writeInt(pageSize);
        dest.writeString(mediaUri);
        dest.writeStringList(mediaUriList);
        dest.writeString(parentMediaUri);
        dest.writeStringList(parentMediaUriList);
        dest.writeInt(exactMatch);
        dest.writeInt(matchType);
        dest.writeString(searchText);
        dest.writeString(mediaType);
        dest.writeString(subtitleLanguage);
        dest.writeString(soundtrackLanguage);
        dest.writeString(cast);
        dest.writeString(title);
        dest.writeString(genre);
        dest.writeString(actor);
        dest.writeString(director);
        dest.writeString(year);
        dest.writeString(rating);
        dest.writeString(grdFlightNumber);
        dest.writeString(grdOrigin);
        dest.writeString(grdDestination);
        dest.writeString(grdTravelDate);
        dest.writeString(grdTailNumber);
        dest.writeString(grdAircraftType);
    }
}
