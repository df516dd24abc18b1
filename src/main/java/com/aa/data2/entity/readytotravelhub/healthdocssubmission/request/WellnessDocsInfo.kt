/*
 * Holds nullable test and vaccine document statuses as a Parcelable that
 * WellnessDocsInfoJsonAdapter maps to and from JSON; only the vaccine status is a var and can
 * change after construction.
 */
package com.aa.data2.entity.readytotravelhub.healthdocssubmission.request

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class WellnessDocsInfo(@Json(name = "testDocumentStatus") val testDocumentStatus: String?,
                            @Json(name = "vaccineDocumentStatus")var vaccineDocumentStatus: String?) : Parcelable {

    companion object{
        const val VERIFIED = "Verified"
        const val NOT_VERIFIED = "NotVerified"
    }
}
