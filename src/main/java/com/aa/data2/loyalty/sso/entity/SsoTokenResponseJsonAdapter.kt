/*
 * Converts SsoTokenResponse to and from JSON with Moshi. fromJson reads the object once, storing
 * each known key in a nullable local. It builds the response only when all five keys were seen.
 * toJson writes the same keys in a fixed order. The options table and the when branches share
 * index positions, so they must change together.
 */
package com.aa.data2.loyalty.sso.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SsoTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SsoTokenResponse>() {

    /**
     * Order here sets the indices selectName returns: 0 for id_token through 4 for expires_in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id_token", "access_token", "refresh_token",
            "token_type", "expires_in")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "idToken")

    /**
     * Requested for the primitive int type, matching the non-null Int property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "expiresIn")

    override fun fromJson(reader: JsonReader): SsoTokenResponse {
        var idToken: String? = null
        var accessToken: String? = null
        var refreshToken: String? = null
        var tokenType: String? = null
        var expiresIn: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key seen twice keeps its last value, and an explicit JSON null raises an error
                // naming both the property and the key.
                0 -> idToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idToken", "id_token", reader)
                1 -> accessToken =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("accessToken", "access_token", reader)
                2 -> refreshToken =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("refreshToken", "refresh_token", reader)
                3 -> tokenType =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("tokenType", "token_type", reader)
                4 -> expiresIn = intAdapter.fromJson(reader) ?: throw unexpectedNull("expiresIn", "expires_in", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the presence checks, so a missing key is reported only after
        // the whole object has been consumed.
        reader.endObject()
        // Keys are checked in field order, and the first absent one is reported; for example, a
        // reply lacking both refresh_token and expires_in reports refresh_token.
        return SsoTokenResponse(idToken ?: throw missingProperty("idToken", "id_token", reader),
                accessToken ?: throw missingProperty("accessToken", "access_token", reader),
                refreshToken ?: throw missingProperty("refreshToken", "refresh_token", reader),
                tokenType ?: throw missingProperty("tokenType", "token_type", reader),
                expiresIn ?: throw missingProperty("expiresIn", "expires_in", reader))
    }

    override fun toJson(writer: JsonWriter, response: SsoTokenResponse?) {
        // Null input is refused rather than written as JSON null.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id_token")
        stringAdapter.toJson(writer, response.idToken)
        writer.name("access_token")
        stringAdapter.toJson(writer, response.accessToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, response.refreshToken)
        writer.name("token_type")
        stringAdapter.toJson(writer, response.tokenType)
        writer.name("expires_in")
        intAdapter.toJson(writer, response.expiresIn)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SsoTokenResponse)"
    }
}
