/*
 * Wraps the geofence list so the whole set is kept as one object; getSavedObjects returns null
 * until setSavedObjects is called.
 */
package com.welsanix.sky.grabsdk;

import java.util.ArrayList;

/**
 * The saved geofences, as stored under SharedPreferencesKeys.geoFenceKey.
 */
public class GeoFenceSavedObjectHolder {
    private ArrayList<GeoFenceSavedObject> savedObjects;

    public ArrayList<GeoFenceSavedObject> getSavedObjects() {
        return savedObjects;
    }

    public void setSavedObjects(ArrayList<GeoFenceSavedObject> savedObjects) {
        this.savedObjects = savedObjects;
    }
}
