package com.aa.android.aabase.util;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.R;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * This class contains various miscellaneous and useful system methods.
 */
public final class AASysUtils {
    private static final String TAG = AASysUtils.class.getSimpleName();

    /** Assert that we are NOT on the UI / MAIN_THREAD.*/
    public static void assertNotUiThread() {
        // isUiThread is false on threads with no Looper, so such threads pass this check.
        if (isUiThread()) {
            throw new IllegalStateException("Cannot be called on main thread");
        }
    }

    /** Assert that we are on the main UI thread.*/
    public static void assertUiThread() {
        if (!isUiThread()) {
            throw new IllegalStateException("Must be called on main thread");
        }
    }

    /**
     * Builds a random Device ID.
     * @return A new upper-case device id built from a random UUID.
     */
    public static String buildDeviceId() {
        // A UUID string contains dashes, so it is never parsed as hex, and the low bits come from
        // its 32-bit hash. The MAC argument is a fixed string, so its hash is the same on every
        // call.
        String deviceId = buildDeviceId(UUID.randomUUID().toString(), "02:00:00:00:00:00").toUpperCase();
        return deviceId;
    }

    /** @return "Unknown" if no name could be determined, else the name of the device. */
    @NonNull
    public static String getDeviceName() {
        String deviceName = Build.MODEL;
        // Falls back from MODEL to DEVICE, then to DEVICE_NAME_UNKNOWN.
        if (Objects.isNullOrEmpty(deviceName)) {
            deviceName = Build.DEVICE;
        }
        if (Objects.isNullOrEmpty(deviceName)) {
            deviceName = DEVICE_NAME_UNKNOWN;
        }
        return deviceName;
    }

    public static String getSupportedABIs() {
        String result = "";
        // Joins with commas and drops the trailing one; an empty ABI list gives "".
        for (int i = 0; i < Build.SUPPORTED_ABIS.length; i++) {
            result += Build.SUPPORTED_ABIS[i] + ",";
        }
        if (result.endsWith(",")) {
            result = result.substring(0, result.lastIndexOf(","));
        }
        return result;
    }

    /**
     * @return The app version packaged as 'Major.Minor'
     * */
    public static String getAppVersionCode(Context context) {
        String appVersionName = getAppVersionName(context);
        return parseVersionNumFromVersionName(appVersionName);
    }

    /**
     * @return The memory class of the device, in bytes.
     */
    public static int getDeviceMemorySizeInBytes() {
        int memoryClass = getDeviceMemorySizeInMBs();
        // Example: a memory class of 256 gives 268435456 bytes. A memory class of 2048 or more
        // does not fit in the int result.
        return memoryClass * 1024 * 1024;
    }

    /**
     * @return The memory class of the device, in megabytes. See {@link #getMemoryClass(Context)}.
     * */
    public static int getDeviceMemorySizeInMBs() {
        return getMemoryClass(AALibUtils.get().getContext());
    }

    /** @return The full app version code. */
    public static String getFullAppVersionCode() {
        // A fixed string; unlike the other version methods, it does not read the package info.
        return "2024.6";
    }

    /**
     * @param context The application context
     * @return The amount of memory, in megabytes, that each app is allowed by the device.
     */
	public static int getMemoryClass(Context context) {
		ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager.getMemoryClass();
	}

    /**
     * Get the packaged 'versionName' String to show to the user.
     * @return The version name string, e.g. 1.6.7 or 2.0.0
     */
    public static String getAppVersionName() {
        return getAppVersionName(AALibUtils.get().getContext());
    }

