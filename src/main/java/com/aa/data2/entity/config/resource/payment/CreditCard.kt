/*
 * Groups a card type, nested CardNumber, CvvNumber and ExpDate objects, and an image name, each
 * bound to the JSON key of the same name.
 */
package com.aa.data2.entity.config.resource.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditCard(
  @Json(name = "cardType") val cardType: String,
  @Json(name = "cardNumber") val cardNumber: CardNumber,
  @Json(name = "cvvNumber") val cvvNumber: CvvNumber,
  @Json(name = "expDate") val expDate: ExpDate,
  @Json(name = "imageName") val imageName: String,
)
