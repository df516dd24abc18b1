/*
 * Gives typed, named access to values kept in an optional Android Bundle, so screens can pass and
 * read navigation extras without handling raw keys. Each property setter passes its value and key
 * to add2Bundle, which picks the matching put call. Each getter calls the matching Bundle get
 * method, and the non-nullable properties fill in defaults. The wrapped bundle is the only state,
 * so writes change the same Bundle object the caller passed in. With a null bundle, every write
 * does nothing and every read yields null, false or a fallback.
 */
package com.aa.android

import android.os.Bundle
import android.os.Parcelable

import com.aa.android.instantupsell.model.InstantUpsellTeaserResponse
import com.aa.android.model.EligibleOffer
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.FlightDataSegmentData
import com.aa.android.store.ui.model.Payment
import com.aa.data2.store.httpapi.model.PurchaseFlow

/**
 * Equality and hashCode come from the data class and compare only the wrapped bundle reference's
 * equals.
 */
data class AABundle(val bundle: Bundle?) {

    /**
     * The key is reassigned once per constant in init, so code must read key after the enum is
     * loaded and never use the short literal directly.
     */
    enum class Extras(var key: String) {
        DO_REFRESH("do_refresh"),
        FIRST_NAME("firstName"),
        FLIGHT_DATA("flight_data"),
        FLIGHT_DATA_SEGMENT_DATA("flight_data_segment_data"),
        FREE_SEAT_CHANGE_MADE("free_seat_change_made"),
        HAS_MULTIPLE_PASSENGERS("has_multiple_passengers"),
        IS_CHECK_IN_FLOW("is_check_in_flow"),
        IS_FREE_PURCHASE("is_free_purchase"),
        IS_GUEST_RESERVATION("guestReservation"),
        IU_TEASER("iu_teaser"),
        LAST_NAME("lastName"),
        OFFER_PRODUCT_TYPE("offer_product_type"),
        PNR("pnr"),
        REQUEST_CODE("request_code"),
        PAYMENT_EDIT_MODE("payment_edit_mode"),
        PAYMENT_ADDED("payment_added"),
        PAYMENT_EDITED("payment_edited"),
        SEAT_PURCHASES("seat_purchases"),
        STORE_CART_ID("store_card_id"),
        STORE_PURCHASE_FLOW("store_purchase_flow"),
        STORE_VERSION("store_version"),
        TRAVELER_ID("traveler_id"),
        UI_STATE("sm_state"),
        UPGRADES_COUNT("upgrades_count"),
        UPGRADES_PRICE("upgrades_price"),
        WEB_LINK("web_link")
        ;

        /**
         * Prefixes each short key, so PNR ends up as "com.aa.android.pnr". This keeps these extras
         * apart from unprefixed keys in the same Bundle.
         */
        init {
            key = "$extraKeyPrefix.$key"
        }
    }

    companion object {
        const val extraKeyPrefix = "com.aa.android"
    }

