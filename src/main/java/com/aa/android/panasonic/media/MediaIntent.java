/*
 * Turns an Android Intent into a playback request for the Panasonic player. The intent action
 * selects an Action. PlayMedia intents carry JSON in the data Uri query, and Gson maps it onto the
 * annotated fields using adapters for the player type and bookmark. Other actions reuse one shared
 * instance per Action. load() hands the URIs and derived attributes to a MediaPlayerV1, but only
 * for PlayMedia.
 */
package com.aa.android.panasonic.media;

import aero.panasonic.inflight.services.mediaplayer.MediaPlayerType;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1CustomAttrib;

import android.content.Intent;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.aa.android.aabase.util.DebugLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A strongly-typed media playback request, parsed from the JSON app-data in the query of an
 * {@link Intent}'s data {@link Uri}.
 */
public class MediaIntent {
    /**
     * Used only for reading; both registered adapters throw on write, so this instance cannot
     * serialize a MediaIntent.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapterFactory(BookMarkAdapter.FACTORY)
            .registerTypeAdapter(MediaPlayerType.class, new MediaPlayerTypeAdapter())
            .create();
    private static final String TAG = "MediaIntent";

    /**
     * Type adapter for parsing {@link MediaPlayerType} from json
     */
    private static class MediaPlayerTypeAdapter extends TypeAdapter<MediaPlayerType> {

        /**
         * Accepts a name case-insensitively: "vod" or "Tv" match enum constants after
         * upper-casing. If valueOf rejects the name, "audio" in any case maps to AOD; other names
         * and non-string values fall back to VOD. Runs only when player_type is present, otherwise
         * the constructor's AOD stays.
         */
        @Override
        public MediaPlayerType read(final JsonReader reader) throws IOException {
            MediaPlayerType type;
            if (reader.peek() != JsonToken.STRING) {
                reader.skipValue();
                type = null;
            } else {
                String typeName = reader.nextString();
                try {
                    type = MediaPlayerType.valueOf(typeName.toUpperCase(Locale.US));
                } catch (Exception e) {
                    if ("audio".equalsIgnoreCase(typeName)) {
                        type = MediaPlayerType.AOD;
                    } else {
                        DebugLog.e(TAG, "error parsing media player type", e);
                        type = null;
                    }
                }
            }
            if (type == null) {
                type = MediaPlayerType.VOD;
            }
            return type;
        }

        @Override
        public void write(final JsonWriter writer, final MediaPlayerType value) throws IOException {
            throw new IOException("unsupported");
        }
    }

    /**
     * Reads a {@link MediaPlayerV1.Bookmark} from a json object.
     */
    private static class BookMarkAdapter extends TypeAdapter<MediaPlayerV1.Bookmark> {
        /**
         * Applies only to exactly Bookmark and returns null for every other type, so Gson uses its
         * defaults there.
         */
        private static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {

            @Override
            @SuppressWarnings("unchecked")
            public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> token) {
                if (token.getRawType() == MediaPlayerV1.Bookmark.class) {
                    return (TypeAdapter<T>) new BookMarkAdapter(gson);
                }
                return null;
            }
        };
        /**
         * Gson's Object adapter, which yields strings, booleans, Doubles for numbers, and maps and
         * lists for nested values.
         */
        private final TypeAdapter<Object> typeAdapter;

        private BookMarkAdapter(final Gson gson) {
            this.typeAdapter = gson.getAdapter(Object.class);
        }

        /**
         * Copies each member of a JSON object into a JSONObject and wraps it; a non-object value
         * is skipped and yields an empty Bookmark. Example: {"a": 30} becomes a JSONObject holding
         * 30.0, because the Object adapter reads numbers as Double.
         */
        @Override
        public MediaPlayerV1.Bookmark read(final JsonReader in) throws IOException {
            if (in.peek() != JsonToken.BEGIN_OBJECT) {
                in.skipValue();
                return new MediaPlayerV1.Bookmark();
            }
            final JSONObject bookMark = new JSONObject();
            in.beginObject();
            while (in.hasNext()) {
                final String key = in.nextName();
                try {
                    bookMark.put(key, typeAdapter.read(in));
                } catch (JSONException e) {
                    // JSONException from put is rethrown as IOException to fit the
                    // TypeAdapter.read signature.
                    throw new IOException(e);
                }
            }
            in.endObject();
            return new MediaPlayerV1.Bookmark(bookMark);
        }

