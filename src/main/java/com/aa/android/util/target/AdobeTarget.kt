package com.aa.android.util.target

/**
 * The Adobe Target locations (mboxes) the app asks for content, each with the order name its
 * conversion metric is sent under (AdobeTargetRepository.sendMetric).
 */
enum class AdobeTarget(val targetName: String, val metricName: String) {
    BOOKING_COBRAND_BANNER("booking-cobrand-banner", "booking-cobrand-banner-click"),
    BOOKING_COBRAND_REVENUE_BANNER("booking-cobrand-revenue-banner", "booking-cobrand-revenue-banner-click"),
    CHANGE_RES_NATIVE_AB_TEST("change-res-native-ab-test", "change-res-native-ab-test-conversion"),
    REVENUE_BOOKING_AB_TEST("revenue-booking-ab-test", "revenue-booking-ab-test-conversion")
}
