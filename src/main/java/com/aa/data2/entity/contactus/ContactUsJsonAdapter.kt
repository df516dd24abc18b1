/*
 * Converts ContactUs to and from a JSON object with one contactus key. The nested object is handed
 * to the ContactInfo adapter obtained from Moshi, so missing or null inner fields fail there.
 */
package com.aa.data2.entity.contactus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ContactUsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContactUs>() {

    @Suppress("UNCHECKED_CAST")
    private val options: JsonReader.Options =
        JsonReader.Options.of("contactus")

    private val contactInfoAdapter: JsonAdapter<ContactInfo> =
        moshi.adapter(ContactInfo::class.java, emptySet(), "contactInfo")

    override fun fromJson(reader: JsonReader): ContactUs =
        reader.readContactUs(contactInfoAdapter)

    /**
     * As an extension on the reader, the loop calls reader methods directly. Unknown keys are
     * skipped, and a repeated contactus key keeps its last value.
     */
    private fun JsonReader.readContactUs(contactInfoAdapter: JsonAdapter<ContactInfo>): ContactUs {
        var contactInfo: ContactInfo? = null

        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    contactInfo = contactInfoAdapter.fromJson(this) ?: throw Util.unexpectedNull("contactInfo", "contactus", this)
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // Throws if contactus never appeared, for example on an empty object {}.
        return ContactUs(
            contactInfo = contactInfo ?: throw Util.missingProperty("contactInfo", "contactus", this)
        )
    }

    /**
     * Null input throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ContactUs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("contactus")
        contactInfoAdapter.toJson(writer, value.contactInfo)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContactUs)"
}
