/*
 * Converts TestDocument to and from JSON with Moshi, one field for each of ten fixed keys.
 * fromJson reads the object into nullable locals and rejects JSON nulls for required fields as
 * they arrive. It rejects missing required fields only after the object closes. It then builds the
 * result through the primary constructor, or through a reflected defaults constructor cached in
 * constructorRef when wellnessCardType was absent. toJson writes the same ten keys using the three
 * delegate adapters, which are looked up once from the Moshi instance at construction.
 */
package com.aa.data2.entity.readytotravelhub.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TestDocumentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TestDocument>() {
    /**
     * The order of these names fixes the indexes selectName returns, 0 for firstName through 9 for
     * originAirport. Reordering it means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "firstName", "lastName", "pnr", "wellnessCardType", "dob", "labTestDate", "zonedDepartureDateTime",
            "imageInString", "labInfo", "originAirport")
    /**
     * One adapter serves all eight non-null string fields. Its callers, not the adapter, turn a
     * JSON null into unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")
    private val labInfoAdapter: JsonAdapter<LabInfo> = moshi.adapter(LabInfo::class.java, emptySet(), "labInfo")
    /**
     * Looked up for the same String type as stringAdapter; it differs only in that fromJson and
     * toJson let originAirport be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "originAirport")

    /**
     * Resolved on the first read that lacks wellnessCardType and reused afterwards. It is volatile
     * so other threads see the stored reference; a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TestDocument>? = null

    /**
     * Each branch simply reassigns its variable, so a repeated key keeps its last value. A missing
     * required key fails with missingProperty, checked in constructor order, so the earliest
     * missing field is the one reported.
     */
    override fun fromJson(reader: JsonReader): TestDocument {
        // Bit 3 is cleared once wellnessCardType has been read; otherwise its default value is used.
        var mask0 = -1
        var firstName: String? = null
        var lastName: String? = null
        var pnr: String? = null
        var wellnessCardType: String? = null
        var dob: String? = null
        var labTestDate: String? = null
        var zonedDepartureDateTime: String? = null
        var imageInString: String? = null
        var labInfo: LabInfo? = null
        var originAirport: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName",
                        reader)
                1 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                2 -> pnr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pnr", "pnr", reader)
                3 -> {
                    wellnessCardType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wellnessCardType",
                            "wellnessCardType", reader)
                    // Clearing bit 3 from -1 gives -9, the value tested after the loop.
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> dob = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dob", "dob", reader)
                5 -> labTestDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labTestDate",
                        "labTestDate", reader)
                6 -> zonedDepartureDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "zonedDepartureDateTime", "zonedDepartureDateTime", reader)
                7 -> imageInString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageInString",
                        "imageInString", reader)
                8 -> labInfo = labInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labInfo", "labInfo", reader)
                // No null check: both a JSON null and an absent key leave originAirport null.
                9 -> originAirport = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -9 means every bit is set except bit 3, so wellnessCardType was read and the plain
        // constructor suffices. -1 means it was absent and the defaults constructor must run.
        if (mask0 == -9) {
            // The cast below cannot fail, because the branch that cleared bit 3 also stored a
            // non-null string.
            return TestDocument(
                    firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                    lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                    pnr = pnr ?: throw Util.missingProperty("pnr", "pnr", reader),
                    wellnessCardType = wellnessCardType as String,
                    dob = dob ?: throw Util.missingProperty("dob", "dob", reader),
                    labTestDate = labTestDate ?: throw Util.missingProperty("labTestDate", "labTestDate", reader),
                    zonedDepartureDateTime = zonedDepartureDateTime ?: throw Util.missingProperty(
                            "zonedDepartureDateTime", "zonedDepartureDateTime", reader),
                    imageInString = imageInString ?: throw Util.missingProperty("imageInString", "imageInString", reader),
                    labInfo = labInfo ?: throw Util.missingProperty("labInfo", "labInfo", reader),
                    originAirport = originAirport
            )
        }
        // Use the synthetic defaults constructor so missing optional values get their defaults.
        val localConstructor: Constructor<TestDocument> = this.constructorRef
                ?: TestDocument::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, LabInfo::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The ten field values come first, with wellnessCardType passed as null. Next is mask0,
        // still -1, so Kotlin substitutes the default for every parameter that has one. A null
        // fills the trailing marker parameter that only the synthetic constructor declares.
        return localConstructor.newInstance(
                firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                pnr ?: throw Util.missingProperty("pnr", "pnr", reader),
                wellnessCardType,
                dob ?: throw Util.missingProperty("dob", "dob", reader),
                labTestDate ?: throw Util.missingProperty("labTestDate", "labTestDate", reader),
                zonedDepartureDateTime ?: throw Util.missingProperty(
                        "zonedDepartureDateTime", "zonedDepartureDateTime", reader),
                imageInString ?: throw Util.missingProperty("imageInString", "imageInString", reader),
                labInfo ?: throw Util.missingProperty("labInfo", "labInfo", reader),
                originAirport,
                mask0,
                null
        )
    }

    /**
     * Key order matches options, but fromJson selects by name, so readers do not depend on it.
     * originAirport is handed to the nullable adapter even when it is null.
     */
    override fun toJson(writer: JsonWriter, value_: TestDocument?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("pnr")
        stringAdapter.toJson(writer, value_.pnr)
        writer.name("wellnessCardType")
        stringAdapter.toJson(writer, value_.wellnessCardType)
        writer.name("dob")
        stringAdapter.toJson(writer, value_.dob)
        writer.name("labTestDate")
        stringAdapter.toJson(writer, value_.labTestDate)
        writer.name("zonedDepartureDateTime")
        stringAdapter.toJson(writer, value_.zonedDepartureDateTime)
        writer.name("imageInString")
        stringAdapter.toJson(writer, value_.imageInString)
        writer.name("labInfo")
        labInfoAdapter.toJson(writer, value_.labInfo)
        writer.name("originAirport")
        nullableStringAdapter.toJson(writer, value_.originAirport)
        writer.endObject()
    }

    /**
     * Builds the label GeneratedJsonAdapter(TestDocument), 34 characters, within the 36 reserved.
     */
    override fun toString(): String {
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(")
        sb.append("TestDocument")
        sb.append(')')
        return sb.toString()
    }
}
