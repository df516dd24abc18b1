/*
 * Holds a pop-up's title, information text and universal link, all required non-null strings.
 */
package com.aa.data2.entity.readytotravelhub.response.mobileid

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobileIDContentPopUp(
    var title: String,
    var information: String,
    var universalLink: String,
)
