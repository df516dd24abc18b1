/*
 * Deep-link target: a required URL plus an optional list of POST parameters.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.entity.manage.PostParam
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeTripDeepLink(
    val changeTripDeepLinkPostParams: List<PostParam>?,
    val url: String,
)
