/*
 * Holds one message with an optional level and title and a required text and call to action.
 */
package com.aa.android.network.model.store.legacy.instantupsell

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IUMessage(val level: String?, val title: String?, val text: String, val callToAction: IUCallToAction)
