/*
 * Converts Login to and from JSON with Moshi. Construction looks up one adapter per value type
 * from the given Moshi instance. fromJson matches each name against a fixed options table and
 * collects values into nullable locals before building Login. toJson writes the properties in
 * declaration order. Required fields fail on an explicit null while reading, and on absence once
 * the object ends.
 */
package com.aa.authentication2.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter that reads and writes [Login] objects
 */
class LoginJsonAdapter(moshi: Moshi) : JsonAdapter<Login>() {

    /**
     * selectName returns a position in this list, and the when branches in fromJson are numbered
     * to match, so reordering names without renumbering them would store values in the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fieldErrors", "presentationErrors", "infoMessages", "alertMessage", "messageParams", "loginStatus", "accountInfo", "statusCode", "tokenId", "loginSuccessful")
    /**
     * Reused for every non-null string property, not only fieldErrors; the name passed only labels
     * Moshi's lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fieldErrors")
    /**
     * Serves the four optional strings; a JSON null is stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "alertMessage")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "loginSuccessful")

    override fun toString(): String {
        return StringBuilder(27).append("GeneratedJsonAdapter(").append("Login").append(')').toString()
    }

    /**
     * Each local stays null until its name is seen, so a repeated name simply overwrites the
     * earlier value.
     */
    override fun fromJson(reader: JsonReader): Login {
        reader.beginObject()
        var fieldErrors: String? = null
        var presentationErrors: String? = null
        var infoMessages: String? = null
        var alertMessage: String? = null
        var messageParams: String? = null
        var loginStatus: String? = null
        var accountInfo: String? = null
        var statusCode: String? = null
        var tokenId: String? = null
        var loginSuccessful: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields are
                    // ignored instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A required field that is present but null fails at once with a JsonDataException
                // naming the field.
                0 -> fieldErrors = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldErrors", "fieldErrors", reader)
                1 -> presentationErrors = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("presentationErrors", "presentationErrors", reader)
                2 -> infoMessages = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("infoMessages", "infoMessages", reader)
                3 -> alertMessage = this.nullableStringAdapter.fromJson(reader)
                4 -> messageParams = this.nullableStringAdapter.fromJson(reader)
                5 -> loginStatus = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginStatus", "loginStatus", reader)
                6 -> accountInfo = this.nullableStringAdapter.fromJson(reader)
                7 -> statusCode = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "statusCode", reader)
                8 -> tokenId = this.nullableStringAdapter.fromJson(reader)
                // Kept as Boolean? so that a missing value can be told apart from false.
                9 -> loginSuccessful = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginSuccessful", "loginSuccessful", reader)
            }
        }
        // The object must be closed before Login is built, so the reader moves past it.
        reader.endObject()

        // Required fields that never appeared raise a missing-property error here; for example, a
        // body without statusCode fails even if every other field is valid.
        return Login(
            fieldErrors ?: throw Util.missingProperty("fieldErrors", "fieldErrors", reader),
            presentationErrors ?: throw Util.missingProperty("presentationErrors", "presentationErrors", reader),
            infoMessages ?: throw Util.missingProperty("infoMessages", "infoMessages", reader),
            alertMessage,
            messageParams,
            loginStatus ?: throw Util.missingProperty("loginStatus", "loginStatus", reader),
            accountInfo,
            statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
            tokenId,
            loginSuccessful ?: throw Util.missingProperty("loginSuccessful", "loginSuccessful", reader)
        )
    }

    /**
     * For a null optional property, the nullable adapter writes a JSON null, which the writer
     * drops along with its name unless serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value_: Login?) {
        // A null Login is refused; callers must wrap the adapter with nullSafe to write one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("fieldErrors")
            this.stringAdapter.toJson(writer, value_.fieldErrors)
            writer.name("presentationErrors")
            this.stringAdapter.toJson(writer, value_.presentationErrors)
            writer.name("infoMessages")
            this.stringAdapter.toJson(writer, value_.infoMessages)
            writer.name("alertMessage")
            this.nullableStringAdapter.toJson(writer, value_.alertMessage)
            writer.name("messageParams")
            this.nullableStringAdapter.toJson(writer, value_.messageParams)
            writer.name("loginStatus")
            this.stringAdapter.toJson(writer, value_.loginStatus)
            writer.name("accountInfo")
            this.nullableStringAdapter.toJson(writer, value_.accountInfo)
            writer.name("statusCode")
            this.stringAdapter.toJson(writer, value_.statusCode)
            writer.name("tokenId")
            this.nullableStringAdapter.toJson(writer, value_.tokenId)
            writer.name("loginSuccessful")
            this.booleanAdapter.toJson(writer, value_.loginSuccessful)
            writer.endObject()
        }
    }
}
