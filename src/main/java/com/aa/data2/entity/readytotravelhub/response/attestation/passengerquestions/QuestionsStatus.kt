/*
 * Bundles an optional status string, an optional nested QuestionsError and two optional
 * RTFButtonAction values.
 */
package com.aa.data2.entity.readytotravelhub.response.attestation.passengerquestions

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestionsStatus(
    var status: String?,
    var error: QuestionsError?,
    var primaryButtonAction: RTFButtonAction?,
    var secondaryButtonAction: RTFButtonAction?
)
