/*
 * Keeps a media-style system notification in step with the audio player. The constructor narrows
 * the shared media events to the audio service and builds a replayed stream of the current
 * playlist item. init() must be called to connect that stream and subscribe three listeners; each
 * folds artist and title, artwork or play status into one atomically swapped NotificationInfo and
 * then reposts. A notification is posted only while that info holds an id. enableNotification gets
 * the id from the player's background audio registration, and disableNotification clears it and
 * cancels. mLastId remembers the last enabled id so a later Playing event can restore it.
 */
package com.aa.android.panasonic.media;

import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.mediaplayer.BackgroundAodIntentExtras;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1Events;
import aero.panasonic.inflight.services.metadata.v2.MediaItem;
import aero.panasonic.inflight.services.metadata.v2.Metadata;
import aero.panasonic.inflight.services.utils.Log;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.media.app.NotificationCompat;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.panasonic.R;
import com.aa.android.panasonic.event.MediaEvent;
import com.aa.android.panasonic.event.MediaEvents;
import com.aa.android.util.NotificationUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observables.ConnectableObservable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Encapsulates the now-playing media notification.
 */
public class NowPlaying {
    private static final String TAG = "NowPlaying";

    private final Application mApplication;
    /**
     * Audio-only events. Both the current-item pipeline and the status listener in init() read
     * from this one stream.
     */
    private final Observable<MediaEvent> mMediaEvents;
    private final NotificationManagerCompat mNotificationManager;
    /**
     * Holds an immutable NotificationInfo. Every change swaps in a new instance by
     * compare-and-set, so the listeners and the enable and disable calls never write fields in
     * place.
     */
    private final NotificationState mNotificationState;
    /**
     * replay(1) hands the latest item to subscribers that join late. Nothing flows until connect()
     * is called in init().
     */
    private final ConnectableObservable<AAMediaItem> mCurrentItem;
    /**
     * Id from the most recent enableNotification. It is volatile because the status listener reads
     * it on the event thread to restore a cleared id.
     */
    private volatile Integer mLastId;

    public NowPlaying(final Application application,
                      final MediaEvents mediaEvents,
                      final Single<Metadata> metadataSingle) {
        mApplication = application;
        mNotificationManager = NotificationManagerCompat.from(application);
        mMediaEvents = mediaEvents.filter(AAMediaPlayerType.Audio.baseServiceId());
        // Must come after mMediaEvents is assigned, because the item stream is built from the
        // filtered audio events rather than the raw ones.
        mCurrentItem = makeCurrentItem(mMediaEvents, metadataSingle);
        mNotificationState = new NotificationState();
    }

    public Observable<AAMediaItem> currentItem() {
        return mCurrentItem;
    }

