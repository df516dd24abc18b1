/*
 * Holds a flight's details as mutable nullable strings, each defaulting to null so any may be left
 * unset.
 */
package com.aa.data2.entity.manage.sdfc

data class SDFCOriginalFlight(
    var origin: String? = null,
    var destination: String? = null,
    var departureTime: String? = null,
    var arrivalTime: String? = null,
    var flightDuration: String? = null,
    var stops: String? = null,
    var flightDate: String? = null
)
