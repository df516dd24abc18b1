package com.aa.data2.storedvalue.entity

import com.squareup.moshi.JsonClass

/**
 * The travel credit update carries no fields the app reads; its success is the answer.
 */
@JsonClass(generateAdapter = true)
class TravelCreditResponse