    /**
     * Connects first and subscribes afterwards. Because of replay(1), the two item subscribers
     * still receive the current item even though they attach after connect().
     */
    public void init() {
        mCurrentItem.connect();

        // update whenever current item changes
        mCurrentItem
                .switchMap(new Function<AAMediaItem, ObservableSource<MediaItem>>() {
                    @Override
                    public ObservableSource<MediaItem> apply(@NonNull AAMediaItem item) throws Exception {
                        return item.mediaItem().toObservable();
                    }
                })
                .subscribe(new Consumer<MediaItem>() {
                    @Override
                    public void accept(@NonNull MediaItem mediaItem) throws Exception {
                        DebugLog.d(TAG, "nowPlaying: %s", mediaItem);
                        // The returned previous info is ignored. Only the new state matters,
                        // because updateNotification rereads it.
                        mNotificationState.getAndSetArtistTitle(mediaItem.getArtist(), mediaItem.getTitle());
                        updateNotification();
                    }
                });

        // update whenever current item's image is updated
        mCurrentItem
                .switchMap(new Function<AAMediaItem, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(@NonNull AAMediaItem item) throws Exception {
                        return item.mediaImage().toObservable();
                    }
                })
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(@NonNull Bitmap bitmap) throws Exception {
                        mNotificationState.getAndSetImage(bitmap);
                        updateNotification();
                    }
                });

        // update whenever player state changes
        mMediaEvents
                .subscribe(new Consumer<MediaEvent>() {
                    @Override
                    public void accept(@NonNull MediaEvent mediaEvent) throws Exception {
                        final MediaPlayerV1Events type = mediaEvent.type();
                        if (type == null) {
                            return;
                        }

                        MediaState.Status status = null;
                        // PLAY, PLAYING and TIME_UPDATE map to Playing, PAUSE to Paused and STOP
                        // to Stopped. Any other type leaves the status unchanged but still reposts
                        // the notification.
                        switch (type) {
                            case PLAY:
                            case PLAYING:
                            case TIME_UPDATE:
                                status = MediaState.Status.Playing;
                                break;
                            case PAUSE:
                                status = MediaState.Status.Paused;
                                break;
                            case STOP:
                                status = MediaState.Status.Stopped;
                                break;
                            case REMOVE:
                                /*
                                 * Clears the notification id and cancels the notification.
                                 */
                                disableNotification();
                                // Returns early because, with the id just cleared,
                                // updateNotification would post nothing anyway.
                                return;
                            default:
                                break;
                        }

                        if (status != null) {
                            mNotificationState.getAndSetStatus(status);
                            // Suppose REMOVE cleared the id and a PLAY event arrives. The status
                            // becomes Playing, the id is found null, and mLastId is put back. If
                            // enableNotification was never called, mLastId is null and
                            // notifications stay off.
                            if (mNotificationState.get().id == null && status == MediaState.Status.Playing) {
                                // restore the last enabled notification id once playback starts again
                                mNotificationState.getAndSetId(mLastId);
                            }
                        }
                        // Reached for unmapped event types as well. It does nothing while no id is
                        // set.
                        updateNotification();
                    }
                });
    }

    /**
     * Unknown until the first PLAY, PLAYING, TIME_UPDATE, PAUSE or STOP event.
     */
    public MediaState.Status currentStatus() {
        return mNotificationState.get().status;
    }

    /**
     * Synchronized together with disableNotification(), so a cancel cannot slip between this
     * method's read of the id and its notify call and then be undone by a repost.
     */
    public synchronized void updateNotification() {
        DebugLog.d(TAG, "updateNotification()");
        final NotificationInfo info = mNotificationState.get();
        // A null id means notifications are off. State changes are still recorded, so the next
        // enable shows current content.
        if (info.id != null) {
            final Notification notification = buildNotification(info);
            mNotificationManager.notify(info.id, notification);
        }
    }

    public void enableNotification(@NonNull final MediaPlayerV1 player) {
        DebugLog.d(TAG, "enableNotification(player)");

        final NotificationInfo info = mNotificationState.get();
        // Reuses the id already in the state. Only when none is set does it register a fresh
        // notification with the player.
        final NotificationInfo result = info.id != null ? info : enableNotifications(info, player);

        // Remembered so the status listener can re-enable after a REMOVE once playback resumes.
        mLastId = result.id;

        final Notification notification = buildNotification(result);
        // Posts in both branches, so calling this again while already enabled just refreshes the
        // content.
        mNotificationManager.notify(result.id, notification);
    }

    /**
     * The background audio notification is turned off and the notification service stopped only
     * when a player is passed. With null, only the local notification is cancelled.
     */
    public void disableNotification(@Nullable final MediaPlayerV1 player) {
        disableNotification();
        if (player != null) {
            DebugLog.d(TAG, "disableBackgroundNotification()");
            player.disableBackgroundAodNotification();
            MediaNotificationService.stop(mApplication);
        }
    }

    public synchronized boolean disableNotification() {
        DebugLog.d(TAG, "disableNotification()");
        // Swaps the id to null and acts on the previous one. It returns true only when there was a
        // posted notification to cancel.
        final NotificationInfo info = mNotificationState.getAndSetId(null);
        if (info.id != null) {
            mNotificationManager.cancel(info.id);
            return true;
        }
        return false;
    }

    private NotificationInfo enableNotifications(final NotificationInfo info,
                                                 final MediaPlayerV1 player) {
        // Built before any id exists. The player returns the id under which it shows this
        // notification.
        final Notification notification = buildNotification(info);
        final int id = player.enableBackgroundAodNotification(notification);

        // If another id was stored after the caller's check, its notification is cancelled, so
        // only the player's id stays posted.
        final NotificationInfo result = mNotificationState.getAndSetId(id);
        if (result.id != null) {
            mNotificationManager.cancel(result.id);
        }

        MediaNotificationService.start(mApplication);

        // Returns the fresh state rather than the argument, so the caller sees the new id plus any
        // artist, image or status change made in the meantime.
        return mNotificationState.get();
    }

    private Notification buildNotification(final NotificationInfo info) {
        // Playing decides both the play/pause button and whether the notification is ongoing. A
        // paused or stopped one can be swiped away, which fires the Stop delete intent.
        final boolean playing = info.status == MediaState.Status.Playing;
        DebugLog.d(TAG, "buildNotification() playing? %s", playing);
        return NotificationUtils.mediaBuilder(mApplication)
                .setLargeIcon(info.image)
                .setContentTitle(info.title)
                .setContentText(info.artist)
                .setStyle(new NotificationCompat.MediaStyle()
                        .setShowActionsInCompactView(0, 1, 2))
                .addAction(mediaAction(BackgroundAodIntentExtras.REQUEST_PLAYLIST_PLAY_PREVIOUS))
                .addAction(playPauseAction(playing))
                .addAction(mediaAction(BackgroundAodIntentExtras.REQUEST_PLAYLIST_PLAY_NEXT))
                .addAction(quitAction())
                .setContentIntent(nowPlayingIntent())
                .setOngoing(playing)
                .setDeleteIntent(stopPlayingIntent())
                .build();
    }

    private PendingIntent nowPlayingIntent() {
        return mediaActivityIntent(MediaIntent.Action.NowPlaying);
    }

    private PendingIntent stopPlayingIntent() {
        return mediaActivityIntent(MediaIntent.Action.Stop);
    }

    private PendingIntent mediaActivityIntent(final MediaIntent.Action action) {
        final Application application = mApplication;
        final Intent intent = new Intent(application, MediaActivity.class);
        intent.setAction(action.id);
        // Both activity intents share request code 0. They still get separate PendingIntents
        // because their actions differ (NowPlaying and Stop).
        return PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @NonNull
    private androidx.core.app.NotificationCompat.Action quitAction() {
        final int icon = R.drawable.ic_close_black_32dp;
        // Quit fires the same Stop activity intent as swiping the notification away.
        PendingIntent intent = stopPlayingIntent();
        return new androidx.core.app.NotificationCompat.Action(icon, "quit", intent);
    }

    @NonNull
    private androidx.core.app.NotificationCompat.Action playPauseAction(final boolean isPlaying) {
        // Offers pause while playing and play otherwise, so the button always toggles the current
        // state.
        Log.d(TAG, "updatePlayPauseAction");
        return mediaAction(isPlaying ?
                BackgroundAodIntentExtras.REQUEST_PAUSE :
                BackgroundAodIntentExtras.REQUEST_PLAY);
    }

    private PendingIntent mediaIntent(final BackgroundAodIntentExtras extras,
                                      final int requestCode) {
        final Application application = mApplication;
        Intent intent = new Intent(application, MediaReceiver.class);
        intent.putExtra(InFlightIntentExtras.SERVICE_INSTANCE_ID.getKeyName(), AAMediaPlayerType.Audio.baseServiceId());
        intent.putExtra(InFlightIntentExtras.EVENT_NAME.getKeyName(), extras.name());
        // These broadcast intents differ only in extras, which PendingIntent matching ignores. A
        // distinct request code keeps FLAG_UPDATE_CURRENT from overwriting one button's extras
        // with another's. For example, ordinal 3 with requestCode 0 gives 30. requestCode must
        // stay below 10 for codes to stay distinct.
        return PendingIntent.getBroadcast(application, (extras.ordinal() * 10) + requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private androidx.core.app.NotificationCompat.Action mediaAction(final BackgroundAodIntentExtras extras) {
        // Fallback label and error icon for any request type the switch does not list.
        String name = "unknown";
        int icon = R.drawable.ic_error_outline_black_32dp;
        switch (extras) {
            case REQUEST_PAUSE:
                name = "pause";
                icon = R.drawable.ic_pause_black_32dp;
                break;
            case REQUEST_PLAY:
                name = "play";
                icon = R.drawable.ic_play_black_32dp;
                break;
            case REQUEST_PLAYLIST_PLAY_NEXT:
                name = "next";
                icon = R.drawable.ic_skip_next_black_32dp;
                break;
            case REQUEST_PLAYLIST_PLAY_PREVIOUS:
                name = "previous";
                icon = R.drawable.ic_skip_previous_black_32dp;
                break;
            default:
                break;
        }
        final PendingIntent pendingIntent = mediaIntent(extras, 0);
        return new androidx.core.app.NotificationCompat.Action(icon, name, pendingIntent);
    }

    // wire up a simple state machine of 'current' playlist and index, switchMap to current item.
    private static ConnectableObservable<AAMediaItem> makeCurrentItem(
            final Observable<MediaEvent> observable,
            final Single<Metadata> metadataSingle) {
        // A playlist is made on each PLAYLIST_CHANGE, paired with the metadata. withLatestFrom
        // drops changes that arrive before the metadata Single has emitted.
        final Observable<AAMediaPlaylist> playlists = filter(observable,
                MediaPlayerV1Events.PLAYLIST_CHANGE)
                .withLatestFrom(
                        metadataSingle.toObservable(),
                        mapPlaylist());

        // Reads the new position from the CURRENT_INDEX extra of the event's data bundle.
        final Observable<Integer> currentIndex = filter(observable,
                MediaPlayerV1Events.PLAYLIST_INDEX_CHANGE)
                .map(new Function<MediaEvent, Integer>() {
                    @Override
                    public Integer apply(@NonNull MediaEvent mediaEvent) throws Exception {
                        return mediaEvent.data().getInt(InFlightIntentExtras.CURRENT_INDEX);
                    }
                });

        return playlists
                .switchMap(new Function<AAMediaPlaylist, ObservableSource<AAMediaItem>>() {
                    @Override
                    public ObservableSource<AAMediaItem> apply(@NonNull final AAMediaPlaylist playlist) throws Exception {
                        // Each new playlist starts at index 0 and then follows index changes,
                        // while switchMap detaches the previous playlist. For example,
                        // PLAYLIST_CHANGE followed by an index event of 2 loads item 0 and then
                        // item 2.
                        return Observable.just(0)
                                .concatWith(currentIndex)
                                .map(new Function<Integer, AAMediaItem>() {
                                    @Override
                                    public AAMediaItem apply(@NonNull Integer index) throws Exception {
                                        return playlist.load(index);
                                    }
                                });
                    }
                })
                .replay(1);
    }

    @NonNull
    private static BiFunction<MediaEvent, Metadata, AAMediaPlaylist> mapPlaylist() {
        return new BiFunction<MediaEvent, Metadata, AAMediaPlaylist>() {
            @Override
            public AAMediaPlaylist apply(@NonNull MediaEvent mediaEvent, @NonNull Metadata metadata) throws Exception {
                return new AAMediaPlaylist(mediaEvent, metadata);
            }
        };
    }

    private static Observable<MediaEvent> filter(final Observable<MediaEvent> observable,
                                                 final MediaPlayerV1Events type) {
        return observable.filter(new Predicate<MediaEvent>() {
            @Override
            public boolean test(@NonNull MediaEvent mediaEvent) throws Exception {
                // Identity comparison of enum constants. Events whose type is null never match.
                return mediaEvent.type() == type;
            }
        });
    }

    /**
     * Immutable snapshot of everything the notification shows. Each with* method copies it with
     * one field changed, which NotificationState needs because compareAndSet compares references.
     */
    private static final class NotificationInfo {
        /**
         * Start state: no id, so nothing is posted until enableNotification, and status Unknown.
         */
        private final static NotificationInfo Empty = new NotificationInfo(null, null, null, null, MediaState.Status.Unknown);

        private final String artist;
        private final Bitmap image;
        private final String title;
        private final Integer id;
        private final MediaState.Status status;

        private NotificationInfo(final Integer id,
                                 final String artist,
                                 final String title,
                                 final Bitmap image,
                                 final MediaState.Status status) {
            this.id = id;
            this.artist = artist;
            this.title = title;
            this.image = image;
            this.status = status;
        }

        NotificationInfo withId(final Integer id) {
            return new NotificationInfo(id, artist, title, image, status);
        }

        NotificationInfo withStatus(final MediaState.Status status) {
            return new NotificationInfo(id, artist, title, image, status);
        }

        NotificationInfo withImage(final Bitmap image) {
            return new NotificationInfo(id, artist, title, image, status);
        }

        NotificationInfo withArtistTitle(final String artist,
                                         final String title) {
            return new NotificationInfo(id, artist, title, image, status);
        }
    }

    /**
     * Each getAndSet* method reads the current info, builds a modified copy and compare-and-sets
     * it. If another thread swapped in between, it retries, so no concurrent field update is lost.
     * Each returns the info it replaced.
     */
    private static final class NotificationState extends AtomicReference<NotificationInfo> {
        private NotificationState() {
            super(NotificationInfo.Empty);
        }

        NotificationInfo getAndSetId(final Integer id) {
            while (true) {
                final NotificationInfo info = get();
                if (compareAndSet(info, info.withId(id))) {
                    return info;
                }
            }
        }

        NotificationInfo getAndSetArtistTitle(final String artist,
                                              final String title) {
            while (true) {
                final NotificationInfo info = get();
                if (compareAndSet(info, info.withArtistTitle(artist, title))) {
                    return info;
                }
            }
        }

        NotificationInfo getAndSetImage(final Bitmap image) {
            while (true) {
                final NotificationInfo info = get();
                if (compareAndSet(info, info.withImage(image))) {
                    return info;
                }
            }
        }

        NotificationInfo getAndSetStatus(final MediaState.Status status) {
            while (true) {
                final NotificationInfo info = get();
                if (compareAndSet(info, info.withStatus(status))) {
                    return info;
                }
            }
        }
    }
}
