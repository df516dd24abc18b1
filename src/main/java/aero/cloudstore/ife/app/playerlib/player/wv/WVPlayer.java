/*
 * Plays audio and video items in a view built in code: a black container holding a VideoView
 * subclass, a loading spinner, an error text and an optional debug panel. play() checks the item,
 * acquires Widevine rights through WVDrmClient for DRM items, then sets the URI and starts
 * playback. The VideoView subclass turns prepare, completion, start and pause into AVPlayerEvents,
 * and these go to a compound listener. Audio is muted with a toast warning whenever no headset is
 * connected. Touching the view toggles the media controls, which a Handler message hides after a
 * timeout. onAppPause and onAppResume save and restore the playback state around app lifecycle
 * changes.
 */
package aero.cloudstore.ife.app.playerlib.player.wv;

import aero.cloudstore.ife.app.playerlib.R;
import aero.cloudstore.ife.app.playerlib.api.AVItem;
import aero.cloudstore.ife.app.playerlib.api.AVPlayer;
import aero.cloudstore.ife.app.playerlib.api.AVPlayerEvent;
import aero.cloudstore.ife.app.playerlib.api.AVPlayerEventListener;
import aero.cloudstore.ife.app.playerlib.api.AVPlayerState;
import aero.cloudstore.ife.app.playerlib.player.CompoundPlayerEventListener;
import aero.cloudstore.ife.app.playerlib.player.HeadsetManager;
import aero.cloudstore.ife.app.playerlib.player.lanvotro.PlayerContainerView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Represents AVPlayer implementation that uses Widevine DRM.
 *
 * @see AVPlayer
 * @see WVDrmClient
 */
@Deprecated
public class WVPlayer implements AVPlayer {

    public static final String TAG = "WVPlayer";
    private static final Logger logger = LoggerFactory.getLogger(WVPlayer.class);

    /**
     * Time in milliseconds before shown controls are hidden again.
     */
    private static final int sDefaultTimeout = 3000;
    private static final int FADE_OUT = 1;

    // static factory
    public static final Factory FACTORY = new Factory() {
        // The cast means the factory must be given an Activity; the back-key handling below also
        // casts the context to Activity.
        public AVPlayer create(Context context, ViewGroup mainCnt) {
            return new WVPlayer((Activity) context);
        }
    };

    /**
     * Fans out each player event to every registered AVPlayerEventListener.
     */
    private final CompoundPlayerEventListener listener = new CompoundPlayerEventListener();

    private final PlayerContainerView videoCnt;
    private final VideoViewEx videoView;
    private final MediaController mediaController;
    private View loadingIndicator;
    private TextView errorIndicator;
    private final WVDrmClient drmClient;
    private ScrollView debugScrollView;
    private TextView debugView;
    private boolean debug;
    private boolean pauseVideoOnHide;
    private AVItem currentItem;
    /**
     * Mirrors the current item's controls flag; the controller is attached and shown only while
     * this is true.
     */
    private boolean mediaControllerActive = false;
    private boolean videoContainerVisible = true;
    private Toast audioMutedToast;
    private final HeadsetManager headsetManager;
    /**
     * Tracks the toggle state for touches; it is set by showControls and hideControls, not by the
     * controller itself.
     */
    private boolean controlsVisible = false;

