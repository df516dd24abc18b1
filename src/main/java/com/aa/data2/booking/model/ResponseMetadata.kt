/*
 * Holds a response's search type, session id and solution set, each possibly null.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseMetadata(
    val searchType: SearchType?,
    val sessionId: String?,
    val solutionSet: String?
) {
    enum class SearchType {
        Award,
        Revenue
    }
}
