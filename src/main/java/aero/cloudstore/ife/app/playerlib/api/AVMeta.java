/*
 * Display metadata attached to playlists and items: a title map, an artist and an optional image.
 * It is built from JSON or a Parcel and cannot be changed after construction.
 */
package aero.cloudstore.ife.app.playerlib.api;

import aero.cloudstore.ife.app.playerlib.common.LibUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AVMeta implements Parcelable {

    private final Map<String, String> title;
    private final String artist;
    private final AVImage image;

    public AVMeta(Map<String, String> title, String artist, AVImage image) {
        this.title = title;
        this.artist = artist;
        this.image = image;
    }

    public Map<String, String> getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public AVImage getImage() {
        return image;
    }

    /**
     * A null json gives null meta. artist defaults to null when absent. An "image" object that
     * lacks "src" makes AVImage.fromJson throw JSONException.
     */
    public static AVMeta fromJson(JSONObject json) throws JSONException {
        return json != null
                ? new AVMeta(LibUtils.stringMapFrom(json.optJSONObject("title")), json.optString("artist", null), AVImage.fromJson(json.optJSONObject("image")))
                : null;
    }

    /**
     * Only title and artist take part in equality, and image is ignored. hashCode uses the same
     * two fields, so both null give 0.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AVMeta)) return false;

        AVMeta avMeta = (AVMeta) o;

        if (title != null ? !title.equals(avMeta.title) : avMeta.title != null) return false;
        return artist != null ? artist.equals(avMeta.artist) : avMeta.artist == null;

    }

    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (artist != null ? artist.hashCode() : 0);
        return result;
    }

    /**
     * Reads in the order writeToParcel writes: title map, artist, image. The title map is cast
     * unchecked, so its values are strings only as far as the writer put strings in.
     */
    public AVMeta(Parcel in) {
        //noinspection unchecked
        title = in.readHashMap(getClass().getClassLoader());
        artist = in.readString();
        image = in.readParcelable(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(title);
        dest.writeString(artist);
        dest.writeParcelable(image, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AVMeta> CREATOR = new Parcelable.Creator<AVMeta>() {
        public AVMeta createFromParcel(Parcel in) {
            return new AVMeta(in);
        }

        public AVMeta[] newArray(int size) {
            return new AVMeta[size];
        }
    };

    /**
     * Wraps a single image src string. When an image object is present, fromJson requires "src".
     */
    public static class AVImage implements Parcelable {

        private final String src;

        public AVImage(String src) {
            this.src = src;
        }

        public AVImage(Parcel in) {
            this(in.readString());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(src);
        }

        public static AVImage fromJson(JSONObject imageObj) throws JSONException {
            if (imageObj == null) {
                return null;
            }

            return new AVImage(imageObj.getString("src"));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getSrc() {
            return src;
        }

        public static final Parcelable.Creator<AVImage> CREATOR = new Parcelable.Creator<AVImage>() {
            public AVImage createFromParcel(Parcel in) {
                return new AVImage(in);
            }

            public AVImage[] newArray(int size) {
                return new AVImage[size];
            }
        };
    }
}
