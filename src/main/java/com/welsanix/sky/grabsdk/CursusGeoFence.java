/*
 * A process-wide singleton keeps the list of saved geofence keys in memory and mirrors it as Gson
 * JSON under geoFenceKey in the common shared preferences. getAllSavedGeoLocations loads that list
 * lazily once, falling back to an empty list when nothing is stored or parsing fails.
 * deleteGeoLocationSaved triggers that load itself if needed, but insertGeoLocationSaved reads
 * geoFenceSavedData directly, so the data must already be loaded before an insert. Each insert or
 * delete rewrites the whole JSON string.
 */
package com.welsanix.sky.grabsdk;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CursusGeoFence {

    private static CursusGeoFence instance;

    /**
     * This is null until first loaded, then shared by all methods as the in-memory copy of the
     * stored list.
     */
    GeoFenceSavedObjectHolder geoFenceSavedData;

    /**
     * The instance is created on the first call and reused for the rest of the process.
     */
    static public CursusGeoFence getInstance() {

        if (instance!=null) {
            return instance;
        }

        instance = new CursusGeoFence();

        return instance;
    }

    /**
     * Keys are not checked for duplicates, so inserting the same key twice stores two entries.
     */
    public void insertGeoLocationSaved(String fenceKey){

        GeoFenceSavedObject newObject = new GeoFenceSavedObject();
        newObject.setFenceKey(fenceKey);

        geoFenceSavedData.getSavedObjects().add(newObject);

        Gson gson = new Gson();
        Type type = new TypeToken<GeoFenceSavedObjectHolder>() {}.getType();
        String json = gson.toJson(geoFenceSavedData,type);

        if(json != null && json != "")
        {
            SharedPreferences store = SharedPreferencesKeys.getSharedPreferencesCommon();
            SharedPreferences.Editor editor = store.edit();
            editor.putString(SharedPreferencesKeys.geoFenceKey, json);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();

            Log.d("Wrote New Fence", fenceKey);
        }
    }

    /**
     * Removes every saved entry whose key equals any key in the given list.
     */
    public void deleteGeoLocationSaved(ArrayList<String> fenceKey){

        if (geoFenceSavedData==null) {
            getAllSavedGeoLocations();
        }

        for (int i=0;i<geoFenceSavedData.getSavedObjects().size();i++) {

            GeoFenceSavedObject savedObject = geoFenceSavedData.getSavedObjects().get(i);
            for (int j=0;j<fenceKey.size();j++) {

                if (fenceKey.get(j).equals(savedObject.getFenceKey())) {
                    geoFenceSavedData.getSavedObjects().remove(i);
                    // Stepping i back offsets the shift caused by the removal, and break stops
                    // comparing the removed entry. For example, saved [A,B,C] with keys [A,B]: A
                    // is removed leaving [B,C], i returns to 0, B is removed leaving [C], and C is
                    // kept.
                    i--;

                    Log.d("Deleted Fence", savedObject.getFenceKey());
                    break;
                }
            }
        }

        // The list is rewritten even when nothing matched.
        Gson gson = new Gson();
        Type type = new TypeToken<GeoFenceSavedObjectHolder>() {}.getType();
        String json = gson.toJson(geoFenceSavedData,type);

        if(json != null && json != "")
        {
            SharedPreferences store = SharedPreferencesKeys.getSharedPreferencesCommon();
            SharedPreferences.Editor editor = store.edit();
            editor.putString(SharedPreferencesKeys.geoFenceKey, json);
            editor.apply();
        }
    }

    /**
     * After the first call the preferences are not reread. The live cached object is returned, so
     * a caller's changes to it affect later saves.
     */
    public GeoFenceSavedObjectHolder getAllSavedGeoLocations(){

        if (geoFenceSavedData==null) {

            SharedPreferences sharedPreferences = SharedPreferencesKeys.getSharedPreferencesCommon();
            String test = sharedPreferences.getString(SharedPreferencesKeys.geoFenceKey,"");

            if(test.equals("")){
                geoFenceSavedData = new GeoFenceSavedObjectHolder();
                geoFenceSavedData.setSavedObjects(new ArrayList<>());
            }
            else{
                try {
                    Gson gson = new Gson();
                    geoFenceSavedData = gson.fromJson(test, new TypeToken<GeoFenceSavedObjectHolder>() {}.getType());
                    // JSON lacking the list field leaves it null, so an empty list is substituted.
                    // A stored "null" makes fromJson return null; the resulting
                    // NullPointerException lands in the catch below, which resets to empty.
                    if(geoFenceSavedData.getSavedObjects() == null){
                        geoFenceSavedData.setSavedObjects(new ArrayList<>());
                    }
                }
                catch (Exception e){
                    geoFenceSavedData = new GeoFenceSavedObjectHolder();
                    geoFenceSavedData.setSavedObjects(new ArrayList<>());
                }
            }
        }

        return geoFenceSavedData;
    }
}
