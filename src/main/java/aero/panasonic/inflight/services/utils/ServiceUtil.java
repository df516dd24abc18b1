package aero.panasonic.inflight.services.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Binds the SDK to the in-flight services and tells where the SDK runs.
 */
public class ServiceUtil {

    private static final String TAG = ServiceUtil.class.getSimpleName();

    /**
     * Action of the in-flight data service; the requested service name travels as an extra.
     */
    private static final String IFE_DATA_SERVICE_ACTION = "aero.panasonic.inflight.services.ifedataservice.BIND";
    private static final String EXTRA_SERVICE_NAME = "service_name";

    private final Context context;

    public ServiceUtil(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The SDK in this app runs on passenger devices only, never on a seatback monitor.
     */
    public static boolean isOnSeatback() {
        return false;
    }

    public static boolean isOnSeatback(Context context) {
        return isOnSeatback();
    }

    /**
     * Binds to the in-flight data service that serves serviceName. Returns false when no app on
     * the device offers that service.
     */
    public boolean bindToIfeDataService(String serviceName, ServiceConnection connection) {
        Intent intent = explicitIntent(IFE_DATA_SERVICE_ACTION);
        if (intent == null) {
            Log.w(TAG, "no in-flight data service for " + serviceName);
            return false;
        }
        intent.putExtra(EXTRA_SERVICE_NAME, serviceName);
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Binds to the audio-on-demand service of this app, which answers action.
     */
    public boolean bindToIfeAodService(String action, ServiceConnection connection, int flags) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        return context.bindService(intent, connection, flags);
    }

    private Intent explicitIntent(String action) {
        Intent intent = new Intent(action);
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty()) {
            return null;
        }
        ResolveInfo info = services.get(0);
        intent.setComponent(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
        return intent;
    }
}
