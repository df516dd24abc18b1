/*
 * Reads and writes ContactInfo as a JSON object by hand. fromJson collects each known key into a
 * nullable local and skips unknown keys, then builds the object only after the object closes and
 * all four values are present. toJson writes the four keys back in a fixed order. Both directions
 * share one String adapter and the name table, and the JSON keys differ from the Kotlin property
 * names.
 */
package com.aa.data2.entity.contactus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ContactInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContactInfo>() {

    /**
     * The index order here must match the when branches in fromJson: contactAALink is 0 and
     * mobileAppIssueNbr is 3.
     */
    @Suppress("UNCHECKED_CAST")
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "contactAALink",
            "flightBookings",
            "contactNumber",
            "mobileAppIssueNbr")

    /**
     * One String adapter serves all four fields, and fromJson rejects any null it returns.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "contactUrl")

    override fun fromJson(reader: JsonReader): ContactInfo {
        var contactUrl: String? = null
        var flightBookingsNum: String? = null
        var aadvantageDeskNum: String? = null
        var mobileAppIssueNum: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, because each branch simply reassigns the
            // local.
            when (reader.selectName(options)) {
                0 -> {
                    contactUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contactUrl", "contactAALink", reader)
                }
                1 -> {
                    flightBookingsNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flightBookingsNum", "flightBookings", reader)
                }
                2 -> {
                    aadvantageDeskNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aadvantageDeskNum", "contactNumber", reader)
                }
                3 -> {
                    mobileAppIssueNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileAppIssueNum", "mobileAppIssueNbr", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value; an extra key such as "x":1 is dropped silently.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, which raises a missing-property
        // error naming both the property and the JSON key.
        return ContactInfo(
            contactUrl = contactUrl ?: throw Util.missingProperty("contactUrl", "contactAALink", reader),
            flightBookingsNum = flightBookingsNum ?: throw Util.missingProperty("flightBookingsNum", "flightBookings", reader),
            aadvantageDeskNum = aadvantageDeskNum ?: throw Util.missingProperty("aadvantageDeskNum", "contactNumber", reader),
            mobileAppIssueNum = mobileAppIssueNum ?: throw Util.missingProperty("mobileAppIssueNum", "mobileAppIssueNbr", reader)
        )
    }

    /**
     * Null is refused rather than written as JSON null; callers who want null written must wrap
     * the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: ContactInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("contactAALink")
        stringAdapter.toJson(writer, value.contactUrl)

        writer.name("flightBookings")
        stringAdapter.toJson(writer, value.flightBookingsNum)

        writer.name("contactNumber")
        stringAdapter.toJson(writer, value.aadvantageDeskNum)

        writer.name("mobileAppIssueNbr")
        stringAdapter.toJson(writer, value.mobileAppIssueNum)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContactInfo)"
}
