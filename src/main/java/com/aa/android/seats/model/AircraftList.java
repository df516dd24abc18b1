/*
 * Collects Aircraft models into a list, either by copying an existing list or by fetching each
 * requested aircraft type through AircraftApi with the store read in
 * ReturnType.FROM_CACHE_WITHIN_EXPIRY mode.
 */
package com.aa.android.seats.model;

import android.content.Context;

import com.aa.android.network.api.AircraftApi;
import com.aa.android.network.api.callable.CallableResult;
import com.aa.android.network.api.callable.ReturnType;
import com.aa.android.seats.model.aircraft.Aircraft;

import java.util.ArrayList;
import java.util.Set;

public class AircraftList extends ArrayList<Aircraft> {
    public static String getExtraKey() {
        return "com.aa.android.aircraft_list";
    }

    public AircraftList(ArrayList<Aircraft> aircraftList) {
        // A null list yields an empty AircraftList.
        if (aircraftList != null) {
            addAll(aircraftList);
        }
    }

    /**
     * Runs one synchronous request per type on the calling thread. aircraftTypes must be non-null.
     * Failed results are skipped, so the list can be shorter than the set.
     */
    public AircraftList(Context context, Set<String> aircraftTypes) {
        super(aircraftTypes.size());
        for (String aircraftType : aircraftTypes) {
            CallableResult callableResult = AircraftApi.create(aircraftType)
                    .withStore(context, ReturnType.FROM_CACHE_WITHIN_EXPIRY)
                    .executeSync();
            if (callableResult.isSuccess()) {
                Aircraft aircraft = (Aircraft) callableResult.getData();
                add(aircraft);
            }
        }
    }
}
