/*
 * Presents an ExoPlayer-based LanvotroExoPlayerInstance as an AVPlayer inside the view the factory
 * inflates, and adds retry, track selection, an album cover, prev/next buttons and headset muting.
 * initialize must run first: it builds the DrmConfigurer, and playing a DRM item without it throws
 * IllegalStateException. play wraps an AVItem in MediaImpl. A DRM item first gets its config
 * asynchronously and is then played again; otherwise createPlayer builds the instance and
 * preparePlayer seeks to the saved position. Play, pause and error events go to the compound
 * listener. The media, player and playing fields are shared by playback, the lifecycle calls
 * (onAppPause saves the position, onAppResume rebuilds from it, onAppStop releases) and headset
 * handling.
 */
package aero.cloudstore.ife.app.playerlib.player.lanvotro;

import aero.cloudstore.ife.app.playerlib.R;
import aero.cloudstore.ife.app.playerlib.api.AVException;
import aero.cloudstore.ife.app.playerlib.api.AVItem;
import aero.cloudstore.ife.app.playerlib.api.AVPlaybackState;
import aero.cloudstore.ife.app.playerlib.api.AVPlayer;
import aero.cloudstore.ife.app.playerlib.api.AVPlayerEvent;
import aero.cloudstore.ife.app.playerlib.api.AVPlayerEventListener;
import aero.cloudstore.ife.app.playerlib.api.AVPlayerState;
import aero.cloudstore.ife.app.playerlib.player.ActivityOwnedHandler;
import aero.cloudstore.ife.app.playerlib.player.CompoundPlayerEventListener;
import aero.cloudstore.ife.app.playerlib.player.HeadsetManager;
import aero.cloudstore.ife.app.playerlib.player.PrevNextButtonHandler;
import aero.cloudstore.ife.app.playerlib.playlist.AVItemDescriptor;
import aero.cloudstore.ife.app.playerlib.playlist.DefaultAVItemDescriptor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.valnovia.android.exoplayer.track.selector.TrackInfo;
import com.valnovia.android.exoplayer.track.selector.TrackSelectionAlertDialogProvider;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LanvotroPlayer implements AVPlayer, ActivityOwnedHandler, PrevNextButtonHandler, LanvotroExoPlayerInstance.TrackInfoListener {
    private static final Logger logger = LoggerFactory.getLogger(LanvotroPlayer.class);


    /**
     * FACTORY passes cordovaApp false, so its players get prev/next buttons; FACTORY_IFEAPP passes
     * true and keeps rewind and fast-forward instead.
     */
    public static AVPlayer.Factory FACTORY = new LanvotroPlayerFactory(false);
    public static AVPlayer.Factory FACTORY_IFEAPP = new LanvotroPlayerFactory(true);

    private static final class LanvotroPlayerFactory implements AVPlayer.Factory {
        private final boolean cordovaApp;

        private LanvotroPlayerFactory(boolean cordovaApp) {
            this.cordovaApp = cordovaApp;
        }

        /**
         * The layout root must be a PlayerContainerView or the cast fails; with attachToRoot false
         * the view is not added to group, so the caller places it.
         */
        @Override
        public AVPlayer create(Context context, ViewGroup group) {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            PlayerContainerView view = (PlayerContainerView) li.inflate(R.layout.fragment_simple_player, group, false);
            return new LanvotroPlayer(context, view, !cordovaApp);
        }
    }


    /**
     * Describes what to load; every field is fixed except position, which updatePosition refreshes
     * on errors and app pause so that retry and resume continue where playback stopped.
     */
    private static class MediaImpl implements LanvotroExoPlayerInstance.Media {
        private final AVItem item;
        private final Uri mediaUri;
        private final DrmConfig drmConfig;
        private final boolean playWhenReady;
        private long position;

        /**
         * A source ending in "movie/" becomes "movie/.mpd"; any other source is parsed unchanged.
         */
        private final Uri getMediaSourceUri(AVItem item) {
            String src = item.getSrc();
            // append .mpd if the source ends with a slash
            if (src.endsWith("/")) {
                src = src + ".mpd";
            }
            return Uri.parse(src);
        }

        private MediaImpl(AVItem item, DrmConfig drmConfig, boolean playWhenReady, long position) {
            this.item = item;
            this.mediaUri = getMediaSourceUri(item);
            this.drmConfig = drmConfig;
            this.playWhenReady = playWhenReady;
            this.position = position;
        }

        /**
         * True only for a DRM item still lacking its config; play uses it to decide whether to
         * fetch the config before creating a player.
         */
        public boolean requiresDrmConfig() {
            return item.isDrmItem() && drmConfig == null;
        }

        /**
         * The copy keeps the item, the autoplay flag and the current position, and changes only
         * the DRM config.
         */
        public MediaImpl withDrmConfig(DrmConfig drmConfig) {
            return new MediaImpl(item, drmConfig, playWhenReady, position);
        }

        @Override
        public Uri getMediaUri() {
            return mediaUri;
        }

        @Override
        public DrmConfig getDrmConfig() {
            return drmConfig;
        }

        @Override
        public long getPosition() {
            return position;
        }

        public void setPosition(long position) {
            this.position = position;
        }

        @Override
        public boolean isPlayWhenReady() {
            return playWhenReady;
        }
    }

    /* views */
    private final Context context;
    private final PlayerContainerView view;
    private AspectRatioFrameLayout contentFrame;
    private PlayerView playerView;
    private ViewGroup albumCover;
    private final View retryMask; // overlay with the retry button
    private final ProgressBar bufferingIndicator; // shown while buffering

    /**
     * Turns ExoPlaybackException into the AVException handed to listeners in onPlayerError.
     */
    private final ExoErrorTranslator errorTranslator;

    /* helpers */
    private final AVItemDescriptor itemDescriptor = new DefaultAVItemDescriptor(null);
    /**
     * Fans every event and error out to each registered AVPlayerEventListener, including the
     * ServerLoggingListener that initialize may add.
     */
    private final CompoundPlayerEventListener listener = new CompoundPlayerEventListener();
    /**
     * Weak, so a player that outlives its activity does not keep it reachable; it starts empty, so
     * getActivity returns null until setActivity runs.
     */
    private WeakReference<Activity> activityHandle = new WeakReference<>(null);
    /**
     * Null until initialize runs.
     */
    private DrmConfigurer drmConfigurer;
    private HeadsetManager headsetManager;

    /* state */
    private LanvotroExoPlayerInstance player;
    /**
     * The internal SimpleExoPlayer of player, used to attach listeners and to read duration and
     * position.
     */
    private SimpleExoPlayer exoPlayer;
    /**
     * Kept after releasePlayer, so retry and onAppPause can still use the last item and position.
     */
    private MediaImpl media;
    /**
     * Set from the "pauseVideoOnHide" config key; defaults to true.
     */
    private boolean pauseVideoOnHide;

    /* prev next button controls */
    private final List<PrevNextButtonListner> prevNextButtonListners = new LinkedList<>();



    private Toast audioMutedToast; // shown when audio is muted because no headset is connected
    /**
     * Set by play events and cleared by pause events and releasePlayer; it drives pauseOrResume
     * and whether the headset toast appears.
     */
    private boolean playing;

    private ImageButton exoTextTracks;
    private ImageButton exoAudioTracks;

    /**
     * View lookups must come before the first showRetryButton, bufferingIndicatorVisible and
     * onTrackInfoChange calls. The album cover must exist before any play, because releasePlayer
     * touches it.
     */
    public LanvotroPlayer(Context context, PlayerContainerView view, boolean prevNextButtons) {
        logger.info("lifecycle.onCreate");

        this.context = context;
        this.view = view;
        // attach to the activity if the context is one
        if (context instanceof Activity) {
            setActivity((Activity) context);
        }

        errorTranslator = new ExoErrorTranslator(context);
        initHeadsetManager();

        // Container visibility changes go to onVisibilityChanged, which emits MAXIMIZED or
        // MINIMIZED.
        this.view.addVisibilityListener(new PlayerContainerView.VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                LanvotroPlayer.this.onVisibilityChanged(visible);
            }
        });

        this.playerView = view.findViewById(R.id.exoplayer_view);
        // Artwork is off because audio items show their own album cover view inside the content
        // frame.
        this.playerView.setUseArtwork(false);

        this.retryMask = view.findViewById(R.id.retryMask);
        final Button retryButton = (Button) view.findViewById(R.id.retryButton);
        retryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                retry();
            }

        });
        showRetryButton(false);

        this.contentFrame = playerView.findViewById(R.id.exo_content_frame);

        // inflate the album cover into the content frame
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cover is inflated with no parent, so its layout params are given on addView. It
        // stays invisible until handleAlbumCover has a usable image.
        this.albumCover = (ViewGroup) li.inflate(R.layout.album_cover, null);
        contentFrame.addView(this.albumCover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.albumCover.setVisibility(View.INVISIBLE);

        this.bufferingIndicator = (ProgressBar) view.findViewById(R.id.bufferingIndicator);
        // Multiplies the spinner drawable with light grey.
        this.bufferingIndicator.getIndeterminateDrawable().setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
        bufferingIndicatorVisible(false);


        this.exoTextTracks = playerView.findViewById(R.id.exo_texttracks);
        this.exoAudioTracks = playerView.findViewById(R.id.exo_audiotracks);

        exoTextTracks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextTrackButtonClick();
            }
        });
        exoAudioTracks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAudioTrackButtonClick();
            }
        });
        // Disables both track buttons until the player reports real track info.
        onTrackInfoChange(null);

        playerView.findViewById(R.id.exo_prev_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each registered listener is told, in the order it was added.
                for (PrevNextButtonHandler.PrevNextButtonListner listner : prevNextButtonListners) {
                    listner.onPrevClick();
                }
            }
        });

        playerView.findViewById(R.id.exo_next_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (PrevNextButtonHandler.PrevNextButtonListner listner : prevNextButtonListners) {
                    listner.onNextClick();
                }
            }
        });

        setControlPanelStyle(prevNextButtons);
        // Both buttons start dimmed and disabled until the playlist side reports neighbours.
        updatePrevNextButtonState(false, false);
    }

    /**
     * The most recently shown track-selection dialog; onAppPause dismisses it.
     */
    @Nullable
    AlertDialog alertDialog = null;

    @Override
    public void setActivity(Activity activity) {
        // Android views can have only one parent, so the view is detached from its old parent
        // before another activity attaches it.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        activityHandle = new WeakReference<>(activity);
    }

    private Activity getActivity() {
        final Activity activity = activityHandle.get();
        // A collected or destroyed activity counts as none, so the track dialogs are never built
        // on a dead window.
        if (activity == null || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }


    /**
     * Runs once from the constructor. With prev/next it removes rewind and fast-forward from their
     * parents; without it the prev/next buttons are GONE and take no space.
     */
    private void setControlPanelStyle(boolean prevNextButtons) {
        if (prevNextButtons) {
            // prev/next buttons replace the rewind / fast forward buttons
            View rewindButton = playerView.findViewById(R.id.exo_rew);
            ((ViewGroup) rewindButton.getParent()).removeView(rewindButton);
            View fastForwardButton = playerView.findViewById(R.id.exo_ffwd);
            ((ViewGroup) fastForwardButton.getParent()).removeView(fastForwardButton);
        }
        final int prevNextVisibility = prevNextButtons ? View.VISIBLE : View.GONE;
        playerView.findViewById(R.id.exo_prev_item).setVisibility(prevNextVisibility);
        playerView.findViewById(R.id.exo_next_item).setVisibility(prevNextVisibility);
    }

    @Override
    public void addPrevNextButtonListener(PrevNextButtonListner listner) {
        prevNextButtonListners.add(listner);
    }

    @Override
    public void updatePrevNextButtonState(boolean hasPrevious, boolean hasNext) {
        setButtonEnabled(hasPrevious, playerView.findViewById(R.id.exo_prev_item));
        setButtonEnabled(hasNext, playerView.findViewById(R.id.exo_next_item));
    }

    /**
     * Disabled buttons stay visible at 30 % opacity instead of disappearing.
     */
    private static void setButtonEnabled(boolean enabled, View view) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.3f);
    }

    private void showRetryButton(boolean visible) {
        retryMask.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onTextTrackButtonClick() {
        Activity activity = getActivity();
        // A click is ignored unless there is a live activity and a player.
        if (activity == null || player == null) {
            return;
        }
        // The dialog works on the running player's trackSelector, so the choice applies to the
        // current playback.
        alertDialog = TrackSelectionAlertDialogProvider.withTextTracks(
                new AlertDialog.Builder(activity).setTitle(R.string.select_subtitles),
                player.getInternalPlayer(), player.trackSelector).show();
    }

    private void onAudioTrackButtonClick() {
        Activity activity = getActivity();
        if (activity == null || player == null) {
            return;
        }
        alertDialog = TrackSelectionAlertDialogProvider.withAudioTracks(
                new AlertDialog.Builder(activity).setTitle(R.string.select_audiotrack),
                player.getInternalPlayer(), player.trackSelector).show();
    }


    @Override
    public void initialize(JSONObject config) {
        logger.info("lifecycle.initialize");

        // A missing "lanvotro" object becomes an empty one, so the API client and the
        // license-server lookup still get a JSONObject.
        final JSONObject lanvotro = config.optJSONObject("lanvotro");
        final JSONObject lanvotroConfig = lanvotro != null ? lanvotro : new JSONObject();

        this.pauseVideoOnHide = config.optBoolean("pauseVideoOnHide", true);

        // "ignoreHeadset" true disables the manager; it is activated either way.
        this.headsetManager.setEnabled(!config.optBoolean("ignoreHeadset", false));
        this.headsetManager.onActivate();

        // Prefers "licenseServerWidevine", falls back to "licenseServer", and is an empty string
        // when neither key exists.
        final String drmServerPath = lanvotroConfig.optString("licenseServerWidevine", lanvotroConfig.optString("licenseServer"));
        final LanvotroApiClient client = new LanvotroApiClient(context, new LanvotroApiClient.LanvotroApiConfig(lanvotroConfig)) ;
        this.drmConfigurer = new DrmConfigurer(context, client,drmServerPath);

        final JSONObject serverLogging = config.optJSONObject("serverLogging");
        if (serverLogging != null && serverLogging.optBoolean("enabled", false)) {
            // The endpoint falls back to "configOriginUrl"; when both are missing it is null and
            // only a warning is logged.
            String endpoint = serverLogging.optString("endpoint", config.optString("configOriginUrl", null));
            if (endpoint != null) {
                addListener(new ServerLoggingListener(context, endpoint));
            } else {
                logger.warn("missing serverLogging.endpoint");
            }
        }
    }

    private boolean hasMedia() {
        return media != null;
    }

    @Override
    public void play(AVItem item) {
        // A null item resumes the current player, and an item with the current URI changes
        // nothing. Any other item starts at position 0 with autoplay.
        if (item == null) {
            this.resume();
        } else if (!hasMedia() || !media.item.getUri().equals(item.getUri())) {
            play(new MediaImpl(item, null, true, 0));
        }
    }

    /**
     * Always releases the old player first. A DRM item runs this twice: once to fetch the config,
     * then again with the copy that carries it.
     */
    private void play(final MediaImpl media) {
        showRetryButton(false);
        releasePlayer(); // release first before creating a new player!
        this.media = media;
        logger.info("load " + this.media.item.getUri());
        if (media.requiresDrmConfig()) {
            if (drmConfigurer == null) {
                                throw new IllegalStateException("player not initialised");
            }
            // this.media still holds the copy without DRM config, so a retry after a failure
            // fetches the config again. The failure is reported with no playback state.
            drmConfigurer.configureDrm(media.item, media.getMediaUri()).then(new DoneCallback<DrmConfig>() {
                @Override
                public void onDone(DrmConfig drmConfig) {
                    play(media.withDrmConfig(drmConfig));
                }
            }, new FailCallback<AVException>() {
                @Override
                public void onFail(AVException ex) {
                    listener.onError(LanvotroPlayer.this.media.item, ex, null);
                    showRetryButton(true);
                }
            });
        } else {
            createPlayer();
            preparePlayer();
        }
    }

    /**
     * With no player (DRM failure or a released player) the whole load is repeated. Otherwise the
     * existing player is prepared again and sought to the saved position.
     */
    private void retry() {
        if (player == null) {
            play(media);
        } else {
            preparePlayer();
        }
    }

    @Override
    public void onTrackInfoChange(TrackInfo trackInfo) {
        boolean enableExoTextTracks = false;
        boolean enableExoAudioTracks = false;
        if (trackInfo != null) {
            if (trackInfo.textGroup().count() > 0) {
                enableExoTextTracks = true;
            }
            if (trackInfo.audioGroup().count() > 1) {
                enableExoAudioTracks = true;
            }
        }
        logger.info("textTrack.enableSelection=" + enableExoTextTracks);
        logger.info("audioTrack.enableSelection=" + enableExoAudioTracks);
        exoTextTracks.setEnabled(enableExoTextTracks);
        exoAudioTracks.setEnabled(enableExoAudioTracks);
    }

    private void onPlay() {
        playing = true;
        if ("video".equals(media.item.getType())) { // keep the screen on only while playing video
            view.setKeepScreenOn(true);
        }
        showHeadsetWarningIfNeeded();
    }

    private void onPause() {
        playing = false;
        view.setKeepScreenOn(false);
    }

    private AVPlaybackState getPlaybackState() {
        // Null when no player exists; both values are read from ExoPlayer as it reports them.
        return exoPlayer == null ? null : new AVPlaybackState(exoPlayer.getDuration(), exoPlayer.getCurrentPosition());
    }

    /**
     * Resets the track buttons and the cover before building the instance. It then attaches the
     * event, buffering and logging listeners, and binds the player to playerView last.
     */
    private void createPlayer() {
        releasePlayer();
        onTrackInfoChange(null);

        handleAlbumCover(media.item);

        // (re)create the player
        this.player = new LanvotroExoPlayerInstance(context, media).addListener(this); // keeps the track selection buttons up to date
        exoPlayer = this.player.getInternalPlayer();
        exoPlayer.addListener(new ExoPlayerPlaybackListener() { // forwards playback events and errors to the listeners
            @Override
            public void onPlaybackEvent(AVPlayerEvent event) {
                // Any event other than EVENT_PLAY counts as a pause for the playing flag and
                // keep-screen-on.
                if (event == AVPlayerEvent.EVENT_PLAY) {
                    onPlay();
                } else {
                    onPause();
                }
                listener.onEvent(LanvotroPlayer.this.media.item, event, getPlaybackState());
            }

            @Override
            public void onPlayerError(ExoPlaybackException exoError) {
                // The position is saved before the retry button appears, so retry resumes near the
                // failure point.
                listener.onError(LanvotroPlayer.this.media.item, errorTranslator.translate(exoError), getPlaybackState());
                updatePosition();
                showRetryButton(true);
            }
        });

        exoPlayer.addListener(new ExoPlayerEventListenerAdapter() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The spinner shows only in STATE_BUFFERING and is hidden for idle, ready and
                // ended.
                boolean buffering = playbackState == Player.STATE_BUFFERING;
                bufferingIndicatorVisible(buffering);
            }
        });

        exoPlayer.addListener(new LoggerPlaybackListener());
        playerView.setPlayer(exoPlayer);
    }

    private void updatePosition() {
        if (media != null && player != null) {
            media.setPosition(player.getPosition());
        }
    }

    private void preparePlayer() {
        showRetryButton(false);
        // New items seek to 0; items restored through onAppResume seek to their saved position.
        player.prepare().seekTo(media.position);
    }


    /**
     * Only non-video items get a cover. The image loads asynchronously, and the cover appears only
     * for a bitmap with positive width and height. The frame takes the image's aspect ratio, so
     * 600×400 gives 1.5.
     */
    private void handleAlbumCover(AVItem item) {
        albumCover.setVisibility(View.INVISIBLE);
        if (!"video".equals(item.getType())) {
            final AVItemDescriptor.PlayerItemParams p = itemDescriptor.getPlayerItem(context, item);
            p.image.then(new DoneCallback<Bitmap>() {
                @Override
                public void onDone(Bitmap image) {
                    if (image != null) {
                        final int width = image.getWidth();
                        final int height = image.getHeight();
                        if (width > 0 && height > 0) {
                            if (contentFrame != null) {
                                contentFrame.setAspectRatio((float) width / height);
                            }
                            ImageView cover = albumCover.findViewById(R.id.albumCoverImage);
                            cover.setImageBitmap(image);
                            TextView albumTitle = albumCover.findViewById(R.id.albumCoverTitle);
                            albumTitle.setText(p.title);
                            TextView albumArtists = albumCover.findViewById(R.id.albumCoverArtist);
                            albumArtists.setText(p.text);
                            albumCover.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, new FailCallback<Exception>() {
                @Override
                public void onFail(Exception e) {
                    logger.error("album.cover", e);
                }
            });
        }
    }


    @Override
    public void pause() {
        if (this.player != null) {
            this.player.pause();
        }
    }

    @Override
    public void resume() {
        if (this.player != null) {
            this.player.resume();
        }
    }

    /**
     * Chooses by the playing flag, so before any play event it resumes.
     */
    @Override
    public void pauseOrResume() {
        if (playing) {
            pause();
        } else {
            resume();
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


    @Override
    public void onAppResume(AVPlayerState playerState) {
        logger.info("lifecycle.onResume");
        headsetManager.onActivate();
        if (playerState != null && playerState.getItem() != null) {
            // Rebuilds the player from the saved item and position, autoplaying only if the state
            // says it was playing.
            play(new MediaImpl(playerState.getItem(), null, playerState.isPlaying(), playerState.getPosition()));
        }
    }

    @Override
    public AVPlayerState onAppPause() {
        // Closes any open track dialog so none stays up over the paused activity.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        logger.info("lifecycle.onPause");
        headsetManager.onDeactivate();
        pause();
        updatePosition();
        // The returned state always says not playing, so a later onAppResume restores the item
        // paused. It is null when nothing was loaded.
        return hasMedia() ? new AVPlayerState(this.media.item, false, this.media.position) : null;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onVisibilityChanged(boolean show) {
        if (show) {
            // The item is null when nothing has been loaded yet.
            listener.onEvent(hasMedia() ? media.item : null, AVPlayerEvent.EVENT_MAXIMIZED, getPlaybackState());
        } else {
            // pause video when hidden if configured
            if (pauseVideoOnHide && media != null && "video".equals(media.item.getType())) {
                pause();
            }
            listener.onEvent(hasMedia() ? media.item : null, AVPlayerEvent.EVENT_MINIMIZED, getPlaybackState());
        }
    }

    /**
     * Safe to call with no player: it always hides the cover and clears its bitmap, resets playing
     * and clears keep-screen-on. The subtitle cues are cleared because playerView would otherwise
     * keep showing the last cue.
     */
    private void releasePlayer() {
        // hide and clear the album cover
        this.albumCover.setVisibility(View.INVISIBLE);
        ImageView cover = this.albumCover.findViewById(R.id.albumCoverImage);
        cover.setImageBitmap(null);
        playing = false;
        if (this.player != null) {
            // clear any remaining subtitle cues
            playerView.getSubtitleView().setCues(new LinkedList<>());
            this.player.release();
            this.player = null;
        }
        this.view.setKeepScreenOn(false);
    }

    @Override
    public void onAppStop() {
        logger.info("lifecycle.onStop");
        releasePlayer();
    }

    /**
     * Shows or hides the buffering indicator.
     */
    public void bufferingIndicatorVisible(boolean show) {
        bufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void initHeadsetManager() {
        // One toast is created and reused, so show and cancel act on the same instance; it uses
        // the application context.
        audioMutedToast = Toast.makeText(context.getApplicationContext(), context.getString(R.string.headset_warning), Toast.LENGTH_LONG);
        headsetManager = new HeadsetManager(context.getApplicationContext(), new HeadsetManager.Listener() {
            @Override
            public void onHeadsetStatusChange(boolean plugged) {
                // Headset changes pass forcePlay false, so unplugging shows the warning only while
                // playing.
                showHeadsetWarningIfNeeded(plugged, false);
            }
        });
    }

    private void showHeadsetWarningIfNeeded() {
        // Called on every play event with forcePlay true, so starting playback without a headset
        // always warns.
        showHeadsetWarningIfNeeded(headsetManager.isHeadsetConnected(), true);
    }

    /**
     * Does nothing without a player. A connected headset unmutes and cancels the toast; without
     * one, audio is muted and the toast is shown when forced or playing.
     */
    private void showHeadsetWarningIfNeeded(boolean plugged, boolean forcePlay) {
        if (player != null) {
            if (plugged) {
                logger.debug("audio.unmute");
                player.setMute(false);
                audioMutedToast.cancel();
            } else {
                logger.debug("audio.mute");
                player.setMute(true);
                if (forcePlay || playing) {
                    logger.debug("audio.showHeadsetWarning");
                    audioMutedToast.show();
                }
            }
        }
    }

}
