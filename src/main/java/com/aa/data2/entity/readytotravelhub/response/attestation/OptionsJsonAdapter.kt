/*
 * Turns a JSON object into an Options value and back with Moshi. fromJson reads the five known
 * keys in any order through the per-type adapters below and skips unknown ones. It also tracks in
 * a bitmask which of checked and enabled appeared. That mask chooses between calling the primary
 * constructor directly and calling, by reflection, a constructor that fills in defaults for the
 * absent ones. The reflective constructor is looked up once and kept in constructorRef, and toJson
 * writes every property under the same key names in a fixed order.
 */
package com.aa.data2.entity.readytotravelhub.response.attestation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Options>() {
    /**
     * selectName returns the index of a key in this list, so the order here must match the when
     * branches in fromJson (0 checked through 4 boldText); any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "checked", "enabled", "text", "optionId", "boldText")

    /**
     * The same adapter reads both checked and enabled.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "checked")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "text")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "optionId")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "boldText")

    @Volatile
    private var constructorRef: Constructor<Options>? = null

    override fun fromJson(reader: JsonReader): Options {
        // false is passed on only when the key was absent, and then its mask bit stays set so the
        // constructor uses the property's default instead.
        var checked: Boolean? = false
        var enabled: Boolean? = false
        var text: String? = null
        var optionId: String? = null
        var boldText: List<String>? = null
        // Bit cleared for each defaulted property that was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input is read again and its last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    checked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checked",
                            "checked", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
                            "enabled", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // text has no default: an explicit JSON null fails here with unexpectedNull, while
                // an absent key fails after the loop with missingProperty in either branch.
                2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                        reader)
                3 -> optionId = nullableStringAdapter.fromJson(reader)
                4 -> boldText = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: input with only checked leaves mask0 as 0xfffffffe (-2), which differs from
        // 0xfffffffc (-4), so the else branch runs and the still-set bit 1 tells the constructor
        // to default enabled.
        if (mask0 == 0xfffffffc.toInt()) {
            // Both checked and enabled were present, so the primary constructor is enough.
            return Options(
                    checked = checked as Boolean,
                    enabled = enabled as Boolean,
                    text = text ?: throw Util.missingProperty("text", "text", reader),
                    optionId = optionId,
                    boldText = boldText
            )
        } else {
            // Use the synthetic constructor so missing properties take their default values.
            val localConstructor: Constructor<Options> = this.constructorRef
                    ?: Options::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                            List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    checked,
                    enabled,
                    text ?: throw Util.missingProperty("text", "text", reader),
                    optionId,
                    boldText,
                    mask0,
                    null
            )
        }
    }

    /**
     * Names and values are written in the order checked, enabled, text, optionId, boldText; a null
     * value_ is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Options?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("checked")
        booleanAdapter.toJson(writer, value_.checked)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("optionId")
        nullableStringAdapter.toJson(writer, value_.optionId)
        writer.name("boldText")
        nullableListOfStringAdapter.toJson(writer, value_.boldText)
        writer.endObject()
    }

    /**
     * The capacity 29 equals the length of the resulting text.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Options").append(')') }
}
