/*
 * Hosts the playlist controller and its player in an Android service and mirrors playback in a
 * foreground media notification. A client gets the controller through
 * Binder.getPlaylistController, which creates it with the client's factory and attaches listeners
 * via init. Those listeners track the loaded playlist and current index, and they react to play,
 * pause and end events by posting or removing the notification and taking or releasing a wake
 * lock. Notification buttons send intents back to this service, and onStartCommand turns them into
 * player or playlist calls. forcedRemove and lastNotificationUri are shared by these paths to stop
 * a removed or outdated notification from being posted again.
 */
package aero.cloudstore.ife.app.playerlib.playlist.service;

import aero.cloudstore.ife.app.playerlib.R;
import aero.cloudstore.ife.app.playerlib.api.AVItem;
import aero.cloudstore.ife.app.playerlib.api.AVPlaybackState;
import aero.cloudstore.ife.app.playerlib.api.AVPlayer;
import aero.cloudstore.ife.app.playerlib.api.AVPlayerEvent;
import aero.cloudstore.ife.app.playerlib.api.AVPlayerEventListener;
import aero.cloudstore.ife.app.playerlib.api.AVPlaylist;
import aero.cloudstore.ife.app.playerlib.api.AVPlaylistController;
import aero.cloudstore.ife.app.playerlib.api.AVPlaylistControllerListener;
import aero.cloudstore.ife.app.playerlib.playlist.AVItemDescriptor;
import aero.cloudstore.ife.app.playerlib.playlist.DefaultAVItemDescriptor;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import org.jdeferred.DoneCallback;

public class AVPlaylistService extends Service {
    public static final String ACTION_PAUSE = "ACTION_PAUSE";
    public static final String ACTION_RESUME = "ACTION_RESUME";
    public static final String ACTION_PAUSE_OR_RESUME = "ACTION_PAUSE_OR_RESUME";
    public static final String ACTION_FOREGROUND_OFF = "ACTION_FOREGROUND_OFF";
    public static final String ACTION_PREV = "ACTION_PREV";
    public static final String ACTION_NEXT = "ACTION_NEXT";
    /**
     * Every post uses this id, so each update replaces the single notification shown.
     */
    private static final int FOREGROUND_ID = 1313;
    private AVPlaylistController playlistController;
    /**
     * Updated from playlist events; decides whether the Prev and Next buttons are enabled.
     */
    private int currentIndex;
    private AVPlaylist currentPlaylist;
    /**
     * Used until a client supplies its own descriptor through the binder.
     */
    private AVItemDescriptor itemDescriptor = new DefaultAVItemDescriptor(null);
    /**
     * Uid of the factory that built playlistController; a different uid forces a new controller.
     */
    private String creatorFactoryUid;
    /**
     * Set when the user cancels the notification, so the pause that follows does not post it
     * again; cleared on the next play.
     */
    private boolean forcedRemove;
    /**
     * Uri of the item last shown, or null once the notification is removed; used to drop large
     * icons that arrive too late.
     */
    private String lastNotificationUri;
    private KeepAwake keepAwake;

    private void init(AVPlaylistController playlistController){
        this.playlistController = playlistController;
        init(this.playlistController.getPlayer());
    }

    private void updateNotification(AVItem aItem, boolean play){
        // Recorded first so an icon callback from an earlier call can tell it has been superseded.
        lastNotificationUri = aItem.getUri();
        // Each pending intent gets a request code taken from the clock and truncated to int.
        int requestCode = (int) System.currentTimeMillis();
        PendingIntent playPausePendingIntent =
                PendingIntent.getService(this, requestCode,new Intent(this, AVPlaylistService.class)
                        .setAction(ACTION_PAUSE_OR_RESUME), 0);
        final AVItemDescriptor.NotificationParams notificationParams = itemDescriptor.getNotification(this,aItem);
        // Action 0 is play/pause: a pause icon while playing, a resume icon while paused.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NotificationChannelBuilder.CHANNEL_ID)
                .setSmallIcon(notificationParams.smallIcon)
                .setContentText(notificationParams.text)
                .setContentTitle(notificationParams.title)
                .setContentIntent(notificationParams.contentIntent)
                .setWhen(0)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setPriority(NotificationCompat.PRIORITY_MAX)

                .addAction(play?R.drawable.exo_controls_pause: R.drawable.exo_controls_play,(play?"Pause":"Resume"), playPausePendingIntent);

        // index of the last action: play/pause and cancel, plus prev/next when a playlist is loaded
        int maxItemIndex = 1;
        if(currentPlaylist != null){
            maxItemIndex=3;
            PendingIntent prevPendingIntent = PendingIntent.getService(this, (int) System.currentTimeMillis(),
                    new Intent(this, AVPlaylistService.class)
                            .setAction(ACTION_PREV), 0);
            // A null intent leaves Prev shown but not tappable at the first item (index 0 or
            // less).
            builder.addAction(R.drawable.exo_controls_previous,"Prev", currentIndex <=0 ?null: prevPendingIntent);

            PendingIntent nextPendingIntent = PendingIntent.getService(this, (int) System.currentTimeMillis(),
                    new Intent(this, AVPlaylistService.class)
                            .setAction(ACTION_NEXT), 0);
            // Next likewise has no intent at the last item: with 3 items, index 2 >= 3-1, so it is
            // disabled.
            builder.addAction(R.drawable.exo_controls_next, "Next",currentIndex >= currentPlaylist.getItems().size()-1 ?null:nextPendingIntent);
        }

        PendingIntent cancelPendingIntent = PendingIntent.getService(this, (int) System.currentTimeMillis(),
                new Intent(this, AVPlaylistService.class)
                        .setAction(ACTION_FOREGROUND_OFF), 0);

        // Added last, so its index equals maxItemIndex.
        builder.addAction(R.drawable.remove, "Cancel", cancelPendingIntent);


        // The compact view lists every action by index: [0,1] for play/pause and Cancel, or
        // [0,1,2,3] when Prev and Next are present.
        int[] compactActionIndexes = new int[maxItemIndex+1];
        for(int i = 0; i < compactActionIndexes.length;i++){
            compactActionIndexes[i] = i;
        }
        builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                .setShowActionsInCompactView(compactActionIndexes)
        );

