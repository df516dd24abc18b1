/*
 * Converts a CountryPhoneCodes between Kotlin and a JSON object whose one recognised key,
 * countryPhoneCodeList, holds a ResourceList. Both directions hand the inner value to a
 * ResourceList adapter that Moshi supplies when this adapter is built, so only the surrounding
 * object and its key are handled here. Reading accepts extra keys but requires this key to be
 * present and non-null.
 */
package com.aa.data2.entity.config.resource.list

import com.aa.data2.entity.config.resource.ResourceList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountryPhoneCodesJsonAdapter(moshi: Moshi) : JsonAdapter<CountryPhoneCodes>() {

    private val options =
        JsonReader.Options.of(
            "countryPhoneCodeList"
        )
    private val resourceListAdapter: JsonAdapter<ResourceList> =
        moshi.adapter(ResourceList::class.java, emptySet(), "countryPhoneCodeList")

    override fun fromJson(reader: JsonReader): CountryPhoneCodes {
        var countryPhoneCodeList: ResourceList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching entry in options, so 0 means
            // countryPhoneCodeList; an unknown name gives -1 and falls to else, where both the
            // name and its value are skipped.
            when (reader.selectName(options)) {
                0 -> countryPhoneCodeList = resourceListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("countryPhoneCodeList", "countryPhoneCodeList", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (countryPhoneCodeList == null) {
            throw Util.missingProperty("countryPhoneCodeList", "countryPhoneCodeList", reader)
        }
        return CountryPhoneCodes(
            countryPhoneCodeList
        )
    }

    override fun toJson(writer: JsonWriter, value: CountryPhoneCodes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("countryPhoneCodeList")
        resourceListAdapter.toJson(writer, value.countryPhoneCodeList)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CountryPhoneCodes)"
    }

}
