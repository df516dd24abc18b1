/*
 * Collects play, pause, ended and error notifications as timestamped records and uploads them in
 * batches to the given URL. onEvent and onError append to a shared buffer under its lock, and a
 * Handler runs postEvents repeatedly, starting from the constructor. Each run copies and clears
 * the buffer, wraps the records in an "events" JSON array and sends it through HttpClient. A
 * failed batch goes back to the head of the buffer, and every path through postEvents schedules
 * the next run.
 */
package aero.cloudstore.ife.app.playerlib.player.lanvotro;

import aero.cloudstore.ife.app.playerlib.api.AVException;
import aero.cloudstore.ife.app.playerlib.api.AVItem;
import aero.cloudstore.ife.app.playerlib.api.AVPlaybackState;
import aero.cloudstore.ife.app.playerlib.api.AVPlayerEvent;
import aero.cloudstore.ife.app.playerlib.api.AVPlayerEventListener;
import aero.cloudstore.ife.app.playerlib.common.HttpClient;

import android.content.Context;
import android.os.Handler;

import com.android.volley.VolleyError;

import java.io.Serializable;
import java.util.LinkedList;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Listener which posts events (play, pause), playback state and errors back
 * to the host HTTP API. Each event is formatted inside JSON object, with magic
 * 'events' field that is array of these objects.
 */
public class ServerLoggingListener implements AVPlayerEventListener {

    /**
     * 1000 * 10 ms gives a ten second delay between runs.
     */
    public static final int INTERVAL = 1000 * 10;

    private static final Logger logger = LoggerFactory.getLogger(ServerLoggingListener.class);

    private final Context context;
    private final String url;

    private final LinkedList<ServerLogEvent> buffer = new LinkedList<>();
    /**
     * A Handler built with no arguments binds to the Looper of the constructing thread, so
     * postEvents runs on that thread.
     */
    private final Handler handler = new Handler();

    public ServerLoggingListener(Context context, String url) {
        this.context = context;
        this.url = url;

        // The posting chain starts at construction, before any event is recorded.
        schedulePost();
    }

    @Override
    public void onEvent(AVItem avItem, AVPlayerEvent event, AVPlaybackState playbackState) {
        // Any other event type is ignored.
        switch (event) {
            case EVENT_PLAY:
                record(new ServerLogEvent(avItem.getUri(), "play", playbackState, null));
                break;
            case EVENT_PAUSE:
                record(new ServerLogEvent(avItem.getUri(), "pause", playbackState, null));
                break;
            case EVENT_ENDED:
                record(new ServerLogEvent(avItem.getUri(), "ended", playbackState, null));
                break;
            default:
        }
    }

    @Override
    public void onError(AVItem avItem, Throwable error, AVPlaybackState playbackState) {
        ServerLoggingListener.Error recordError;
        // An AVException supplies its numeric code; any other throwable gets code 0 and a message
        // such as "java.lang.IllegalStateException - bad state".
        if (error instanceof AVException) {
            final AVException avException = (AVException) error;
            recordError = new ServerLoggingListener.Error(avException.getErrorCode().getCode(), error.getMessage());
        } else {
            recordError = new ServerLoggingListener.Error(0, error.getClass().getName() + " - " + error.getMessage());
        }
        record(new ServerLogEvent(avItem.getUri(), "error", playbackState, recordError));
    }

    private void record(ServerLogEvent logEvent) {
        // Locked because record may run on a different thread from the copy-and-clear in
        // postEvents and the restore after a failure.
        synchronized (buffer) {
            buffer.add(logEvent);
        }
    }

    private void schedulePost() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                postEvents();
            }
        }, INTERVAL);
    }

    private void postEvents() {
        // With nothing buffered no request is sent; the timer is only re-armed.
        if (buffer.isEmpty()) {
            schedulePost();
            return;
        }

        final LinkedList<ServerLogEvent> pending;
        // Copy and clear happen in one locked step, so records added afterwards land in the next
        // batch.
        synchronized (buffer) {
            pending = new LinkedList<>(buffer);
            buffer.clear();
        }

        logger.debug("report {} events", pending.size());

        JSONObject body = null;
        try {
            body = new JSONObject()
                    .put("events", serialiseToJson(pending));
        } catch (JSONException e) {
            // A serialisation failure skips this upload and only re-arms the timer.
            schedulePost();
            return;
        }

        HttpClient.getInstance(context).requestJson(url, body).then(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject result) {
                // The next run is scheduled only after the response, so the ten seconds count from
                // the reply and at most one upload is in flight.
                schedulePost();
            }
        }, new FailCallback<VolleyError>() {
            @Override
            public void onFail(VolleyError volleyError) {
                synchronized (buffer) {
                    // Index 0 puts the failed batch ahead of records gathered meanwhile, keeping
                    // their order for the retry: batch [A, B] fails while C arrives, giving [A, B,
                    // C].
                    buffer.addAll(0, pending);
                }
                logger.warn("reporting events failed", volleyError);
                schedulePost();
            }
        });

    }

    /**
     * The array keeps the buffer's order.
     */
    private JSONArray serialiseToJson(LinkedList<ServerLogEvent> events) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (ServerLogEvent event : events) {
            jsonArray.put(serialiseToJson(event));
        }
        return jsonArray;
    }

    /**
     * Every entry has itemUri, event and localTime; playbackState with duration and position is
     * added only when present, and error with code and message only for error records.
     */
    private JSONObject serialiseToJson(ServerLogEvent event) throws JSONException {
        JSONObject jsonEvent = new JSONObject();
        jsonEvent.put("itemUri", event.getItemUri());
        jsonEvent.put("event", event.getEvent());
        jsonEvent.put("localTime", event.getLocalTime());

        if (event.getPlaybackState() != null) {
            jsonEvent.put("playbackState", new JSONObject()
                    .put("duration", event.getPlaybackState().getDuration())
                    .put("position", event.getPlaybackState().getPosition()));
        }

        if (event.getError() != null) {
            jsonEvent.put("error", new JSONObject()
                    .put("code", event.getError().getCode())
                    .put("message", event.getError().getMessage()));
        }

        return jsonEvent;
    }

    /**
     * Event implementation which is uploaded to the server.
     */
    public static class ServerLogEvent implements Serializable {
        private final String itemUri;
        private final String event;
        private final AVPlaybackState playbackState;
        private final ServerLoggingListener.Error error;
        private final long localTime;

        public ServerLogEvent(String itemUri, String event, AVPlaybackState playbackState, Error error) {
            this.itemUri = itemUri;
            this.event = event;
            this.playbackState = playbackState;
            this.error = error;
            // The timestamp marks when the record was made, not when it is uploaded.
            this.localTime = System.currentTimeMillis();
        }

        public String getItemUri() {
            return itemUri;
        }

        public long getLocalTime() {
            return localTime;
        }

        public String getEvent() {
            return event;
        }

        public AVPlaybackState getPlaybackState() {
            return playbackState;
        }

        public Error getError() {
            return error;
        }
    }

    /**
     * Code and message pair attached to error records; code 0 marks a throwable that is not an
     * AVException.
     */
    public static class Error implements Serializable {
        private final int code;
        private final String message;

        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

}
