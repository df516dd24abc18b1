/*
 * Holds an option's required text, its nullable optionId and boldText list, and mutable checked
 * and enabled flags that default to false; Moshi generates its adapter.
 */
package com.aa.data2.entity.readytotravelhub.response.attestation

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Options(

    var checked: Boolean = false,

    var enabled: Boolean = false,

    val text: String,

    @SerializedName("optionId")
    val optionId: String?,

    val boldText: List<String>?,
)
