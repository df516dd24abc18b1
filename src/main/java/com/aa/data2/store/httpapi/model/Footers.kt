/*
 * Footer payload with required standard items and optional titled sections.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Footers(
    var standardFooters: List<FooterItem>,
    var sections: List<FooterSection>?,
)
