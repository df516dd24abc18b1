/*
 * Holds a snapshot of device metrics filled in through setters and written as one flat JSON object
 * by toJSON. equals and hashCode look at only nine of the twelve fields, so snapshots taken
 * moments apart usually compare equal and can be used to tell a real change from noise. Unset
 * fields keep Java defaults: 0 for numbers and null for strings and androidState.
 */
package com.tl.uic.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * Device state at a moment. Two states are equal when what the user sees and the connection
 * match (orientation, size, keyboard, network, carrier and address); memory, storage and battery
 * levels change constantly and do not count.
 */
public class MobileState {
    /**
     * These first three fields are serialized but left out of equals and hashCode.
     */
    private long freeStorage;
    private long freeMemory;
    private int battery;
    private String ip;
    private String carrier;
    private int orientation;
    private int pageOrientation;
    private int deviceWidth;
    private int deviceHeight;
    private String connectionType;
    private String networkReachability;
    private AndroidState androidState;

    public void setFreeStorage(long freeStorage) {
        this.freeStorage = freeStorage;
    }

    public void setFreeMemory(long freeMemory) {
        this.freeMemory = freeMemory;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getPageOrientation() {
        return pageOrientation;
    }

    public void setPageOrientation(int pageOrientation) {
        this.pageOrientation = pageOrientation;
    }

    public int getDeviceWidth() {
        return deviceWidth;
    }

    public void setDeviceWidth(int deviceWidth) {
        this.deviceWidth = deviceWidth;
    }

    public int getDeviceHeight() {
        return deviceHeight;
    }

    public void setDeviceHeight(int deviceHeight) {
        this.deviceHeight = deviceHeight;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public void setNetworkReachability(String networkReachability) {
        this.networkReachability = networkReachability;
    }

    public void setAndroidState(AndroidState androidState) {
        this.androidState = androidState;
    }

    /**
     * All twelve fields are written; a null string or androidState makes org.json drop that key
     * instead of writing null.
     */
    JSONObject toJSON() throws JSONException {
        return new JSONObject()
                .put("freeStorage", freeStorage)
                .put("freeMemory", freeMemory)
                .put("battery", battery)
                .put("ip", ip)
                .put("carrier", carrier)
                .put("orientation", orientation)
                .put("pageOrientation", pageOrientation)
                .put("deviceWidth", deviceWidth)
                .put("deviceHeight", deviceHeight)
                .put("connectionType", connectionType)
                .put("networkReachability", networkReachability)
                .put("androidState", androidState == null ? null : androidState.toJSON());
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(o instanceof MobileState)) {
            return false;
        }
        MobileState other = (MobileState) o;
        // Ints compare with ==, objects with Objects.equals, so two nulls match; androidState
        // relies on AndroidState's own equals.
        return orientation == other.orientation
                && pageOrientation == other.pageOrientation
                && deviceWidth == other.deviceWidth
                && deviceHeight == other.deviceHeight
                && Objects.equals(ip, other.ip)
                && Objects.equals(carrier, other.carrier)
                && Objects.equals(connectionType, other.connectionType)
                && Objects.equals(networkReachability, other.networkReachability)
                && Objects.equals(androidState, other.androidState);
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields equals compares, so equal states hash alike; two states
        // differing only in battery, say 80 against 20, are equal and share a hash.
        return Objects.hash(orientation, pageOrientation, deviceWidth, deviceHeight, ip, carrier,
                connectionType, networkReachability, androidState);
    }
}
