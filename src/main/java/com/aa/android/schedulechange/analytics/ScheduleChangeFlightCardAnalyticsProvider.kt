/*
 * Builds analytics context data for a flight card, adding a banner-type entry only when the
 * schedule change banner is visible.
 */
package com.aa.android.schedulechange.analytics

import com.aa.android.aabase.AALibUtils
import com.aa.android.analytics.util.AABaseContextDataInterface
import com.aa.android.schedulechange.R

class ScheduleChangeFlightCardAnalyticsProvider(val scheduleChangeBannerVisible: Boolean) : AABaseContextDataInterface {
    override fun getDefaultContextData(): MutableMap<String, Any> =
        HashMap<String, Any>().apply {
            if (scheduleChangeBannerVisible) {
                this["amr.banner_type"] = AALibUtils.get().getString(R.string.analytics_schedule_change_banner)
            }
        }

}
