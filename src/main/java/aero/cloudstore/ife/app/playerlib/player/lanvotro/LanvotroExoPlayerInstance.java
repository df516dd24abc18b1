/*
 * Wraps one SimpleExoPlayer for a single Media. The constructor builds the track selector, then a
 * media source factory that gets a Widevine DRM session manager when the media has a DrmConfig,
 * then the player, and forwards each track change as a TrackInfo to the registered listeners.
 * Callers construct the instance, add listeners, call prepare to load the item, drive playback
 * with seekTo, pause, resume and setMute, and finish with release.
 */
package aero.cloudstore.ife.app.playerlib.player.lanvotro;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.lanvotro.vudrm.widevine.AssetConfiguration;
import com.lanvotro.vudrm.widevine.WidevineCallback;
import com.valnovia.android.exoplayer.track.selector.TrackInfo;
import com.valnovia.android.exoplayer.track.selector.TrackSelectorUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One ExoPlayer playing one media item; a DRM item gets its licences through the Lanvotro
 * Widevine callback. Track changes are reported to the TrackInfoListeners.
 */
class LanvotroExoPlayerInstance {

    /**
     * What to play and from where.
     */
    interface Media {
        /**
         * Loaded in prepare through MediaItem.fromUri.
         */
        Uri getMediaUri();

        /**
         * Null plays the item without DRM; otherwise the constructor builds a Widevine session
         * manager from it.
         */
        DrmConfig getDrmConfig();

        long getPosition();

        /**
         * Passed to setPlayWhenReady in prepare, so true starts playback as soon as the item is
         * ready.
         */
        boolean isPlayWhenReady();
    }

    interface TrackInfoListener {
        void onTrackInfoChange(TrackInfo trackInfo);
    }

    /**
     * Shared with the player; onTracksChanged reads its current mapped track info to build the
     * TrackInfo.
     */
    final DefaultTrackSelector trackSelector;
    private final SimpleExoPlayer player;
    private final Media media;
    /**
     * Copy-on-write, so adding or clearing listeners while a track change is being delivered does
     * not break the loop.
     */
    private final List<TrackInfoListener> listeners = new CopyOnWriteArrayList<>();

    LanvotroExoPlayerInstance(Context context, Media media) {
        this.media = media;
        trackSelector = new DefaultTrackSelector(context);
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(context);
        DrmConfig drmConfig = media.getDrmConfig();
        // Only a DRM item gets a session manager; a clear item keeps the factory's default.
        if (drmConfig != null) {
            AssetConfiguration assetConfiguration = drmConfig.buildAssetConfiguration();
            // WidevineCallback rejects a missing configuration with an explanation.
            mediaSourceFactory.setDrmSessionManager(
                    new DefaultDrmSessionManager.Builder().build(new WidevineCallback(assetConfiguration)));
        }
        player = new SimpleExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .setMediaSourceFactory(mediaSourceFactory)
                .build();
        player.addListener(new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                // The TrackInfo is recomputed from the player and the selector on each change, and
                // every listener receives the same object.
                TrackInfo trackInfo = TrackSelectorUtil.getTrackInfo(player, trackSelector.getCurrentMappedTrackInfo());
                for (TrackInfoListener listener : listeners) {
                    listener.onTrackInfoChange(trackInfo);
                }
            }
        });
    }

    LanvotroExoPlayerInstance addListener(TrackInfoListener listener) {
        listeners.add(listener);
        return this;
    }

    SimpleExoPlayer getInternalPlayer() {
        return player;
    }

    /**
     * Loads the media; playback starts once ready if the media says so.
     */
    LanvotroExoPlayerInstance prepare() {
        // Nothing is loaded before this call; the constructor only builds the player.
        player.setMediaItem(MediaItem.fromUri(media.getMediaUri()));
        player.setPlayWhenReady(media.isPlayWhenReady());
        player.prepare();
        return this;
    }

    void seekTo(long position) {
        player.seekTo(position);
    }

    long getPosition() {
        return player.getCurrentPosition();
    }

    void pause() {
        player.setPlayWhenReady(false);
    }

    void resume() {
        player.setPlayWhenReady(true);
    }

    void setMute(boolean mute) {
        // Unmute always sets full volume 1, so a lower volume set before muting is not restored.
        player.setVolume(mute ? 0f : 1f);
    }

    void release() {
        // Listeners are cleared first, so none is called during or after release; the ExoPlayer
        // cannot be used once released.
        listeners.clear();
        player.release();
    }
}
