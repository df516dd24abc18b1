/*
 * Carries the soundtrack and subtitle maps across a Parcel. writeToParcel writes the soundtrack
 * map and then the subtitle map, each as a count followed by key/value string pairs, and CREATOR
 * reads them back in that order through readMap. The constructor copies both maps into
 * LinkedHashMaps, so the order of the given maps survives construction and the parcel round trip.
 */
package aero.panasonic.inflight.services.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The soundtracks and subtitles of the media being played (language code to label), in the
 * order the media lists them. Sent with the LOADED_META_DATA event.
 */
public class SortedMediaMetaData implements Parcelable {

    public static final Creator<SortedMediaMetaData> CREATOR = new Creator<SortedMediaMetaData>() {
        @Override
        public SortedMediaMetaData createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readMap takes the soundtrack
            // block that writeToParcel wrote first; swapping the calls would swap the two maps.
            return new SortedMediaMetaData(readMap(in), readMap(in));
        }

        @Override
        public SortedMediaMetaData[] newArray(int size) {
            return new SortedMediaMetaData[size];
        }
    };

    private final LinkedHashMap<String, String> soundTracks;
    private final LinkedHashMap<String, String> subtitles;

    public SortedMediaMetaData(Map<String, String> soundTracks, Map<String, String> subtitles) {
        // A null map throws NullPointerException here.
        this.soundTracks = new LinkedHashMap<>(soundTracks);
        this.subtitles = new LinkedHashMap<>(subtitles);
    }

    /**
     * Returns the held map, not a copy.
     */
    public Map<String, String> getMetaDataSoundTrack() {
        return soundTracks;
    }

    public Map<String, String> getMetaDataSubtitle() {
        return subtitles;
    }

    private static Map<String, String> readMap(Parcel in) {
        Map<String, String> map = new LinkedHashMap<>();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            // Key is read before value, matching writeMap; a repeated key keeps its first position
            // and takes the later value.
            map.put(in.readString(), in.readString());
        }
        return map;
    }

    private static void writeMap(Parcel dest, Map<String, String> map) {
        // The count comes first so readMap knows how many pairs follow; an empty map writes only
        // 0.
        dest.writeInt(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeMap(dest, soundTracks);
        writeMap(dest, subtitles);
    }

    @Override
    public String toString() {
        return "SortedMediaMetaData{soundTracks=" + soundTracks + ", subtitles=" + subtitles + "}";
    }
}
