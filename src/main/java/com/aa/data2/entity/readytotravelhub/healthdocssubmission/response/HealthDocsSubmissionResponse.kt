/*
 * Parsed result of a health-document submission, Parcelable and read by Moshi. The errorCode
 * property comes from the JSON key "code" and is the only nullable field.
 */
package com.aa.data2.entity.readytotravelhub.healthdocssubmission.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class HealthDocsSubmissionResponse(@Json(name = "status") val status: String,
                                        @Json(name = "title") val title: String,
                                        @Json(name = "message") val message: String,
                                        @Json(name = "ssrupdated") val ssrupdated: List<String>,
                                        @Json(name = "code") val errorCode: String?) : Parcelable {

    /**
     * As a const val, SUCCESS is inlined at each place that references it.
     */
    companion object {
        const val SUCCESS = "SUCCESS"
    }
}
