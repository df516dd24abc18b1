/*
 * Holds one piece of attestation content parsed from JSON: text fragments, options, style flags
 * and an optional hyperlink. type is the only required value, and show is mutable and defaults to
 * true.
 */
package com.aa.data2.entity.readytotravelhub.response.attestation

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttestationContent(
    @SerializedName("id")
    val id: String?,
    val bold: String?,
    val nonBold: String?,
    val options: List<Options?>?,
    val text: String?,
    val action: String?,
    val boxed: Boolean?,
    val style: String?,
    val title: String?,
    val type: String,
    val heading: String?,
    val enabled: Boolean?,
    @SerializedName("hyperlink")
    val hyperlink: AttestationHyperLink?,
    var show: Boolean = true
) {
}
