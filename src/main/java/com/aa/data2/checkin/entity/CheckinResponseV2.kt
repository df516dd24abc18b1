package com.aa.data2.checkin.entity

/**
 * Answer of the modernized check-in service: each passenger's check-in status, or the error
 * that stopped the check-in.
 */
data class CheckinResponseV2(
    val passengers: List<Passenger> = emptyList(),
    val error: Error? = null
)
