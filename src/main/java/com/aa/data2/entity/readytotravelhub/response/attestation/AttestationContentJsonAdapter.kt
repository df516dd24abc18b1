/*
 * Reads and writes AttestationContent as a JSON object with Moshi. fromJson matches each key
 * against one fixed name table and hands the value to a per-type adapter held in a field. It then
 * builds the object either through the primary constructor or, when show was absent, through a
 * reflective constructor that lets the class fill in its default. toJson writes all fourteen
 * properties back in the same order. The adapters and the cached constructor are the only state
 * shared between calls.
 */
package com.aa.data2.entity.readytotravelhub.response.attestation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AttestationContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AttestationContent>() {
    /**
     * Key table for selectName. Each name's position is the index matched in fromJson's when, so
     * reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "bold", "nonBold", "options",
        "text", "action", "boxed", "style", "title", "type", "heading", "enabled", "hyperlink", "show")

    /**
     * One adapter is reused for every nullable String property. The property name passed here is
     * just the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val nullableListOfOptionsAdapter: JsonAdapter<List<Options?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Options::class.java), emptySet(),
            "options")

    /**
     * Uses the boxed Boolean type so that a JSON null reaches boxed or enabled as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "boxed")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val nullableAttestationHyperLinkAdapter: JsonAdapter<AttestationHyperLink?> =
        moshi.adapter(AttestationHyperLink::class.java, emptySet(), "hyperlink")

    /**
     * Uses the primitive Boolean for show, and fromJson turns a null result from it into an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "show")

    /**
     * Reflective constructor that also takes a default mask. It is looked up the first time it is
     * needed and reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<AttestationContent>? = null

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("AttestationContent").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): AttestationContent {
        // Starts at false rather than null so that show!! below cannot fail. When the key is
        // absent this false is only a placeholder, because the mask tells the constructor to use
        // the class default of true.
        var show: Boolean? = false
        reader.beginObject()
        // A set bit marks a parameter that still needs its default. Only bit 13, for show, is ever
        // cleared.
        var mask = -1
        var id: String? = null
        var bold: String? = null
        var nonBold: String? = null
        var options: List<Options?>? = null
        var text: String? = null
        var action: String? = null
        var boxed: Boolean? = null
        var style: String? = null
        var title: String? = null
        var type: String? = null
        var heading: String? = null
        var enabled: Boolean? = null
        var hyperlink: AttestationHyperLink? = null

        // A key that appears twice is read twice, and the later value wins.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = this.nullableStringAdapter.fromJson(reader)
                1 -> bold = this.nullableStringAdapter.fromJson(reader)
                2 -> nonBold = this.nullableStringAdapter.fromJson(reader)
                3 -> options = this.nullableListOfOptionsAdapter.fromJson(reader)
                4 -> text = this.nullableStringAdapter.fromJson(reader)
                5 -> action = this.nullableStringAdapter.fromJson(reader)
                6 -> boxed = this.nullableBooleanAdapter.fromJson(reader)
                7 -> style = this.nullableStringAdapter.fromJson(reader)
                8 -> title = this.nullableStringAdapter.fromJson(reader)
                // type is required. An explicit JSON null fails here, while an absent key fails
                // after the loop.
                9 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                10 -> heading = this.nullableStringAdapter.fromJson(reader)
                11 -> enabled = this.nullableBooleanAdapter.fromJson(reader)
                12 -> hyperlink = this.nullableAttestationHyperLinkAdapter.fromJson(reader)
                13 -> {
                    show = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("show", "show", reader)
                    // Clears bit 13: -1 and not 0x2000 gives 0xFFFFDFFF, which is -8193 as an Int.
                    mask = mask and 0x2000.inv()
                }
            }
        }
        reader.endObject()
        // -8193 means show was present, and show is the only parameter with a default. So the
        // primary constructor can be called directly without reflection.
        if (mask == -8193) {
            if (type == null) throw Util.missingProperty("type", "type", reader)
            return AttestationContent(id, bold, nonBold, options, text, action, boxed, style, title, type!!, heading, enabled, hyperlink, show!!)
        } else {
            // show was absent. The default-aware constructor receives the values, the mask and a
            // marker type, and applies show's default because bit 13 is still set.
            val localConstructor = constructorRef ?: run {
                val constructor = AttestationContent::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, List::class.java, String::class.java,
                    String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, AttestationHyperLink::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = constructor
                constructor
            }
            // The trailing null fills the marker parameter. type must still have been read, or
            // missingProperty is thrown.
            val result = localConstructor.newInstance(id, bold, nonBold, options, text, action, boxed, style, title, type ?: throw Util
                .missingProperty("type", "type", reader), heading, enabled, hyperlink, show, mask, null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: AttestationContent?) {
        // A null value is rejected rather than written as JSON null, and the message points to
        // nullSafe() as the way to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Properties are written in the same order as the name table, with null ones passed
        // through the nullable adapters.
        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("bold")
        this.nullableStringAdapter.toJson(writer, value_.bold)
        writer.name("nonBold")
        this.nullableStringAdapter.toJson(writer, value_.nonBold)
        writer.name("options")
        this.nullableListOfOptionsAdapter.toJson(writer, value_.options)
        writer.name("text")
        this.nullableStringAdapter.toJson(writer, value_.text)
        writer.name("action")
        this.nullableStringAdapter.toJson(writer, value_.action)
        writer.name("boxed")
        this.nullableBooleanAdapter.toJson(writer, value_.boxed)
        writer.name("style")
        this.nullableStringAdapter.toJson(writer, value_.style)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("heading")
        this.nullableStringAdapter.toJson(writer, value_.heading)
        writer.name("enabled")
        this.nullableBooleanAdapter.toJson(writer, value_.enabled)
        writer.name("hyperlink")
        this.nullableAttestationHyperLinkAdapter.toJson(writer, value_.hyperlink)
        writer.name("show")
        this.booleanAdapter.toJson(writer, value_.show)
        writer.endObject()
    }
}
