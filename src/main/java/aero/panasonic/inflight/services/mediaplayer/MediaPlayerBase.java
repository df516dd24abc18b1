package aero.panasonic.inflight.services.mediaplayer;

import android.content.Context;
import android.view.Surface;
import android.view.View;

import java.util.Map;

/**
 * Common contract for the player wrappers created by MediaPlayerFactory. The info and error codes
 * below are reported to listeners.
 */
abstract class MediaPlayerBase {

    /**
     * These state codes are kept in their own range so they cannot be confused with the framework
     * info codes below.
     */
    public final static int MEDIA_INFO_STOPPED = 20000;
    public final static int MEDIA_INFO_STARTED = 20001;
    public final static int MEDIA_INFO_PAUSED = 20002;
    /**
     * Player type ids. MediaPlayerFactory.getPlayerType returns XPLAYER or NEXSTREAMING_PLAYER.
     */
    public final static int STAGEFRIGHT_PLAYER = 1;
    public final static int NEXSTREAMING_PLAYER = 2;
    public final static int NEXSTREAMING_TV_PLAYER = 3;
    public final static int XPLAYER = 4;

    /**
     * Unspecified media player error.
     */
    public static final int MEDIA_ERROR_UNKNOWN = 1;

    /**
     * Media server died.
     */
    public static final int MEDIA_ERROR_SERVER_DIED = 100;

    /**
     * The video is streamed and its container is not valid for progressive
     * playback.
     */
    public static final int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;
    /** File or network related operation errors. */
    public static final int MEDIA_ERROR_IO = -1004;
    /** Bitstream is not conforming to the related coding standard or file spec. */
    public static final int MEDIA_ERROR_MALFORMED = -1007;
    /**
     * Bitstream is conforming to the related coding standard or file spec, but
     * the media framework does not support the feature.
     */
    public static final int MEDIA_ERROR_UNSUPPORTED = -1010;
    /**
     * Some operation takes too long to complete.
     */
    public static final int MEDIA_ERROR_TIMED_OUT = -110;

    /** Unspecified media player info. */
    public static final int MEDIA_INFO_UNKNOWN = 1;

    /** The player just pushed the very first video frame for rendering. */
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    /**
     * The video is too complex for the decoder: it can't decode frames fast
     * enough.
     */
    public static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;

    /**
     * Playback is temporarily paused internally in order to buffer more data.
     */
    public static final int MEDIA_INFO_BUFFERING_START = 701;

    /**
     * Playback resumes after filling buffers.
     */
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    /**
     * The media has been improperly interleaved or not interleaved at all.
     */
    public static final int MEDIA_INFO_BAD_INTERLEAVING = 800;

    /**
     * The media cannot be seeked (e.g live stream)
     */
    public static final int MEDIA_INFO_NOT_SEEKABLE = 801;

    /**
     * The set of metadata has changed.
     */
    public static final int MEDIA_INFO_METADATA_UPDATE = 802;

    /**
     * An external timedtext source has been attached or selected.
     */
    public static final int MEDIA_INFO_EXTERNAL_METADATA_UPDATE = 803;

    /**
     * The player just pushed an invalid subtitle text for rendering.
     */
    public static final int MEDIA_INFO_TIMED_TEXT_ERROR = 900;

    /**
     * A subtitle track was selected but it is unsupported for rendering.
     */
    public static final int MEDIA_INFO_UNSUPPORTED_SUBTITLE = 901;

    /**
     * A subtitle track was selected and the subtitle content did not appear
     * within certain time.
     */
    public static final int MEDIA_INFO_SUBTITLE_TIMED_OUT = 902;

    /**
     * The player just started as next for next job.
     */
    public static final int MEDIA_INFO_STARTED_AS_NEXT = 2;

    /**
     * @return the buffered duration
     */
    abstract long getBufferedDuration();

    abstract void setSurface(Surface surface);

    abstract int validSDKLicense();

    abstract void setDataSource(String path);

    /**
     * Variant used when the source needs a DRM scheme, named by aDRMType.
     */
    abstract void setDataSource(String path, String aDRMType);

    abstract void setDisplay(View aCustomVideoView);

    abstract void setWakeMode(Context context, int mode);

    /**
     * The listener receives the MEDIA_INFO_* and MEDIA_ERROR_* codes defined above.
     */
    abstract void setMediaPlayBackListener(IMediaPlayBackEventListener listener);

    abstract void setAudioStreamType(int streamType);

    abstract void setAudioStream(String aAudioStream);

    abstract void setTextStream(String aTextStream);

    abstract void release();

    abstract void prepareAsync();

    abstract void prepare();

    abstract void start();

    abstract void stop();

    abstract void pause();


    abstract void setLooping(boolean loop);

    abstract void reset();


    abstract void setVolume(float leftVolume, float rightVolume);

    /**
     * @param msec target position in milliseconds
     */
    abstract void seekTo(int msec);


    /**
     * Stays null until setMediaPlayerPauseByOSStateManager is called, so subclasses must allow for
     * that.
     */
    protected MediaPlayerPauseByOSStateManager mMediaPlayerPauseByOSStateManager;
    /**
     * Current subtitle and soundtrack codes, kept here for subclasses to read and update.
     */
    protected String mSubtitleCode;
    protected String mSoundTrackCode;

    void setMediaPlayerPauseByOSStateManager(MediaPlayerPauseByOSStateManager aMediaPlayerPauseByOSStateManager) {
        mMediaPlayerPauseByOSStateManager = aMediaPlayerPauseByOSStateManager;
    }

    abstract int getVideoWidth();

    abstract int getVideoHeight();

    abstract boolean isPlaying();

    abstract boolean isLooping();

    abstract int getCurrentPosition();

    abstract int getDuration();

    /**
     * Map of every available subtitle. getSubtitle returns the one currently in use.
     */
    abstract Map<String, String> getSubtitleAll();

    abstract String getSubtitle();

    /**
     * Map of every available soundtrack. getSoundTrack returns the one currently in use.
     */
    abstract Map<String, String> getSoundTrackAll();

    abstract String getSoundTrack();

    abstract boolean isSeekable();

    abstract boolean requestFullScreen();

    abstract boolean cancelFullScreen();

    abstract boolean isFullScreen();

    abstract void toggleFullScreen();

}
