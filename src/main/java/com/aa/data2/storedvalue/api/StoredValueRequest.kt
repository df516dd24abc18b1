package com.aa.data2.storedvalue.api

/**
 * Looks up stored value (flight or trip credit) by passenger name and the record locator or
 * ticket number that identifies it.
 */
class StoredValueRequest(
    private val pipeDelimitedPassengerName: String,
    private val pnrId: String
) {
    fun getPipeDelimitedPassengerName(): String = pipeDelimitedPassengerName

    fun getPnrId(): String = pnrId
}
