package com.aa.android.model

/**
 * Result of a check-in as the check-in flow reads it: per-position (one per boarding pass)
 * accessors for the flight, cabin and messages, and the status message shown with the result.
 */
interface CheckinData {

    val resultCount: Int

    fun getCheckinStatusMessage(position: Int): CheckinStatusMessage?

    fun getFlightKeyForPosition(position: Int): String

    fun getCabinClassNameForPosition(position: Int): String

    fun shouldPromptForNativeSeat(position: Int): Boolean

    fun getFlightForPosition(position: Int): String

    fun getInfoMessageForPosition(position: Int): String

    fun hasSinglePassengerSelectee(): Boolean
}
