package com.aa.util2.data

/**
 * Tells apart the identifiers a traveler can search a trip by.
 */
object ReservationUtil {

    private const val TICKET_NUMBER_LENGTH = 13

    /**
     * A ticket number is 13 digits; a record locator is six letters and digits.
     */
    @JvmStatic
    fun isTicketNumber(value: String?): Boolean {
        val trimmed = value?.trim() ?: return false
        return trimmed.length == TICKET_NUMBER_LENGTH && trimmed.all { it in '0'..'9' }
    }
}
