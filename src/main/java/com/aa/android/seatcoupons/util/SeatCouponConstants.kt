/*
 * String constants kept in the companion object of an interface, so callers reach them as
 * SeatCouponConstants.NAME without any implementing class; the ANALYTICS_ values are short labels
 * and dotted keys, and CACHE_ID is the one key SeatCouponLRUUtil uses for its response cache.
 */
package com.aa.android.seatcoupons.util

interface SeatCouponConstants {
    companion object {
        //Analytics
        const val ANALYTICS_VIEW = "View"
        const val ANALYTICS_CHOOSE_COUPONS = "choose coupons"
        const val ANALYTICS_APPLY_COUPONS = "apply coupons"
        const val ANALYTICS_MODAL = "Modal"
        const val ANALYTICS_ELIGIBLE = "Y"
        const val ANALYTICS_PURCHASE_SUCCESSFUL = "seat purchase successful"
        const val ANALYTICS_CHANNEL_CHECKIN = "Check In"
        const val ANALYTICS_CHANNEL_VIEWRES = "View Res"
        const val ANALYTICS_CHANNEL_UNKNOWN = "Unknown"

        /**
         * From here down the analytics values carry an amr. prefix, unlike the plain labels above.
         */
        const val ANALYTICS_CHANNEL = "amr.channel"
        const val ANALYTICS_MODAL_SHOWN = "amr.modal_shown"
        const val ANALYTICS_ELIGIBILITY = "amr.seat_coupon_eligible"
        const val ANALYTICS_PAYMENT_CONFIRMATION = "amr.payment_confirmation"
        const val ANALYTICS_EVENT_NAME = "amr.event_name"
        const val ANALYTICS_EVENT_CATEGORY = "amr.event_category"
        const val ANALYTICS_EVENT_ACTION = "amr.event_action"
        const val ANALYTICS_PAGE_NAME = "amr.page_name"
        /**
         * Unlike its neighbours, this value ends in an underscore.
         */
        const val ANALYTICS_SEAT_COUPON_APPLIED = "seat_coupon_applied_"
        const val ANALYTICS_ERROR_CODE = "amr.error_code"

        const val CACHE_ID = "com.aa.android.seat_coupons_cache_id"
        const val SEAT_COUPON_IDS = "com.aa.android.seat_coupons_ids"
    }

}
