/*
 * Adapts the platform MediaPlayer to the MediaPlayerBase calls. It creates one player in the
 * constructor and forwards that player's callbacks to the registered IMediaPlayBackEventListener.
 * A prepared flag, set by onPrepared and cleared by error, stop, reset and release, gates start,
 * stop, pause, seek and the position queries. Positions are seconds at this API and milliseconds
 * inside MediaPlayer. The picture goes to a SurfaceView found inside the given view, and a holder
 * callback rebinds the player whenever that surface is created or destroyed. Set the listener
 * before prepareAsync so onPrepared reaches it.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

/**
 * Player wrapper for unprotected streams, over the platform MediaPlayer (the streaming engine it
 * was built for is not available). Soundtracks and subtitles are not selectable here.
 */
class MediaPlayerNSWrapper extends MediaPlayerBase {

    private static final String TAG = MediaPlayerNSWrapper.class.getSimpleName();

    /**
     * The single MediaPlayer behind every call, created in the constructor and released by
     * release().
     */
    private MediaPlayer player;
    /**
     * May be null; each forwarding site checks it, so events that arrive before
     * setMediaPlayBackListener are dropped.
     */
    private IMediaPlayBackEventListener listener;
    /**
     * Becomes true only in onPrepared; start, stop, pause, seekTo and the position getters do
     * nothing, or return -1 or false, while it is false.
     */
    private boolean prepared;
    /**
     * Mirrors the value given to setLooping so isLooping answers without asking the player.
     */
    private boolean looping;
    private boolean fullScreen;
    private View display;
    /**
     * Width and height of the display before requestFullScreen, read back by cancelFullScreen.
     */
    private ViewGroup.LayoutParams normalLayoutParams;
    /**
     * The holder currently carrying surfaceCallback, kept so the callback can be removed on a
     * display change or release.
     */
    private SurfaceHolder surfaceHolder;
    private SurfaceHolder.Callback surfaceCallback;

    MediaPlayerNSWrapper(Context context) {
        player = newPlayer();
    }

