/*
 * Adds the same headers to every Retrofit request: an accept media type carrying the API version,
 * the app version, a user agent, and a device-bound auth token with its timestamp. The version is
 * parsed once, when the interceptor is built, from an "mws_v" path segment. getInstance shares one
 * interceptor with the default version, while create builds a fresh one for a given path.
 */
package com.aa.android.network.api.client;

import android.content.Context;

import com.aa.android.aabase.util.AASysUtils;
import com.aa.android.network.util.AANetworkUtils;
import com.aa.android.util.AACrypto;

import retrofit.RequestInterceptor;

/**
 * Adds the MWS headers and authentication data to each request.
 */
public class AARequestIntercepter implements RequestInterceptor {
    private static final String DEFAULT_MWS_VERSION = "57";
    private final Context mContext;
    private final String mMwsMimeTypeAndApiVersion;
    private static volatile AARequestIntercepter sInstance;

    public static AARequestIntercepter getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AARequestIntercepter.class) {
                if (sInstance == null) {
                    sInstance = new AARequestIntercepter(context, null);
                }
            }
        }
        return sInstance;
    }

    /**
     * An interceptor for the service under {@code path}, e.g. "/mws_v57/...", whose version the
     * accept header names.
     */
    public static AARequestIntercepter create(Context context, String path) {
        return new AARequestIntercepter(context, path);
    }

    private AARequestIntercepter(Context context, String path) {
        // Keeping the application context avoids holding a shorter-lived context in the shared
        // instance.
        mContext = context.getApplicationContext();
        mMwsMimeTypeAndApiVersion = "application/vnd.aa.mobile.app+json;version=" + versionOf(path) + ".0";
    }

    private static String versionOf(String path) {
        if (path != null) {
            for (String segment : path.split("/")) {
                int index = segment.indexOf("mws_v");
                // For "/mws_v57/foo", the segment "mws_v57" has index 0 and length 7 > 5, so "57"
                // is returned and the header reads "version=57.0"; a bare "mws_v" segment is
                // skipped.
                if (index >= 0 && segment.length() > index + 5) {
                    return segment.substring(index + 5).trim();
                }
            }
        }
        return DEFAULT_MWS_VERSION;
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("accept", mMwsMimeTypeAndApiVersion);
        request.addHeader("Version", AASysUtils.getAppVersionName());
        request.addHeader("User-Agent", AANetworkUtils.createUserAgent(AASysUtils.getAppVersionName()));
        // Runs on every request, so each one gets a new timestamp and hash.
        addAuthData(mContext, request);
    }

    private static void addAuthData(Context context, RequestFacade request) {
        String key = "0XAUTH_KEY_PLACEHOLDER0X".replace("0X", "").replace("_", "");
        long epochTimeMilliseconds = System.currentTimeMillis();
        String saltedDeviceId = AASysUtils.getDeviceId(context).toUpperCase();
        String saltedKey;
        // Bit 1 of the timestamp sets the order: for 1006, 1006/2 = 503 is odd, so the device ID
        // comes before the key tail.
        if (((epochTimeMilliseconds / 2) % 2) == 0) {
            saltedKey = key.substring(5) + saltedDeviceId;
        } else {
            saltedKey = saltedDeviceId + key.substring(5);
        }

        // Bit 0 picks the hash: 1006 is even, so SHA-1 is used; an odd time uses MD5.
        if ((epochTimeMilliseconds % 2) == 0) {
            saltedKey = AACrypto.getSHA1(saltedKey);
        } else {
            saltedKey = AACrypto.getMD5(saltedKey);
        }

        request.addHeader("Auth-Token", saltedKey);
        request.addHeader("Device-ID", saltedDeviceId);
        // The timestamp is sent so that the server can repeat the same ordering and hash choice.
        request.addHeader("Timestamp", Long.toString(epochTimeMilliseconds));
    }

}
