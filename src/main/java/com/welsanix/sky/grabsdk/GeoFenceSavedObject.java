package com.welsanix.sky.grabsdk;

/**
 * One saved geofence, identified by its key (stored with Gson).
 */
public class GeoFenceSavedObject {
    private String fenceKey;

    public String getFenceKey() {
        return fenceKey;
    }

    public void setFenceKey(String fenceKey) {
        this.fenceKey = fenceKey;
    }
}