    public WVPlayer(Context ctx) {
        videoCnt = new PlayerContainerView(ctx);
        videoCnt.setBackgroundColor(Color.BLACK);

        videoView = new VideoViewEx(ctx);
        videoView.setKeepScreenOn(true);
        mediaController = new MediaController(ctx) {

            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // The Back key is passed to the hosting Activity, so Back still works while the
                // controller window has key focus.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    Activity a = (Activity) getContext();
                    return a.dispatchKeyEvent(event);
                } else {
                    return super.dispatchKeyEvent(event);
                }
            }
        };

        // The controller is attached here but is detached again by enableMediaController(false) at
        // the end of the constructor.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);


        RelativeLayout.LayoutParams layoutParams;
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);
        videoCnt.addView(videoView, layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        loadingIndicator = new ProgressBar(ctx);
        videoCnt.addView(loadingIndicator, layoutParams);
        loadingIndicator.setVisibility(View.GONE);

        errorIndicator = new TextView(ctx);
        videoCnt.addView(errorIndicator, layoutParams);
        errorIndicator.setTextColor(Color.WHITE);
        errorIndicator.setVisibility(View.GONE);

        debugScrollView = new ScrollView(ctx);
        // The debug panel is 300dp wide along the right edge and fills the height.
        layoutParams = new RelativeLayout.LayoutParams(px(300, ctx), RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(px(5, ctx), px(5, ctx), px(5, ctx), px(5, ctx));
        videoCnt.addView(debugScrollView, layoutParams);

        debugView = new TextView(ctx);
        debugView.setSingleLine(false);
        debugView.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        debugScrollView.addView(debugView);
        debugScrollView.setBackgroundColor(0xFF00FF00);
        // debug is still false here, so the panel starts hidden until setDebug(true) is called.
        setDebug(debug);

        videoCnt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch on the container toggles the controls.
                toggleControlsVisiblity();
                return false;  // we must allow events propagation - via 'false'
            }
        });

        // EVENT_LOAD means the media is prepared, so the spinner is removed. EVENT_PLAY rechecks
        // the headset and forces the warning toast. Every event, including these, is then passed
        // on to the listeners.
        videoView.setOnMediaEventListener(new VideoViewEx.OnMediaEventListener() {
            @Override
            public void onMediaEvent(AVPlayerEvent event) {
                switch (event) {
                    case EVENT_LOAD:
                        hideLoadingIndicator();
                        break;
                    case EVENT_PLAY:
                        showHeadsetWarningIfNeeded();
                        break;
                }
                propagatePlayerEvent(event);
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The framework's 'what' code is shown in the on-screen error text.
                showError("playback error (" + what + ")");
                // if this callback returns `false' we will receive OnCompletionListener as well
                return false;
            }
        });

        // The DRM client is built once per player; its parameters are set later by initialize().
        this.drmClient = new WVDrmClient(ctx);

        // Controls stay disabled until an item with controls enabled is played.
        enableMediaController(false);

        // A single Toast instance is reused so that a later cancel() can dismiss the toast shown
        // earlier.
        audioMutedToast = Toast.makeText(ctx, ctx.getString(R.string.headset_warning), Toast.LENGTH_LONG);

        // On a headset change force is false, so the toast appears only if a video is actually
        // playing.
        headsetManager = new HeadsetManager(ctx, new HeadsetManager.Listener() {
            @Override
            public void onHeadsetStatusChange(boolean connected) {
                showHeadsetWarningIfNeeded(connected, false);
            }
        });
    }

    /**
     * Converts density-independent pixels to pixels: 300dp at density 2.0 gives 600 px.
     */
    private static int px(int d, Context ctx) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, d, ctx.getResources().getDisplayMetrics());
    }

    /**
     * Only changes whether the panel is visible; its text is kept.
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
        debugScrollView.setVisibility(debug ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getView() {
        return videoCnt;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    private void onPlayerHide() {
        if (pauseVideoOnHide) {
            if (currentItem != null && "video".equals(currentItem.getType())) {
                pause();
            }
        }
    }

    @Override
    public void addListener(AVPlayerEventListener listener) {
        this.listener.addListener(listener);
    }

    @Override
    public void removeListener(AVPlayerEventListener listener) {
        this.listener.removeListener(listener);
    }

    /**
     * A listener that throws is logged and ignored, so media callbacks keep running. The current
     * item is sent with each event, and the third argument is always null.
     */
    private void propagatePlayerEvent(AVPlayerEvent event) {
        try {
            listener.onEvent(currentItem, event, null);
        } catch (Exception e) {
            logger.error("mediaEventHandler thrown an exception", e);
        }
    }

    /**
     * Shows controls and hides them after {@link #sDefaultTimeout} ms.
     * Only makes sense when controls are enabled (defined by {@code controls} param in AVItem).
     *
     * @see AVItem#isControls()
     */
    public void showControls() {
        showControls(sDefaultTimeout);
    }

    /**
     * Sending a new FADE_OUT first removes any pending one, so each touch restarts the hide timer.
     * A timeout of 0 schedules no hide.
     */
    private void showControls(int timeout) {
        controlsVisible = true;
        Message msg = mHandler.obtainMessage(FADE_OUT);
        if (timeout != 0) {
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendMessageDelayed(msg, timeout);
        }
        try {
            // show(0) keeps the controller up until hide() is called, so hiding depends only on
            // the FADE_OUT message. Exceptions from the controller are ignored.
            if (mediaControllerActive && videoContainerVisible)
                mediaController.show(0);
            else
                mediaController.hide();
        } catch (Exception e) { /* */ }
    }

    private void hideControls() {
        controlsVisible = false;
        try {
            mediaController.hide();
        } catch (Exception e) { /* */ }
    }

    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that creates the
     * player; that thread must have one.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FADE_OUT:
                    hideControls();
                    break;
            }
        }
    };

    /**
     * This only hides the controller when it must not be seen; it never shows it.
     */
    private void updateControlsVisibility() {
        if (!mediaControllerActive || !videoContainerVisible) {
            try {
                mediaController.hide();
            } catch (Exception e) { /* */ }
        }
    }

    private void toggleControlsVisiblity() {
        if (controlsVisible)
            hideControls();
        else
            showControls(sDefaultTimeout);
    }

    /**
     * Order matters: the flag is set first, then the controller is attached or detached, then it
     * is hidden if it is now inactive.
     */
    private void enableMediaController(boolean enabled) {
        mediaControllerActive = enabled;
        updateOverlaysVisibility();
        updateControlsVisibility();
    }

    /**
     * Passing null detaches the controller, so VideoView no longer shows it on its own.
     */
    private void updateOverlaysVisibility() {
        if (videoContainerVisible && mediaControllerActive)
            videoView.setMediaController(mediaController);
        else
            videoView.setMediaController(null);
    }

    private void setVideoContainerVisible(boolean visible) {
        videoContainerVisible = visible;
        updateOverlaysVisibility();
    }

    /**
     * Returns null when nothing has been played; otherwise a snapshot of the item, whether it is
     * playing and its position in milliseconds.
     */
    private AVPlayerState getPlaybackState() {
        return currentItem == null ? null : new AVPlayerState(
                currentItem, videoView.isPlaying(), videoView.getCurrentPosition());
    }

    /**
     * Initializes the player.
     *
     * @param config settings of the player:
     *      <ul>
     *      <li>{@code drm} - DRM parameters of the player, like WVDRMServerKey etc.
     *          see {@link #drmClient}</li>
     *      <li>{@code pauseVideoOnHide} - whether to pause the player when the player goes to background</li>
     *      <li>{@code ignoreHeadset} - whether to disable headset requirement
     *          (if true then {@link HeadsetManager} is disabled)</li>
     *      </ul>
     */
    @Override
    public void initialize(JSONObject config) {
        // The "drm" sub-object goes to the DRM client as is; WVDrmClient.init reads it without a
        // null check.
        drmClient.init(config.optJSONObject("drm"));
        // Defaults to pausing video when the player is hidden.
        pauseVideoOnHide = config.optBoolean("pauseVideoOnHide", true);

        boolean ignoreHeadset = config.optBoolean("ignoreHeadset", false);
        if (ignoreHeadset) {
            logger.info("JS disabled headset requirement, ignore headset status");
        }
        // The headset manager is enabled unless the config turns the requirement off, and it
        // starts watching immediately.
        headsetManager.setEnabled(!ignoreHeadset);
        headsetManager.onActivate();
    }

    /**
     * Returns the DRM client used by this player.
     *
     * @return the underlying DRM client
     */
    public WVDrmClient getDrmClient() {
        return drmClient;
    }

    /**
     * Plays the item given.
     *
     * @param item the item to play
     */
    @Override
    public void play(AVItem item) {
        doPlay(item, true);
    }

    /**
     * An item is invalid when it is null, has a null source, or has a source that is blank after
     * trimming, such as "  ".
     */
    private boolean isItemValid(AVItem item) {
        if (item == null) {
            return false;
        } else if (item.getSrc() == null) {
            return false;
        } else if (item.getSrc().trim().length() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns false after showing an error, and leaves currentItem unchanged in that case; play()
     * ignores the result.
     */
    private boolean doPlay(AVItem item, boolean autoStart) {
        if (!isItemValid(item)) {
            showError("invalid media item");
            return false;
        }

        // Showing the spinner also hides any earlier error text.
        showLoadingIndicator();

        enableMediaController(item.isControls());

        // Rights are acquired synchronously before the URI is set, so a DRM item never reaches the
        // VideoView without rights.
        if (item.isDrmItem()) {
            if (!drmClient.acquireRights(Uri.parse(item.getSrc()), item.getParams())) {
                showError("couldn't acquire rights to an asset");
                return false;
            }
        }

        // currentItem is replaced only after the checks pass. With autoStart, start() sends
        // EVENT_PLAY before playback really begins.
        currentItem = item;
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(currentItem.getSrc()));
        if (autoStart) {
            videoView.start();
        }

        return true;
    }

    /**
     * A null state does nothing. For the same source, the saved position is applied only if the
     * view is stopped at position 0. Example: state {playing, 42000} on a fresh view seeks to
     * 42000 ms and starts. A different source, or no current item, replays the saved item through
     * doPlay.
     */
    private void restore(AVPlayerState state) {
        if (state != null) {
            if (currentItem != null && currentItem.getSrc().equals(state.getItem().getSrc())) {
                // A view that is already playing or has moved on is not moved back to the saved
                // position.
                if (!videoView.isPlaying() && videoView.getCurrentPosition() == 0) {
                    videoView.seekTo((int) state.getPosition());
                }
                if (state.isPlaying())
                    videoView.start();
            } else {
                doPlay(state.getItem(), state.isPlaying());
            }
        }
    }

    /**
     * Stops the player if playback is in progress, otherwise does nothing.
     */
    public void stop() {
        // Clears the error text; stopPlayback sends no player event.
        hideErrorIndicator();
        logger.debug("stop()");

        videoView.stopPlayback();
    }

    /**
     * Pauses the playback.
     */
    @Override
    public void pause() {
        hideErrorIndicator();
        logger.debug("pause()");

        videoView.pause();
    }

    /**
     * Continues the playback.
     */
    @Override
    public void resume() {
        // start() is overridden to send EVENT_PLAY, so resuming also triggers the headset check.
        hideErrorIndicator();
        logger.debug("resume()");

        videoView.start();
    }

    @Override
    public void pauseOrResume() {
        // Callers must use pause() and resume() instead.
        throw new UnsupportedOperationException();
    }

    public void onAppStop() {
    }

    private void showHeadsetWarningIfNeeded() {
        showHeadsetWarningIfNeeded(headsetManager.isHeadsetConnected(), true);
    }

    /**
     * With a headset, audio is unmuted and the toast dismissed. Without one, audio is muted and
     * the toast is shown when forced or when already playing.
     */
    private void showHeadsetWarningIfNeeded(boolean headsetConnected, boolean force) {
        if (headsetConnected) {
            videoView.setMute(false);
            audioMutedToast.cancel();
        } else {
            videoView.setMute(true);
            // EVENT_PLAY fires before the real start, when isPlaying() may still be false, so the
            // play path passes force=true.
            if (force || videoView.isPlaying())
                audioMutedToast.show();
        }
    }

    private void showLoadingIndicator() {
        hideErrorIndicator();
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    private void hideLoadingIndicator() {
        loadingIndicator.setVisibility(View.GONE);
    }

    private void hideErrorIndicator() {
        errorIndicator.setVisibility(View.GONE);
    }

    /**
     * Hides the spinner so the error text is not covered; the message is also logged.
     */
    private void showError(String errorMessage) {
        hideLoadingIndicator();
        logger.error("Alert Message: " + errorMessage);
        errorIndicator.setText(errorMessage);
        errorIndicator.setVisibility(View.VISIBLE);
    }

    private void vdebug(final String tag, final String message) {
        if (debug) {
            if (debugView != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        debugView.append(tag + ": " + message + "\n");
                    }
                });
            }
        }
    }

    /**
     * Wraps VideoView so that prepare, completion, start and pause are each reported once through
     * one OnMediaEventListener. It also remembers the mute setting.
     */
    private static class VideoViewEx extends VideoView {

        private OnMediaEventListener onMediaEventListener;
        /**
         * Null until the media is prepared; muting before that only stores the flag.
         */
        private MediaPlayer mediaPlayer;
        private boolean muted;

        /**
         * The flag is always stored, and volume is set to 0 or 1 on both channels when a
         * MediaPlayer exists. An IllegalStateException from a stopped player is ignored.
         */
        private void setMute(boolean muted) {
            this.muted = muted;
            if (mediaPlayer != null) {
                try {
                    if (muted)
                        mediaPlayer.setVolume(0, 0);
                    else
                        mediaPlayer.setVolume(1, 1);
                } catch (IllegalStateException e) {
                    // happens when video is stopped
                }
            }
        }

        /**
         * The internal listeners are installed through super because the public setters below
         * throw.
         */
        private VideoViewEx(Context context) {
            super(context);

            // Completion is reported as EVENT_ENDED.
            super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    logger.debug(AVPlayerEvent.EVENT_ENDED.name());
                    if (onMediaEventListener != null) {
                        onMediaEventListener.onMediaEvent(AVPlayerEvent.EVENT_ENDED);
                    }
                }
            });
            super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    logger.debug(AVPlayerEvent.EVENT_LOAD.name());
                    // The prepared player is kept so setMute can reach it, and a mute requested
                    // before preparation is applied now.
                    mediaPlayer = mp;
                    setMute(muted);

                    if (onMediaEventListener != null) {
                        onMediaEventListener.onMediaEvent(AVPlayerEvent.EVENT_LOAD);
                    }
                }
            });
        }

        /**
         * Blocking these setters stops callers from replacing the internal listeners that send
         * events.
         */
        @Override
        public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
            throw new UnsupportedOperationException("use onMediaEventListener");
        }

        @Override
        public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
            throw new UnsupportedOperationException("use onMediaEventListener");
        }

        /**
         * Sets the listener that receives media events.
         *
         * @param onMediaEventListener the listener to set
         */
        void setOnMediaEventListener(final OnMediaEventListener onMediaEventListener) {
            this.onMediaEventListener = onMediaEventListener;
        }

        @Override
        public void start() {
            // The event is sent before super.start(), so listeners run while the view may not yet
            // be playing.
            logger.debug(AVPlayerEvent.EVENT_PLAY.name());
            if (onMediaEventListener != null) {
                onMediaEventListener.onMediaEvent(AVPlayerEvent.EVENT_PLAY);
            }
            super.start();
        }

        /**
         * Every pause, including the one in onAppPause, sends EVENT_PAUSE.
         */
        @Override
        public void pause() {
            logger.debug(AVPlayerEvent.EVENT_PAUSE.name());
            if (onMediaEventListener != null) {
                onMediaEventListener.onMediaEvent(AVPlayerEvent.EVENT_PAUSE);
            }
            super.pause();
        }

        /**
         * Returning false turns off VideoView's own touch handling, so only the container's touch
         * listener toggles the controls.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return false;
        }

        /**
         * Listener that receives media events.
         */
        interface OnMediaEventListener {

            void onMediaEvent(AVPlayerEvent event);
        }
    }

    /**
     * The state is captured before pausing, so isPlaying records whether playback was running when
     * the app paused.
     */
    @Override
    public AVPlayerState onAppPause() {
        AVPlayerState state = getPlaybackState();
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        // Headset watching stops while the app is in the background and restarts in onAppResume.
        headsetManager.onDeactivate();
        return state;
    }

    @Override
    public void onAppResume(AVPlayerState state) {
        // The headset manager is reactivated before restore, so the play path sees the current
        // headset state.
        headsetManager.onActivate();
        restore(state);
    }
}
