/*
 * Converts CardNumber to and from a JSON object whose seven keys each carry a string or a boolean.
 * Reading puts each known key into a nullable local, in any order, and skips unknown keys. It
 * rejects an explicit JSON null at once, and only after the object closes does it check that every
 * key was seen before it builds the CardNumber. Writing emits all seven keys in a fixed order and
 * refuses a null CardNumber.
 */
package com.aa.data2.entity.config.resource.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardNumberJsonAdapter(moshi: Moshi) : JsonAdapter<CardNumber>() {
    /**
     * The order here matters, because selectName returns a name's position in this list: "length"
     * is 0 and "formatString" is 6, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "length",
        "regex",
        "required",
        "luhnValidate",
        "typeDigitsRequired",
        "typeRegex",
        "formatString",
    )

    /**
     * Shared by all five string properties, not only length.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "length",
    )

    /**
     * Shared by both required and luhnValidate.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "required",
    )

    override fun fromJson(reader: JsonReader): CardNumber {
        // These locals start null so the final check can tell which keys never appeared, and a key
        // seen twice keeps its later value.
        var length: String? = null
        var regex: String? = null
        var required: Boolean? = null
        var luhnValidate: Boolean? = null
        var typeDigitsRequired: String? = null
        var typeRegex: String? = null
        var formatString: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null value fails here with unexpectedNull
                    // instead of being treated as missing.
                    length = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("length", "length", reader)
                }

                1 -> {
                    regex = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("regex", "regex", reader)
                }

                2 -> {
                    required = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("required", "required", reader)
                }

                3 -> {
                    luhnValidate = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("luhnValidate", "luhnValidate", reader)
                }

                4 -> {
                    typeDigitsRequired = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("typeDigitsRequired", "typeDigitsRequired", reader)
                }

                5 -> {
                    typeRegex = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("typeRegex", "typeRegex", reader)
                }

                6 -> {
                    formatString = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("formatString", "formatString", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object carrying every key except formatString gets through the loop and
        // then throws missingProperty for formatString here.
        return CardNumber(
            length = length ?: throw Util.missingProperty("length", "length", reader),
            regex = regex ?: throw Util.missingProperty("regex", "regex", reader),
            required = required ?: throw Util.missingProperty("required", "required", reader),
            luhnValidate = luhnValidate ?: throw
                Util.missingProperty("luhnValidate", "luhnValidate", reader),
            typeDigitsRequired = typeDigitsRequired ?: throw
                Util.missingProperty("typeDigitsRequired", "typeDigitsRequired", reader),
            typeRegex = typeRegex ?: throw Util.missingProperty("typeRegex", "typeRegex", reader),
            formatString = formatString ?: throw
                Util.missingProperty("formatString", "formatString", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CardNumber?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, whatever order they were read
        // in.
        writer.beginObject()
        writer.name("length")
        stringAdapter.toJson(writer, value.length)
        writer.name("regex")
        stringAdapter.toJson(writer, value.regex)
        writer.name("required")
        booleanAdapter.toJson(writer, value.required)
        writer.name("luhnValidate")
        booleanAdapter.toJson(writer, value.luhnValidate)
        writer.name("typeDigitsRequired")
        stringAdapter.toJson(writer, value.typeDigitsRequired)
        writer.name("typeRegex")
        stringAdapter.toJson(writer, value.typeRegex)
        writer.name("formatString")
        stringAdapter.toJson(writer, value.formatString)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CardNumber)"
}
