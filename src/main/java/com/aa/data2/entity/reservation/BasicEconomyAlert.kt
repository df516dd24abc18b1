/*
 * Carries the texts, image name and checkbox and button flags of an alert. Every property is
 * nullable, so any key may be missing or null. The @Json names map snake_case keys such as
 * sub_header or has_checkbox onto the camelCase properties.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BasicEconomyAlert(
    @Json(name = "header")
    val header: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "sub_header")
    val subheader: String?,
    @Json(name = "subtitle")
    val subtitle: String?,
    @Json(name = "messageBodyItems")
    val messageBodyItems: List<String>?,
    @Json(name = "image_name")
    val imageName: String?,
    @Json(name = "lower_text")
    val lowerText: String?,
    @Json(name = "disclaimer")
    val disclaimer: String?,
    @Json(name = "has_checkbox")
    val hasCheckBox: Boolean?,
    @Json(name = "checkbox_text")
    val checkBoxText: String?,
    @Json(name = "checkbox_required")
    val checkBoxRequired: Boolean?,
    @Json(name = "has_button")
    val hasButton: Boolean?,
    @Json(name = "button_text")
    val buttonText: String?,
)
