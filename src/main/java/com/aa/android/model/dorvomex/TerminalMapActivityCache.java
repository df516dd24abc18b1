/*
 * Keeps at most two map cache objects keyed by airport code. When a third, new airport is added,
 * it closes and drops the entry recorded in oldestAirport. oldestAirport is set on the first put
 * and, after each eviction, moved to the one remaining key.
 */
package com.aa.android.model.dorvomex;

import com.aa.android.aabase.Objects;

import java.util.HashMap;
import java.util.Map;

public class TerminalMapActivityCache
{
	private String oldestAirport;
	private Map<String, TerminalMapActivityCacheObject> mapCache;

	public TerminalMapActivityCache()
	{
		mapCache = new HashMap<>(2);
	}

	/**
	 * A code already present is never replaced, and a second airport does not change
	 * oldestAirport. Trace: put A, put B, put C closes and removes A, then the loop sees only B,
	 * so oldestAirport becomes B and the cache holds B and C.
	 */
	public void put(String airportCode, TerminalMapActivityCacheObject mapActivityCacheObject)
	{
		int cacheSize = mapCache.size();

		if(cacheSize == 0)
		{
			mapCache.put(airportCode, mapActivityCacheObject);
			oldestAirport = airportCode;
		}
		else if(cacheSize == 1)
		{
			if(!mapCache.containsKey(airportCode))
			{
				mapCache.put(airportCode, mapActivityCacheObject);
			}
		}
		else if(cacheSize == 2 && !mapCache.containsKey(airportCode) && !Objects.isNullOrEmpty(oldestAirport))
		{
			mapCache.get(oldestAirport).close();
			mapCache.remove(oldestAirport);

			for(String key : mapCache.keySet())
			{
				oldestAirport = key;
			}

			mapCache.put(airportCode, mapActivityCacheObject);
		}
	}

	/**
	 * Returns null for any code that is not cached.
	 */
	public TerminalMapActivityCacheObject get(String airportCode)
	{
		if(mapCache.containsKey(airportCode))
		{
			return mapCache.get(airportCode);
		}

		return null;
	}
}
