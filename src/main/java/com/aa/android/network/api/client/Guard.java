package com.aa.android.network.api.client;

import com.aa.android.network.api.ApiConstants;
import com.akamai.botman.CYFMonitor;
import com.squareup.okhttp.Request;

/**
 * Protection of the sign-in calls against bots: a request that a service marks with the
 * {@link ApiConstants#SECURE_API} header leaves with the bot-manager's sensor data instead of
 * the marker.
 */
public final class Guard {

    public static final String SENSOR_DATA_HEADER = "x-acf-sensor-data";

    /**
     * The request as it is sent: unmarked requests pass unchanged.
     */
    public Request decorate(Request request) {
        if (request.header(ApiConstants.SECURE_API) == null) {
            return request;
        }
        return request.newBuilder()
                .removeHeader(ApiConstants.SECURE_API)
                .header(SENSOR_DATA_HEADER, CYFMonitor.getSensorData())
                .build();
    }
}
