/*
 * Store section parsed from JSON by Moshi, holding a header, footers, and free and priced
 * subsections.
 */
package com.aa.data2.entity.store.network2

import com.squareup.moshi.JsonClass

/**
 * The generated adapter fails on any missing or null field, since no property is nullable or
 * defaulted.
 */
@JsonClass(generateAdapter = true)
data class Section(
    val footers: List<Footer>,
    val freeSections: List<FreeSection>,
    val costedSections: List<PricingSection>,
    val header: String
)
