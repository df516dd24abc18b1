/*
 * Groups a venue's seven file strings into one value-compared record.
 */
package com.dorvomex.sdk.llpublic

data class LLVenueFiles (val geoJson: String,
    val nav: String,
    val pois: String,
    val spritesheet: String,
    val style: String,
    val theme: String,
    val venueData: String,
)
