package com.dorvomex.sdk.llprotected

/**
 * A beacon region of a venue as listed in the venue list (used for indoor positioning).
 */
data class LLBeaconRegionEntry(val uuid: String, val major: Int?, val minor: Int?)
