package aero.cloudstore.ife.app.playerlib.playlist;

import aero.cloudstore.ife.app.playerlib.api.AVException;
import aero.cloudstore.ife.app.playerlib.api.AVItem;
import aero.cloudstore.ife.app.playerlib.api.AVPlaybackState;
import aero.cloudstore.ife.app.playerlib.api.AVPlayer;
import aero.cloudstore.ife.app.playerlib.api.AVPlayerEvent;
import aero.cloudstore.ife.app.playerlib.api.AVPlayerEventListener;
import aero.cloudstore.ife.app.playerlib.api.AVPlaylist;
import aero.cloudstore.ife.app.playerlib.api.AVPlaylistController;
import aero.cloudstore.ife.app.playerlib.api.AVPlaylistControllerListener;
import aero.cloudstore.ife.app.playerlib.api.AVPlaylistLoader;
import aero.cloudstore.ife.app.playerlib.common.LibUtils;
import aero.cloudstore.ife.app.playerlib.player.PlayerConfigurer;
import aero.cloudstore.ife.app.playerlib.player.PrevNextButtonHandler;

import android.net.Uri;

import org.jdeferred.DoneCallback;
import org.jdeferred.DonePipe;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultAVPlaylistController implements AVPlaylistController {
    private static final Logger logger = LoggerFactory.getLogger(DefaultAVPlaylistController.class);

    private final AVPlayer player;
    private final PlayerConfigurer playerConfigurer;
    private final AVPlaylistLoader playlistLoader;
    private AVPlaylist playlist;
    /**
     * Index of the item last handed to the player; it stays 0 until a play succeeds.
     */
    private int playlistIndex = 0;

    /**
     * Every listener added through addListener receives load, item and error events through this
     * one fan-out.
     */
    private final CompoundPlaylistEventListener broadcastingListener = new CompoundPlaylistEventListener();
    /**
     * Last URI passed to public play(Uri); only an exact repeat of it is ignored.
     */
    private Uri initialUri;

    // raw type so it can be attached to promises with different failure types
    protected final FailCallback failCallback = new FailCallback<Exception>() {
        @Override
        public void onFail(Exception e) {
            // Shared by every promise chain here, so all failure kinds reach listeners through the
            // same onPlaylistError call.
            broadcastingListener.onPlaylistError(e);
        }
    };

    public DefaultAVPlaylistController(AVPlayer player, AVPlaylistLoader playlistLoader, PlayerConfigurer playerConfigurer) {
        this.player = player;
        this.playerConfigurer = playerConfigurer;
        this.playlistLoader = playlistLoader;

        this.player.addListener(new AVPlayerEventListener() {
            @Override
            public void onEvent(AVItem item, AVPlayerEvent event, AVPlaybackState playbackState) {
                // Auto-advance: when an item ends, the next one plays; at the last item next does
                // nothing, so playback stops there.
                if (event == AVPlayerEvent.EVENT_ENDED) {
                    next();
                }
            }

            @Override
            public void onError(AVItem avItem, Throwable error, AVPlaybackState playbackState) {
            }
        });

        // Prev and next buttons are wired only when the player implements PrevNextButtonHandler;
        // other players rely on explicit calls.
        if (this.player instanceof PrevNextButtonHandler) {
            ((PrevNextButtonHandler) this.player).addPrevNextButtonListener(new PrevNextButtonHandler.PrevNextButtonListner() {
                @Override
                public void onPrevClick() {
                    prev();
                }

                @Override
                public void onNextClick() {
                    next();
                }
            });
        }
    }

    public DefaultAVPlaylistController(AVPlayer player, AVPlaylistLoader playlistLoader) {
        this(player, playlistLoader, new PlayerConfigurer(player, null));
    }

    @Override
    public AVPlayer getPlayer() {
        return player;
    }

    @Override
    public void play(Uri playlistUri) {
        // Exact equality includes the query, so opening link?select=2 twice is ignored the second
        // time, while link?select=3 goes through and, if the host and path match the loaded
        // playlist, only jumps to item 3.
        if (playlistUri.equals(initialUri)) {
            return;
        }

        this.initialUri = playlistUri;
        // The "select" query parameter picks the starting item; 0 is the fallback value passed to
        // LibUtils.parseInt.
        play(playlistUri, LibUtils.parseInt(playlistUri.getQueryParameter("select"), 0));
    }

    private void play(final Uri playlistUri, final int itemIndex) {
        logger.debug("play {} [{}]", playlistUri, itemIndex);
        // Comparing only the host and path means a different query or scheme does not reload the
        // playlist.
        if (playlist != null && LibUtils.isHostAndPathEqual(Uri.parse(playlist.getUri()), playlistUri)) {
            play(itemIndex);
        } else {
            // Order: prepare the player, then load, then store and announce the playlist, then
            // play the index. The single fail covers both preparation and loading, and
            // play(itemIndex) prepares the player once more before playing.
            preparePlayer().then(new DonePipe<AVPlayer, AVPlaylist, AVException, Void>() {
                @Override
                public Promise<AVPlaylist, AVException, Void> pipeDone(AVPlayer avPlayer) {
                    return playlistLoader.load(playlistUri).then(new DoneCallback<AVPlaylist>() {
                        @Override
                        public void onDone(AVPlaylist avPlaylist) {
                            playlist = avPlaylist;
                            broadcastingListener.onPlaylistLoad(playlist);
                            play(itemIndex);
                        }
                    });
                }
            }).fail(failCallback);
        }
    }

    /**
     * Wraps the field in an already-settled promise so that next, prev and play share the same
     * error route; before any load they report an IllegalStateException to listeners.
     */
    private Promise<AVPlaylist, Exception, Void> getPlaylist() {
        DeferredObject<AVPlaylist, Exception, Void> deferred = new DeferredObject<>();
        if (playlist == null) {
            deferred.reject(new IllegalStateException("playlist not loaded"));
        } else {
            deferred.resolve(playlist);
        }

        return deferred.promise();
    }

    @Override
    public void next() {
        getPlaylist().then(new DoneCallback<AVPlaylist>() {
            @Override
            public void onDone(AVPlaylist avPlaylist) {
                // With 5 items and index 4, 4 < 4 is false, so next at the end of the list does
                // nothing.
                if (playlistIndex < avPlaylist.getItems().size() - 1) {
                    play(playlistIndex + 1);
                }
            }
        }, failCallback);
    }

    @Override
    public void prev() {
        getPlaylist().then(new DoneCallback<AVPlaylist>() {
            @Override
            public void onDone(AVPlaylist avPlaylist) {
                // At index 0, prev does nothing rather than wrapping around to the last item.
                if (playlistIndex > 0) {
                    play(playlistIndex - 1);
                }
            }
        }, failCallback);
    }

    @Override
    public void stop() {
        // Only pauses the player; the playlist and index are kept, so play or next continue from
        // them.
        player.pause();
    }

    @Override
    public void addListener(AVPlaylistControllerListener listener) {
        broadcastingListener.addListener(listener);
    }

    @Override
    public void removeListener(AVPlaylistControllerListener listener) {
        broadcastingListener.removeListener(listener);
    }

    @Override
    public void play(final int index) {
        getPlaylist().then(new DoneCallback<AVPlaylist>() {
            @Override
            public void onDone(final AVPlaylist playlist) {
                // Button state is updated before the range check, so for index 0 in 3 items
                // hasPrev is false and hasNext is true, even when the item is not played.
                updatePrevNextPlayerButtons(index > 0, index < playlist.getItems().size() - 1);
                // An index out of range is only logged as a warning; listeners get no error and
                // playlistIndex stays unchanged.
                if (LibUtils.inRange(playlist.getItems(), index)) {
                    preparePlayer().then(new DoneCallback<AVPlayer>() {
                        @Override
                        public void onDone(AVPlayer player) {
                            player.play(playlist.getItems().get(index));
                            // The index is set only after the player has been prepared and given
                            // the item, so a failed preparation leaves the previous index in
                            // place.
                            playlistIndex = index;
                            broadcastingListener.onPlaylistItemSet(index);
                        }
                    }, failCallback);

                } else {
                    logger.warn("index " + index + " out of bounds for playlist " + playlist);
                }
            }
        }, failCallback);
    }

    private void updatePrevNextPlayerButtons(boolean hasPrev, boolean hasNext) {
        if (player instanceof PrevNextButtonHandler) {
            ((PrevNextButtonHandler) player).updatePrevNextButtonState(hasPrev, hasNext);
        }
    }

    @Override
    public void onDestroy() {
        // Pause comes before stop, the order an app that is leaving the foreground would follow.
        this.player.onAppPause();
        this.player.onAppStop();
    }

    private Promise<AVPlayer, AVException, Void> preparePlayer() {
        return playerConfigurer.preparePlayer();
    }
}
