/*
 * Serializes SupportedPhoneCountryCodes as a JSON object with the one key
 * textSupportedCountryPhoneCodeList, and rebuilds it from such an object. Parsing scans every key
 * and stores the recognized value in a local that starts as null. Only after the closing brace
 * does it check that the value was set. The adapter obtained from Moshi at construction reads and
 * writes the ResourceList content itself.
 */
package com.aa.data2.entity.config.resource.list

import com.aa.data2.entity.config.resource.ResourceList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SupportedPhoneCountryCodesJsonAdapter(moshi: Moshi) : JsonAdapter<SupportedPhoneCountryCodes>() {

    /**
     * Index 0 in this options list corresponds to textSupportedCountryPhoneCodeList in the
     * selectName branches below.
     */
    private val options = JsonReader.Options.of("textSupportedCountryPhoneCodeList")
    private val resourceListAdapter =
        moshi.adapter<ResourceList>(
            ResourceList::class.java,
            emptySet(),
            "textSupportedCountryPhoneCodeList",
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(SupportedPhoneCountryCodes)"

    override fun fromJson(reader: JsonReader): SupportedPhoneCountryCodes {
        // Stays null until the key is seen, which is how a missing key is detected after the loop.
        var textSupportedCountryPhoneCodeList: ResourceList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 ->
                    textSupportedCountryPhoneCodeList = this.resourceListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "textSupportedCountryPhoneCodeList",
                            "textSupportedCountryPhoneCodeList",
                            reader,
                        )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SupportedPhoneCountryCodes(
            textSupportedCountryPhoneCodeList = textSupportedCountryPhoneCodeList
                ?: throw Util.missingProperty(
                    "textSupportedCountryPhoneCodeList",
                    "textSupportedCountryPhoneCodeList",
                    reader,
                ),
        )
    }

    override fun toJson(writer: JsonWriter, value: SupportedPhoneCountryCodes?) {
        // The null check comes before beginObject, so nothing is written to the output when it
        // throws.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("textSupportedCountryPhoneCodeList")
        this.resourceListAdapter.toJson(writer, value.textSupportedCountryPhoneCodeList)
        writer.endObject()
    }
}
