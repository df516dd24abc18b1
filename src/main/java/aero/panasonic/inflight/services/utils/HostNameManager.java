/*
 * Resolves the aircraft server host name once per process and hands it out from a static field.
 * prepare reads the name from an app string resource and, on a seatback unit, replaces it with a
 * non-empty value from the IICore configuration; later calls to prepare do nothing.
 * getAirServerHostName returns the cached value, and on a seatback it requires prepare to have run
 * first.
 */
package aero.panasonic.inflight.services.utils;

import aero.panasonic.inflight.services.data.iicore.datasource.IICoreConfigDataSource;
import aero.panasonic.inflight.services.streaming.R;

import android.content.Context;

import androidx.annotation.NonNull;

public class HostNameManager {
    private static final String TAG = HostNameManager.class.getSimpleName();
    private static boolean prepared = false;
    private static String airServerHostName;

    /**
     * Synchronized together with the prepared flag, so concurrent first calls load the name only
     * once.
     */
    public static synchronized void prepare(@NonNull Context context) {
        if (!prepared) {
            // The aircraft's server, a setting of the app (inflight_air_server_host).
            airServerHostName = context.getString(R.string.inflight_air_server_host);
            if (ServiceUtil.isOnSeatback()) {
                String ifeAppServerHostName = IICoreConfigDataSource
                        .getInstance(context).getIfeAppServerHostName();
                Log.v(TAG, "IICoreConfigDataSource="+ifeAppServerHostName);
                if(ifeAppServerHostName!=null&&!ifeAppServerHostName.isEmpty())
                    airServerHostName = ifeAppServerHostName;
            }
            Log.v(TAG, "mAirServerHostName="+airServerHostName);
            prepared = true;
        }
    }

    public static String getAirServerHostName() {
        if (airServerHostName != null) {
            return airServerHostName;
        }
        // A null name on a seatback means prepare has not run, and this is treated as a usage
        // error.
        if (ServiceUtil.isOnSeatback()) {
            throw new RuntimeException(
                    "HostNameManager.prepare(Context) need to be called on seat");
        }
        // Off the seatback, the fixed default is cached for later calls until a first call to
        // prepare overwrites it.
        airServerHostName = "onboard-host.example";
        return airServerHostName;
    }

    public static String getGrndServerHostName() {
        return "ground-prod.example";
    }
}
