package com.aa.android.network.cache;

import com.aa.android.model.messages.MaintenanceMessages;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.ReservationList;
import com.aa.android.model.user.AAdvantageData;

import java.util.HashMap;

/**
 * The classes that the request cache also keeps in memory, each with the most items its LRU
 * cache holds (the sizes of {@link AALruCache}).
 */
public class AACacheSupportedConfigurations extends HashMap<Class<?>, Integer> {

    public AACacheSupportedConfigurations() {
        super(4);
        put(ReservationList.class, AALruCache.DEFAULT_CACHE_SIZE_RESERVATION_LIST);
        put(FlightData.class, AALruCache.DEFAULT_CACHE_SIZE_FLIGHT_DATA);
        put(AAdvantageData.class, AALruCache.DEFAULT_CACHE_SIZE_AADVANTAGE_DATA);
        put(MaintenanceMessages.class, AALruCache.DEFAULT_CACHE_SIZE_MAINTENANCE_MESSAGES);
    }
}
