/*
 * Reads and writes VaccineTestAndAttestation as a JSON object of six boolean flags using Moshi.
 * fromJson matches each key against options, decodes its value with the shared booleanAdapter, and
 * clears one bit of a mask for each field it reads. The mask then picks either the plain
 * six-argument constructor or Kotlin's synthetic defaults constructor, which is found by
 * reflection once and cached in constructorRef. toJson always writes all six flags back in the
 * same fixed order.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VaccineTestAndAttestationJsonAdapter(moshi: Moshi) :
    JsonAdapter<VaccineTestAndAttestation>() {

    /**
     * The key order fixes the index selectName returns, so index n here must match branch n in
     * fromJson and bit n of the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "vaccineRequiredUS", "vaccineRequiredNonUS", "vaccineOrTestUS", "vaccineOrTestNonUS",
        "testRequiredUS", "testRequiredNonUS"
    )

    /**
     * One Boolean adapter is shared by all six fields, although it is requested under the first
     * field's name.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "vaccineRequiredUS"
    )

    /**
     * Caches the reflective lookup of the defaults constructor; volatile so a reference stored by
     * one thread is seen by others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VaccineTestAndAttestation>? = null

    override fun fromJson(reader: JsonReader): VaccineTestAndAttestation {
        // Each local starts as false; a field absent from the JSON keeps its mask bit set, and the
        // defaults constructor then uses the declared default for it instead of this false.
        var vaccineRequiredUS: Boolean? = false
        var vaccineRequiredNonUS: Boolean? = false
        var vaccineOrTestUS: Boolean? = false
        var vaccineOrTestNonUS: Boolean? = false
        var testRequiredUS: Boolean? = false
        var testRequiredNonUS: Boolean? = false
        // All bits set means every parameter still takes its default; each field read clears its
        // own bit, e.g. -1 and -2 gives ...11110, clearing bit 0.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws rather than falling back to the default, and a repeated
                    // key overwrites the earlier value.
                    vaccineRequiredUS = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "vaccineRequiredUS", "vaccineRequiredUS", reader
                        )
                    mask = mask and -2
                }
                1 -> {
                    vaccineRequiredNonUS = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "vaccineRequiredNonUS", "vaccineRequiredNonUS", reader
                        )
                    mask = mask and -3
                }
                2 -> {
                    vaccineOrTestUS = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "vaccineOrTestUS", "vaccineOrTestUS", reader
                        )
                    mask = mask and -5
                }
                3 -> {
                    vaccineOrTestNonUS = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "vaccineOrTestNonUS", "vaccineOrTestNonUS", reader
                        )
                    mask = mask and -9
                }
                4 -> {
                    testRequiredUS = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "testRequiredUS", "testRequiredUS", reader
                        )
                    mask = mask and -17
                }
                5 -> {
                    testRequiredNonUS = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "testRequiredNonUS", "testRequiredNonUS", reader
                        )
                    mask = mask and -33
                }
            }
        }
        reader.endObject()
        // -64 is -1 with its low six bits cleared, reached only when all six keys were present, so
        // no defaults are needed; with only vaccineRequiredUS present, mask stays -2 and the else
        // branch runs.
        if (mask == -64) {
             return VaccineTestAndAttestation(
                vaccineRequiredUS!!,
                vaccineRequiredNonUS!!,
                vaccineOrTestUS!!,
                vaccineOrTestNonUS!!,
                testRequiredUS!!,
                testRequiredNonUS!!
            )
        } else {
            val _constructorRef = constructorRef
            val localConstructor: Constructor<VaccineTestAndAttestation> =
                if (_constructorRef == null) {
                    val _constructorRef_new =
                        VaccineTestAndAttestation::class.java.getDeclaredConstructor(
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        )
                    constructorRef = _constructorRef_new
                    _constructorRef_new
                } else {
                    _constructorRef
                }
            // The mask argument tells the constructor which positions take their declared default,
            // and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                vaccineRequiredUS,
                vaccineRequiredNonUS,
                vaccineOrTestUS,
                vaccineOrTestNonUS,
                testRequiredUS,
                testRequiredNonUS,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VaccineTestAndAttestation?) {
        if (value_ == null) {
            // Null is rejected here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vaccineRequiredUS")
        booleanAdapter.toJson(writer, value_.vaccineRequiredUS)
        writer.name("vaccineRequiredNonUS")
        booleanAdapter.toJson(writer, value_.vaccineRequiredNonUS)
        writer.name("vaccineOrTestUS")
        booleanAdapter.toJson(writer, value_.vaccineOrTestUS)
        writer.name("vaccineOrTestNonUS")
        booleanAdapter.toJson(writer, value_.vaccineOrTestNonUS)
        writer.name("testRequiredUS")
        booleanAdapter.toJson(writer, value_.testRequiredUS)
        writer.name("testRequiredNonUS")
        booleanAdapter.toJson(writer, value_.testRequiredNonUS)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VaccineTestAndAttestation)"
    }}
