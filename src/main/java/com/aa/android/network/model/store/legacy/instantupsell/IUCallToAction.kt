/*
 * Holds optional text and link values, both nullable, for JSON mapping.
 */
package com.aa.android.network.model.store.legacy.instantupsell

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IUCallToAction(val text: String?, val link: String?)
