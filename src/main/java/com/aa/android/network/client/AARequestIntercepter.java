package com.aa.android.network.client;

import android.content.Context;

import com.aa.android.MwsConfig;
import com.aa.android.util.AACrypto;
import com.aa.android.util.AAUtils;

import retrofit.RequestInterceptor;

/**
 * Adds the MWS headers and authentication data to each request.
 */
public class AARequestIntercepter implements RequestInterceptor {
    private final Context mContext;
    private static volatile AARequestIntercepter sInstance;

    /**
     * The first caller's context wins; contexts passed on later calls are ignored.
     */
    public static AARequestIntercepter getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AARequestIntercepter.class) {
                if (sInstance == null) {
                    sInstance = new AARequestIntercepter(context);
                }
            }
        }
        return sInstance;
    }

    private AARequestIntercepter(Context context) {
        // Keeps the application context so the singleton does not hold on to an Activity.
        mContext = context.getApplicationContext();
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("accept", MwsConfig.getMwsMimeTypeAndApiVersion());
        request.addHeader("Version", AAUtils.getAppVersionName());
        request.addHeader("User-Agent", AAUtils.getMWSHeader());
        addAuthData(mContext, request);
    }

    private static void addAuthData(Context context, RequestFacade request) {
        String key = "0XAUTH_KEY_PLACEHOLDER0X".replace("0X", "").replace("_", "");
        long epochTimeMilliseconds = System.currentTimeMillis();
        String saltedDeviceId = AAUtils.getDeviceId(context).toUpperCase();
        String saltedKey;
        // Bit 1 of the timestamp picks the order and bit 0 picks the hash. At 1002 ms, 1002/2 =
        // 501 is odd, so the device id goes first; 1002 is even, so SHA-1 is used.
        if (((epochTimeMilliseconds / 2) % 2) == 0) {
            saltedKey = key.substring(5) + saltedDeviceId;
        } else {
            saltedKey = saltedDeviceId + key.substring(5);
        }

        if ((epochTimeMilliseconds % 2) == 0) {
            saltedKey = AACrypto.getSHA1(saltedKey);
        } else {
            saltedKey = AACrypto.getMD5(saltedKey);
        }

        request.addHeader("Auth-Token", saltedKey);
        request.addHeader("Device-ID", saltedDeviceId);
        // The same millisecond value that chose the order and the hash is sent, so the token can
        // be recomputed from these headers.
        request.addHeader("Timestamp", Long.toString(epochTimeMilliseconds));
    }

}