    /**
     * Determines if an intent is currently available
     * @param context      Any context
     * @param intentAction The intent action to check
     * @return <b>true</b> if one or more activities support this, otherwise <b>false</b>
     */
    public static boolean isIntentAvailable(Context context, String intentAction) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(intentAction);
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        DebugLog.d(TAG, "---> Intent " + intentAction + " is " + ((list.size() > 0) ? "" : "NOT ") + "available on this device!");
        /** Treated as false if there are NO matching activities for the Intent */
        return list.size() > 0;
    }

    public static boolean isNookColor(Context context) {
        String bnAndroidDeviceName = context.getResources().getString(R.string.nook);
        final boolean isNookColor = bnAndroidDeviceName.equals(Build.MODEL);
        DebugLog.d(TAG, "---> Running on a Nook? " + (isNookColor ? "Yes" : "No"));
        return isNookColor;
    }

    /**
     * Builds a 40-digit hex device id from a fixed prefix, the hash of the MAC address and the
     * Android id.
     */
    private static String buildDeviceId(final String androidId, final String macAddress) {
        // The mask keeps the hash as an unsigned 32-bit value, so a negative hash does not fill
        // the higher bits with ones.
        final long mac = Objects.hashCode(macAddress) & 0xFFFFFFFFL;
        final long googGid = 0xAA7DB01DL;
        final long id = 0;
        BigInteger hashBytes;
        BigInteger androidIdBytes;
        if (Objects.isNullOrEmpty(androidId)) {
            androidIdBytes = BigInteger.valueOf(id);
        } else {
            try {
                androidIdBytes = new BigInteger(androidId, 16);
            } catch(NumberFormatException e) {
                // Not a hex string, fall back to its hash
                androidIdBytes = BigInteger.valueOf(androidId.hashCode() & 0xFFFFFFFFL);
            }
        }
		// Layout from high to low: the 32-bit prefix at bit 128, the MAC hash at bits 64 to 95,
		// and the Android id in the low 64 bits. In hex that is 8 prefix digits, 8 zeros, 8 MAC
		// digits and 16 id digits, 40 in all. An id wider than 64 bits would overlap the MAC bits.
		hashBytes = new BigInteger(new byte[20])
		    .or(BigInteger.valueOf(googGid))
		    .shiftLeft(32)
		    .shiftLeft(32)
		    .or(BigInteger.valueOf(mac))
		    .shiftLeft(32)
		    .shiftLeft(32)
		    .or(androidIdBytes);
        String target = hashBytes.toString(16);
        // Left-pads with zeros to 40 digits; a longer value is not cut.
        while (target.length() < 40) {
            target = String.format("0%s", target);
        }
        return target;
    }

    /** Turns 1.6.9 to 1.6 etc. */
    private static String parseVersionNumFromVersionName(String versionName) {
        // "1.6.9" gives "1.6". A name with fewer than two parts, or a null name, throws inside the
        // try, and "0.0" is returned.
        String appVersion = "0.0";
        try {
            //matches regular expression '\.' escape character
            Pattern p = Pattern.compile("\\.");
            //Split using regex pattern
            String[] list = p.split(versionName);

            appVersion = String.format("%s.%s", list[0], list[1]);
            DebugLog.d(TAG, "App version is " + appVersion);
        } catch (Exception e) {
            DebugLog.d(TAG, "Unable to format " + versionName, e);
        }
        return appVersion;
    }

    public static String getAppVersionName(Context context) {
        // Returns "" when the package is not found.
        String appVersionName = "";
        try {
            appVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                    .versionName;
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.e(TAG, "Error getting package info when getting app version name", e);
        }
        DebugLog.d(TAG, "current app version name: %s", appVersionName);
        return appVersionName;
    }

    public static String getVersionCode() {
        return getVersionCode(AALibUtils.get().getContext());
    }

    public static String getVersionCode(Context context) {
        String appVersionCode = "";
        try {
            appVersionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                    .versionCode);
        } catch (Exception e) {
            DebugLog.e(TAG, "Error getting package info when getting app version code", e);
        }
        DebugLog.d(TAG, "current app version code: %s", appVersionCode);
        return appVersionCode;
    }

    public static boolean isCallable(Context context, Intent intent) {
        if (context != null) {
            final PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
                // False for a null context or a null package manager.
                return list.size() > 0;
            }
        }
        return false;
    }

    /**
     * Returns a stack trace up to maxDepth.
     * @param elements Most recent calls first. This can be the return value of
     *                 {@link Thread#getStackTrace()}
     * @param maxDepth the maximum number of elements to include
     * @return one line per element as class.method@line
     */
    public static String parseStack(StackTraceElement[] elements, int maxDepth) {
        StringBuilder builder = new StringBuilder();
        int depth = maxDepth;
        // depth is capped at the array length; a zero or negative maxDepth gives "".
        if (maxDepth > elements.length) {
            depth = elements.length;
        }
        for (int i = 0; i < depth; i++) {
            StackTraceElement stackTraceElement = elements[i];
            builder.append(stackTraceElement.getClassName()).append(".").append(stackTraceElement.getMethodName()).append("@")
                    .append(stackTraceElement.getLineNumber()).append("\n");
        }
        return builder.toString();
    }

    /** @return true if the current thread is the main (UI) thread. */
    public static boolean isUiThread() {
        // myLooper() is null on threads without a Looper, and null compares unequal to the main
        // looper.
        return Looper.getMainLooper().equals(Looper.myLooper());
    }


    /**
     * Returns the cached {@link #udid}, building it from the Android id and the WiFi MAC address
     * on first use.
     * @param context context used to read the system services
     * @return {@link #udid}
     */
    public static String getDeviceId(Context context) {
        // Two threads may both build the id before either stores it. The volatile field makes the
        // stored value visible to all threads.
        if (udid == null) {
            udid = buildDeviceId(context).toUpperCase();
        }
        return udid;
    }

    private static String buildDeviceId(final Context context) {

        WifiManager mgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        ContentResolver resolver = context.getContentResolver();
        return buildDeviceId(Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID), mgr.getConnectionInfo().getMacAddress());
    }

    public static final String DEVICE_NAME_UNKNOWN       = "Unknown";
    private static volatile String udid = null;

    private AASysUtils() {}
}
