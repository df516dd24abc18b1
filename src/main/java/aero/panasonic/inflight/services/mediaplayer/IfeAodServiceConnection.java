/*
 * Keeps one process-wide binding to IfeAodService and passes media-controller registration,
 * lookup, foreground-service control and token reads on to the bound service. initInstance creates
 * the single instance and starts the bind. Android later calls onServiceConnected, which stores
 * the service and replays any registrations that arrived earlier and were parked in
 * mPendingRequest. Only register and getPpvToken check the connection first. The other calls go
 * straight to the service and swallow or log any exception, returning null or Integer.MIN_VALUE in
 * its place.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.ifeaodservice.IfeAodService;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * This is a singleton implementation to have a consistent connection with
 * IfeAodService
 **/

final class IfeAodServiceConnection implements ServiceConnection {

    private static final String TAG = IfeAodServiceConnection.class.getSimpleName();
    private IfeAodService mIfeAodService = null;
    /**
     * Guards both the creation and the reads of INSTANCE. The lock is static, so initInstance and
     * getInstance share it.
     */
    private static volatile Object objLock = new Object();
    private static IfeAodServiceConnection INSTANCE = null;

    /**
     * Holds registrations made before the service connects, keyed by package name. A second
     * register for the same package replaces the earlier controller.
     */
    private static HashMap<String, MediaController> mPendingRequest = new HashMap<>();

    interface Listener {

        void onMediaControllerClientReceived(MediaController mediaController);
    }

    /**
     * Creates the singleton instance and binds it to IfeAodService
     */
    protected static void initInstance(Context context) {
        // Only the first call creates and binds, and later calls ignore their context. getInstance
        // returns null until this has run.
        synchronized (objLock) {
            if (INSTANCE == null) {
                Log.v(TAG, "Instance is null; Creating new IfeAodServiceConnection");
                INSTANCE = new IfeAodServiceConnection();
                bindToIfeAodService(context);
           }

        }
    }

    /**
     * Gets an instance of IfeAodServiceConnection
     *
     * @return instance of IfeAodServiceConnection
     */
    protected static IfeAodServiceConnection getInstance() {
        synchronized (objLock) {
            return INSTANCE;
        }
    }

    private static void bindToIfeAodService(Context context) {
        Log.v(TAG, "Binding to IfeAodService");
        ServiceUtil utility = new ServiceUtil(context);
        // The instance itself is passed as the ServiceConnection, so the framework delivers the
        // binder back to its onServiceConnected.
        utility.bindToIfeAodService(IfeAodService.AOD_SERVICE_ACTION, INSTANCE,
                Context.BIND_AUTO_CREATE | Context.BIND_ABOVE_CLIENT | Context.BIND_IMPORTANT);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.v(TAG, "onServiceDisconnected(" + name + ")");
        // After this, isConnected is false, so new register calls are queued again until the next
        // onServiceConnected.
        mIfeAodService = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.v(TAG, "onServiceConnected(" + name + ", " + service.toString() + ")");
        // The cast expects the in-process LocalBinder. The field is set before the loop so that
        // each replayed register takes the connected branch instead of writing back into the map
        // being iterated.
        mIfeAodService = ((IfeAodService.LocalBinder)service).getService();
        for(Map.Entry <String , MediaController> req : mPendingRequest.entrySet()) {
            register(req.getValue(), req.getKey());
        }
        // The map is cleared only after all replays. A replay that throws is swallowed inside
        // register and is not retried.
        mPendingRequest.clear();
    }

    public void register(MediaController controller, String packageName) {
        if (isConnected()) {
            try {
                mIfeAodService.registerMediaController(packageName, controller);
            } catch (Exception e) {
            }
        } else {
            mPendingRequest.put(packageName, controller);
        }
    }

    public boolean isConnected() {
        if (mIfeAodService == null) return false;
        else return true;
    }

    /**
     * Drops any queued registration first, so a package unregistered before the connection is
     * never replayed.
     */
    public void unregister(String packageName) {
        mPendingRequest.remove(packageName);
        try {
            mIfeAodService.unregisterMediaController(packageName);
        } catch (Exception e) {
        }
    }

    /**
     * Returns null when the lookup throws, including when no service is bound.
     */
    public MediaController getMediaController(String packageName, Listener listener) {
        MediaController mediaController = null;
        try {
            mediaController = (MediaController)mIfeAodService.getMediaController(packageName);
        } catch (Exception e) {
        }
        return mediaController;
    }

    public int startServiceInFroeground(Notification notification) {
        // Integer.MIN_VALUE is returned when the call fails, including when no service is bound.
        int id = Integer.MIN_VALUE;
        try {
            id = mIfeAodService.startServiceInForeground(notification);
        } catch (Exception e) {
            Log.e(TAG, "Error occurred while going foreground. " + e.getMessage());
        }
        return id;
    }

    public void stopServiceFromFroeground(boolean removeNotification) {
        try {
            mIfeAodService.stopServiceFromForeground(removeNotification);
        } catch (Exception e) {
            Log.e(TAG, "Error occurred while stopping foreground. " + e.getMessage());
        }
    }

   /**
    * Returns null both when unbound and when the service call throws.
    */
   protected String getPpvToken() {
       String token = null;
       if (isConnected()) {
           try {
               token = mIfeAodService.getPpvToken();
           } catch (Exception e) {
           }
       }
       return token;
   }

}
