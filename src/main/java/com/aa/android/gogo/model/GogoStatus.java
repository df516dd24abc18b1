/*
 * Holds the in-flight status that Gson fills from a JSON object with nested flightInfo and
 * serviceInfo objects. The getters expose speed, position and a logged-in flag, and return zero or
 * false when a nested object is absent.
 */
package com.aa.android.gogo.model;

import com.google.gson.annotations.SerializedName;

public class GogoStatus {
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

    @SerializedName("flightInfo")
    private FlightInfo flightInfo;
    @SerializedName("serviceInfo")
    private ServiceInfo serviceInfo;
    /**
     * Transient, so Gson neither reads nor writes it. It caches the first answer of isLoggedIn,
     * and later changes to serviceInfo never update it.
     */
    private transient Boolean loggedIn;

    public int gethSpeed() {
        return flightInfo != null ? flightInfo.hSpeed : 0;
    }

    public int getvSpeed() {
        return flightInfo != null ? flightInfo.vSpeed : 0;
    }

    public double getLatitude() {
        return flightInfo != null ? flightInfo.latitude : 0d;
    }

    public double getLongitude() {
        return flightInfo != null ? flightInfo.longitude : 0d;
    }

    public boolean isLoggedIn() {
        if (loggedIn == null) {
            // Only the exact, case-sensitive service value "Active" counts; a missing serviceInfo
            // or service gives false.
            loggedIn = serviceInfo != null && ("Active".equals(serviceInfo.service));
        }
        return loggedIn;
    }

}
