/*
 * Turns one media entry of a metadata JSON response into typed fields. All parsing happens once,
 * in the package-private constructor, and the getters only return what it stored. Plain values
 * come straight from optString or optInt. Text fields sent as nested objects are resolved for the
 * given client through MetadataValueParser.parseString, and maps, soundtracks, subtitles and
 * bundle ids are built into collections. Images are gathered in two steps: typed entries under
 * "images" first, then the poster_url and synopsis_url maps for any image list that step left
 * unset. The source JSONObject is kept, so callers can still read keys that have no getter.
 */
package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.common.v2.Soundtrack;
import aero.panasonic.inflight.services.common.v2.Subtitle;
import aero.panasonic.inflight.services.image.v2.ImageInfo;
import aero.panasonic.inflight.services.media.MediaItemBase;
import aero.panasonic.inflight.services.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Read-only media item built from JSON by the constructor. Every getter returns the value stored
 * during construction and computes nothing on call.
 */
public final class MediaItem extends MediaItemBase {

    /**
     * JSON keys read by the constructor. When media_uri is missing or empty, the value of mid is
     * used as the media uri instead.
     */
    public static final String FIELD_MEDIA_URI = "media_uri";
    public static final String FIELD_MID = "mid";
    public static final String FIELD_PARENT_MEDIA_URI = "parent_media_uri";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_CONTENT_TYPE = "content_type";

    public static final String FIELD_TITLE = "title";
    public static final String FIELD_YEAR = "year";
    public static final String FIELD_GENRE = "genre";
    public static final String FIELD_SHORT_TITLE = "short_title";
    public static final String FIELD_SHORT_DESCRIPTION = "short_description";
    public static final String FIELD_DESCRIPTION = "description";
    public static final String FIELD_CRITIC_SCORE = "critic_score";
    public static final String FIELD_DIRECTOR = "director";
    public static final String FIELD_CAST = "cast";
    public static final String FIELD_REVIEW = "review";
    public static final String FIELD_COUNTRYORIGIN = "countryorigin";
    public static final String FIELD_PEOPLESCORE = "peoplescore";
    public static final String FIELD_TRAILER_MEDIA_URI = "trailer_media_uri";
    public static final String FIELD_ARTIST = "artist";
    public static final String FIELD_COPYRIGHT = "copyright";
    public static final String FIELD_ATTRIBUTES = "attributes";

    public static final String FIELD_DURATION = "duration";
    public static final String FIELD_CHILD_MEDIA_COUNT = "child_media_count";
    public static final String FIELD_NUMBER_OF_PLAYERS = "number_of_players";
    public static final String FIELD_RATING = "rating";
    public static final String FIELD_RATING_DESCRIPTION = "rating_description";

    public static final String FIELD_POSTER_URL = "poster_url";
    public static final String FIELD_SYNOPSIS_URL = "synopsis_url";

    public static final String FIELD_FREQUENT_FLYER_TIER = "frequent_flyer_tier";

    public static final String FIELD_PRICE = "price";
    public static final String FIELD_SOUNDTRACKS = "soundtracks";
    public static final String FIELD_SUBTITLES = "subtitles";
    public static final String FIELD_BUNDLES = "bundles";

    public static final String FIELD_ASPECTRATIO = "aspect";

    private static final String TAG = MediaItem.class.getSimpleName();

    private String mMediaUri;
    private String mParentMediaUri;
    private String contentType;

    private String title;
    private Integer year;
    private String genre;
    private String shortTitle;
    private String shortDescription;
    private String description;
    private String criticScore;
    private String director;
    private String cast;
    private String review;
    private String countryOrigin;
    private String peopleScore;
    private String trailerMediaUri;
    private String artist;
    private String copyright;

    private HashMap<String, String> attributes;


    private String rating;
    private String ratingDescription;
    private String duration;
    private int childMediaCount;
    private String mediaType;

    /**
     * Holds ImageInfo entries and is never null once the constructor finishes, because the
     * fallback in the constructor creates an empty list when parseImages found no entries of that
     * type. The same holds for synopsisImages.
     */
    private ArrayList posterImages;
    private ArrayList synopsisImages;

    /**
     * Never null after construction: parseSoundtracks and parseSubtitles return an empty list when
     * the array is absent.
     */
    private ArrayList soundtracks;
    private ArrayList subtitles;

