/*
 * Reads and writes BagsFulfillment as a JSON object with Moshi. It matches keys against a fixed
 * option list and hands each value to a Boolean, String or SuccessMessage adapter, each obtained
 * once from Moshi at construction. fromJson gathers values into nullable locals in any key order,
 * then builds the data class and throws if any String field was absent or explicitly null. toJson
 * writes all eight names in declaration order and rejects a null value.
 */
package com.aa.data2.ppb.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BagsFulfillmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BagsFulfillment>() {

    /**
     * The position of each name is the index selectName returns: 0 for addToProfileFlag through 7
     * for successMessage. Reordering this list without changing the when branches in fromJson
     * would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("addToProfileFlag",
            "cardSavedToProfile",
            "fieldErrors",
            "infoMessages",
            "presentationErrors",
            "reasonForStatus",
            "status",
            "successMessage")

    /**
     * The boxed Boolean type lets a JSON null be read as null for both flags.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "addToProfileFlag")

    /**
     * One String adapter is shared by all five required String fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(),
            "fieldErrors")

    private val nullableSuccessMessageAdapter: JsonAdapter<SuccessMessage?> =
            moshi.adapter(SuccessMessage::class.java, emptySet(), "successMessage")

    override fun toString(): String = "GeneratedJsonAdapter(BagsFulfillment)"

    override fun fromJson(reader: JsonReader): BagsFulfillment {
        var addToProfileFlag: Boolean? = null
        var cardSavedToProfile: Boolean? = null
        var fieldErrors: String? = null
        var infoMessages: String? = null
        var presentationErrors: String? = null
        var reasonForStatus: String? = null
        var status: String? = null
        var successMessage: SuccessMessage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the option index of the next key, or -1 for any other key. If a key
            // repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> addToProfileFlag = nullableBooleanAdapter.fromJson(reader)
                1 -> cardSavedToProfile = nullableBooleanAdapter.fromJson(reader)
                // An explicit JSON null for a required String fails here straight away, before the
                // object is finished.
                2 -> fieldErrors = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fieldErrors", "fieldErrors", reader)
                3 -> infoMessages = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("infoMessages", "infoMessages", reader)
                4 -> presentationErrors = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("presentationErrors", "presentationErrors",
                        reader)
                5 -> reasonForStatus = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reasonForStatus", "reasonForStatus", reader)
                6 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                7 -> successMessage = nullableSuccessMessageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // extra keys do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field still null at this point never appeared in the JSON, so missingProperty
        // raises the error. The flags and successMessage may stay null.
        return BagsFulfillment(
            addToProfileFlag = addToProfileFlag,
            cardSavedToProfile = cardSavedToProfile,
            fieldErrors = fieldErrors ?: throw Util.missingProperty("fieldErrors", "fieldErrors",
                reader),
            infoMessages = infoMessages ?: throw Util.missingProperty("infoMessages",
                "infoMessages", reader),
            presentationErrors = presentationErrors ?: throw
            Util.missingProperty("presentationErrors", "presentationErrors", reader),
            reasonForStatus = reasonForStatus ?: throw
            Util.missingProperty("reasonForStatus", "reasonForStatus", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            successMessage = successMessage
        )
    }

    /**
     * Every property is written, including null optional ones. How a null is then emitted is left
     * to the nested adapter and the writer.
     */
    override fun toJson(writer: JsonWriter, value: BagsFulfillment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addToProfileFlag")
        nullableBooleanAdapter.toJson(writer, value.addToProfileFlag)
        writer.name("cardSavedToProfile")
        nullableBooleanAdapter.toJson(writer, value.cardSavedToProfile)
        writer.name("fieldErrors")
        stringAdapter.toJson(writer, value.fieldErrors)
        writer.name("infoMessages")
        stringAdapter.toJson(writer, value.infoMessages)
        writer.name("presentationErrors")
        stringAdapter.toJson(writer, value.presentationErrors)
        writer.name("reasonForStatus")
        stringAdapter.toJson(writer, value.reasonForStatus)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("successMessage")
        nullableSuccessMessageAdapter.toJson(writer, value.successMessage)
        writer.endObject()
    }
}
