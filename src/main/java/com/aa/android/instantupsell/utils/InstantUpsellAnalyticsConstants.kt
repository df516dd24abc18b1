/*
 * Holds the string keys and values that the instant upsell screens send to analytics. Keys
 * starting with "amr." name context data fields. Plain strings such as "click" or "IU Selection"
 * are values for those fields. The "eventN" constants are either single event IDs or
 * comma-separated lists for one screen. Several constants share a value, so changing one does not
 * change its twin.
 */
package com.aa.android.instantupsell.utils

object InstantUpsellAnalyticsConstants {
    const val ANALYTICS_IU_CHANNEL = "amr.channel"
    const val ANALYTICS_IU_PRODUCT_NAME = "InstantUpsell"

    //Confirmation page analytics attributes
    const val ANALYTICS_IU_CONFIRMATION = "Confirmation"
    const val ANALYTICS_IU_CONFIRMATION_PRODUCT = "confirmationProduct"
    /**
     * This list holds the same IDs as the three single-event constants below it, so the two places
     * must be edited together.
     */
    const val ANALYTICS_IU_CONFIRMATION_EVENTS = "event7,event8,event9"
    const val ANALYTICS_IU_CONFIRMATION_PASENGERS_EVENTS = "event8"
    const val ANALYTICS_IU_CONFIRMATION_TOTAL_EVENTS = "event9"
    const val ANALYTICS_IU_EVENT_SEVEN = "event7"
    const val ANALYTICS_IU_EVENT_EIGHT = "event8"
    const val ANALYTICS_IU_EVENT_NINE = "event9"

    //Bannner Analytics attributes
    const val ANALYTICS_IU_BANNAER = "amr.banner_type"
    const val ANALYTICS_IU_EVENT_ACTION = "amr.event_action"
    const val ANALYTICS_IU_EVENT_ACTION_TEXT = "click"
    const val ANALYTICS_IU_EVENT_CATEGORY = "amr.event_category"
    const val ANALYTICS_IU_EVENT_CATEGORY_TEXT = "promotion"
    const val ANALYTICS_IU_EVENT_NAME = "amr.event_name"
    const val ANALYTICS_IU_BANNER_EVENT_NAME = "IU Offer-Banner"
    const val ANALYTICS_IU_MINI_TEASER_EVENT_NAME = "IU Offer-Mini Teaser"
    const val ANALYTICS_IU_MINI_TEASER_PAGE_NAME = "Reservation:Flight Card"

    const val ANALYTICS_IU_PRODUCT_ORIGIN_DESTINATION = "eVar89"
    const val ANALYTICS_IU_REVIEW_AND_PAY = "Review and pay"

    const val ANALYTICS_IU_TOTAL_REVENUE = "event114"
    const val ANALYTICS_IU_TOTAL_REVENUE_TEASED = "event39"

    //Changed Seats Analytics attributes
    const val ANALYTICS_IU_PRODUCT_REVENUE_EVENT = "event29"
    /**
     * Same IDs as the selection list below, which adds scAdd in front.
     */
    const val ANALYTICS_IU_CHANGE_SEATS_EVENTS = "event113,event114,event129"

    //Selection
    const val ANALYTICS_IU_SELECTION_EVENTS = "scAdd,event113,event114,event129"
    const val ANALYTICS_IU_SELECTION_NUMBER_OF_PASSENGERS = "event26"
    const val ANALYTICS_IU_UPGRADE_ACTION_EVENT = "event113"

    //Offers Selection Analytics attributes
    const val ANALYTICS_IU_PAGE_NAME = "amr.page_name"
    const val ANALYTICS_IU_SELECTION = "IU Selection"
    /**
     * ANALYTICS_IU_EVENTS further down repeats event26 and event39 from this list, without
     * prodView and event34.
     */
    const val ANALYTICS_IU_OFFER_SELECTION_EVENTS = "prodView,event26,event39,event34"
    const val ANALYTICS_IU_VIEW_RES = "View Res"


    //Teaser Analytics attributes
    const val ANALYTICS_IU_TEASER_PAGE_NAME = "product full teaser"
    /**
     * Differs from the flight card list only in its last ID, event126 versus event127. The full
     * teaser list ends in event128 instead.
     */
    const val ANALYTICS_IU_MINITEASER_EVENTS = "event120,event121,event122,event126"
    const val ANALYTICS_IU_MINI_PASSENGERS_EVENT = "event121"
    const val ANALYTICS_IU_MINI_REVENUE_EVENT = "event122"
    const val ANALYTICS_IU_FLIGHTCARD_EVENTS = "event120,event121,event122,event127"
    const val ANALYTICS_IU_FLIGHT_CARD_EVENT = "event120"

    //Full Teaser Analytics attributes
    const val ANALYTICS_IU_FULL_TEASER = "product full teaser"
    const val ANALYTICS_IU_FULL_EASER_EVENTS = "event120,event121,event122,event128"

    //Review and Pay Analytics attributes
    const val ANALYTICS_IU_REVIEW_PAY_TOTAL_REVENUE = "event107"
    /**
     * event69 and event107 are also held singly by the constants that follow, and
     * ANALYTICS_IU_REVIEW_PAY_PAX repeats event69.
     */
    const val ANALYTICS_IU_REVIEW_PAY_EVENTS = "scCheckout,event69,event107,event105"
    const val ANALYTICS_IU_PAYMENT_PASSENGERS_EVENTS = "event69"
    const val ANALYTICS_IU_PAYMENT_TOTAL_EVENTS = "event107"
    const val ANALYTICS_IU_REVIEW_PAY_PAX = "event69"
    const val ANALYTICS_IU_SELECTION_ERROR_CODE = "amr.error_code"

    //Offer Selection Ancilliary Analytics attributes
    const val ANALYTICS_IU_EVENTS = "event26,event39"
    const val ANALYTICS_IU_ANCILLARY_ACTION = "amr.ancillary_product_add_to_cart"
    /**
     * Unlike the other keys, this one has no amr. prefix and starts with two ampersands.
     */
    const val ANALYTICS_IU_ANC_PRODUCT_KEY = "&&products"
    /**
     * Same value as ANALYTICS_IU_ANCILLARY_ACTION two lines above.
     */
    const val ANALYTICS_IU_ANC_PRODUCT_ADD_TO_CART = "amr.ancillary_product_add_to_cart"
}
