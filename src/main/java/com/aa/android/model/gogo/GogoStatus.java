/*
 * Gson-mapped in-flight status with nested flight and service sections. The speed and position
 * getters read the flight section and return zero when it is absent. isLoggedIn works out the
 * login state from the service section once and caches it.
 */
package com.aa.android.model.gogo;

import com.google.gson.annotations.SerializedName;

public class GogoStatus {

    @SerializedName("flightInfo")
    private FlightInfo flightInfo;

    @SerializedName("serviceInfo")
    private ServiceInfo serviceInfo;

    /**
     * transient keeps Gson from reading or writing this field. It is null until isLoggedIn fills
     * it.
     */
    private transient Boolean loggedIn;

    public int gethSpeed() {
        return (flightInfo != null) ? flightInfo.hSpeed : 0;
    }

    public int getvSpeed() {
        return (flightInfo != null) ? flightInfo.vSpeed : 0;
    }

    public double getLatitude() {
        // The float literal widens to 0.0 as a double.
        return (flightInfo != null) ? flightInfo.latitude : 0.0f;
    }

    public double getLongitude() {
        return (flightInfo != null) ? flightInfo.longitude : 0.0f;
    }

    /**
     * True only when service is exactly "Active", compared case-sensitively. A missing serviceInfo
     * gives false. The answer is stored on the first call and reused after that.
     */
    public boolean isLoggedIn() {
        if (loggedIn == null) {
            loggedIn = (serviceInfo != null && "Active".equals(serviceInfo.service));
        }

        return loggedIn;
    }

    /**
     * JSON keys missing from the response leave these fields at zero.
     */
    private static final class FlightInfo {
        @SerializedName("hSpeed")
        private int hSpeed;

        @SerializedName("vSpeed")
        private int vSpeed;

        @SerializedName("latitude")
        private double latitude;

        @SerializedName("longitude")
        private double longitude;
    }

    private static final class ServiceInfo {
        @SerializedName("service")
        private String service;
    }
}
