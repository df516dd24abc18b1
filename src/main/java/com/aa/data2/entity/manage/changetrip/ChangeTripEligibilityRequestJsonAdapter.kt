/*
 * Converts ChangeTripEligibilityRequest to and from a JSON object with Moshi, and all four of its
 * properties are required and non-null. fromJson reads keys in any order into nullable locals. It
 * sends the three strings to one shared String adapter and userInfo to a ChangeTripUserInfo
 * adapter, and it builds the request only after endObject. An explicit JSON null fails as soon as
 * its key is read, while a missing key fails only after the whole object is read. toJson writes
 * the four keys in a fixed order.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class ChangeTripEligibilityRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeTripEligibilityRequest>() {
    /**
     * The positions 0 to 3 in this list must match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("recordLocator", "firstName", "lastName", "userInfo")

    /**
     * This adapter is shared by recordLocator, firstName and lastName, even though only the first
     * of those names is passed to it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "recordLocator"
    )

    private val changeTripUserInfoAdapter: JsonAdapter<ChangeTripUserInfo> = moshi.adapter(
        ChangeTripUserInfo::class.java,
        emptySet(),
        "userInfo"
    )

    override fun fromJson(reader: JsonReader): ChangeTripEligibilityRequest {
        // Each local starts as null, so a null after the loop means that key never appeared.
        var recordLocator: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var userInfo: ChangeTripUserInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // For example, {"recordLocator": null} fails here through Util.unexpectedNull,
                // which reports the property name and the reader's path.
                0 -> recordLocator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "recordLocator", "recordLocator", reader
                )

                1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "firstName", "firstName", reader
                )

                2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lastName", "lastName", reader
                )

                3 -> userInfo = changeTripUserInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userInfo", "userInfo", reader
                )
            }
        }
        reader.endObject()
        // The checks run in parameter order, so if both firstName and userInfo are missing,
        // Util.missingProperty reports firstName.
        return ChangeTripEligibilityRequest(
            recordLocator = recordLocator ?: throw Util.missingProperty(
                "recordLocator", "recordLocator", reader
            ),
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
            userInfo = userInfo ?: throw Util.missingProperty("userInfo", "userInfo", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChangeTripEligibilityRequest?) {
        val value_ = Objects.requireNonNull(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )!!
        writer.beginObject()
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value_.recordLocator)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("userInfo")
        changeTripUserInfoAdapter.toJson(writer, value_.userInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChangeTripEligibilityRequest)"
}
