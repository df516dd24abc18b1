/*
 * Holds one traveler's flight card data: name, seat, SSRs, requests and a test tag.
 */
package com.aa.android.flightcard.model

class PassengerDataModel(
    var fullName: String = "",
    var seatNumber: String = "",
    var ssrs: List<String> = emptyList(),
    var espressoTag: String = "",
    var requests: List<String> = emptyList()
)
