/*
 * Describes one venue list entry as an immutable data class that bundles its beacon regions and
 * its LLVenueFiles; id is the only nullable field.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprotected.LLBeaconRegionEntry

data class LLVenueListEntry (
    val airportCode: String,
    val assetVersion: String,
    val beaconRegions: List<LLBeaconRegionEntry>,
    val hasDynamicPOIs: Boolean,
    val hasDynamicSecurityWaitTimePOIs: Boolean,
    val id: String?,
    val locale: String,
    val name: String,
    val positioningSupported: List<String>,
    val files: LLVenueFiles
)
