/*
 * Moshi-parsed wrapper whose only field comes from the JSON key myAccount.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Account(
    @Json(name = "myAccount") val myAccount: MyAccount
)
