/*
 * Adds the same three headers to every outgoing Retrofit request: JSON accept and content-type,
 * plus a User-Agent string.
 */
package com.aa.android.network.api.bluemix.interceptor;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.AASysUtils;
import com.aa.android.network.util.AANetworkUtils;

import retrofit.RequestInterceptor;

public class BaseInterceptor implements RequestInterceptor {
    private final String userAgent;

    public BaseInterceptor() {
        // The User-Agent is built once here from the app's version name, and each intercept call
        // reuses it.
        String versionName = AASysUtils.getAppVersionName(AALibUtils.get().getContext());
        this.userAgent = AANetworkUtils.createUserAgent(versionName);
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("accept", "application/json");
        request.addHeader("content-type", "application/json");
        request.addHeader("User-Agent", userAgent);
    }
}
