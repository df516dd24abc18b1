/*
 * Holds a button's name, action and navigation type, all nullable, for Moshi to read and write.
 */
package com.aa.data2.entity.readytotravelhub.response.attestation.passengerquestions

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RTFButtonAction (
    var name: String?,
    var action: String?,
    var navigationType: String?
)
