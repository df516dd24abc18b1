/*
 * Caches SeatMaps for one aircraft, keyed by the cabins requested. Class codes are cut to their
 * first letter, then sorted and deduplicated in a TreeSet and joined into a key. On a miss, a
 * Plane is built from the matching cabins and turned into a SeatMap while the cache is locked.
 */
package com.aa.android.seats.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.common.CommonUtils;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.model.seats.SeatInventory;
import com.aa.android.seats.model.aircraft.Aircraft;
import com.aa.android.seats.model.aircraft.AircraftCabin;
import com.aa.android.seats.model.seatmap.Plane;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class SeatMapHolder {
    private final Aircraft mAircraft;
    private final Map<String, SeatMap> mSeatMaps;

    private SeatMapHolder(@NonNull Aircraft aircraft) {
        mAircraft = aircraft;
        mSeatMaps = new HashMap<>(4);
    }

    static SeatMapHolder create(Aircraft aircraft) {
        return new SeatMapHolder(aircraft);
    }

    /**
     * Takes the cabin class type from the inventory, or null when there is no inventory.
     */
    SeatMap getSeatMap(
            ResourceSets resourceSets,
            @Nullable List<String> classCodes,
            @Nullable SeatInventory seatInventory) {
        return getSeatMap(resourceSets, classCodes,
                seatInventory != null ? seatInventory.getCabinClassType() : null);
    }

    /**
     * cabinClassType: the cabin class codes of the traveler's inventory, or null.
     */
    SeatMap getSeatMap(
            ResourceSets resourceSets,
            @Nullable List<String> classCodes,
            @Nullable String cabinClassType) {
        // The cache key ignores cabinClassType, so once a key is filled, later calls get that map
        // whatever class type they pass.
        TreeSet<String> cabins = cabinSet(classCodes);
        String key = getCacheKey(cabins);
        // The lookup and the build share one lock, so a key is built only once, and other callers
        // on this holder wait while a map is built.
        synchronized (mSeatMaps) {
            SeatMap seatMap = mSeatMaps.get(key);
            if (seatMap == null) {
                Plane plane = createPlane(key, cabins, resourceSets, cabinClassType);
                seatMap = SeatMap.create(plane);
                mSeatMaps.put(key, seatMap);
            }

            return seatMap;
        }
    }

    @Nullable
    TreeSet<String> cabinSet(@Nullable List<String> classCodes) {
        TreeSet<String> cabins = null;
        for (String classCode : CommonUtils.nullSafe(classCodes)) {
            if (!Objects.isNullOrEmpty(classCode)) {
                String cabin = classCode.substring(0, 1);
                if (cabins == null) {
                    cabins = new TreeSet<>();
                }
                cabins.add(cabin);
            }
        }
        return cabins;
    }

    /**
     * {F, Y} gives "F::Y", {J} gives "J", and null or empty gives "all"; one-letter cabins can
     * never produce "all".
     */
    private static String getCacheKey(@Nullable TreeSet<String> cabins) {
        if (cabins == null || cabins.size() == 0) {
            return "all";
        } else if (cabins.size() == 1) {
            return cabins.first();
        } else {
            StringBuilder builder = new StringBuilder();
            boolean isFirst = true;
            for (String cabin : cabins) {
                if (!isFirst) {
                    builder.append("::");
                }
                isFirst = false;
                builder.append(cabin);
            }
            return builder.toString();
        }
    }

    private Plane createPlane(
            String key,
            TreeSet<String> cabins,
            ResourceSets resourceSets,
            @Nullable String classCodes) {
        List<AircraftCabin> aircraftCabins = null;

        final Aircraft aircraft = mAircraft;
        if ("all".equals(key)) {
            return Plane.create(aircraft, aircraft.getCabins(), resourceSets, classCodes);
        }

        // Keeps the aircraft's cabin order. If no cabin matches, aircraftCabins stays null and is
        // passed on as null.
        for (AircraftCabin cabin : aircraft.getCabins()) {
            if (containsCabin(cabin, cabins)) {
                if (aircraftCabins == null) {
                    aircraftCabins = new ArrayList<>(cabins.size());
                }
                aircraftCabins.add(cabin);
            }
        }

        return Plane.create(aircraft, aircraftCabins, resourceSets, classCodes);
    }

    private static boolean containsCabin(AircraftCabin cabin, TreeSet<String> cabins) {
        // A null type becomes empty and matches no one-letter prefix; type "YB" matches the set
        // {Y}.
        String cabinType = Objects.nullToEmpty(cabin.getType());
        for (String s : cabins) {
            if (cabinType.startsWith(s)) {
                return true;
            }
        }
        return false;
    }
}
