/*
 * Each network response passes through a date check before it is recorded by
 * LastUpdatedTimeManager and handed back. When a response carries a Cache-Control header, a Date
 * header that is missing or more than three minutes from device time is replaced with the current
 * local time.
 */
package com.aa.android.network.api.client;

import com.aa.android.model.util.LastUpdatedTimeManager;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.internal.http.HttpDate;

import java.io.IOException;
import java.util.Date;

class CacheInterceptor implements Interceptor {

    private static final long THREE_MIN_IN_MILLI = 3 * 60 * 1000;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = modifyDateIfOutOfSync(chain.proceed(request));
        LastUpdatedTimeManager.handleResponse(response);
        return response;
    }

    private Response modifyDateIfOutOfSync(Response response) {
        // The default value stands for an absent header, so responses without Cache-Control pass
        // through unchanged.
        if (!"not-found".equals(response.header("Cache-Control", "not-found"))) {
            Headers headers = response.headers();
            Date responseDate = headers.getDate("Date");

            if (responseDate != null) {
                long currentTimeMs = System.currentTimeMillis();
                // A server Date 4 minutes ahead exceeds the 3-minute bound and is rewritten; one 2
                // minutes off is kept.
                if (Math.abs(responseDate.getTime() - currentTimeMs) <= THREE_MIN_IN_MILLI) {
                    return response;
                }
            }
            // Missing or out-of-sync Date header is replaced with the local time
            return response.newBuilder()
                    .header("Date", HttpDate.format(new Date()))
                    .build();
        }
        return response;
    }
}
