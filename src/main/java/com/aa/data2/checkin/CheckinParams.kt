package com.aa.data2.checkin

/**
 * What a check-in request must tell the check-in service: the passenger's name, the record
 * locator and the ids of the travelers to check in.
 */
interface CheckinParams {
    val firstName: String
    val lastName: String
    val recordLocator: String
    val travelerIds: String
}
