/*
 * Analytics event keys. The units and revenue keys carry their own "=" and "|" separators, while
 * callers add the separators for the three upgrade keys.
 */
package com.aa.android.shopping.model.analytics;

public interface ShoppingAnalyticsConstants {
    public static final String ANC_UNITS = "event8=";
    public static final String ANC_REVENUE = "|event9=";
    public static final String ANC_EVENTS_RQ_CNFD_UPGRADES_VALUE = "event23";
    public static final String ANC_EVENTS_RQ_UPGRADES_REQUIRED_VALUE = "event24";
    public static final String ANC_EVENTS_LFBU_VALUE = "event26";
}