    private HashMap<String, String> price;
    /**
     * Stays null when the bundles key is absent, unlike the soundtrack and subtitle lists.
     */
    private ArrayList bundles;

    private String aspectRatio;

    /**
     * The source object, kept by reference for getFieldbyName and getJsonObject.
     */
    private final JSONObject jsonObject;
    private String globalUri;
    private final String frequentFlyerTier;
    private String keyType;

    /**
     * The client string is passed only to MetadataValueParser.parseString for the nested text
     * fields. The map fields are parsed with TAG instead.
     */
    MediaItem(JSONObject object, String client) {
        this.jsonObject = object;

        // JSONObject.names() returns null for an object with no keys, so an empty array is used in
        // its place.
        JSONArray fieldKeys = object.names() != null ? object.names() : new JSONArray();
        ArrayList<String> keysToDelete = new ArrayList<String>();
        if (fieldKeys.length() > 0) {
            for (int i = 0; i < fieldKeys.length(); i++) {
                try {
                    keysToDelete.add(fieldKeys.getString(i));
                } catch (JSONException e) {
                    Log.exception(e);
                }
            }
        }

        // optString returns an empty string for a missing key. For example, {"mid":"42"} with no
        // media_uri gives a media uri of "42", and if both keys are missing the uri is "".
        mMediaUri = object.optString(FIELD_MEDIA_URI);
        if (mMediaUri.isEmpty()) {
            mMediaUri = object.optString(FIELD_MID);
        }
        keysToDelete.remove(FIELD_MEDIA_URI);

        mParentMediaUri = object.optString(FIELD_PARENT_MEDIA_URI);
        keysToDelete.remove(FIELD_PARENT_MEDIA_URI);

        contentType = object.optString(FIELD_CONTENT_TYPE);
        keysToDelete.remove(FIELD_CONTENT_TYPE);

        // This and the other text fields are read only when the value is a JSON object. A missing
        // key, or a plain string value, leaves the field null rather than "".
        JSONObject titleObject = object.optJSONObject(FIELD_TITLE);
        if (titleObject != null) {
            title = MetadataValueParser.parseString(titleObject, client);
        }
        keysToDelete.remove(FIELD_TITLE);

        JSONObject yearObject = object.optJSONObject(FIELD_YEAR);
        if (yearObject != null) {
            // The resolved text becomes an Integer through getInteger. For example, "1999" gives
            // 1999, while an empty or non-numeric result leaves year null.
            year = getInteger(MetadataValueParser.parseString(yearObject, client));
        }
        keysToDelete.remove(FIELD_YEAR);

        JSONObject genreObject = object.optJSONObject(FIELD_GENRE);
        if (genreObject != null) {
            genre = MetadataValueParser.parseString(genreObject, client);
        }
        keysToDelete.remove(FIELD_GENRE);

        JSONObject shortTitleObject = object.optJSONObject(FIELD_SHORT_TITLE);
        if (shortTitleObject != null) {
            shortTitle = MetadataValueParser.parseString(shortTitleObject, client);
        }
        keysToDelete.remove(FIELD_SHORT_TITLE);

        JSONObject shortDescObject = object.optJSONObject(FIELD_SHORT_DESCRIPTION);
        if (shortDescObject != null) {
            shortDescription = MetadataValueParser.parseString(shortDescObject, client);
        }
        keysToDelete.remove(FIELD_SHORT_DESCRIPTION);

        JSONObject descriptionObject = object.optJSONObject(FIELD_DESCRIPTION);
        if (descriptionObject != null) {
            description = MetadataValueParser.parseString(descriptionObject, client);
        }
        keysToDelete.remove(FIELD_DESCRIPTION);

        JSONObject criticScoreObject = object.optJSONObject(FIELD_CRITIC_SCORE);
        if (criticScoreObject != null) {
            criticScore = MetadataValueParser.parseString(criticScoreObject, client);
        }
        keysToDelete.remove(FIELD_CRITIC_SCORE);

        JSONObject directorObject = object.optJSONObject(FIELD_DIRECTOR);
        if (directorObject != null) {
            director = MetadataValueParser.parseString(directorObject, client);
        }
        keysToDelete.remove(FIELD_DIRECTOR);

        JSONObject castObject = object.optJSONObject(FIELD_CAST);
        if (castObject != null) {
            cast = MetadataValueParser.parseString(castObject, client);
        }
        keysToDelete.remove(FIELD_CAST);

        JSONObject reviewObject = object.optJSONObject(FIELD_REVIEW);
        if (reviewObject != null) {
            review = MetadataValueParser.parseString(reviewObject, client);
        }
        keysToDelete.remove(FIELD_REVIEW);

        JSONObject countryOriginObject = object.optJSONObject(FIELD_COUNTRYORIGIN);
        if (countryOriginObject != null) {
            countryOrigin = MetadataValueParser.parseString(countryOriginObject, client);
        }
        keysToDelete.remove(FIELD_COUNTRYORIGIN);

        JSONObject audienceScoreObject = object.optJSONObject(FIELD_PEOPLESCORE);
        if (audienceScoreObject != null) {
            peopleScore = MetadataValueParser.parseString(audienceScoreObject, client);
        }
        keysToDelete.remove(FIELD_PEOPLESCORE);

        JSONObject trailerUrlObject = object.optJSONObject(FIELD_TRAILER_MEDIA_URI);
        if (trailerUrlObject != null) {
            trailerMediaUri = MetadataValueParser.parseString(trailerUrlObject, client);
        }
        keysToDelete.remove(FIELD_TRAILER_MEDIA_URI);

        JSONObject artistObject = object.optJSONObject(FIELD_ARTIST);
        if (artistObject != null) {
            artist = MetadataValueParser.parseString(artistObject, client);
        }
        keysToDelete.remove(FIELD_ARTIST);

        JSONObject copyrightObject = object.optJSONObject(FIELD_COPYRIGHT);
        if (copyrightObject != null) {
            copyright = MetadataValueParser.parseString(copyrightObject, client);
        }
        keysToDelete.remove(FIELD_COPYRIGHT);

        attributes = MetadataValueParser.parseMap(object.optJSONObject(FIELD_ATTRIBUTES), TAG);
        keysToDelete.remove(FIELD_ATTRIBUTES);

        // Must run before the fallback below, because the fallback checks whether parseImages left
        // each list null.
        parseImages(object);
        // fall back to the url maps when no images were given
        if (posterImages == null){
            posterImages = new ArrayList<ImageInfo>();
            // Each value of the poster_url map becomes a poster ImageInfo with no other details.
            // If "images" held even one type-2 entry, the poster_url map is not read at all.
            addImages(object, FIELD_POSTER_URL, 2);
        }
        if (synopsisImages == null) {
            synopsisImages = new ArrayList<ImageInfo>();
            addImages(object, FIELD_SYNOPSIS_URL, 1);
        }
        keysToDelete.remove(FIELD_POSTER_URL);
        keysToDelete.remove(FIELD_SYNOPSIS_URL);

        // Unlike the nested text fields above, these plain string fields become "" when absent,
        // not null.
        rating = object.optString(FIELD_RATING);
        keysToDelete.remove(FIELD_RATING);

        ratingDescription = object.optString(FIELD_RATING_DESCRIPTION);
        keysToDelete.remove(FIELD_RATING_DESCRIPTION);

        duration = object.optString(FIELD_DURATION);
        keysToDelete.remove(FIELD_DURATION);

        // optInt gives 0 when the key is missing or its value cannot be read as a number.
        childMediaCount = object.optInt(FIELD_CHILD_MEDIA_COUNT);
        keysToDelete.remove(FIELD_CHILD_MEDIA_COUNT);

        mediaType = object.optString(FIELD_TYPE);
        keysToDelete.remove(FIELD_TYPE);

        globalUri = object.optString("global_uri");
        keysToDelete.remove("global_uri");

        frequentFlyerTier = object.optString(FIELD_FREQUENT_FLYER_TIER);
        keysToDelete.remove(FIELD_FREQUENT_FLYER_TIER);

        keyType = object.optString("key_type");
        keysToDelete.remove("key_type");

        price = MetadataValueParser.parseMap(object.optJSONObject(FIELD_PRICE), TAG);
        keysToDelete.remove("price");

        // create soundtrack objects list
        soundtracks = parseSoundtracks(object.optJSONArray(FIELD_SOUNDTRACKS), TAG);
        keysToDelete.remove(FIELD_SOUNDTRACKS);

        // create subtitle objects list
        subtitles = parseSubtitles(object.optJSONArray(FIELD_SUBTITLES), TAG);
        keysToDelete.remove(FIELD_SUBTITLES);

        // save bundle ids
        JSONArray bundleJsonArray = object.optJSONArray(FIELD_BUNDLES);
        if (bundleJsonArray != null) {
            // Elements whose optString value is empty are skipped, so ["b1","","b2"] gives [b1,
            // b2].
            bundles = new ArrayList<String>();
            for (int i = 0; i < bundleJsonArray.length(); i++) {
                String bundle = bundleJsonArray.optString(i);
                if (!bundle.isEmpty()) {
                    bundles.add(bundle);
                }
            }
        }

        aspectRatio = object.optString(FIELD_ASPECTRATIO);
        keysToDelete.remove(FIELD_ASPECTRATIO);
    }

