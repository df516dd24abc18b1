/*
 * Converts LoginCreds to and from a JSON object with six keys. fromJson takes the keys in any
 * order into local nullable variables, discards unknown keys, and then builds the object. It
 * throws when username, lastname, password or kmli is missing or set to JSON null. The two tokens
 * may be absent or null. toJson writes all six keys in a fixed order. Neither direction touches
 * createdDateTime or updatedDateTime, so a round trip returns them as null.
 */
package com.aa.android.network.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

@Suppress(
    "SpreadOperator",
    "PublicConstructorOnNonPublicClass",
    "RedundantVisibilityModifier",
    "MagicNumber",
    "PublicApiImplicitType"
)
public class LoginCredsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginCreds>() {
    /**
     * The position of each name sets the index that selectName returns, from 0 for username to 5
     * for refreshToken; reordering this list means renumbering the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username",
            "lastname", "password", "kmli", "accessToken", "refreshToken")

    /**
     * One non-null String adapter serves all three required text fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "username")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "kmli")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "accessToken")

    /**
     * Example: {"username":"a","lastname":"b","password":"c","kmli":true} gives null tokens, and
     * dropping "kmli" throws missingProperty only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): LoginCreds {
        var username: String? = null
        var lastname: String? = null
        var password: String? = null
        var kmli: Boolean? = null
        var accessToken: String? = null
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is not in options returns -1, and both its name and its value are skipped
            // so the loop can go on. If a key appears twice, the later value replaces the earlier
            // one.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails at once with unexpectedNull
                // instead of waiting for the missing-property check.
                0 -> username = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("username", "username", reader)
                1 -> lastname = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastname", "lastname", reader)
                2 -> password = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("password", "password", reader)
                3 -> kmli = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("kmli", "kmli", reader)
                // An absent token and a JSON null both end as null, so the resulting object cannot
                // tell them apart.
                4 -> accessToken = nullableStringAdapter.fromJson(reader)
                5 -> refreshToken = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return LoginCreds(
                username = username ?: throw Util.missingProperty("username", "username", reader),
                lastname = lastname ?: throw Util.missingProperty("lastname", "lastname", reader),
                password = password ?: throw Util.missingProperty("password", "password", reader),
                kmli = kmli ?: throw Util.missingProperty("kmli", "kmli", reader),
                accessToken = accessToken,
                refreshToken = refreshToken
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginCreds?) {
        // A null value throws here, so callers that must write nulls have to wrap the adapter with
        // nullSafe().
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value!!.username)
        writer.name("lastname")
        stringAdapter.toJson(writer, value.lastname)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("kmli")
        booleanAdapter.toJson(writer, value.kmli)
        writer.name("accessToken")
        // A null token is written as a JSON null value. Whether its key then appears depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.accessToken)
        writer.name("refreshToken")
        nullableStringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("LoginCreds").append(')') }
}
