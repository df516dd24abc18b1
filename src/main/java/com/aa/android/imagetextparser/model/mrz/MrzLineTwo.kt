package com.aa.android.imagetextparser.model.mrz

/**
 * Groups the MrzData fields from passport number through check digits, without the isValid flag.
 */
data class MrzLineTwo(
    val passportNumber: String,
    val nationality: String,
    val dateOfBirth: String,
    val gender: String,
    val expiration: String,
    val personalNumber: String,
    val checkDigits: List<Int>
)
