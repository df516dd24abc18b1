/*
 * Runs its own looper that turns MessageType events into calls on the playback listener. While
 * time updates are on, a CURRENT_POSITION message sends a position request to the wrapper's player
 * thread. The TIME_UPDATE reply reports whole seconds and, if updates are still on, schedules the
 * next CURRENT_POSITION a second later, which closes the loop. The thread must be started before
 * the first post, because getHandler builds its handler on this thread's looper. The listener and
 * the time-update flag are volatile because other threads set them.
 */
package aero.panasonic.inflight.services.mediaplayer;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * Posts the events of an ExoWrapper to its playback listener on a thread of its own, and while
 * playing asks the player for its position once a second (time updates). stopSelf ends the time
 * updates until the next CURRENT_POSITION.
 */
class ClientEventPostThread extends HandlerThread {

    private static final long TIME_UPDATE_INTERVAL_MS = 1000;

    private final ExoWrapper wrapper;
    private volatile IMediaPlayBackEventListener listener;
    /**
     * Set by postToHandler(CURRENT_POSITION) and cleared by stopSelf; read on this thread to
     * decide whether the loop goes on.
     */
    private volatile boolean timeUpdates;
    private Handler handler;

    ClientEventPostThread(ExoWrapper wrapper) {
        super(ClientEventPostThread.class.getSimpleName());
        this.wrapper = wrapper;
    }

    void setMedisPlaybackListener(IMediaPlayBackEventListener listener) {
        this.listener = listener;
    }

    /**
     * Stops the time updates.
     */
    void stopSelf() {
        // The flag is cleared first, so a TIME_UPDATE already queued also ends the chain, since
        // that branch checks the flag again before rescheduling.
        timeUpdates = false;
        Handler h = getHandler();
        // Removes only the pending CURRENT_POSITION messages; queued events of other types are
        // still delivered.
        h.removeMessages(ExoPlayerHandlerThread.MessageType.CURRENT_POSITION.ordinal());
    }

    void postToHandler(ExoPlayerHandlerThread.MessageType type) {
        if (type == ExoPlayerHandlerThread.MessageType.CURRENT_POSITION) {
            timeUpdates = true;
        }
        getHandler().sendEmptyMessage(type.ordinal());
    }

    /**
     * Built lazily under the lock so that concurrent first posts share one handler; each message
     * carries the MessageType ordinal in what.
     */
    private synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    postEvent(ExoPlayerHandlerThread.MessageType.values()[msg.what]);
                }
            };
        }
        return handler;
    }

    private void postEvent(ExoPlayerHandlerThread.MessageType type) {
        IMediaPlayBackEventListener l = listener;
        ExoPlayerStateInfo state = wrapper.getPlayerStateInfo();
        switch (type) {
            case CURRENT_POSITION:
                // the player thread answers with TIME_UPDATE
                if (timeUpdates && wrapper.getPlayerHandler() != null) {
                    Bundle b = new Bundle();
                    b.putInt(ExoPlayerHandlerThread.KEY_MESSAGE_TYPE, ExoPlayerHandlerThread.MessageType.CURRENT_POSITION.ordinal());
                    Message m = new Message();
                    m.setData(b);
                    wrapper.getPlayerHandler().sendRequest(m);
                }
                return;
            case TIME_UPDATE:
                if (l != null) {
                    // Elapsed milliseconds become whole seconds by truncation: 61999 ms is
                    // reported as 61.
                    l.onTimeUpdate((int) (state.getElapsedDuration() / 1000));
                }
                if (timeUpdates) {
                    getHandler().sendEmptyMessageDelayed(ExoPlayerHandlerThread.MessageType.CURRENT_POSITION.ordinal(), TIME_UPDATE_INTERVAL_MS);
                }
                return;
            default:
                break;
        }
        // Only the two timing cases run without a listener; every other event is dropped while
        // none is set.
        if (l == null) {
            return;
        }
        switch (type) {
            case PREPARE:
                l.onPrepared();
                break;
            case START:
                l.onInfo(MediaPlayerBase.MEDIA_INFO_STARTED, 0);
                break;
            case PAUSE:
                l.onInfo(MediaPlayerBase.MEDIA_INFO_PAUSED, 0);
                break;
            case STOP:
                l.onInfo(MediaPlayerBase.MEDIA_INFO_STOPPED, 0);
                break;
            case SEEK_TO:
                l.onSeekComplete();
                break;
            case PLAYBACK_COMPLETED:
                l.onCompletion();
                break;
            case GET_BUFFER_PERCENT:
                l.onBufferingUpdate(state.getBufferedPercent());
                break;
            case SET_AUDIO_STREAM:
            // Audio and text stream changes both end in the same listener call.
            case SET_TEXT_STREAM:
                l.onTracksChanged();
                break;
            case SERVER_DIED:
                l.onError(MediaPlayerBase.MEDIA_ERROR_SERVER_DIED, 0);
                break;
            // An I/O failure is reported as an unknown error with MEDIA_ERROR_IO as the extra
            // code, which sets it apart from a plain unknown error whose extra is 0.
            case IO_ERROR:
                l.onError(MediaPlayerBase.MEDIA_ERROR_UNKNOWN, MediaPlayerBase.MEDIA_ERROR_IO);
                break;
            case ERROR_UNKNOWN:
            // Any type without its own case, such as INITALIZE_PLAYER or RELEASE, is reported as
            // an unknown error if it is posted here.
            default:
                l.onError(MediaPlayerBase.MEDIA_ERROR_UNKNOWN, 0);
                break;
        }
    }
}
