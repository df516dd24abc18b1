/*
 * Sends requests to the media manager over HTTP GET. The URL is built by MediaManagerRequestData
 * from a job id, the request type, the URIs, their types, the instance id, the PPV token and the
 * soundtrack code, and the answer is read as a JSON object. start turns an answer into a stream
 * location, falling back to a direct http(s) URI; reallocateBW and stop only log failures. The
 * token and soundtrack are set on the main thread and read on the worker thread, hence volatile.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the onboard media manager of one player instance: it starts (allocates bandwidth
 * for) the media of the playlist and learns their stream URLs, reallocates when the soundtrack
 * changes and releases the instance at the end. Requests block, so they are made off the main
 * thread.
 */
class MediaManagerController {

    private static final String TAG = MediaManagerController.class.getSimpleName();
    /**
     * Request type codes passed to MediaManagerRequestData.
     */
    static final int REQUEST_START = 1;
    static final int REQUEST_STOP = 2;
    static final int REQUEST_REALLOCATE = 3;
    private static final int TIMEOUT_MS = 10000;
    /**
     * Job ids are shared by all instances and count up from 1.
     */
    private static final AtomicInteger JOB_IDS = new AtomicInteger();

    private final String instanceId;
    /**
     * A null argument is stored as an empty string, so requests never carry null.
     */
    private volatile String soundtrackCode = "";
    private volatile String ppvToken = "";

    /**
     * A playable stream of a media URI.
     */
    static final class Location {
        final String url;
        final String licenceUrl;
        final boolean advertisement;

        Location(String url, String licenceUrl, boolean advertisement) {
            this.url = url;
            this.licenceUrl = licenceUrl;
            this.advertisement = advertisement;
        }
    }

    MediaManagerController(String instanceId) {
        this.instanceId = instanceId;
    }

    void setSoundtrackCode(String soundtrackCode) {
        this.soundtrackCode = soundtrackCode == null ? "" : soundtrackCode;
    }

    void setPpvToken(String ppvToken) {
        this.ppvToken = ppvToken == null ? "" : ppvToken;
    }

    /**
     * Starts mediaUri on the media manager and returns its stream. Without an answer, a media URI
     * that is itself an http(s) URL is played as it is.
     */
    Location start(String mediaUri, MediaPlayerType type) throws IOException {
        // Any I/O or JSON failure, or an answer without a stream, falls through to the direct-URI
        // check below.
        try {
            JSONObject response = request(REQUEST_START, mediaUri, typeOf(type));
            Location location = parseLocation(response, mediaUri);
            if (location != null) {
                return location;
            }
        } catch (IOException | JSONException e) {
            Log.w(TAG, "media manager start failed: " + e.getMessage());
        }
        String scheme = mediaUri.toLowerCase(Locale.US);
        if (scheme.startsWith("http://") || scheme.startsWith("https://")) {
            return new Location(mediaUri, null, false);
        }
        // MediaController reports this as ERROR_MEDIA_NOT_FOUND.
        throw new IOException("no stream for " + mediaUri);
    }

    /**
     * Allocates the bandwidth of the playlist again (after a soundtrack change).
     */
    void reallocateBW(List<String> playlist, MediaPlayerType type) {
        // Builds two comma-joined lists with one type per URI. For example, three URIs give
        // "u1,u2,u3" and "t,t,t". An empty playlist sends two empty strings.
        StringBuilder uris = new StringBuilder();
        StringBuilder types = new StringBuilder();
        for (String uri : playlist) {
            if (uris.length() > 0) {
                uris.append(',');
                types.append(',');
            }
            uris.append(uri);
            types.append(typeOf(type));
        }
        try {
            request(REQUEST_REALLOCATE, uris.toString(), types.toString());
        } catch (IOException | JSONException e) {
            Log.w(TAG, "media manager reallocation failed: " + e.getMessage());
        }
    }

    /**
     * Releases the bandwidth of this instance.
     */
    void stop() {
        try {
            // Sends no URIs and puts the instance id where the types go.
            request(REQUEST_STOP, "", instanceId);
        } catch (IOException | JSONException e) {
            Log.w(TAG, "media manager stop failed: " + e.getMessage());
        }
    }

    private JSONObject request(int type, String uris, String types) throws IOException, JSONException {
        MediaManagerRequestData data = new MediaManagerRequestData(JOB_IDS.incrementAndGet(), type, uris, types,
                instanceId, ppvToken, "", soundtrackCode);
        String url = data.getMMReqURL();
        Log.v(TAG, "media manager request " + url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Opens the connection; any status other than 200 becomes an IOException.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int read;
                while ((read = in.read(chunk)) != -1) {
                    body.write(chunk, 0, read);
                }
                // The whole body is read before parsing; a body that is not a JSON object throws
                // JSONException.
                return new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
            } finally {
                in.close();
            }
        } finally {
            // Always disconnects, including after a failed status or a parse error.
            connection.disconnect();
        }
    }

    /**
     * The stream of mediaUri in an answer {"locations":[{"media_uri":..,"media_url":..}, ...]},
     * or the answer's own "media_url"; null when there is none.
     */
    static Location parseLocation(JSONObject response, String mediaUri) {
        // First, an entry whose media_uri equals mediaUri wins. Next, a single entry is used even
        // if its URI differs. Finally, the top-level media_url is used. For example, two entries
        // with neither matching fall to the top level.
        JSONArray locations = response.optJSONArray("locations");
        if (locations != null) {
            for (int i = 0; i < locations.length(); i++) {
                JSONObject location = locations.optJSONObject(i);
                // optString gives an empty string for a missing key, so a missing media_uri never
                // matches.
                if (location != null && mediaUri.equals(location.optString("media_uri"))) {
                    return toLocation(location);
                }
            }
            if (locations.length() == 1 && locations.optJSONObject(0) != null) {
                return toLocation(locations.optJSONObject(0));
            }
        }
        return toLocation(response);
    }

    private static Location toLocation(JSONObject json) {
        String url = json.optString("media_url", null);
        // A missing or empty media_url gives null, which makes start fall back.
        if (url == null || url.isEmpty()) {
            return null;
        }
        // The licence URL stays null when absent, and advertisement defaults to false.
        return new Location(url, json.optString("license_url", null), json.optBoolean("advertisement", false));
    }

    private static String typeOf(MediaPlayerType type) {
        return type.name().toLowerCase(Locale.US);
    }
}
