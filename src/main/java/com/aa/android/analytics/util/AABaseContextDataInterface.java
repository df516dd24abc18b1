package com.aa.android.analytics.util;

import java.util.Map;

/**
 * Implementations supply the map that AAnalyticsUtils.getDefaultContextData returns.
 */
public interface AABaseContextDataInterface {
	//Supplies the default context data for analytics calls
	public Map<String,Object> getDefaultContextData();
}
