package aero.panasonic.inflight.services.ifeaodservice;

import aero.panasonic.inflight.services.utils.Log;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the audio players of the app alive in the background: players (media controllers) are
 * registered here by package, and while one plays in the background the service runs in the
 * foreground with the player's notification. Bound locally only.
 */
public class IfeAodService extends Service {

    private static final String TAG = IfeAodService.class.getSimpleName();
    public static final String AOD_SERVICE_ACTION = "aero.panasonic.inflight.services.ifeaodservice.IfeAodService";
    private static final int NOTIFICATION_ID = 0x1fe0;

    private final IBinder binder = new LocalBinder();
    private final Map<String, Object> mediaControllers = new LinkedHashMap<>();

    public class LocalBinder extends Binder {
        public IfeAodService getService() {
            return IfeAodService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public synchronized void registerMediaController(String packageName, Object mediaController) {
        mediaControllers.remove(packageName);
        mediaControllers.put(packageName, mediaController);
    }

    public synchronized void unregisterMediaController(String packageName) {
        mediaControllers.remove(packageName);
    }

    public synchronized Object getMediaController(String packageName) {
        return mediaControllers.get(packageName);
    }

    /**
     * Runs the service in the foreground with notification and returns the notification's id.
     */
    public int startServiceInForeground(Notification notification) {
        Log.v(TAG, "startServiceInForeground()");
        startForeground(NOTIFICATION_ID, notification);
        return NOTIFICATION_ID;
    }

    public void stopServiceFromForeground(boolean removeNotification) {
        Log.v(TAG, "stopServiceFromForeground(" + removeNotification + ")");
        stopForeground(removeNotification);
    }

    /**
     * The pay-per-view token of the player registered last, or null.
     */
    public synchronized String getPpvToken() {
        String token = null;
        for (Object controller : mediaControllers.values()) {
            if (controller instanceof PpvTokenHolder) {
                token = ((PpvTokenHolder) controller).getPpvToken();
            }
        }
        return token;
    }

    /**
     * A registered player that plays pay-per-view media.
     */
    public interface PpvTokenHolder {
        String getPpvToken();
    }
}
