/*
 * Converts MobileIdContentResponse to and from JSON, and requires all four fields to be present
 * and non-null. fromJson walks the object once, matches each name to an index in options and hands
 * the value to the adapter for that type. It builds the result only after the whole object has
 * been read. toJson writes the four names in a fixed order. Unknown keys are skipped, so they
 * never cause a failure.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.aa.data2.entity.readytotravelhub.response.mobileid.MobileIDContentPopUp
import com.aa.data2.entity.readytotravelhub.response.mobileid.MobileIdContentCard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MobileIdContentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MobileIdContentResponse>() {
    /**
     * The index of each name here is the number matched in fromJson's when, from eligibleInfo = 0
     * to imageUrl = 3. Reordering this list without reordering the branches would send values to
     * the wrong fields.
     */
    private val options = JsonReader.Options
            .of(
                    "eligibleInfo",
                    "card",
                    "popUp",
                    "imageUrl")

    /**
     * One String adapter is shared by eligibleInfo and imageUrl. The last argument only names the
     * property in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eligibleInfo")
    private val mobileIdContentCardAdapter: JsonAdapter<MobileIdContentCard> = moshi.adapter(MobileIdContentCard::class.java,
            emptySet(), "card")
    private val mobileIDContentPopUpAdapter: JsonAdapter<MobileIDContentPopUp> = moshi.adapter(MobileIDContentPopUp::class.java,
            emptySet(), "popUp")
    override fun toString(): String = "GeneratedJsonAdapter(MobileIdContentResponse)"
    override fun fromJson(reader: JsonReader): MobileIdContentResponse {
        reader.beginObject()
        var eligibleInfo: String? = null
        var card: MobileIdContentCard? = null
        var
                popUp: MobileIDContentPopUp? = null
        var imageUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null fails here with unexpectedNull. A key
                // that never appears fails later with missingProperty. If a key appears twice, the
                // later value overwrites the earlier one.
                0 -> eligibleInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eligibleInfo", "eligibleInfo", reader)
                1 -> card = mobileIdContentCardAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "card", "card", reader)
                2 -> popUp =
                        mobileIDContentPopUpAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popUp",
                                "popUp", reader)
                3 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
                        "imageUrl", reader)
                -1 -> {
                    // Unknown name, skip it. 
                    reader.skipName()
                    // Both the name and its value must be skipped, or the reader would lose its
                    // place in the object. Extra server fields are therefore ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each null check turns an absent key into missingProperty. For example, a body without
        // "popUp" throws naming popUp instead of building a partial object.
        return MobileIdContentResponse(
                eligibleInfo = eligibleInfo ?: throw Util.missingProperty("eligibleInfo", "eligibleInfo",
                        reader),
                card = card ?: throw Util.missingProperty("card", "card", reader),
                popUp = popUp ?: throw Util.missingProperty("popUp", "popUp", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader))
    }

    override fun toJson(writer: JsonWriter, value: MobileIdContentResponse?) {
        // This adapter never accepts a null value. Callers that may hold null need the nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eligibleInfo")
        stringAdapter.toJson(writer, value.eligibleInfo)
        writer.name("card")
        mobileIdContentCardAdapter.toJson(writer, value.card)
        writer.name("popUp")
        mobileIDContentPopUpAdapter.toJson(writer, value.popUp)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }
}
