/*
 * Wraps a single required ContactInfo under the JSON key contactus.
 */
package com.aa.data2.entity.contactus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactUs(

    @Json(name = "contactus") val contactInfo: ContactInfo
)
