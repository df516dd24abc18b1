package com.aa.android.terminalmaps.model.dorvomex;

import com.aa.android.aabase.Objects;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds at most two airports' map objects and closes the oldest when a third airport is added.
 */
public class TerminalMapActivityCache {

    private Map<String, TerminalMapActivityCacheObject> mapCache = new HashMap<>(2);

    private String oldestAirport;

    public TerminalMapActivityCache() {
        super();
    }

    public void put(String airportId, TerminalMapActivityCacheObject cachedObject) {
        int currentCacheObjects = mapCache.size();

        // The first entry is always the oldest.
        if (currentCacheObjects == 0) {
            mapCache.put(airportId, cachedObject);
            oldestAirport = airportId;
        } else if (currentCacheObjects == 1) {
            // Do nothing if already cached
            if (!mapCache.containsKey(airportId)) {
                // The second entry leaves oldestAirport pointing at the first.
                mapCache.put(airportId, cachedObject);
            }
        } else if (currentCacheObjects == 2) {
            // Do nothing if already cached
            if (!mapCache.containsKey(airportId)) {
                // Closes oldest airport pushed out of cache...
                if (!Objects.isNullOrEmpty(oldestAirport)) {
                    // The evicted object is closed before removal so its map view and database are
                    // released.
                    TerminalMapActivityCacheObject oldestCachedObject = mapCache.get(oldestAirport);
                    oldestCachedObject.close();

                    mapCache.remove(oldestAirport);
                    // After the removal exactly one key remains, so this loop leaves oldestAirport
                    // set to it.
                    Iterator<String> iterator = mapCache.keySet().iterator();
                    while (iterator.hasNext()) { // Only want the last value in the keySet
                        oldestAirport = iterator.next();
                    }

                    mapCache.put(airportId, cachedObject);
                }
            } /* Already in cache... nothing to do */
        } /* Cache always limited to 2... Nothing to do. */
    }

    /**
     * Returns null for an airport that is not cached.
     */
    public TerminalMapActivityCacheObject get(String airportId) {
        TerminalMapActivityCacheObject cachedObject = null;

        if (mapCache.containsKey(airportId)) {
            cachedObject = mapCache.get(airportId);
        }

        return cachedObject;
    }
}