        // If the icon is already loaded this runs at once and posts the full notification;
        // otherwise it runs later and posts only if this item is still shown and the notification
        // was not removed.
        notificationParams.largeIcon.done(new DoneCallback<Bitmap>() {
            @Override
            public void onDone(Bitmap result) {
                if(aItem.getUri().equals(lastNotificationUri)){
                    builder.setLargeIcon(result);
                    startForeground(FOREGROUND_ID, builder.build());
                }
            }
        });

        // While the icon is still loading, the notification is posted without it so the service
        // goes foreground right away.
        if(notificationParams.largeIcon.isPending()){
            startForeground(FOREGROUND_ID, builder.build());
        }
    }

    private void init(AVPlayer player) {
        // Keeps currentPlaylist and currentIndex in step with the controller for the Prev and Next
        // buttons.
        playlistController.addListener(new AVPlaylistControllerListener() {
            @Override
            public void onPlaylistLoad(AVPlaylist playlist) {
                currentPlaylist = playlist;
            }

            @Override
            public void onPlaylistItemSet(int index) {
                currentIndex = index;
            }

            @Override
            public void onPlaylistError(Throwable ex) {

            }
        });
        player.addListener(new AVPlayerEventListener() {
            @Override
            public void onEvent(AVItem item, AVPlayerEvent event, AVPlaybackState playbackState) {
                switch (event){
                    case EVENT_PLAY:
                        // A new play turns notifications back on after a Cancel.
                        forcedRemove = false;
                        updateNotification(item,true);
                        keepAwake.on();
                        break;
                    case EVENT_PAUSE:
                        if(!forcedRemove){
                            updateNotification(item,false);
                        }
                        // Released after a delay, so a quick resume keeps the wake lock held.
                        keepAwake.off(true);
                        break;
                    case EVENT_ENDED:
                        // Playback ended: the notification is removed and lastNotificationUri is
                        // cleared.
                        stopForeground();
                        keepAwake.off(true);
                        break;
                }
            }

            @Override
            public void onError(AVItem item, Throwable throwable, AVPlaybackState playbackState) {

            }
        });
    }


    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }


    @Override
    public void onCreate() {
        super.onCreate();

        this.keepAwake = new KeepAwake(this);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart of the service may pass a null intent, which is ignored.
        if(intent != null){
            // Player and playlist actions need a controller and are ignored without one, but
            // Cancel below still removes the notification.
            if(playlistController != null){
                if(ACTION_PAUSE.equals(intent.getAction())){
                    playlistController.getPlayer().pause();
                }
                if(ACTION_RESUME.equals(intent.getAction())){
                    playlistController.getPlayer().resume();
                }
                if(ACTION_NEXT.equals(intent.getAction())){
                    playlistController.next();
                }
                if(ACTION_PREV.equals(intent.getAction())){
                    playlistController.prev();
                }
                if(ACTION_PAUSE_OR_RESUME.equals(intent.getAction())){
                    playlistController.getPlayer().pauseOrResume();
                }
            }
            // Sent by the notification's Cancel button.
            if(ACTION_FOREGROUND_OFF.equals(intent.getAction())){
                pauseAndRemoveNotification();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void pauseAndRemoveNotification() {
        // Set before pausing so the resulting pause event does not post the notification again.
        forcedRemove = true;
        if(playlistController != null){
            playlistController.getPlayer().pause();
        }
        stopForeground();
    }

    private void stopForeground() {
        // Passing true removes the notification as well as leaving the foreground state.
        stopForeground(true);
        // Clearing it makes any pending large icon callback skip its post.
        lastNotificationUri = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyPlaylistController();
    }

    private void destroyPlaylistController() {
        // Released at once rather than after the usual delay, since the controller is going away.
        keepAwake.off(false);
        if(playlistController != null){
            playlistController.onDestroy();
            playlistController = null;
        }
    }

    public class Binder extends android.os.Binder {
        public AVPlaylistController getPlaylistController(AVPlaylistController.Factory factory){
            // On the first call creatorFactoryUid is null, so this branch runs with no controller
            // yet and only releases the wake lock.
            if(!factory.getUid().equals(creatorFactoryUid)){
                destroyPlaylistController();
            }
            creatorFactoryUid = factory.getUid();
            // A controller built by the same factory uid is returned as is, so a client that
            // rebinds finds playback still running.
            if(playlistController == null){
                init(factory.create(AVPlaylistService.this));
            }
            return playlistController;
        }

        public void setItemDescriptor(AVItemDescriptor itemDescriptor) {
            AVPlaylistService.this.itemDescriptor = itemDescriptor;
        }

        /**
         * Same as the Cancel button: pauses and removes the notification but keeps the controller.
         */
        public void stop() {
            pauseAndRemoveNotification();
        }
    }
}
