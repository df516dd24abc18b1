/*
 * Converts BasicEconomyAlert to and from a JSON object with Moshi. fromJson walks the object's
 * keys and matches each one against the options table. It hands each value to one of three
 * delegate adapters, for nullable String, list of String and nullable Boolean, which are obtained
 * once from the given Moshi. toJson writes all thirteen keys back in a fixed order through the
 * same delegates. Keys absent from the input leave their property null, and keys not in the table
 * are skipped.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BasicEconomyAlertJsonAdapter(moshi: Moshi) : JsonAdapter<BasicEconomyAlert>() {
    /**
     * The position of each name is the number matched in fromJson's when branches, so reordering
     * or inserting a name means renumbering those branches; for example "sub_header" is at index 2
     * and lands in subHeader.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "title", "sub_header",
            "subtitle", "messageBodyItems", "image_name", "lower_text", "disclaimer", "has_checkbox",
            "checkbox_text", "checkbox_required", "has_button", "button_text")

    /**
     * One instance serves every String property, not just header; the name given here is only
     * passed to Moshi with the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "header")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "messageBodyItems")

    /**
     * javaObjectType requests the boxed Boolean type, matching the nullable Boolean properties it
     * fills.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "hasCheckBox")

    /**
     * Each local starts null and is overwritten whenever its key appears, so a repeated key keeps
     * its last value and a missing key stays null.
     */
    override fun fromJson(reader: JsonReader): BasicEconomyAlert {
        var header: String? = null
        var title: String? = null
        var subHeader: String? = null
        var subTitle: String? = null
        var messageBodyItems: List<String>? = null
        var imageName: String? = null
        var lowerText: String? = null
        var disclaimer: String? = null
        var hasCheckBox: Boolean? = null
        var checkBoxText: String? = null
        var checkBoxRequired: Boolean? = null
        var hasButton: Boolean? = null
        var buttonText: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> header = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> subHeader = nullableStringAdapter.fromJson(reader)
                3 -> subTitle = nullableStringAdapter.fromJson(reader)
                4 -> messageBodyItems = nullableListOfStringAdapter.fromJson(reader)
                5 -> imageName = nullableStringAdapter.fromJson(reader)
                6 -> lowerText = nullableStringAdapter.fromJson(reader)
                7 -> disclaimer = nullableStringAdapter.fromJson(reader)
                8 -> hasCheckBox = nullableBooleanAdapter.fromJson(reader)
                9 -> checkBoxText = nullableStringAdapter.fromJson(reader)
                10 -> checkBoxRequired = nullableBooleanAdapter.fromJson(reader)
                11 -> hasButton = nullableBooleanAdapter.fromJson(reader)
                12 -> buttonText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key, the name and its whole value, even a nested object or
                    // array, are dropped so the loop can go on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace once hasNext reports no more names, leaving the reader just
        // past this object for the caller.
        reader.endObject()
        return BasicEconomyAlert(header, title, subHeader, subTitle, messageBodyItems, imageName,
                lowerText, disclaimer, hasCheckBox, checkBoxText, checkBoxRequired, hasButton,
                buttonText)
    }

    /**
     * Writes all thirteen names every time; whether a name whose value is null appears in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: BasicEconomyAlert?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        nullableStringAdapter.toJson(writer, value.header)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("sub_header")
        nullableStringAdapter.toJson(writer, value.subheader)

        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)

        writer.name("messageBodyItems")
        nullableListOfStringAdapter.toJson(writer, value.messageBodyItems)

        writer.name("image_name")
        nullableStringAdapter.toJson(writer, value.imageName)

        writer.name("lower_text")
        nullableStringAdapter.toJson(writer, value.lowerText)

        writer.name("disclaimer")
        nullableStringAdapter.toJson(writer, value.disclaimer)

        writer.name("has_checkbox")
        nullableBooleanAdapter.toJson(writer, value.hasCheckBox)

        writer.name("checkbox_text")
        nullableStringAdapter.toJson(writer, value.checkBoxText)

        writer.name("checkbox_required")
        nullableBooleanAdapter.toJson(writer, value.checkBoxRequired)

        writer.name("has_button")
        nullableBooleanAdapter.toJson(writer, value.hasButton)

        writer.name("button_text")
        nullableStringAdapter.toJson(writer, value.buttonText)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BasicEconomyAlert)"
    }
}
