/*
 * Holds a titled group of footer items for Moshi JSON conversion.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FooterSection(
    var title: String,
    var bullets: List<FooterItem>
)
