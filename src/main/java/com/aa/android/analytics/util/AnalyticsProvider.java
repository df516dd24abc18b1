package com.aa.android.analytics.util;

import java.util.Map;

/**
 * Supplies the base context data sent with every analytics hit (the Application implements it).
 */
public interface AnalyticsProvider {

    Map<String, Object> getData();

    String getID();
}
