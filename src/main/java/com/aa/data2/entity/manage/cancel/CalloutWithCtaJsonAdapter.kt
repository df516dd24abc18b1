/*
 * Converts CalloutWithCta to and from a JSON object. fromJson reads names in any order and rejects
 * a null level or text at once. It reports either field as missing only after the whole object has
 * been read, and title and callToAction stay null when absent. toJson writes all four names in a
 * fixed order and gives the nested button to the ButtonContent adapter obtained from Moshi.
 */
package com.aa.data2.entity.manage.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.util.Objects

class CalloutWithCtaJsonAdapter(moshi: Moshi) : JsonAdapter<CalloutWithCta>() {
    /**
     * Positions 0 to 3 here are the case labels in fromJson, so reordering the names means
     * reordering the branches too.
     */
    private val options = JsonReader.Options.of("level", "title", "text", "callToAction")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet<Annotation>(),
        "level"
    )
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet<Annotation>(),
        "title"
    )
    private val nullableButtonContentAdapter = moshi.adapter<ButtonContent?>(
        ButtonContent::class.java, emptySet<Annotation>(),
        "callToAction"
    )

    override fun fromJson(reader: JsonReader): CalloutWithCta {
        var level: String? = null
        var title: String? = null
        var text: String? = null
        var callToAction: ButtonContent? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> level = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "level", "level",
                    reader
                )

                1 -> title = nullableStringAdapter.fromJson(reader)
                // text gets the same null rule as level, since both are non-null properties of the
                // class.
                2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "text", "text", reader
                )

                3 -> callToAction = nullableButtonContentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"level":"info","text":"t"} the result has a null title and a null callToAction.
        // Leaving out "text" instead throws here, after endObject.
        return CalloutWithCta(
            level = level ?: throw Util.missingProperty("level", "level", reader),
            title = title,
            text = text ?: throw Util.missingProperty("text", "text", reader),
            callToAction = callToAction
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, cta: CalloutWithCta?) {
        // A null argument throws at once, so callers that write nullable callouts must wrap this
        // adapter with nullSafe().
        Objects.requireNonNull(cta, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("level")
        stringAdapter.toJson(writer, cta!!.level)

        writer.name("title")
        nullableStringAdapter.toJson(writer, cta.title)

        writer.name("text")
        stringAdapter.toJson(writer, cta.text)

        writer.name("callToAction")
        nullableButtonContentAdapter.toJson(writer, cta.callToAction)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CalloutWithCta)"
}
