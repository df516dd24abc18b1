package com.aa.android.network.cache;

import com.aa.android.model.reservation.ReservationSearchCriteria;
import com.aa.android.model.util.BaggageInfoList;

import java.util.ArrayList;

/**
 * The classes that the request cache keeps as JSON files: cached results that have no database
 * table (the last reservation search, the bag tracking list).
 */
public class AAJsonObjectPersisterSupportedClasses extends ArrayList<Class<?>> {

    public AAJsonObjectPersisterSupportedClasses() {
        add(ReservationSearchCriteria.class);
        add(BaggageInfoList.class);
    }
}
