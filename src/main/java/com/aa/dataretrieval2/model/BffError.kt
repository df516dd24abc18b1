/*
 * Models an error response as nested, all-nullable fields: an optional error object holding code,
 * type, title, message and a list of name/url actions.
 */
package com.aa.dataretrieval2.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class BffError(
    val error: BffErrorContent?
) {
    @JsonClass(generateAdapter = true)
    data class BffErrorContent(
        val code: String?,
        val type: String?,
        val title: String?,
        val message: String?,
        val actions:List<Actions>?
    ){
        @JsonClass(generateAdapter = true)
        data class Actions(
            val name:String?,
            val url:String?
        )
    }
}
