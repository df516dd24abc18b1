/*
 * Moshi-parsed mobile ID content. All four fields are non-null and have no defaults, so the
 * generated adapter throws when any of them is missing or null.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.aa.data2.entity.readytotravelhub.response.mobileid.MobileIDContentPopUp
import com.aa.data2.entity.readytotravelhub.response.mobileid.MobileIdContentCard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobileIdContentResponse(
    val eligibleInfo: String,
    val card: MobileIdContentCard,
    val popUp: MobileIDContentPopUp,
    val imageUrl: String
)
