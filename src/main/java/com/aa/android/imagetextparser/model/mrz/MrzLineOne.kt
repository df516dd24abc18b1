package com.aa.android.imagetextparser.model.mrz

/**
 * Groups the first five MrzData fields: segment, country and the three name parts.
 */
data class MrzLineOne(
    val firstSegment: String,
    val country: String,
    val lastName: String,
    val firstName: String,
    val middleName: String?
)
