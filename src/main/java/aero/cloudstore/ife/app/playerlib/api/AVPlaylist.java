/*
 * A Parcelable playlist made of a required uri, optional meta and an ordered list of AVItems. It
 * is built from JSON or a Parcel, and only the uri decides equality and hash.
 */
package aero.cloudstore.ife.app.playerlib.api;

import aero.cloudstore.ife.app.playerlib.common.LibUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class AVPlaylist implements Parcelable {

    private final String uri;
    private final AVMeta meta;
    private final List<AVItem> items;

    /**
     * items is stored as given, with no copy and no null check, so a null list is accepted here.
     */
    public AVPlaylist(String uri, AVMeta meta, List<AVItem> items) {

        if (LibUtils.isEmpty(uri)) {
            throw new IllegalArgumentException("AVPlaylist.uri cannot be empty");
        }
        this.uri = uri;
        this.meta = meta;

        this.items = items;
    }

    public String getUri() {
        return uri;
    }

    public AVMeta getMeta() {
        return meta;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this playlist.
     */
    public List<AVItem> getItems() {
        return items;
    }

    /**
     * Requires an "items" array and a "uri". Items are parsed first, so a missing or bad entry
     * fails with JSONException before the uri is checked. An entry with an empty uri or src throws
     * IllegalArgumentException. An empty array gives an empty playlist.
     */
    public static AVPlaylist fromJson(JSONObject json) throws JSONException {
        JSONArray itemsArray = json.getJSONArray("items");

        List<AVItem> items = new LinkedList<>();
        for (int i = 0; i < itemsArray.length(); i++) {
            items.add(AVItem.fromJson(itemsArray.getJSONObject(i)));
        }

        return new AVPlaylist(json.getString("uri"), AVMeta.fromJson(json.optJSONObject("meta")), items);

    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AVPlaylist)) return false;

        AVPlaylist playlist = (AVPlaylist) o;

        return uri.equals(playlist.uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    /**
     * Prints the uri only; meta and items are left out.
     */
    @Override
    public String toString() {
        return "AVPlaylist{" +
                "uri='" + uri + "}";
    }

    /**
     * Reads uri, meta and items in write order. The items list relies on AVPlaylist's class loader
     * to find AVItem.CREATOR. This path skips the empty-uri check.
     */
    public AVPlaylist(Parcel in) {
        uri = in.readString();
        meta = in.readParcelable(AVPlaylist.class.getClassLoader());
        items = in.readArrayList(AVPlaylist.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
        dest.writeParcelable(meta, flags);
        dest.writeList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AVPlaylist> CREATOR = new Parcelable.Creator<AVPlaylist>() {
        public AVPlaylist createFromParcel(Parcel in) {
            return new AVPlaylist(in);
        }

        public AVPlaylist[] newArray(int size) {
            return new AVPlaylist[size];
        }
    };
}
