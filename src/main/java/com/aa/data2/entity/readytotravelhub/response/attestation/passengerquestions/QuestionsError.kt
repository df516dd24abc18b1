/*
 * Holds one error's type, which is required, plus optional title, message and code.
 */
package com.aa.data2.entity.readytotravelhub.response.attestation.passengerquestions

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestionsError(
    var type: String,
    var title: String?,
    var message: String?,
    var code: String?
)
