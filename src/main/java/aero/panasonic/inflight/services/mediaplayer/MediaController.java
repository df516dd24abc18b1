/*
 * Drives one player instance. load replaces the playlist and calls playIndex, which resets the
 * wrapper and asks the media manager for the stream on a single worker thread; back on the main
 * thread it sets the data source and prepares. The wrapper's callbacks update the shared state
 * manager and turn into broadcast events, and a generation counter drops load results that a newer
 * load, stop or release has overtaken. A self-repeating main-thread runnable broadcasts the time
 * while playing. Audio focus loss and passenger announcements pause playback, and each keeps its
 * own flag so only the pauses it caused are resumed.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.InFlightIntentActions;
import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.ifeaodservice.IfeAodService;
import aero.panasonic.inflight.services.systemevents.SystemV1Events;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.SortedMediaMetaData;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The playback of one player instance: its playlist, its player wrapper, the media manager that
 * gives the streams, and the events it broadcasts (ACTION_MEDIAPLAYER_EVENT with the event name,
 * this instance's id and the event data). Called on the main thread.
 */
class MediaController implements IMediaPlayBackEventListener, IfeAodService.PpvTokenHolder {

    private static final String TAG = MediaController.class.getSimpleName();
    private static final long TIME_UPDATE_INTERVAL_MS = 1000;

    /**
     * The single record of the playback state; play, the time ticks, the focus listener and the
     * announcement receiver all decide from it.
     */
    final MediaPlayerStateManager mMediaPlayerStateMgr = new MediaPlayerStateManager();
    final MediaManagerController mMediaManagerController;
    final PlayListManager mPlayListManager = new PlayListManager();
    final MediaPlayerType mPlayerType;

    private final Context context;
    private final String instanceId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread, so media manager requests (start, reallocation, the final stop) run one at a
     * time in the order they were submitted.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Shared with the wrapper through setMediaPlayerPauseByOSStateManager, so both see whether the
     * current pause came from a focus loss.
     */
    private final MediaPlayerPauseByOSStateManager pauseByOS = new MediaPlayerPauseByOSStateManager();
    private final MediaPlayerBase player;
    private View display;
    private boolean autoPlay;
    private boolean advertisement;
    private boolean pausedForAnnouncement;
    /**
     * Bookmark position for the next prepare; onPrepared applies it once and then clears it.
     */
    private long resumePosition;
    private String ppvToken;
    /**
     * Raised by every playIndex, stop and release. A posted load result applies only if its
     * captured value still matches. For example, playIndex(2) and then playIndex(3) before the
     * first answer: the first result carries 1 while this is 2, so it is dropped.
     */
    private int loadGeneration;
    private BroadcastReceiver systemEventReceiver;

