/*
 * Reads and writes LoginResponse as a JSON object with only accessToken and refreshToken. Both
 * keys are optional and nullable, so fromJson never fails on their absence. Unknown keys are
 * skipped.
 */
package com.aa.android.network.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Objects

@Suppress("SpreadOperator",
    "PublicConstructorOnNonPublicClass",
    "RedundantVisibilityModifier",
    "MagicNumber",
    "PublicApiImplicitType")
public class LoginResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "refreshToken")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "accessToken")

    @Volatile
    private var constructorRef: Constructor<LoginResponse>? = null


    override fun fromJson(reader: JsonReader): LoginResponse {
        var accessToken: String? = null
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A missing key or a JSON null leaves the token null.
                0 -> accessToken = nullableStringAdapter.fromJson(reader)
                1 -> refreshToken = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // tierMembership is always passed as null, so any tier data in the JSON is discarded.
        return LoginResponse(null,
                accessToken, refreshToken)
    }

    override fun toJson(writer: JsonWriter, value: LoginResponse?) {
        // A null value throws here. To write nulls, wrap this adapter with nullSafe().
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Only the two token fields are written. tierMembership and the timestamps never appear in
        // the output.
        writer.name("accessToken")
        nullableStringAdapter.toJson(writer, value!!.accessToken)
        writer.name("refreshToken")
        nullableStringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("LoginResponse").append(')') }
}
