/*
 * Converts a HealthDocsSubmission to and from a JSON object with Moshi, handing each field to a
 * child adapter that is fetched from the Moshi instance once, at construction. fromJson reads keys
 * in any order, skips unknown keys and records in a bit mask which optional fields appeared. When
 * both optional fields were present, it calls the normal constructor. Otherwise it uses the Kotlin
 * default-arguments constructor, which it finds by reflection and caches. toJson writes all five
 * names in a fixed order.
 */
package com.aa.data2.entity.readytotravelhub.healthdocssubmission.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class HealthDocsSubmissionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HealthDocsSubmission>() {

    /**
     * Indices here pick the branches of the when in fromJson: 0 is recordLocator and 4 is
     * wellnessDocsInfo, so reordering these names means reordering the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recordLocator",
        "cdcAttestationInfo", "slice", "passengers", "wellnessDocsInfo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "recordLocator")

    private val nullableCdcAttestationInfoAdapter: JsonAdapter<CdcAttestationInfo?> =
        moshi.adapter(CdcAttestationInfo::class.java, emptySet(), "cdcAttestationInfo")

    private val listOfSliceAdapter: JsonAdapter<MutableList<Slice>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Slice::class.java), emptySet(),
            "slice")

    private val listOfPassengerAdapter: JsonAdapter<MutableList<Passenger>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Passenger::class.java),
            emptySet(), "passengers")

    private val nullableWellnessDocsInfoAdapter: JsonAdapter<WellnessDocsInfo?> =
        moshi.adapter(WellnessDocsInfo::class.java, emptySet(), "wellnessDocsInfo")

    @Volatile
    private var constructorRef: Constructor<HealthDocsSubmission>? = null

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("HealthDocsSubmission").append(')') }

    override fun fromJson(reader: JsonReader): HealthDocsSubmission {
        var recordLocator: String? = null
        var cdcAttestationInfo: CdcAttestationInfo? = null
        var slice: MutableList<Slice>? = null
        var passengers: MutableList<Passenger>? = null
        var wellnessDocsInfo: WellnessDocsInfo? = null
        // Starts with every bit set; a set bit later tells the default-arguments constructor to
        // use the declared default for that parameter, so only the bits of fields actually read
        // get cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName returns -1 for any key not in options; both the name and its
                    // whole value, nested content included, are consumed so the reader stays
                    // aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails here at once, whereas a missing
                // key is reported only after the object ends.
                0 -> recordLocator = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recordLocator", "recordLocator", reader)
                1 -> {
                    cdcAttestationInfo = nullableCdcAttestationInfoAdapter.fromJson(reader)
                    // Clears bit 1, the position of cdcAttestationInfo, even when the value read
                    // is null, so an explicit null overrides any default.
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> slice = listOfSliceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slice", "slice", reader)
                3 -> passengers = listOfPassengerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("passengers", "passengers", reader)
                4 -> {
                    wellnessDocsInfo = nullableWellnessDocsInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // -19 is -1 with bits 0x02 and 0x10 cleared (-1 - 2 - 16), meaning both optional fields
        // appeared in the JSON and no default is needed.
        if (mask0 == -19) {
            return HealthDocsSubmission(
                recordLocator = recordLocator ?: throw Util.missingProperty("recordLocator", "recordLocator", reader),
                cdcAttestationInfo = cdcAttestationInfo,
                slice = slice ?: throw Util.missingProperty("slice", "slice", reader),
                passengers = passengers ?: throw Util.missingProperty("passengers", "passengers", reader),
                wellnessDocsInfo = wellnessDocsInfo
            )
        } else {
            // The parameter list matches the synthetic constructor: the five properties, then the
            // Int mask, then the marker type; List is used because the erased parameter type is
            // List, not MutableList.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            HealthDocsSubmission::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    CdcAttestationInfo::class.java,
                    List::class.java,
                    List::class.java,
                    WellnessDocsInfo::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // The marker argument p6 is passed as null; the mask in p5 keeps bit 1 and/or bit 4
            // set for each absent optional field, e.g. JSON without wellnessDocsInfo gives -3,
            // leaving 0x10 set.
            return localConstructor.newInstance(
                /* p0 = */ recordLocator ?: throw Util.missingProperty("recordLocator",
                "recordLocator", reader),
                /* p1 = */ cdcAttestationInfo,
                /* p2 = */ slice ?: throw Util.missingProperty("slice", "slice", reader),
                /* p3 = */ passengers ?: throw Util.missingProperty("passengers", "passengers",
                reader),
                /* p4 = */ wellnessDocsInfo,
                /* p5 = */ mask0,
                /* p6 = */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HealthDocsSubmission?) {
        // This adapter writes only non-null objects; writing null requires wrapping it with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value_.recordLocator)
        writer.name("cdcAttestationInfo")
        nullableCdcAttestationInfoAdapter.toJson(writer, value_.cdcAttestationInfo)
        writer.name("slice")
        listOfSliceAdapter.toJson(writer, value_.slice)
        writer.name("passengers")
        listOfPassengerAdapter.toJson(writer, value_.passengers)
        writer.name("wellnessDocsInfo")
        nullableWellnessDocsInfoAdapter.toJson(writer, value_.wellnessDocsInfo)
        writer.endObject()
    }
}
