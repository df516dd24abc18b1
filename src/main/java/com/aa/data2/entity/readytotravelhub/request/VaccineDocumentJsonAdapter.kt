/*
 * Converts VaccineDocument to and from JSON objects with the ten keys in options, handing each
 * value to a per-type adapter taken from Moshi at construction. fromJson scans keys in any order
 * into nullable locals, then checks required fields and builds the object, using an int mask to
 * record whether isSHC was seen. If it was, the primary constructor is called directly; otherwise
 * a default-argument constructor is found by reflection and cached in constructorRef. toJson
 * writes every field back in a fixed order.
 */
package com.aa.data2.entity.readytotravelhub.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VaccineDocumentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VaccineDocument>() {
    /**
     * selectName returns the index of the matched key in this list, so the when branches 0 to 9
     * must keep this exact order; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
            "dob", "pnr", "dose1", "dose2", "zonedDepartureDateTime", "isSHC", "imageInString",
            "originAirport")

    /**
     * Shared by every non-null String property, not only firstName; the name argument does not
     * limit which fields use it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "firstName")

    private val nullableDoseAdapter: JsonAdapter<Dose?> = moshi.adapter(Dose::class.java, emptySet(),
            "dose1")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isSHC")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "originAirport")

    /**
     * Holds the default-argument constructor after its first lookup; two threads may each look it
     * up before either stores it.
     */
    @Volatile
    private var constructorRef: Constructor<VaccineDocument>? = null

    override fun toString(): String = "GeneratedJsonAdapter(VaccineDocument)"

    /**
     * Unknown keys are skipped and a repeated key keeps its last value. A JSON null for a non-null
     * property throws at once, while an absent one throws only after the whole object is read.
     */
    override fun fromJson(reader: JsonReader): VaccineDocument {
        var firstName: String? = null
        var lastName: String? = null
        var dob: String? = null
        var pnr: String? = null
        var dose1: Dose? = null
        var dose2: Dose? = null
        var zonedDepartureDateTime: String? = null
        var isSHC: Boolean? = false
        var imageInString: String? = null
        var originAirport: String? = null
        // All 32 bits start set; bit 7 (0x80) stands for isSHC, the eighth constructor parameter,
        // and a set bit makes the default-argument constructor use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
                            "firstName", reader)
                }
                1 -> {
                    lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
                            "lastName", reader)
                }
                2 -> {
                    dob = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dob",
                            "dob", reader)
                }
                3 -> {
                    pnr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pnr",
                            "pnr", reader)
                }
                4 -> {
                        // A JSON null and an absent key both leave the dose null.
                        dose1 = nullableDoseAdapter.fromJson(reader)
                }
                5 -> {
                    dose2 = nullableDoseAdapter.fromJson(reader)
                }
                6 -> {
                    zonedDepartureDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "zonedDepartureDateTime", "zonedDepartureDateTime", reader)
                }
                7 -> {
                    isSHC = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSHC",
                            "isSHC", reader)
                    // Records that isSHC came from the input, e.g. mask0 goes from -1 (0xFFFFFFFF)
                    // to 0xFFFFFF7F.
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    imageInString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "imageInString", "imageInString", reader)
                }
                9 -> {
                    originAirport = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Only isSHC has a default, so this match means it was present and every argument can be
        // passed explicitly, without reflection.
        if (mask0 == 0x80.inv()) {
            return VaccineDocument(
                firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                dob = dob ?: throw Util.missingProperty("dob", "dob", reader),
                pnr = pnr ?: throw Util.missingProperty("pnr", "pnr", reader),
                dose1 = dose1,
                dose2 = dose2,
                zonedDepartureDateTime = zonedDepartureDateTime ?: throw Util.missingProperty(
                        "zonedDepartureDateTime", "zonedDepartureDateTime", reader),
                isSHC = isSHC!!,
                imageInString = imageInString ?: throw Util.missingProperty("imageInString",
                        "imageInString", reader),
                originAirport = originAirport
            )
        } else {
            // Reached when isSHC was absent and mask0 is still -1; the lookup lists the ten
            // property types plus the int mask and marker parameters Kotlin adds to a constructor
            // with default arguments.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<VaccineDocument>? = this.constructorRef
                    ?: VaccineDocument::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            String::class.java, String::class.java, Dose::class.java, Dose::class.java, String::class.java,
                            Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Required fields are checked in parameter order, so when several are missing the
            // error names the first, e.g. firstName; the final null fills the marker slot and
            // mask0 makes the constructor use false for isSHC.
            return localConstructor!!.newInstance(
                firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                dob ?: throw Util.missingProperty("dob", "dob", reader),
                pnr ?: throw Util.missingProperty("pnr", "pnr", reader),
                dose1,
                dose2,
                zonedDepartureDateTime ?: throw Util.missingProperty("zonedDepartureDateTime",
                        "zonedDepartureDateTime", reader),
                isSHC,
                imageInString ?: throw Util.missingProperty("imageInString", "imageInString",
                        reader),
                originAirport,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all ten keys in options order; whether a null dose or originAirport appears in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: VaccineDocument?) {
        if (value == null) {
            // A null document is rejected rather than written as JSON null; callers needing null
            // output must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("dob")
        stringAdapter.toJson(writer, value.dob)
        writer.name("pnr")
        stringAdapter.toJson(writer, value.pnr)
        writer.name("dose1")
        nullableDoseAdapter.toJson(writer, value.dose1)
        writer.name("dose2")
        nullableDoseAdapter.toJson(writer, value.dose2)
        writer.name("zonedDepartureDateTime")
        stringAdapter.toJson(writer, value.zonedDepartureDateTime)
        writer.name("isSHC")
        booleanAdapter.toJson(writer, value.isSHC)
        writer.name("imageInString")
        stringAdapter.toJson(writer, value.imageInString)
        writer.name("originAirport")
        nullableStringAdapter.toJson(writer, value.originAirport)
        writer.endObject()
    }
}
