package com.aa.android.network.util;

import android.os.Build;

import androidx.annotation.Nullable;

import com.aa.android.network.cache.GsonCache;
import com.aa.android.network.cache.GsonTypeAdapterInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import retrofit.mime.TypedInput;

/**
 * Settings the network layer is initialised with (the app's bridge, Gson type adapters, the classes
 * the JSON persister stores) and small helpers for requests and responses.
 */
public final class AANetworkUtils {

    /**
     * Data saved to the cache less than this long ago counts as just fetched from the network.
     */
    static final long NETWORK_RESPONSE_AGE_MILLIS = 5 * 1000;

    private static final AANetworkUtils INSTANCE = new AANetworkUtils();

    @Nullable
    private static volatile String sSeatCouponBffRegionId;

    private volatile NetworkBridgeInterface networkBridge;
    private volatile List<Class<?>> jsonObjectPersisterList;

    private AANetworkUtils() {
    }

    public static AANetworkUtils get() {
        return INSTANCE;
    }

    public NetworkBridgeInterface getNetworkBridge() {
        return networkBridge;
    }

    public void setNetworkBridge(NetworkBridgeInterface networkBridge) {
        this.networkBridge = networkBridge;
    }

    /**
     * The type adapters of every Gson the network layer builds ({@link GsonCache#defaultGson()}).
     */
    public void setGsonDefaultTypeAdapters(GsonTypeAdapterInterface gsonDefaultTypeAdapters) {
        GsonCache.setDefaultTypeAdapters(gsonDefaultTypeAdapters);
    }

    /**
     * The classes that the JSON file persister of the request cache stores.
     */
    public List<Class<?>> getJsonObjectPersisterList() {
        return jsonObjectPersisterList;
    }

    public void setJsonObjectPersisterList(List<Class<?>> jsonObjectPersisterList) {
        this.jsonObjectPersisterList = jsonObjectPersisterList;
    }

    /**
     * The User-Agent of the app's requests: the app version, then the platform release and the
     * device model, e.g. "12.3 (Android 13; Pixel 7)".
     */
    public static String createUserAgent(String versionName) {
        return versionName + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /**
     * True when the cached data was written just now, i.e. by the request that has just returned,
     * and false when it was served from an earlier save. Without a save time it came from the
     * network.
     */
    public static boolean didRequestComeFromNetwork(@Nullable Long lastUpdatedTime) {
        if (lastUpdatedTime == null || lastUpdatedTime <= 0) {
            return true;
        }
        return System.currentTimeMillis() - lastUpdatedTime < NETWORK_RESPONSE_AGE_MILLIS;
    }

    /**
     * Reads the whole body in the given character encoding.
     */
    public static String read(TypedInput typedInput, String encoding) throws IOException {
        InputStream in = typedInput.in();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString(encoding);
        } finally {
            in.close();
        }
    }

    /**
     * The BFF region that the seat coupon eligibility answer names; later seat coupon requests
     * go to it.
     */
    public static void setSeatCouponBffRegionId(@Nullable String bffRegionId) {
        sSeatCouponBffRegionId = bffRegionId;
    }
}
