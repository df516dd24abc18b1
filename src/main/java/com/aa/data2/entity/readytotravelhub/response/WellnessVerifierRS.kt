/*
 * Holds the result and token of a wellness verifier response, with PASS and FAILURE as string
 * constants.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WellnessVerifierRS(@Json(name = "result") val result: String,
                              @Json(name = "token") val token: String) {
   companion object {
      const val PASS = "PASS"
      const val FAILURE = "FAILURE"
   }
}
