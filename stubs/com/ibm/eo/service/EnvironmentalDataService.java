/*
 * Answers device queries by reading Android system services and resources on each call, keeping
 * only the application context. When a system service is unavailable, several getters fall back to
 * 0, null or -1. The battery and connection readers are small objects that check the sticky
 * battery broadcast and the active network only when asked.
 */
package com.ibm.eo.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

import com.ibm.eo.model.OrientationData;
import com.ibm.eo.model.StorageType;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Stand-in for the device-information service of the (unavailable) EO core library. Reads the
 * values from the Android system each time they are asked for.
 */
public class EnvironmentalDataService {
    private final Context context;

    public EnvironmentalDataService(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Bytes of internal storage, free or in total.
     */
    public long getStorage(StorageType type) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return type == StorageType.PHONE_TOTAL ? stat.getTotalBytes() : stat.getAvailableBytes();
    }

    public long getAvailableMemory() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return 0L;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.availMem;
    }

    public BatteryReceiver getBatteryReceiver() {
        return new BatteryReceiver(context);
    }

    public ConnectionReceiver getConnectionReceiver() {
        return new ConnectionReceiver(context);
    }

    /**
     * First IPv4 address of an active non-loopback interface, or null.
     */
    public String getIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no address available
        }
        return null;
    }

    public String getCarrier() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? null : manager.getNetworkOperatorName();
    }

    /**
     * Display rotation in degrees: 0, 90, 180 or 270.
     */
    public int getRotation() {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = manager == null ? Surface.ROTATION_0 : manager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * 0 for portrait, 1 for landscape.
     */
    public int getPageOrientation() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }

    public int getDeviceWidth() {
        return metrics().widthPixels;
    }

    public int getDeviceHeight() {
        return metrics().heightPixels;
    }

    public int getWidth() {
        return getDeviceWidth();
    }

    public int getHeight() {
        return getDeviceHeight();
    }

    /**
     * "hidden" or "shown", from the configuration's keyboard state.
     */
    public String getKeyboardStateType() {
        return context.getResources().getConfiguration().keyboardHidden == Configuration.KEYBOARDHIDDEN_NO ? "shown" : "hidden";
    }

    public OrientationData createOrientationData() {
        return new OrientationData(getRotation(), getPageOrientation(), getDeviceWidth(), getDeviceHeight());
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Battery charge level.
     */
    public static class BatteryReceiver {
        private final Context context;

        BatteryReceiver(Context context) {
            this.context = context;
        }

        /**
         * Charge in percent, or -1 when unknown.
         */
        public int getValue() {
            Intent status = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (status == null) {
                return -1;
            }
            int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
        }
    }

    /**
     * The active network connection.
     */
    public static class ConnectionReceiver {
        private final Context context;

        ConnectionReceiver(Context context) {
            this.context = context;
        }

        @SuppressWarnings("deprecation")
        private NetworkInfo activeNetwork() {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        }

        /**
         * Type name of the active network ("WIFI", "MOBILE"...), or "NONE".
         */
        @SuppressWarnings("deprecation")
        public String getConnectionType() {
            NetworkInfo info = activeNetwork();
            return info == null ? "NONE" : info.getTypeName();
        }

        /**
         * "Reachable" while a network is connected, else "NotReachable".
         */
        @SuppressWarnings("deprecation")
        public String getNetworkReachability() {
            NetworkInfo info = activeNetwork();
            return info != null && info.isConnected() ? "Reachable" : "NotReachable";
        }
    }
}
