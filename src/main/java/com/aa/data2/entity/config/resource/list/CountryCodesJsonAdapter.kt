/*
 * Converts CountryCodes to and from JSON, using a ResourceList adapter requested from Moshi when
 * this adapter is built. fromJson loops over the object's names, skips any name other than
 * countryCodeList, and constructs the result once the object is closed. toJson writes that single
 * name and its value.
 */
package com.aa.data2.entity.config.resource.list

import com.aa.data2.entity.config.resource.ResourceList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountryCodesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CountryCodes>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("countryCodeList")

    private val resourceListAdapter: JsonAdapter<ResourceList> =
        moshi.adapter(ResourceList::class.java, emptySet(), "countryCodeList")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("CountryCodes").append(')')
    }

    override fun fromJson(reader: JsonReader): CountryCodes {
        var countryCodeList: ResourceList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName returns 0 for countryCodeList, its index in options, and -1 for any
                // other name. A JSON null value throws rather than being stored.
                0 -> countryCodeList = resourceListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCodeList", "countryCodeList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CountryCodes(
            countryCodeList = countryCodeList ?: throw Util.missingProperty("countryCodeList", "countryCodeList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CountryCodes?) {
        // A null argument throws, so callers that need null output must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("countryCodeList")
        resourceListAdapter.toJson(writer, value_.countryCodeList)
        writer.endObject()
    }
}
