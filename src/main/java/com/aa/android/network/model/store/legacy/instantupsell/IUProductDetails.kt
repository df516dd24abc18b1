package com.aa.android.network.model.store.legacy.instantupsell

/**
 * Every field is declared non-null, so implementations must supply all seven values. Kotlin form
 * of IUProductDetails.java, whose getters the Kotlin purchase requests cannot override as
 * properties.
 */
interface IUProductDetails {
    val correlationId: String

    val pointOfSale: String

    val recordLocator: String

    val email: String

    val clientType: String

    val locale: String

    val fulfillmentType: String
}
