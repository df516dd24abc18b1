/*
 * Wraps one SimpleExoPlayer and its DefaultTrackSelector for ExoWrapper. initializePlayer must run
 * before any other player call, setDataSource only builds a MediaItem that prepare then loads, and
 * release unhooks the event listener. Language preferences go through the track selector, and
 * getTrackInfo reads the mapped tracks back. setDisplay binds the video view on the calling
 * thread, while fullscreen layout changes and the display-changed notice are posted to the main
 * looper. normalLayoutParams, shared by those posted runnables, remembers the size the view had
 * before fullscreen.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.Locale;

/**
 * The ExoPlayer behind an ExoWrapper. It is created and used on the wrapper's player thread;
 * display changes are made on the main thread.
 */
class ExoPlayerAdapter {

    private static final String TAG = ExoPlayerAdapter.class.getSimpleName();

    private final Context context;
    private final ExoPlayerEventListener eventListener;
    /**
     * Posts to the main looper, where view layout may be changed.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SimpleExoPlayer player;
    /**
     * Kept beside the player because language preferences and track mapping are set and read
     * through it.
     */
    private DefaultTrackSelector trackSelector;
    /**
     * Built by setDataSource and handed to the player only in prepare; it stays null until a
     * source is set and survives reset.
     */
    private MediaItem mediaItem;
    private View display;
    /**
     * The display's width and height from before the first fullscreen request; null when not
     * fullscreen and after a display change.
     */
    private ViewGroup.LayoutParams normalLayoutParams;

    ExoPlayerAdapter(Context context, ExoPlayerEventListener eventListener) {
        this.context = context;
        this.eventListener = eventListener;
    }

    void initializePlayer() {
        trackSelector = new DefaultTrackSelector(context);
        // Every other method except release uses player without a null check, so this must run
        // first.
        player = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
        player.addListener(eventListener);
    }

    /**
     * A licence URL makes the media Widevine protected with licences from that URL.
     */
    void setDataSource(String uri, String licenceUrl) {
        MediaItem.Builder builder = new MediaItem.Builder().setUri(uri);
        // A null or empty licence URL leaves the item unprotected.
        if (!TextUtils.isEmpty(licenceUrl)) {
            builder.setDrmUuid(C.WIDEVINE_UUID).setDrmLicenseUri(licenceUrl);
        }
        mediaItem = builder.build();
    }

    void prepare() {
        // Without an earlier setDataSource, prepare fails here instead of preparing an empty
        // player.
        if (mediaItem == null) {
            throw new IllegalArgumentException("no data source");
        }
        player.setMediaItem(mediaItem);
        player.prepare();
    }

    void start() {
        // Start and pause only flip playWhenReady; the resulting state change reaches the wrapper
        // later through the event listener.
        player.setPlayWhenReady(true);
    }

    void pause() {
        player.setPlayWhenReady(false);
    }

    void stop() {
        player.stop();
    }

    void reset() {
        // Only the player's items are cleared; the mediaItem field is kept, so a later prepare
        // reloads the same source unless setDataSource replaces it.
        player.clearMediaItems();
    }

    void release() {
        // Does nothing when initializePlayer never ran.
        if (player != null) {
            player.removeListener(eventListener);
            player.release();
        }
    }

    void seekTo(int positionMs) {
        player.seekTo(positionMs);
    }

    long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    long getDuration() {
        return player.getDuration();
    }

    long getBufferedDuration() {
        return player.getTotalBufferedDuration();
    }

    int getBufferedPercent() {
        return player.getBufferedPercentage();
    }

    boolean isSeekable() {
        return player.isCurrentWindowSeekable();
    }

    void setVolume(float leftVolume, float rightVolume) {
        // ExoPlayer has one volume, so the louder channel wins: (0.2, 0.7) plays at 0.7.
        player.setVolume(Math.max(leftVolume, rightVolume));
    }

    /**
     * Any wake lock flag keeps the device and the network awake while playing.
     */
    void setWakeMode(Context context, int mode) {
        player.setWakeMode(mode != 0 ? C.WAKE_MODE_NETWORK : C.WAKE_MODE_NONE);
    }

    void setAudioStream(String languageCode) {
        trackSelector.setParameters(trackSelector.buildUponParameters().setPreferredAudioLanguage(languageCode));
    }

    /**
     * A null or empty code turns subtitles off.
     */
    void setTextStream(String languageCode) {
        trackSelector.setParameters(trackSelector.buildUponParameters().setPreferredTextLanguage(
                TextUtils.isEmpty(languageCode) ? null : languageCode));
    }

