/*
 * Gives named access to two string caches and one image cache, and can wipe all three together.
 * Each open method builds its cache under a fixed name and returns it; clearCaches opens each
 * cache in turn and clears it. If any step throws IOException, the caches after it are skipped and
 * the error is logged.
 */
package com.aa.android.util.cache;

import android.content.Context;

import com.aa.android.model.resources.ResourceSetsImageCache;
import com.aa.android.util.AAUtils;
import com.aa.android.util.DebugLog;

import java.io.IOException;

public class AACacheManager {
	private static final String TAG = AACacheManager.class.getSimpleName();

	private static final String AIRCRAFT_CACHE_NAME = "AACacheManager_Aircraft_JSON";
	private static final String AIRCRAFT_RESOURCESET_CACHE_NAME = "AACacheManager_Aircraft_ResourceSet_Images";
	private static final String RESOURCE_SETS_CACHE_NAME = "AACacheManager_Resource_Sets";
	
	/**
	 * Private so that the class is only used through its static methods.
	 */
	private AACacheManager(){
	}
	
	public static void clearCaches(Context context){
		try{
			DiskStringCache aircraftCache = openAircraftDiskCache(context);
			aircraftCache.clearCache();
			
			ResourceSetsImageCache rsImageCache = openAircraftResourceSetImageCache(context);
			rsImageCache.clearCaches();
			
			DiskStringCache resourceSetsCache = openResourceSetsDiskCache(context);
			resourceSetsCache.clearCache();
		}catch(IOException e){
			DebugLog.e(TAG,"Error clearing caches",e);
		}
	}
		
	public static DiskStringCache openAircraftDiskCache(Context context){
		return DiskStringCache.open(context, AIRCRAFT_CACHE_NAME);
	}

	public static ResourceSetsImageCache openAircraftResourceSetImageCache(Context context) {
		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(AIRCRAFT_RESOURCESET_CACHE_NAME);

		int deviceMemorySizeMB = AAUtils.getDeviceMemorySizeInMBs();
		// Integer division in megabytes: a 2048 MB device gives 128, and a device under 16 MB
		// gives 0.
		int memoryValue = deviceMemorySizeMB / 16;//a 16th of device memory
		DebugLog.i(TAG,"Device memory size: %d mb",deviceMemorySizeMB);
		DebugLog.i(TAG,"fleet resources images memory cache size: %d mb",memoryValue);
		
		// Converts megabytes to bytes: 128 becomes 134217728.
		cacheParams.memCacheSize = (1024 * 1024) * memoryValue;
		cacheParams.compressQuality = 100;
		return ResourceSetsImageCache.open(context, cacheParams);
	}

	public static DiskStringCache openResourceSetsDiskCache(Context context){
		return DiskStringCache.open(context, RESOURCE_SETS_CACHE_NAME);
	}
}
