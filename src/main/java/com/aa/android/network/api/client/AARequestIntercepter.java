package com.aa.android.network.api.client;

import android.content.Context;

import com.aa.android.androidutils.DeviceHelper;
import com.aa.android.androidutils.PackageHelper;
import com.aa.android.network.httpapi.core.MWSAuthHelper;
import com.aa.android.network.httpapi.core.MwsAuthorization;
import com.aa.android.network.util.AANetworkUtils;

import java.util.Locale;

import retrofit.RequestInterceptor;

/**
 * Adds the MWS headers to each request: the media type of the service version, the app version
 * and user agent, the device id and the per-request authorization.
 */
public class AARequestIntercepter implements RequestInterceptor {
    private static final String DEFAULT_MWS_VERSION = "57";
    private static volatile AARequestIntercepter sInstance;

    private final String appVersion;
    private final String deviceId;
    private final String userAgent;
    private final String mwsVersion;

    /**
     * One interceptor for the default MWS path; the first caller's context is kept (as the
     * application context).
     */
    public static AARequestIntercepter getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AARequestIntercepter.class) {
                if (sInstance == null) {
                    sInstance = create(context, null);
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
        return new AARequestIntercepter(context.getApplicationContext(), path);
    }

    private AARequestIntercepter(Context context, String path) {
        appVersion = PackageHelper.INSTANCE.getAppVersionName(context);
        deviceId = DeviceHelper.INSTANCE.getDeviceId(context).toUpperCase(Locale.US);
        userAgent = AANetworkUtils.createUserAgent(appVersion);
        mwsVersion = versionOf(path);
    }

    private static String versionOf(String path) {
        if (path != null) {
            for (String segment : path.split("/")) {
                int index = segment.indexOf("mws_v");
                if (index >= 0 && segment.length() > index + 5) {
                    return segment.substring(index + 5).trim();
                }
            }
        }
        return DEFAULT_MWS_VERSION;
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("accept", "application/vnd.aa.mobile.app+json;version=" + mwsVersion + ".0");
        request.addHeader("Version", appVersion);
        request.addHeader("User-Agent", userAgent);
        request.addHeader("Device-ID", deviceId);
        MwsAuthorization authorization = MWSAuthHelper.buildAuthorization(deviceId);
        request.addHeader("Timestamp", Long.toString(authorization.getTimestamp()));
        request.addHeader("Auth-Token", authorization.getAuthorizationToken());
    }
}