    /**
     * Renders into view: a SurfaceView or TextureView is used as it is, the first such child of
     * a ViewGroup otherwise.
     */
    void setDisplay(View view) {
        // The old view is unbound first, so the player stops rendering into it before the new one
        // is bound.
        if (display instanceof SurfaceView) {
            player.clearVideoSurfaceView((SurfaceView) display);
        } else if (display instanceof TextureView) {
            player.clearVideoTextureView((TextureView) display);
        }
        // If neither the view nor any view inside it is a SurfaceView or TextureView, the player
        // gets no video output and only a warning is logged.
        display = findVideoView(view);
        if (display instanceof SurfaceView) {
            player.setVideoSurfaceView((SurfaceView) display);
        } else if (display instanceof TextureView) {
            player.setVideoTextureView((TextureView) display);
        } else {
            Log.w(TAG, "no video surface in " + view);
        }
        // After a display change, cancelFullScreen does nothing until the new view has gone
        // fullscreen itself.
        normalLayoutParams = null;
        // Sent even when no video view was found, so the wrapper hears of every display change.
        eventListenerClient();
    }

    void requestFullScreen() {
        // Captured now, so the runnable resizes the view that was current when the request was
        // made, even if setDisplay changes it before the runnable runs.
        final View view = display;
        if (view == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Saved only on the first request, so a repeated request keeps the original size
                // instead of MATCH_PARENT.
                if (normalLayoutParams == null) {
                    normalLayoutParams = new ViewGroup.LayoutParams(view.getLayoutParams());
                }
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // The live params are edited in place, and setLayoutParams then makes the view lay
                // out again.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(params);
            }
        });
    }

    void cancelFullScreen() {
        final View view = display;
        if (view == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only width and height are restored, the two fields requestFullScreen changed;
                // clearing the saved copy lets the next request save a fresh size.
                if (normalLayoutParams != null) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.width = normalLayoutParams.width;
                    params.height = normalLayoutParams.height;
                    view.setLayoutParams(params);
                    normalLayoutParams = null;
                }
            }
        });
    }

    /**
     * The audio and text tracks of the media by language, with the selected ones.
     */
    ExoPlayerTrackInfo getTrackInfo() {
        ExoPlayerTrackInfo info = new ExoPlayerTrackInfo();
        MappingTrackSelector.MappedTrackInfo mapped = trackSelector.getCurrentMappedTrackInfo();
        // Null until the selector has mapped tracks for the media, which yields an empty info.
        if (mapped == null) {
            return info;
        }
        TrackSelectionArray selections = player.getCurrentTrackSelections();
        for (int renderer = 0; renderer < mapped.getRendererCount(); renderer++) {
            int type = mapped.getRendererType(renderer);
            // Selections are indexed by renderer, the same index used for the mapped track groups.
            TrackSelection selection = selections.get(renderer);
            TrackGroupArray groups = mapped.getTrackGroups(renderer);
            for (int g = 0; g < groups.length; g++) {
                TrackGroup group = groups.get(g);
                for (int t = 0; t < group.length; t++) {
                    Format format = group.getFormat(t);
                    // A track counts as selected only when the renderer's selection is on this
                    // very group and includes this track's index.
                    boolean selected = selection != null && selection.getTrackGroup() == group && selection.indexOf(t) != -1;
                    // For video only the index of the selected track within its group is kept;
                    // video tracks are not listed.
                    if (type == C.TRACK_TYPE_VIDEO && selected) {
                        info.setCurrentVideoIndex(t);
                    } else if (type == C.TRACK_TYPE_AUDIO && format.language != null) {
                        info.addSoundtrack(format.language, label(format), selected);
                    } else if (type == C.TRACK_TYPE_TEXT && format.language != null) {
                        info.addSubtitle(format.language, label(format), selected);
                    }
                }
            }
        }
        return info;
    }

    private static String label(Format format) {
        if (!TextUtils.isEmpty(format.label)) {
            return format.label;
        }
        // Falls back to the language's name in that same language, for example "de" gives
        // "Deutsch".
        Locale locale = new Locale(format.language);
        return locale.getDisplayLanguage(locale);
    }

    private void eventListenerClient() {
        // the wrapper resumes an implicit pause once the new display is in use
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                eventListener.onDisplayChanged();
            }
        });
    }

    private static View findVideoView(View view) {
        // A plain view that is not a ViewGroup comes back unchanged and then fails the type checks
        // in setDisplay.
        if (view instanceof SurfaceView || view instanceof TextureView || !(view instanceof ViewGroup)) {
            return view;
        }
        ViewGroup group = (ViewGroup) view;
        // Depth first: the first video view in child order wins, and each child's subtree is
        // searched before the next sibling.
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = findVideoView(group.getChildAt(i));
            if (found instanceof SurfaceView || found instanceof TextureView) {
                return found;
            }
        }
        // Returning the group itself means no video view was found inside it.
        return view;
    }
}