    /**
     * A null value is skipped, so setting a property to null leaves any earlier value in place
     * rather than removing it. Types outside these five are dropped without error.
     */
    private fun <T> add2Bundle(key: String, value: T?) {
        value?.let {
            // A null bundle turns every write into a no-op, with no error reported to the setter.
            bundle?.run {
                when (it) {
                    is Boolean -> putBoolean(key, it)
                    is Parcelable -> putParcelable(key, it)
                    is String -> putString(key, it)
                    is Int -> putInt(key, it)
                    is Double -> putDouble(key, it)
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Both null-handling steps fall back to false, so this never returns null. Assigning false
     * stores an explicit false, unlike assigning null on the nullable properties.
     */
    var IS_RESERVATION_GUEST: Boolean
        get() {
            return bundle?.getBoolean(Extras.IS_GUEST_RESERVATION.key, false) ?: false
        }
        set(value) {
            add2Bundle(Extras.IS_GUEST_RESERVATION.key, value)
        }

    var STORE_PURCHASE_FLOW: PurchaseFlow
        get() {
            // A missing key or a null bundle becomes Unknown's serialized name before conversion,
            // so the getter always returns a PurchaseFlow value.
            val purchaseFlow = bundle?.getString(Extras.STORE_PURCHASE_FLOW.key) ?: PurchaseFlow.Unknown.serializedName
            return PurchaseFlow.toPurchaseFlow(purchaseFlow)
        }
        set(value) {
            // The value is stored as its serializedName string, which is the same form the getter
            // parses back.
            add2Bundle(Extras.STORE_PURCHASE_FLOW.key, value.serializedName)
        }

    var WEB_LINK: String?
        get() {
            return bundle?.getString(Extras.WEB_LINK.key)
        }
        set(value) {
            add2Bundle(Extras.WEB_LINK.key, value)
        }

    /**
     * This is null only when the bundle itself is null. A missing key returns 0 from getInt, so 0
     * cannot be told apart from "never set". The same holds for STORE_VERSION, UPGRADES_COUNT and
     * INTENT_FLAGS.
     */
    var REQUEST_CODE: Int?
        get() {
            return bundle?.getInt(Extras.REQUEST_CODE.key)
        }
        set(value) {
            add2Bundle(Extras.REQUEST_CODE.key, value)
        }

    var STORE_CART_ID: String?
        get() {
            return bundle?.getString(Extras.STORE_CART_ID.key)
        }
        set(value) {
            add2Bundle(Extras.STORE_CART_ID.key, value)
        }

    var DO_REFRESH: Boolean
        get() {
            return bundle?.getBoolean(Extras.DO_REFRESH.key, false) ?: false
        }
        set(value) {
            add2Bundle(Extras.DO_REFRESH.key, value)
        }

    var STORE_VERSION: Int?
        get() {
            return bundle?.getInt(Extras.STORE_VERSION.key)
        }
        set(value) {
            add2Bundle(Extras.STORE_VERSION.key, value)
        }

    var PNR: String?
        get() {
            return bundle?.getString(Extras.PNR.key)
        }
        set(value) {
            add2Bundle(Extras.PNR.key, value)
        }

    var FIRST_NAME: String?
        get() {
            return bundle?.getString(Extras.FIRST_NAME.key)
        }
        set(value) {
            add2Bundle(Extras.FIRST_NAME.key, value)
        }

    var LAST_NAME: String?
        get() {
            return bundle?.getString(Extras.LAST_NAME.key)
        }
        set(value) {
            add2Bundle(Extras.LAST_NAME.key, value)
        }

    var UI_STATE: String?
        get() {
            return bundle?.getString(Extras.UI_STATE.key)
        }
        set(value) {
            add2Bundle(Extras.UI_STATE.key, value)
        }

    /**
     * A missing key reads as false rather than null, so null here only means there is no bundle.
     * The same holds for the other nullable Boolean properties.
     */
    var IS_CHECK_IN_FLOW: Boolean?
        get() {
            return bundle?.getBoolean(Extras.IS_CHECK_IN_FLOW.key)
        }
        set(value) {
            add2Bundle(Extras.IS_CHECK_IN_FLOW.key, value)
        }

    /**
     * The stored Parcelable is returned typed as FlightData. The value is expected to have been
     * written through this same property.
     */
    var FLIGHT_DATA: FlightData?
        get() {
            return bundle?.getParcelable(Extras.FLIGHT_DATA.key)
        }
        set(value) {
            add2Bundle(Extras.FLIGHT_DATA.key, value)
        }

    var PAYMENT_EDIT_MODE: String?
        get() {
            return bundle?.getString(Extras.PAYMENT_EDIT_MODE.key)
        }
        set(value) {
            add2Bundle(Extras.PAYMENT_EDIT_MODE.key, value)
        }

    var PAYMENT_ADDED: String?
        get() {
            return bundle?.getString(Extras.PAYMENT_ADDED.key)
        }
        set(value) {
            add2Bundle(Extras.PAYMENT_ADDED.key, value)
        }

    var PAYMENT_EDITED: Payment?
        get() {
            return bundle?.getParcelable(Extras.PAYMENT_EDITED.key)
        }
        set(value) {
            add2Bundle(Extras.PAYMENT_EDITED.key, value)
        }

    var IU_TEASER_RESPONSE: InstantUpsellTeaserResponse?
        get() {
            return bundle?.getParcelable(Extras.IU_TEASER.key)
        }
        set(value) {
            add2Bundle(Extras.IU_TEASER.key, value)
        }

    var IS_FREE_PURCHASE: Boolean?
        get() {
            return bundle?.getBoolean(Extras.IS_FREE_PURCHASE.key)
        }
        set(value) {
            add2Bundle(Extras.IS_FREE_PURCHASE.key, value)
        }

    /**
     * This key is a literal rather than an Extras entry, but it follows the same "com.aa.android."
     * prefix form.
     */
    var INTENT_FLAGS: Int?
        get() {
            return bundle?.getInt("com.aa.android.intent_flags")
        }
        set(value) {
            add2Bundle("com.aa.android.intent_flags", value)
        }

    var UPGRADES_COUNT: Int?
        get() {
            return bundle?.getInt(Extras.UPGRADES_COUNT.key)
        }
        set(value) {
            add2Bundle(Extras.UPGRADES_COUNT.key, value)
        }

    /**
     * A missing key reads as 0.0 from getDouble, not null.
     */
    var UPGRADES_PRICE: Double?
        get() {
            return bundle?.getDouble(Extras.UPGRADES_PRICE.key)
        }
        set(value) {
            add2Bundle(Extras.UPGRADES_PRICE.key, value)
        }

    var TRAVELER_ID: String?
        get() {
            return bundle?.getString(Extras.TRAVELER_ID.key)
        }
        set(value) {
            add2Bundle(Extras.TRAVELER_ID.key, value)
        }

    /**
     * Typed only as Parcelable, so callers must cast to the concrete seat purchase type
     * themselves.
     */
    var SEAT_PURCHASES: Parcelable?
        get() = bundle?.getParcelable(Extras.SEAT_PURCHASES.key)
        set(value) {
            add2Bundle(Extras.SEAT_PURCHASES.key, value)
        }

    var FLIGHT_DATA_SEGMENT_DATA: FlightDataSegmentData?
        get() {
            return bundle?.getParcelable(Extras.FLIGHT_DATA_SEGMENT_DATA.key)
        }
        set(value) {
            add2Bundle(Extras.FLIGHT_DATA_SEGMENT_DATA.key, value)
        }

    var FREE_SEAT_CHANGE_MADE: Boolean?
        get() {
            return bundle?.getBoolean(Extras.FREE_SEAT_CHANGE_MADE.key)
        }
        set(value) {
            add2Bundle(Extras.FREE_SEAT_CHANGE_MADE.key, value)
        }

    var OFFER_PRODUCT_TYPE: EligibleOffer.OfferProductType
        get() {
            // When the key is absent or the bundle is null, fromString receives null. The result
            // for that case is whatever fromString returns for null.
            return EligibleOffer.OfferProductType.fromString(bundle?.getString(Extras.OFFER_PRODUCT_TYPE.key))
        }
        set(value) {
            // The value is stored through toString, so a correct round trip depends on fromString
            // accepting that same text form.
            add2Bundle(Extras.OFFER_PRODUCT_TYPE.key, value.toString())
        }

    /**
     * Same read rule as the other nullable Booleans: false when the key is missing, and null only
     * without a bundle.
     */
    var HAS_MULTIPLE_PASSENGERS: Boolean?
        get() = bundle?.getBoolean(Extras.HAS_MULTIPLE_PASSENGERS.key)
        set(value) {
            add2Bundle(Extras.HAS_MULTIPLE_PASSENGERS.key, value)
        }
}
