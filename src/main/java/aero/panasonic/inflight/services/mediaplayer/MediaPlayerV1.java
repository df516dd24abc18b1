package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.utils.HostNameManager;
import aero.panasonic.inflight.services.utils.Utils;

import android.app.Activity;
import android.app.Notification;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A media player of the in-flight entertainment system, identified by its service id. It plays a
 * playlist of media URIs into a view of the activity and reports what happens through the
 * media player events (ACTION_MEDIAPLAYER_EVENT). Audio players can go on in the background with
 * a notification.
 */
public class MediaPlayerV1 {

    /**
     * The activity the player belongs to.
     */
    public Activity mSelf;

    private final String serviceId;
    private MediaController controller;
    private View mediaView;

    private MediaPlayerV1(Activity activity, String serviceId) {
        this.mSelf = activity;
        this.serviceId = serviceId;
    }

    /**
     * Creates the player with id serviceId for activity and hands it to the callback, or reports
     * why it cannot be used. Without inFlight the compatibility is not checked.
     */
    public static void initService(Activity activity, String serviceId, IInFlightCallback callback, InFlight inFlight) {
        if (inFlight != null && !inFlight.checkCompatibility(activity, activity.getPackageName(), Utils.getSdkVersionName(), callback)) {
            return;
        }
        HostNameManager.prepare(activity);
        IfeAodServiceConnection.initInstance(activity);
        callback.onInitServiceComplete(new MediaPlayerV1(activity, serviceId),
                InFlightServices.MEDIA_PLAYER_V1_SERVICE.getServiceName());
    }

    /**
     * Prepares the player for media of type, shown in mediaView within viewport. A
     * customView (the player's controls) gets this player.
     */
    public void initialize(MediaPlayerType type, Rect viewport, View customView, View mediaView) {
        if (controller != null) {
            controller.release();
        }
        controller = new MediaController(mSelf, serviceId, type);
        this.mediaView = mediaView;
        controller.setDisplay(mediaView);
        if (viewport != null) {
            setViewPort(viewport);
        }
        if (customView instanceof NativeSkinView) {
            ((NativeSkinView) customView).setMediaPlayer(this);
        }
        if (type.isAudio()) {
            IfeAodServiceConnection connection = IfeAodServiceConnection.getInstance();
            if (connection != null) {
                connection.register(controller, mSelf.getPackageName());
            }
        }
        controller.broadcast(MediaPlayerV1Events.READY, new Bundle());
    }

    public void loadMedia(ArrayList<String> mediaUris, MediaPlayerV1CustomAttrib attributes) {
        requireController().load(mediaUris, attributes);
    }

    public void play() {
        requireController().play();
    }

    public void pause() {
        requireController().pause();
    }

    public void stop() {
        requireController().stop();
    }

    /**
     * Ends the player: playback stops, its resources are released and REMOVE is broadcast.
     */
    public void remove() {
        if (controller == null) {
            return;
        }
        MediaController removed = controller;
        controller = null;
        removed.release();
        IfeAodServiceConnection connection = IfeAodServiceConnection.getInstance();
        if (connection != null) {
            connection.unregister(mSelf.getPackageName());
        }
        removed.broadcast(MediaPlayerV1Events.REMOVE, new Bundle());
    }

    public boolean paused() {
        return controller != null && controller.paused();
    }

    public void show() {
        if (mediaView != null) {
            mediaView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (mediaView != null) {
            mediaView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Places the media view at the rectangle (pixels, relative to its parent).
     */
    public void setViewPort(Rect viewport) {
        if (mediaView == null || viewport == null) {
            return;
        }
        ViewGroup.LayoutParams params = mediaView.getLayoutParams();
        if (params != null) {
            params.width = viewport.width();
            params.height = viewport.height();
            mediaView.setLayoutParams(params);
        }
        mediaView.setX(viewport.left);
        mediaView.setY(viewport.top);
    }

    /**
     * Position in seconds.
     */
    public long getCurrentTime() {
        return controller != null ? controller.getCurrentTime() : 0;
    }

    /**
     * Duration in seconds.
     */
    public long getDuration() {
        return controller != null ? controller.getDuration() : 0;
    }

    public void seek(int seconds) {
        requireController().seek(seconds);
    }

    public boolean isMediaSeekable() {
        return controller != null && controller.isSeekable();
    }

    public boolean isAdvertisement() {
        return controller != null && controller.isAdvertisement();
    }

    /**
     * Skips the advertisement being played for the next item.
     */
    public void skipAdvertisement() {
        if (isAdvertisement()) {
            controller.playNext();
        }
    }

    public String getDisplayState() {
        return (isFullScreen() ? MediaPlayerFullScreenType.FULL_SCREEN : MediaPlayerFullScreenType.NORMAL).getScreenType();
    }

    public boolean isFullScreen() {
        return controller != null && controller.isFullScreen();
    }

    public boolean requestFullScreen() {
        return requireController().requestFullScreen();
    }

    public boolean cancelFullScreen() {
        return requireController().cancelFullScreen();
    }

    public String getSoundTrack() {
        return controller != null ? controller.getSoundTrack() : null;
    }

    public String getSubtitle() {
        return controller != null ? controller.getSubtitle() : null;
    }

    public void setSoundTrack(String languageCode) {
        requireController().setSoundTrack(languageCode);
    }

    public void setSubtitle(String languageCode) {
        requireController().setSubtitle(languageCode);
    }

    /**
     * The media URIs of the playlist.
     */
    public ArrayList<String> playlistGetInfo() {
        return controller != null ? controller.mPlayListManager.playlistGetInfo() : null;
    }

    public int playlistGetCurrentItemIndex() {
        return controller != null ? controller.mPlayListManager.getCurrentIndex() : -1;
    }

    public void playlistPlayNext() {
        requireController().playNext();
    }

    public void playlistPlayPrevious() {
        requireController().playPrevious();
    }

    /**
     * Keeps the player going in the background, shown by notification. Returns the notification
     * id, or Integer.MIN_VALUE when the background service is not available.
     */
    public int enableBackgroundAodNotification(Notification notification) {
        IfeAodServiceConnection connection = IfeAodServiceConnection.getInstance();
        return connection != null ? connection.startServiceInFroeground(notification) : Integer.MIN_VALUE;
    }

    public void disableBackgroundAodNotification() {
        IfeAodServiceConnection connection = IfeAodServiceConnection.getInstance();
        if (connection != null) {
            connection.stopServiceFromFroeground(true);
        }
    }

    private MediaController requireController() {
        if (controller == null) {
            throw new IllegalStateException("MediaPlayerV1 " + serviceId + " is not initialized");
        }
        return controller;
    }

    /**
     * Where to resume a media: {"media_uri": "...", "position": seconds}.
     */
    public static class Bookmark {
        private final JSONObject bookmark;

        public Bookmark() {
            this(new JSONObject());
        }

        public Bookmark(JSONObject bookmark) {
            this.bookmark = bookmark;
        }

        String getMediaUri() {
            return bookmark.optString("media_uri", null);
        }

        long getPosition() {
            return bookmark.optLong("position", 0);
        }

        @Override
        public String toString() {
            return "Bookmark" + bookmark;
        }
    }
}