    /**
     * Reposts itself every second only while the state is PLAYING. The first run after the state
     * leaves PLAYING broadcasts nothing and ends the chain. MEDIA_INFO_STARTED starts it again.
     */
    private final Runnable timeUpdate = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayerStateMgr.getMPCurrentState() == MediaPlayerStateManager.STATE_PLAYING) {
                Bundle data = new Bundle();
                data.putLong(InFlightIntentExtras.CURRENT_TIME.getKeyName(), getCurrentTime());
                broadcast(MediaPlayerV1Events.TIME_UPDATE, data);
                mainHandler.postDelayed(this, TIME_UPDATE_INTERVAL_MS);
            }
        }
    };

    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Focus gain resumes only a pause that a focus loss caused; the negative values are
            // the loss kinds (loss, transient loss, may duck).
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                if (pauseByOS.isPausedByOS()) {
                    pauseByOS.setPausedByOS(false);
                    play();
                }
            } else if (focusChange < 0 && mMediaPlayerStateMgr.getMPCurrentState() == MediaPlayerStateManager.STATE_PLAYING) {
                // pause() clears the OS flag, so the flag has to be set after it.
                pause();
                pauseByOS.setPausedByOS(true);
            }
        }
    };

    MediaController(Context context, String instanceId, MediaPlayerType type) {
        // Falls back to the given context when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.instanceId = instanceId;
        this.mPlayerType = type;
        mMediaManagerController = new MediaManagerController(instanceId);
        player = MediaPlayerFactory.createPlayer(this.context, type.getMediaPlayerType(), new DRMFactory().getCapability());
        player.setMediaPlayBackListener(this);
        player.setMediaPlayerPauseByOSStateManager(pauseByOS);
        player.setWakeMode(this.context, PowerManager.PARTIAL_WAKE_LOCK);
    }

    String getInstanceId() {
        return instanceId;
    }

    void setDisplay(View view) {
        display = view;
        // A null view is remembered but not passed on; the remembered view is applied again to
        // each newly loaded source.
        if (view != null) {
            player.setDisplay(view);
        }
    }

    /**
     * Replaces the playlist and starts loading its first item (or the bookmarked one).
     */
    void load(List<String> mediaUris, MediaPlayerV1CustomAttrib attrib) {
        // A null attribute set means the defaults.
        MediaPlayerV1CustomAttrib options = attrib != null ? attrib : new MediaPlayerV1CustomAttrib();
        autoPlay = options.mAutoPlay;
        ppvToken = options.param1;
        mMediaManagerController.setPpvToken(options.param1);
        mMediaManagerController.setSoundtrackCode(options.mSoundTrack);
        // The soundtrack is applied only when one is given, while the subtitle is passed even when
        // null.
        if (options.mSoundTrack != null) {
            player.setAudioStream(options.mSoundTrack);
        }
        player.setTextStream(options.mSubtitle);
        setHandleSystemEvents(options.handleSystemEvents);
        mPlayListManager.setPlaylist(mediaUris);
        int start = 0;
        resumePosition = 0;
        // The bookmark counts only when its URI is in the new playlist. For example, with [a, b,
        // c] and a bookmark on b at 120, loading starts at index 1 with resumePosition 120.
        // Otherwise it starts at index 0 from the beginning.
        if (options.mBookmark != null) {
            int index = mediaUris.indexOf(options.mBookmark.getMediaUri());
            if (index >= 0) {
                start = index;
                resumePosition = options.mBookmark.getPosition();
            }
        }
        Bundle data = new Bundle();
        data.putStringArrayList(InFlightIntentExtras.PLAYLIST.getKeyName(), mPlayListManager.playlistGetInfo());
        broadcast(MediaPlayerV1Events.PLAYLIST_CHANGE, data);
        playIndex(start);
    }

    /**
     * Loads the playlist item at index; false for an index outside the playlist.
     */
    boolean playIndex(int index) {
        if (!mPlayListManager.setCurrentIndex(index)) {
            return false;
        }
        final String mediaUri = mPlayListManager.getCurrentItem();
        // Captured for the worker's results to compare against.
        final int generation = ++loadGeneration;
        // Ticks stop and the wrapper resets before the state becomes LOADING, so a play() during
        // the load only sets autoPlay.
        mainHandler.removeCallbacks(timeUpdate);
        player.reset();
        mMediaPlayerStateMgr.setMPCurrentState(MediaPlayerStateManager.STATE_LOADING);
        Bundle data = new Bundle();
        data.putInt(InFlightIntentExtras.CURRENT_INDEX.getKeyName(), index);
        broadcast(MediaPlayerV1Events.PLAYLIST_INDEX_CHANGE, data);
        broadcast(MediaPlayerV1Events.LOAD_START, new Bundle());
        // The blocking request runs on the worker, and both outcomes are posted back to the main
        // thread, where all state is touched.
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final MediaManagerController.Location location;
                try {
                    location = mMediaManagerController.start(mediaUri, mPlayerType);
                } catch (final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A failure of an overtaken load is ignored, so it cannot put a newer
                            // load into ERROR.
                            if (generation == loadGeneration) {
                                Log.e(TAG, "load " + mediaUri + ": " + e.getMessage());
                                error(MediaPlayerV1ErrorCodes.ERROR_MEDIA_NOT_FOUND);
                            }
                        }
                    });
                    // Without this return the success branch would run with no location.
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generation == loadGeneration) {
                            advertisement = location.advertisement;
                            player.setDataSource(location.url, location.licenceUrl);
                            // The last view given to setDisplay is applied to each new source
                            // before prepare.
                            if (display != null) {
                                player.setDisplay(display);
                            }
                            player.prepare();
                        }
                    }
                });
            }
        });
        return true;
    }

    void play() {
        // While loading, starting is left to onPrepared through autoPlay.
        if (mMediaPlayerStateMgr.getMPCurrentState() == MediaPlayerStateManager.STATE_LOADING) {
            // starts once the media is ready
            autoPlay = true;
            return;
        }
        // After a stop the current item is loaded again, and onPrepared starts it because autoPlay
        // is set.
        if (mMediaPlayerStateMgr.getMPCurrentState() == MediaPlayerStateManager.STATE_STOPPED) {
            playIndex(mPlayListManager.getCurrentIndex());
            autoPlay = true;
            return;
        }
        // Focus is requested on each start; PLAYING is set later by MEDIA_INFO_STARTED, not here.
        requestAudioFocus();
        player.start();
    }

    void pause() {
        // An explicit pause clears the OS flag, so regaining focus does not resume a pause the
        // user made.
        pauseByOS.setPausedByOS(false);
        player.pause();
    }

    void stop() {
        // Makes any load still on the worker drop its result.
        loadGeneration++;
        mainHandler.removeCallbacks(timeUpdate);
        player.stop();
        mMediaPlayerStateMgr.setMPCurrentState(MediaPlayerStateManager.STATE_STOPPED);
    }

    /**
     * Stops for good: releases the player, the media manager instance and the audio focus.
     */
    void release() {
        // Order: drop pending loads, stop the ticks, stop listening for announcements, stop and
        // release the player, and give up focus. The media manager stop is queued behind any
        // pending work; shutdown still lets queued tasks run, so it is sent.
        loadGeneration++;
        mainHandler.removeCallbacks(timeUpdate);
        setHandleSystemEvents(false);
        player.stop();
        player.release();
        abandonAudioFocus();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                mMediaManagerController.stop();
            }
        });
        worker.shutdown();
        mMediaPlayerStateMgr.setMPCurrentState(MediaPlayerStateManager.STATE_IDLE);
    }

    void seek(int seconds) {
        // SEEKING goes out now; SEEKED and SEEK_COMPLETE follow from onSeekComplete.
        broadcast(MediaPlayerV1Events.SEEKING, new Bundle());
        player.seekTo(seconds);
    }

    boolean paused() {
        return mMediaPlayerStateMgr.getMPCurrentState() == MediaPlayerStateManager.STATE_PAUSED;
    }

    long getCurrentTime() {
        // A negative position from the wrapper is reported as 0.
        return Math.max(0, player.getCurrentPosition());
    }

    long getDuration() {
        return Math.max(0, player.getDuration());
    }

    boolean isSeekable() {
        return player.isSeekable();
    }

    boolean isAdvertisement() {
        return advertisement;
    }

    /**
     * At the last item this asks for an index past the end, so playIndex returns false and nothing
     * changes.
     */
    boolean playNext() {
        return playIndex(mPlayListManager.getCurrentIndex() + 1);
    }

    /**
     * At index 0 this asks for -1, which playIndex rejects.
     */
    boolean playPrevious() {
        return playIndex(mPlayListManager.getCurrentIndex() - 1);
    }

    String getSoundTrack() {
        return player.getSoundTrack();
    }

    String getSubtitle() {
        return player.getSubtitle();
    }

    @Override
    public String getPpvToken() {
        return ppvToken;
    }

    /**
     * Switches the soundtrack and lets the media manager reallocate the bandwidth for it.
     */
    void setSoundTrack(String code) {
        player.setAudioStream(code);
        // Queued on the worker behind any pending start request.
        worker.execute(new ReallocThread(this));
        broadcast(MediaPlayerV1Events.SOUNDTRACK_CHANGE, new Bundle());
    }

    void setSubtitle(String code) {
        player.setTextStream(code);
        broadcast(MediaPlayerV1Events.SUBTITLE_CHANGE, new Bundle());
    }

    boolean requestFullScreen() {
        boolean changed = player.requestFullScreen();
        if (changed) {
            broadcastDisplayState();
        }
        return changed;
    }

    boolean cancelFullScreen() {
        boolean changed = player.cancelFullScreen();
        if (changed) {
            broadcastDisplayState();
        }
        return changed;
    }

    boolean isFullScreen() {
        return player.isFullScreen();
    }

    /**
     * Reads the full-screen state after the change and sends FULL_SCREEN or NORMAL.
     */
    private void broadcastDisplayState() {
        Bundle data = new Bundle();
        data.putString(InFlightIntentExtras.DISPLAY_STATE.getKeyName(), (isFullScreen()
                ? MediaPlayerFullScreenType.FULL_SCREEN : MediaPlayerFullScreenType.NORMAL).getScreenType());
        broadcast(MediaPlayerV1Events.FULL_SCREEN_CHANGE, data);
    }

    /**
     * Every event carries its name, this instance's id and its data, and goes out through
     * LocalBroadcastManager, so only receivers in this app's process get it.
     */
    void broadcast(MediaPlayerV1Events event, Bundle data) {
        Intent intent = new Intent(InFlightIntentActions.ACTION_MEDIAPLAYER_EVENT.getIntentAction());
        intent.putExtra(InFlightIntentExtras.EVENT_NAME.getKeyName(), event.name());
        intent.putExtra(InFlightIntentExtras.SERVICE_INSTANCE_ID.getKeyName(), instanceId);
        intent.putExtra(InFlightIntentExtras.EVENT_DATA.getKeyName(), data);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Stops the ticks and sets ERROR before the event goes out.
     */
    private void error(int code) {
        mainHandler.removeCallbacks(timeUpdate);
        mMediaPlayerStateMgr.setMPCurrentState(MediaPlayerStateManager.STATE_ERROR);
        Bundle data = new Bundle();
        data.putInt(InFlightIntentExtras.ERROR_WARNING_CODE.getKeyName(), code);
        broadcast(MediaPlayerV1Events.ERROR, data);
    }

    /**
     * With system events handled, a passenger announcement (PA state 1) pauses the playback and
     * its end resumes it.
     */
    private void setHandleSystemEvents(boolean handle) {
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);
        // Calling with true twice registers once; false unregisters and clears the field so a
        // later true registers again.
        if (handle && systemEventReceiver == null) {
            systemEventReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    if (!SystemV1Events.PA.name().equals(intent.getStringExtra(InFlightIntentExtras.EVENT_NAME.getKeyName()))) {
                        return;
                    }
                    Bundle data = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
                    // An event without data counts as the end of an announcement.
                    boolean announcement = data != null && data.getInt(InFlightIntentExtras.STATE.getKeyName()) == 1;
                    // Pauses only playing media, and resumes only when this receiver made the
                    // pause.
                    if (announcement && mMediaPlayerStateMgr.getMPCurrentState() == MediaPlayerStateManager.STATE_PLAYING) {
                        pause();
                        pausedForAnnouncement = true;
                    } else if (!announcement && pausedForAnnouncement) {
                        pausedForAnnouncement = false;
                        play();
                    }
                }
            };
            broadcasts.registerReceiver(systemEventReceiver, new IntentFilter(InFlightIntentActions.ACTION_SYSTEM_EVENT.getIntentAction()));
        } else if (!handle && systemEventReceiver != null) {
            broadcasts.unregisterReceiver(systemEventReceiver);
            systemEventReceiver = null;
        }
    }

    private void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Uses the music stream; the request result is not checked.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private void abandonAudioFocus() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    // ---- events of the player wrapper

    @Override
    public void onPrepared() {
        // Events go out in this order: LOADED_DATA, LOADED_META_DATA with copies of both track
        // maps under "internal1", DURATION_CHANGE, CAN_SEEK when seekable, and CAN_PLAY. Then the
        // bookmark seek happens, then the automatic start.
        mMediaPlayerStateMgr.setMPCurrentState(MediaPlayerStateManager.STATE_PREPARED);
        broadcast(MediaPlayerV1Events.LOADED_DATA, new Bundle());
        Bundle metadata = new Bundle();
        metadata.putParcelable("internal1", new SortedMediaMetaData(
                new HashMap<>(player.getSoundTrackAll()), new HashMap<>(player.getSubtitleAll())));
        broadcast(MediaPlayerV1Events.LOADED_META_DATA, metadata);
        Bundle duration = new Bundle();
        duration.putLong(InFlightIntentExtras.DURATION.getKeyName(), getDuration());
        broadcast(MediaPlayerV1Events.DURATION_CHANGE, duration);
        if (player.isSeekable()) {
            broadcast(MediaPlayerV1Events.CAN_SEEK, new Bundle());
        }
        broadcast(MediaPlayerV1Events.CAN_PLAY, new Bundle());
        if (resumePosition > 0) {
            // Cleared after use, so a later item prepared in this playlist starts from the
            // beginning.
            player.seekTo((int) resumePosition);
            resumePosition = 0;
        }
        if (autoPlay) {
            // autoPlay stays true, so later items also start as soon as they are prepared.
            play();
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        switch (what) {
            case MediaPlayerBase.MEDIA_INFO_STARTED:
                mMediaPlayerStateMgr.setMPCurrentState(MediaPlayerStateManager.STATE_PLAYING);
                broadcast(MediaPlayerV1Events.PLAY, new Bundle());
                broadcast(MediaPlayerV1Events.PLAYING, new Bundle());
                // Removed first so only one tick chain runs after repeated starts.
                mainHandler.removeCallbacks(timeUpdate);
                mainHandler.post(timeUpdate);
                break;
            case MediaPlayerBase.MEDIA_INFO_PAUSED:
                mMediaPlayerStateMgr.setMPCurrentState(MediaPlayerStateManager.STATE_PAUSED);
                mainHandler.removeCallbacks(timeUpdate);
                broadcast(MediaPlayerV1Events.PAUSE, new Bundle());
                break;
            case MediaPlayerBase.MEDIA_INFO_STOPPED:
                mMediaPlayerStateMgr.setMPCurrentState(MediaPlayerStateManager.STATE_STOPPED);
                mainHandler.removeCallbacks(timeUpdate);
                broadcast(MediaPlayerV1Events.STOP, new Bundle());
                break;
            case MediaPlayerBase.MEDIA_INFO_BUFFERING_START:
                broadcast(MediaPlayerV1Events.BUFFERING, new Bundle());
                break;
            case MediaPlayerBase.MEDIA_INFO_BUFFERING_END:
                // The end of buffering is reported as PLAYING without changing the state.
                broadcast(MediaPlayerV1Events.PLAYING, new Bundle());
                break;
            default:
                break;
        }
    }

    @Override
    public void onSeekComplete() {
        broadcast(MediaPlayerV1Events.SEEKED, new Bundle());
        broadcast(MediaPlayerV1Events.SEEK_COMPLETE, new Bundle());
    }

    /**
     * Time updates come from this controller's own clock while playing.
     */
    @Override
    public void onTimeUpdate(int positionSeconds) {
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // Each report under 100 sends a WAITING event.
        if (percent < 100) {
            broadcast(MediaPlayerV1Events.WAITING, new Bundle());
        }
    }

    /**
     * The item ended: the next one plays, or the playlist ends.
     */
    @Override
    public void onCompletion() {
        mainHandler.removeCallbacks(timeUpdate);
        broadcast(MediaPlayerV1Events.ENDED, new Bundle());
        // Forces the next item to start once prepared. When playNext fails at the last item, the
        // state is STOPPED, so a later play() loads the current item again.
        autoPlay = true;
        if (!playNext()) {
            mMediaPlayerStateMgr.setMPCurrentState(MediaPlayerStateManager.STATE_STOPPED);
            broadcast(MediaPlayerV1Events.PLAYLIST_END, new Bundle());
        }
    }

    @Override
    public void onError(int what, int extra) {
        // A server death is only a warning; the state stays as it is.
        if (what == MediaPlayerBase.MEDIA_ERROR_SERVER_DIED) {
            Bundle data = new Bundle();
            data.putInt(InFlightIntentExtras.ERROR_WARNING_CODE.getKeyName(), MediaPlayerV1ErrorCodes.WARNING_PLAYBACK_STALLED);
            broadcast(MediaPlayerV1Events.STALLED, data);
            return;
        }
        int code;
        // Other errors map by extra: I/O or timeout gives ERROR_NETWORK, malformed or unsupported
        // gives ERROR_MEDIA_UNSUPPORTED, anything else gives ERROR_UNKNOWN, and the state becomes
        // ERROR.
        switch (extra) {
            case MediaPlayerBase.MEDIA_ERROR_IO:
            case MediaPlayerBase.MEDIA_ERROR_TIMED_OUT:
                code = MediaPlayerV1ErrorCodes.ERROR_NETWORK;
                break;
            case MediaPlayerBase.MEDIA_ERROR_MALFORMED:
            case MediaPlayerBase.MEDIA_ERROR_UNSUPPORTED:
                code = MediaPlayerV1ErrorCodes.ERROR_MEDIA_UNSUPPORTED;
                break;
            default:
                code = MediaPlayerV1ErrorCodes.ERROR_UNKNOWN;
                break;
        }
        error(code);
    }

    @Override
    public void onTracksChanged() {
        // The wrapper does not say which track changed, so both events are sent.
        broadcast(MediaPlayerV1Events.SOUNDTRACK_CHANGE, new Bundle());
        broadcast(MediaPlayerV1Events.SUBTITLE_CHANGE, new Bundle());
    }
}
