/*
 * Runs player requests for one ExoWrapper on this thread. sendRequest copies the data bundle of
 * the caller's message into a message of its own handler, and dispatch reads the MessageType
 * ordinal back out and calls the matching wrapper method. Only the bundle travels, so the what,
 * arg and obj fields of the caller's message are not carried over. cleanup drops pending requests,
 * and CLOSE_PLAYER releases the player and then runs the wrapper's time-update cleanup. The same
 * enum also names the events that ClientEventPostThread posts to the listener.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * The thread on which ExoWrapper drives its ExoPlayer: requests are queued here in the order they
 * are sent and handed to the wrapper one at a time. The message type travels in the data bundle
 * as "MESSAGE_TYPE" (a MessageType ordinal).
 */
class ExoPlayerHandlerThread extends HandlerThread {

    private static final String TAG = ExoPlayerHandlerThread.class.getSimpleName();
    /**
     * Every sender must put the type under this key; a missing key reads as -1 and the request is
     * dropped with a warning.
     */
    static final String KEY_MESSAGE_TYPE = "MESSAGE_TYPE";

    /**
     * Requests to the player thread and events posted back to the client.
     */
    enum MessageType {
        /**
         * Ordinals travel in bundles and in Message.what, so reordering or inserting constants
         * changes the meaning of any message built with the old ordinals.
         */
        INITALIZE_PLAYER,
        CLOSE_PLAYER,
        SET_DATA_SOURCE,
        PREPARE,
        START,
        PAUSE,
        STOP,
        SEEK_TO,
        SET_DISPLAY,
        SET_SURFACE,
        SET_WAKEMODE,
        SET_VOLUME,
        RELEASE,
        RESET,
        REQUEST_FULLSCREEN,
        CANCEL_FULLSCREEN,
        CURRENT_POSITION,
        GET_BUFFER_DURATION,
        GET_BUFFER_PERCENT,
        SET_AUDIO_STREAM,
        SET_TEXT_STREAM,
        IS_SEEKABLE,
        /**
         * From here on the constants are events for ClientEventPostThread; dispatch has no case
         * for them.
         */
        TIME_UPDATE,
        PLAYBACK_COMPLETED,
        ERROR_UNKNOWN,
        SERVER_DIED,
        IO_ERROR
    }

    private final ExoWrapper wrapper;
    private Handler handler;

    ExoPlayerHandlerThread(ExoWrapper wrapper) {
        super(TAG);
        this.wrapper = wrapper;
    }

    /**
     * Queues a request; requests sent before the thread runs wait until it does.
     */
    synchronized void sendRequest(Message message) {
        if (handler == null) {
            // Created lazily under the lock so that concurrent first requests share one handler.
            handler = new Handler(getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    dispatch(msg);
                }
            };
        }
        // A fresh message from this handler carries the caller's data, so the caller's message is
        // never enqueued itself.
        Message copy = handler.obtainMessage();
        copy.setData(message.getData());
        handler.sendMessage(copy);
    }

    /**
     * Drops requests not yet handled.
     */
    synchronized void cleanup() {
        if (handler != null) {
            // A null token removes every pending message and callback of this handler; a request
            // already running is not interrupted.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void dispatch(Message msg) {
        int ordinal = msg.getData().getInt(KEY_MESSAGE_TYPE, -1);
        // Out-of-range ordinals are logged and ignored rather than indexing past values().
        if (ordinal < 0 || ordinal >= MessageType.values().length) {
            Log.w(TAG, "unknown request " + ordinal);
            return;
        }
        MessageType type = MessageType.values()[ordinal];
        switch (type) {
            case INITALIZE_PLAYER:
                wrapper._createPlayer();
                break;
            case CLOSE_PLAYER:
                wrapper._release(msg);
                // The player is released before the time-update cleanup.
                wrapper.timeUpdatthreadCleanup();
                break;
            case SET_DATA_SOURCE:
                wrapper._processDataSource(msg);
                break;
            case PREPARE:
                wrapper._processPrepare(msg);
                break;
            case START:
                wrapper._processStart(msg);
                break;
            case PAUSE:
                wrapper._processPause(msg);
                break;
            case STOP:
                wrapper._processStop(msg);
                break;
            case SEEK_TO:
                wrapper._processSeekTo(msg);
                break;
            case SET_DISPLAY:
                wrapper._setDisplay(msg);
                break;
            case SET_WAKEMODE:
                wrapper._setWakemode(msg);
                break;
            case SET_VOLUME:
                wrapper._setVolume(msg);
                break;
            case RELEASE:
                wrapper._release(msg);
                break;
            case RESET:
                wrapper._reset(msg);
                break;
            case REQUEST_FULLSCREEN:
                wrapper._requestFullScreen(msg);
                break;
            case CANCEL_FULLSCREEN:
                wrapper._cancelFullScreen(msg);
                break;
            case CURRENT_POSITION:
                wrapper._getCurrentPosition(msg);
                break;
            case GET_BUFFER_DURATION:
                wrapper._getBufferedDuration(msg);
                break;
            case GET_BUFFER_PERCENT:
                wrapper._getmBufferedPercent(msg);
                break;
            case SET_AUDIO_STREAM:
                wrapper._setAudioStream(msg);
                break;
            case SET_TEXT_STREAM:
                wrapper._setTextStream(msg);
                break;
            case IS_SEEKABLE:
                // The only request whose wrapper call does not receive the message.
                wrapper._isSeekable();
                break;
            // Event types such as TIME_UPDATE or IO_ERROR that are sent here also land in this
            // branch and are only logged at verbose level.
            default:
                // SET_SURFACE: the player renders into the display view only.
                Log.v(TAG, "no player request for " + type);
                break;
        }
    }
}