        @Override
        public void write(final JsonWriter out, final MediaPlayerV1.Bookmark value) throws IOException {
            throw new IOException(new UnsupportedOperationException());
        }
    }

    /**
     * Transient, so Gson neither reads nor writes it; instances built from JSON get PlayMedia
     * through the no-arg constructor.
     */
    private final transient Action action;

    @SerializedName("media_uris")
    private List<String> mediaUris;

    @SerializedName("soundtrack_code")
    public String soundtrack;

    @SerializedName("subtitle_code")
    public String subtitle;

    @SerializedName("start_index")
    public int startIndex;

    @SerializedName("bookmark")
    public MediaPlayerV1.Bookmark bookmark;

    @SerializedName("ppv_token")
    public String ppvToken;

    @SerializedName("return_url")
    public String returnUrl;

    @SerializedName("player_type")
    public MediaPlayerType playerType;

    /**
     * AOD is the player type whenever JSON has no player_type.
     */
    private MediaIntent(@NonNull final Action action) {
        this.action = action;
        playerType = MediaPlayerType.AOD;
    }

    @Keep
    public MediaIntent() {
        this(Action.PlayMedia);
    }

    public Action action() {
        return action;
    }

    public boolean isVideo() {
        return playerType == MediaPlayerType.VOD || playerType == MediaPlayerType.TV;
    }

    public boolean isAudio() {
        // Also true for a null playerType, since anything other than VOD or TV counts as audio.
        return !isVideo();
    }

    /**
     * NowPlaying and Stop intents never load media.
     */
    public void load(final MediaPlayerV1 player) throws Exception {
        if (action == Action.PlayMedia) {
            DebugLog.d(TAG, "loading media %s", this);
            player.loadMedia(mediaUris(), attributes());
        }
    }

    /**
     * Autoplay and system-event handling are always on; the pay-per-view token is passed as
     * param1.
     */
    public MediaPlayerV1CustomAttrib attributes() {
        MediaPlayerV1CustomAttrib attributes = new MediaPlayerV1CustomAttrib();
        attributes.mAutoPlay = true;
        attributes.mSoundTrack = soundtrack;
        attributes.mSubtitle = subtitle;
        attributes.param1 = ppvToken;
        attributes.handleSystemEvents = true;
        attributes.mBookmark = bookmark;
        return attributes;
    }

    /**
     * Returns a new list on each call, empty when the JSON had no media_uris.
     */
    public ArrayList<String> mediaUris() {
        final ArrayList<String> uris = new ArrayList<>();
        if (mediaUris != null) {
            uris.addAll(mediaUris);
        }
        return uris;
    }

    /**
     * factory method for parsing {@link MediaIntent} from an {@link Intent}.
     * The {@link Uri} query of the Intent data is parsed as JSON.
     *
     * @param intent Intent
     * @return MediaIntent
     */
    @NonNull
    public static MediaIntent parse(final Intent intent) throws Exception {
        // Throws IllegalArgumentException for any action string not in Action, including a null
        // action.
        final Action action = Action.fromActionId(intent.getAction());
        if (action == Action.PlayMedia) {
            final Uri data = intent.getData();
            if (data != null) {
                return parse(data);
            } else {
                DebugLog.e(TAG, "unknown intent: %s", intent);
            }
        }
        // Non-PlayMedia actions, and PlayMedia without data, return the shared per-action
        // instance, so repeated requests are the same object.
        return action.mediaIntent;
    }

    public static MediaIntent parse(@NonNull final Uri uri) {
        String query = uri.getQuery();
        if (query == null) {
            DebugLog.e(TAG, "no query in uri: %s", uri);
            return Action.PlayMedia.mediaIntent;
        }
        // Removes the first "app-data=" in the decoded query: "app-data={\"player_type\":\"vod\"}"
        // becomes just the JSON object. Malformed JSON makes Gson throw.
        query = query.replaceFirst("app-data=", "");
        DebugLog.d(TAG, "json: %s", query);
        return GSON.fromJson(query, MediaIntent.class);
    }

    @Override
    public String toString() {
        return "MediaIntent{" +
                "mediaUris=" + mediaUris +
                ", soundtrack='" + soundtrack + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", startIndex=" + startIndex +
                ", bookmark=" + bookmark +
                ", ppvToken='" + ppvToken + '\'' +
                ", returnUrl='" + returnUrl + '\'' +
                ", playerType=" + playerType +
                '}';
    }

    /**
     * Maps intent action strings to requests; each constant owns one MediaIntent carrying that
     * action.
     */
    public enum Action implements Parcelable {
        PlayMedia("android.intent.action.VIEW"),
        NowPlaying("com.aa.android.intent.action.NowPlaying"),
        Stop("com.aa.android.intent.action.Stop");

        public static final Creator<Action> CREATOR = new Creator<Action>() {
            @Override
            public Action createFromParcel(final Parcel in) {
                try {
                    // A parcel holds only the id; an unknown id becomes BadParcelableException.
                    return fromActionId(in.readString());
                } catch (Exception e) {
                    throw new BadParcelableException(e);
                }
            }

            @Override
            public Action[] newArray(final int size) {
                return new Action[size];
            }
        };

        public final String id;
        public final MediaIntent mediaIntent;

        Action(@NonNull final String id) {
            this.id = id;
            // Created during enum initialization, so each constant's shared intent exists before
            // any parse call.
            mediaIntent = new MediaIntent(this);
        }

        public static Action fromActionId(final String actionId) throws Exception {
            for (Action action : values()) {
                if (action.id.equals(actionId)) {
                    return action;
                }
            }
            throw new IllegalArgumentException("no action for " + actionId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(id);
        }
    }
}