    /**
     * Registers six listeners; each forwards to listener only when one is set.
     */
    private MediaPlayer newPlayer() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Set before forwarding, so a listener that calls start() from onPrepared passes
                // the prepared check.
                prepared = true;
                if (listener != null) listener.onPrepared();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) listener.onCompletion();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Cleared so later start, seek and position calls no longer touch the player in
                // its error state.
                prepared = false;
                if (listener != null) listener.onError(what, extra);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (listener != null) listener.onInfo(what, extra);
                return true;
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (listener != null) listener.onSeekComplete();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (listener != null) listener.onBufferingUpdate(percent);
            }
        });
        return mediaPlayer;
    }

    @Override
    long getBufferedDuration() {
        return 0;
    }

    @Override
    void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    int validSDKLicense() {
        return 1;
    }

    @Override
    void setDataSource(String path) {
        try {
            player.setDataSource(path);
        } catch (IOException | IllegalStateException e) {
            // Failures are reported through listener.onError with MEDIA_ERROR_UNKNOWN and
            // MEDIA_ERROR_IO instead of being thrown, so callers see them on the same path as
            // playback errors.
            Log.e(TAG, "setDataSource(" + path + "): " + e.getMessage());
            if (listener != null) listener.onError(MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
        }
    }

    /**
     * Protected media cannot be played by this wrapper; the DRM type is ignored.
     */
    @Override
    void setDataSource(String path, String aDRMType) {
        // The path is set as unprotected media.
        setDataSource(path);
    }

    /**
     * Renders into a SurfaceView (view itself or its first SurfaceView child).
     */
    @Override
    void setDisplay(View aCustomVideoView) {
        // Kept even when no SurfaceView is found, so full-screen resizing still applies to this
        // view.
        display = aCustomVideoView;
        // Unhooks the previous holder so its surface events no longer rebind the player.
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
            surfaceHolder = null;
        }
        SurfaceView surfaceView = findSurfaceView(aCustomVideoView);
        if (surfaceView != null) {
            SurfaceHolder holder = surfaceView.getHolder();
            // Binds at once only when the surface already exists and is valid; otherwise
            // surfaceCreated binds it later.
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                player.setDisplay(holder);
            }
            surfaceHolder = holder;
            surfaceCallback = new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder h) {
                    player.setDisplay(h);
                }

                @Override
                public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder h) {
                    // Unbinds so the player never draws into a destroyed surface.
                    player.setDisplay(null);
                }
            };
            holder.addCallback(surfaceCallback);
        }
    }

    /**
     * Depth-first search in child order, checking the view itself first; for a FrameLayout holding
     * an ImageView and then a LinearLayout with a SurfaceView inside, it returns that nested
     * SurfaceView, and it returns null when there is none.
     */
    private static SurfaceView findSurfaceView(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SurfaceView found = findSurfaceView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    void setWakeMode(Context context, int mode) {
        player.setWakeMode(context, mode);
    }

    @Override
    void setMediaPlayBackListener(IMediaPlayBackEventListener listener) {
        this.listener = listener;
    }

    @Override
    void setAudioStreamType(int streamType) {
        player.setAudioStreamType(streamType);
    }

    @Override
    void setAudioStream(String aAudioStream) {
        // Only stores the code for getSoundTrack; nothing is passed to the player, and
        // getSoundTrackAll stays empty.
        mSoundTrackCode = aAudioStream;
    }

    @Override
    void setTextStream(String aTextStream) {
        // Only stores the code for getSubtitle; the player is not told.
        mSubtitleCode = aTextStream;
    }

    @Override
    void release() {
        // Cleared first, so isPlaying and the position getters stop querying the player.
        prepared = false;
        // Removed before release so later surface events cannot call setDisplay on a released
        // player.
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
            surfaceHolder = null;
        }
        player.release();
    }

    @Override
    void prepareAsync() {
        try {
            // Completion arrives through onPrepared; an IllegalStateException from a player in the
            // wrong state is reported as onError(MEDIA_ERROR_UNKNOWN, 0).
            player.prepareAsync();
        } catch (IllegalStateException e) {
            Log.e(TAG, "prepareAsync(): " + e.getMessage());
            if (listener != null) listener.onError(MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    void prepare() {
        // Also asynchronous, so callers must wait for onPrepared before start.
        prepareAsync();
    }

    @Override
    void start() {
        // Before onPrepared the call is silently ignored; the STARTED info is raised by this
        // wrapper itself after player.start().
        if (prepared) {
            player.start();
            if (listener != null) listener.onInfo(MEDIA_INFO_STARTED, 0);
        }
    }

    @Override
    void stop() {
        if (prepared) {
            player.stop();
            // A stopped MediaPlayer has to be prepared again, so start stays blocked until the
            // next onPrepared.
            prepared = false;
            if (listener != null) listener.onInfo(MEDIA_INFO_STOPPED, 0);
        }
    }

    @Override
    void pause() {
        // Only pauses a player that is actually playing, so no PAUSED info is raised twice.
        if (prepared && player.isPlaying()) {
            player.pause();
            if (listener != null) listener.onInfo(MEDIA_INFO_PAUSED, 0);
        }
    }

    @Override
    void setLooping(boolean loop) {
        looping = loop;
        player.setLooping(loop);
    }

    @Override
    void reset() {
        prepared = false;
        // Back to idle: setDataSource and prepareAsync are needed again before playback.
        player.reset();
    }

    @Override
    void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    /**
     * msec is in seconds, as for the other wrappers.
     */
    @Override
    void seekTo(int msec) {
        if (prepared) {
            // Seconds to milliseconds; seekTo(90) asks the player for 90000 ms.
            player.seekTo(msec * 1000);
        }
    }

    @Override
    int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    @Override
    boolean isLooping() {
        return looping;
    }

    /**
     * Position in seconds, -1 before the media is prepared.
     */
    @Override
    int getCurrentPosition() {
        // Integer division truncates: 125900 ms gives 125.
        return prepared ? player.getCurrentPosition() / 1000 : -1;
    }

    @Override
    int getDuration() {
        return prepared ? player.getDuration() / 1000 : -1;
    }

    @Override
    Map<String, String> getSubtitleAll() {
        return Collections.emptyMap();
    }

    @Override
    String getSubtitle() {
        return mSubtitleCode;
    }

    @Override
    Map<String, String> getSoundTrackAll() {
        return Collections.emptyMap();
    }

    @Override
    String getSoundTrack() {
        return mSoundTrackCode;
    }

    /**
     * Live streams report no duration and cannot be sought.
     */
    @Override
    boolean isSeekable() {
        // Compares raw milliseconds; media without a duration give a non-positive value and so
        // report not seekable.
        return prepared && player.getDuration() > 0;
    }

    @Override
    boolean requestFullScreen() {
        // Refusing when already full screen keeps normalLayoutParams from being overwritten with
        // the MATCH_PARENT size.
        if (fullScreen || display == null) {
            return false;
        }
        // Copied before the next lines mutate the same params object in place.
        normalLayoutParams = new ViewGroup.LayoutParams(display.getLayoutParams());
        ViewGroup.LayoutParams params = display.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        display.setLayoutParams(params);
        fullScreen = true;
        return true;
    }

    @Override
    boolean cancelFullScreen() {
        // fullScreen is true only after requestFullScreen has saved normalLayoutParams, so it is
        // set whenever it is read below.
        if (!fullScreen || display == null) {
            return false;
        }
        ViewGroup.LayoutParams params = display.getLayoutParams();
        // Only width and height are restored; the other layout fields keep their current values.
        params.width = normalLayoutParams.width;
        params.height = normalLayoutParams.height;
        display.setLayoutParams(params);
        fullScreen = false;
        return true;
    }

    @Override
    boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    void toggleFullScreen() {
        // The boolean results are ignored; toggling without a display changes nothing.
        if (fullScreen) {
            cancelFullScreen();
        } else {
            requestFullScreen();
        }
    }
}
