/*
 * Keeps one timestamp per reservation key for the restrictions slider, stored as a single JSON
 * object in shared preferences that maps strings to longs. saveRestrictionsTimerMap writes the
 * whole map, and loadRestrictionsTimerMap reads it back or returns null when nothing usable is
 * stored. The two updateRestrictionsPnrsList overloads load the map, drop keys that match none of
 * the current reservations and save the rest. Each key is the record locator followed by the first
 * and last name, with all whitespace removed.
 */
package com.aa.android.basiceconomyrestrictions.util;

import android.content.SharedPreferences;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.PreferencesHelper;
import com.aa.android.model.database.Reservation;
import com.aa.android.reservation.ReservationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RestrictionsPrefsHelper {
    public static void saveRestrictionsTimerMap(String key, Map<String, Long> restrictionsTimerMap) {
        // JSONObject takes the map's entries, and the values come back through getLong when
        // loading.
        JSONObject json = new JSONObject(restrictionsTimerMap);
        String jsonString = json.toString();
        PreferencesHelper.removeString(key);
        PreferencesHelper.saveString(key, jsonString);
    }


    /**
     * Returns null, not an empty map, when the key is missing, the stored text is empty, or
     * parsing or reading any value as a long throws; callers test for null.
     */
    public static Map<String, Long> loadRestrictionsTimerMap(String key) {
        Map<String, Long> map = new HashMap<>();
        SharedPreferences pref = PreferencesHelper.getPreferences();
        try {
            String jsonString = pref.getString(key, null);
            if(Objects.isNullOrEmpty(jsonString)){
                return null;
            }
            JSONObject json = new JSONObject(jsonString);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String keyVal = keys.next();
                Long value = json.getLong(keyVal);
                map.put(keyVal, value);
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    public static void updateRestrictionsPnrsList() {
        // The map is loaded twice to get two separate copies: the loop walks the keys of one while
        // removing from the other, so no map is changed during its own iteration.
        Map<String, Long> restrictionsTimerMap = loadRestrictionsTimerMap(BasicEconomyConstants.RESTRICTION_SLIDER_TIMER_KEY);
        Map<String, Long> updatedRestrictionsTimerMap = loadRestrictionsTimerMap(BasicEconomyConstants.RESTRICTION_SLIDER_TIMER_KEY);
        if (restrictionsTimerMap == null) {
            return;
        } else {
            List<String> pnrList = new ArrayList<>();
            List<Reservation> reservationList = ReservationManager.getInstance().getReservationList();
            // With no reservations nothing is removed, and the map is written back unchanged.
            if (reservationList.size() > 0) {
                for (Reservation reservation : reservationList) {
                    // Example: locator ABC123 with names "Mary Ann" and "Smith" gives
                    // ABC123MaryAnnSmith.
                    String pnr = (reservation.getRecordLocator()+reservation.getRequestedPassengerFirstName()+reservation.getRequestedPassengerLastName()).replaceAll("\\s+", "");
                    pnrList.add(pnr);
                }
                for (String key :restrictionsTimerMap.keySet()) {
                    if(!pnrList.contains(key)){
                        updatedRestrictionsTimerMap.remove(key);
                    }
                }
            }
        }
        // Reached only when a stored map existed.
        saveRestrictionsTimerMap(BasicEconomyConstants.RESTRICTION_SLIDER_TIMER_KEY, updatedRestrictionsTimerMap);
    }

    /**
     * Same pruning as updateRestrictionsPnrsList(), with the reservations given (as the data layer
     * returns them) instead of read from ReservationManager. The key takes the names of the
     * requested traveler (the first traveler when none matches).
     */
    public static void updateRestrictionsPnrsList(List<com.aa.data2.entity.reservation.Reservation> reservations) {
        Map<String, Long> restrictionsTimerMap = loadRestrictionsTimerMap(BasicEconomyConstants.RESTRICTION_SLIDER_TIMER_KEY);
        Map<String, Long> updatedRestrictionsTimerMap = loadRestrictionsTimerMap(BasicEconomyConstants.RESTRICTION_SLIDER_TIMER_KEY);
        if (restrictionsTimerMap == null) {
            return;
        }
        List<String> pnrList = new ArrayList<>();
        for (com.aa.data2.entity.reservation.Reservation reservation : reservations) {
            // Null reservations and ones without travelers add no key.
            if (reservation == null || reservation.getAirTravelers().isEmpty()) {
                continue;
            }
            com.aa.data2.entity.reservation.AirTraveler traveler = reservation.getAirTravelers().get(0);
            // The requested traveler is found by comparing traveler ids; when none matches, the
            // first traveler chosen above is kept.
            for (com.aa.data2.entity.reservation.AirTraveler t : reservation.getAirTravelers()) {
                if (t.getReservationTravelerID().equals(reservation.getRequestedTravelerId())) {
                    traveler = t;
                    break;
                }
            }
            pnrList.add((reservation.getRecordLocator() + traveler.getFirstName() + traveler.getLastName()).replaceAll("\\s+", ""));
        }
        // An empty key list, from empty input or all entries skipped, removes nothing.
        if (!pnrList.isEmpty()) {
            for (String key : restrictionsTimerMap.keySet()) {
                if (!pnrList.contains(key)) {
                    updatedRestrictionsTimerMap.remove(key);
                }
            }
        }
        saveRestrictionsTimerMap(BasicEconomyConstants.RESTRICTION_SLIDER_TIMER_KEY, updatedRestrictionsTimerMap);
    }
}
