/*
 * Reads and writes UpdateSSRResponse as a JSON object with the keys ssrSuccess, confirmation and
 * popupContent, passing each value to an adapter obtained from Moshi. fromJson gathers the values
 * into local nullable variables while it scans names in any order and skips unknown ones, then
 * builds the object. Only ssrSuccess must be present and non-null. toJson writes all three keys in
 * a fixed order.
 */
package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class UpdateSSRResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateSSRResponse>() {

    /**
     * The order here fixes the selectName indexes in fromJson: 0 is ssrSuccess, 1 is confirmation
     * and 2 is popupContent.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ssrSuccess", "confirmation", "popupContent")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "ssrSuccess")

    private val nullableSSRConfirmationAdapter: JsonAdapter<SSRConfirmation> =
        moshi.adapter(
            SSRConfirmation::class.java,
            emptySet(), "confirmation"
        )

    private val nullableSSRPopupContentAdapter: JsonAdapter<SSRPopupContent> =
        moshi.adapter(
            SSRPopupContent::class.java,
            emptySet(), "popupContent"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): UpdateSSRResponse {
        // Boxed so that an absent key can be told apart from false; still null after the loop
        // means ssrSuccess never appeared.
        var ssrSuccess: Boolean? = null
        var confirmation: SSRConfirmation? = null
        var popupContent: SSRPopupContent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ssrSuccess =
                    booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "ssrSuccess", "ssrSuccess", reader
                    )
                // A missing key leaves confirmation null, and whatever the adapter returns, null
                // included, is stored as-is; popupContent works the same way.
                1 -> confirmation = nullableSSRConfirmationAdapter.fromJson(reader)
                2 -> popupContent = nullableSSRPopupContentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"ssrSuccess":true} yields UpdateSSRResponse(true, null, null), while
        // {"confirmation":null} throws missingProperty for ssrSuccess.
        return UpdateSSRResponse(
            ssrSuccess
                ?: throw missingProperty("ssrSuccess", "ssrSuccess", reader),
            confirmation,
            popupContent
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: UpdateSSRResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ssrSuccess")
        booleanAdapter.toJson(writer, value_.ssrSuccess)
        writer.name("confirmation")
        // Null confirmation or popupContent values are passed straight to their adapters rather
        // than skipped.
        nullableSSRConfirmationAdapter.toJson(writer, value_.confirmation)
        writer.name("popupContent")
        nullableSSRPopupContentAdapter.toJson(writer, value_.popupContent)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateSSRResponse)"
}