    /**
     * Converts resolved metadata text to an Integer. It returns null for null, for "" and for text
     * Integer.valueOf rejects, so callers never see an exception.
     */
    private static Integer getInteger(String value) {
        if( value == null)
            return null;
            
        if (value.isEmpty()) {
            return null;
        } else {

            Integer valueInt;
            try {
                // Integer.valueOf accepts an optional sign but no surrounding spaces. For example,
                // "-5" parses, while "1999 " throws and is logged, and the method then returns
                // null.
                valueInt = Integer.valueOf(value);
            } catch (NumberFormatException e) {
                Log.exception(e);
                valueInt = null;
            }
            return valueInt;
        }
    }

    @Override
    public final String getMediaUri() {
        return mMediaUri;
    }

    /**
     * @return Returns the media uri of the parent item this item belongs to.
     */
    @Override
    public final String getParentMediaUri() {
        return mParentMediaUri;
    }

    /**
     * @return the content type of this item.
     */
    @Override
    public final String getContentType() {
        return contentType;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final Integer getYear() {
        return year;
    }

    @Override
    public final String getGenre() {
        return genre;
    }

    @Override
    public final String getShortTitle() {
        return shortTitle;
    }

    @Override
    public final String getShortDescription() {
        return shortDescription;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    @Override
    public final String getCriticScore() {
        return criticScore;
    }

    @Override
    public final String getDirector() {
        return director;
    }

    @Override
    public final String getCast() {
        return cast;
    }

    @Override
    public final String getReview() {
        return review;
    }

    @Override
    public final String getCountryOrigin() {
        return countryOrigin;
    }

    @Override
    public final String getPeopleScore() {
        return peopleScore;
    }

    @Override
    public final String getTrailerMediaUri() {
        return trailerMediaUri;
    }

    @Override
    public final String getArtist() {
        return artist;
    }

    @Override
    public final String getCopyright() {
        return copyright;
    }

    /**
     * Returns the stored map itself, so changes made by a caller are visible to later calls on
     * this item.
     */
    @Override
    public final Map<String, String> getAttributes() {
        return attributes;
    }

    @Override
    public final String getRating() {
        return rating;
    }

    @Override
    public final String getRatingDescription() {
        return ratingDescription;
    }

    public final String getFrequentFlyerTier() {
        return frequentFlyerTier;
    }

    @Override
    public final String getDuration() {
        return duration;
    }

    @Override
    public final int getChildMediaCount() {
        return childMediaCount;
    }

    @Override
    public final String getMediaType() {
        return mediaType;
    }

    // image kind 2 goes to the poster images, 1 to the synopsis images
    private void addImages(JSONObject object, String field, int imageKind) {
        // A missing or non-object field reaches parseMap as null; this loop relies on parseMap
        // still returning a map it can iterate.
        Map<String, String> imageUrls = MetadataValueParser.parseMap(object.optJSONObject(field), TAG);

        for (String key : imageUrls.keySet()) {
            String url = imageUrls.get(key);
            ImageInfo image = new ImageInfo(url, null, null, imageKind);
            if (imageKind == 2) {
                posterImages.add(image);
            } else if (imageKind == 1) {
                synopsisImages.add(image);
            }
        }
    }

    /**
     * Reads the "images" object, whose keys start with a numeric image type followed by "_". Each
     * value becomes an ImageInfo tagged with that type. Type 2 entries go to posterImages and type
     * 1 entries to synopsisImages, and each list is created only when its first entry arrives. A
     * missing "images" object, or one with no keys, leaves both lists null so the constructor's
     * fallback applies.
     */
    private void parseImages(JSONObject object){
        if(object == null)
            return;

        JSONObject jsonImages = object.optJSONObject("images");
        if(jsonImages == null)
            return;

        JSONArray imagesFields = jsonImages.names();
        if(imagesFields == null){
            return;
        }
        // jsonImages.length() equals the number of its keys, so this walks every key in
        // imagesFields.
        for (int i = 0; i < jsonImages.length(); i++) {
            String imageField;
            try {
                imageField = imagesFields.getString(i);
                if(imageField == null){
                    continue;
                }
            } catch (JSONException e) {
                Log.d(TAG, "wrong formate in JSON key " + e.getMessage());
                continue;
            }
            try {
                // the key starts with the image type, followed by "_"
                int imageType = Integer.parseInt(imageField.split("_")[0]);
                // A non-numeric prefix, or a value that is not an object, throws here or above.
                // That entry is then logged and skipped by the catch below.
                JSONObject currentJSONObject = jsonImages.getJSONObject(imageField);
                // The type parsed from the key is set on the image after it is built from its
                // JSON. For example, key "2_main" gives type 2.
                ImageInfo currentImage = new ImageInfo(currentJSONObject);

                currentImage.setType(imageType);
                // Entries of any other type, such as "3_banner", are parsed but then dropped.
                if(imageType == 2){
                    if(posterImages == null) posterImages = new ArrayList<ImageInfo>();

                    posterImages.add(currentImage);
                }else if(imageType == 1){
                    if(synopsisImages == null) synopsisImages = new ArrayList<ImageInfo>();

                    synopsisImages.add(currentImage);
                }
            } catch (Exception e) {
                Log.d(TAG, "wrong format in images entry " + e.getMessage());
            }
        }
    }

    @Override
    public final List<ImageInfo> getPosterImages() {
        return posterImages;
    }

    @Override
    public final List<ImageInfo> getSynopsisImages() {
        return synopsisImages;
    }

    @Override
    public final List<Soundtrack> getSoundtracks() {
        return soundtracks;
    }

    @Override
    public final List<Subtitle> getSubtitles() {
        return subtitles;
    }

    @Override
    public final Map<String, String> getPrice() {
        return price;
    }

    @Override
    public final List<String> getBundles() {
        return bundles;
    }

    @Override
    public final String getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Reads the raw value from the source JSON, so unlike getTitle it skips MetadataValueParser.
     * It returns "" for a missing key and the JSON text for an object value.
     */
    public final String getFieldbyName(String fieldName) {
        return jsonObject.optString(fieldName);
    }

    /**
     * Returns the same object given to the constructor, not a copy.
     */
    public final JSONObject getJsonObject() {
        return jsonObject;
    }

    /**
     * Builds one Soundtrack per JSON object in the array. Elements that are not objects are logged
     * and skipped, and a null array gives an empty list, never null.
     */
    private static ArrayList parseSoundtracks(JSONArray json, String client) {
        ArrayList soundtracks = new ArrayList();

        if (json == null) {
            return soundtracks;
        }

        for (int i = 0; i < json.length(); i++) {
            JSONObject o;

            try {
                o = json.getJSONObject(i);
                Log.d(client, "subcategory: " + o.toString());
                soundtracks.add(new Soundtrack(o));
            } catch (JSONException e) {
                Log.d(client, "wrong format in JSONArray " + e.getMessage());
            }
        }

        return soundtracks;
    }

    /**
     * Same contract as parseSoundtracks, but a malformed element is logged at error level instead
     * of debug.
     */
    private static ArrayList parseSubtitles(JSONArray json, String client) {
        ArrayList subtitles = new ArrayList();

        if (json == null) {
            return subtitles;
        }

        for (int i = 0; i < json.length(); i++) {
            JSONObject o;

            try {
                o = json.getJSONObject(i);
                Log.d(client, "subcategory: " + o.toString());
                subtitles.add(new Subtitle(o));
            } catch (JSONException e) {
                Log.e(client, "wrong format in JSONArray " + e.getMessage());
            }
        }

        return subtitles;
    }

    @Override
    public final String toString() {
        return "MediaItems: mid =" + mMediaUri;
    }
}
