/*
 * Converts Modals to and from a JSON object by handing each nested value to the adapters Moshi
 * supplies for InfoModal and BulletsModal. fromJson gathers the three keys in any order, ignores
 * unknown ones and builds Modals once the object closes. changed and changed24 must be present and
 * non-null, while chosenFlight may be absent or null. toJson writes all three keys in the same
 * order every time.
 */
package com.aa.android.drv2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "NAME_SHADOWING", "UNCHECKED_CAST", "ReplaceJavaStaticMethodWithKotlinAnalog", "unused")
class ModalsJsonAdapter(moshi: Moshi) : JsonAdapter<Modals>() {
    /**
     * Positions 0 to 2 here are the branch indices that fromJson switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "changed",
            "changed24",
            "chosenFlight")

    /**
     * One InfoModal adapter serves both changed and changed24.
     */
    private val infoModalAdapter: JsonAdapter<InfoModal> = moshi.adapter(InfoModal::class.java,
            emptySet(), "changed")

    private val nullableBulletsModalAdapter: JsonAdapter<BulletsModal?> =
            moshi.adapter(BulletsModal::class.java, emptySet(), "chosenFlight")

    override fun fromJson(reader: JsonReader): Modals {
        reader.beginObject()
        var changed: InfoModal? = null
        var changed24: InfoModal? = null
        var chosenFlight: BulletsModal? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for changed or changed24 throws at once, unlike chosenFlight,
                // which just stores null.
                0 -> changed =
                        infoModalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changed",
                                "changed", reader)
                1 -> changed24 =
                        infoModalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changed24",
                                "changed24", reader)
                2 -> chosenFlight = nullableBulletsModalAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys are skipped together with their entire value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required modal that is still null here never appeared in the input, so
        // Util.missingProperty throws and names it.
        return Modals(
                changed
                        ?: throw Util.missingProperty("changed", "changed", reader),
                changed24
                        ?: throw Util.missingProperty("changed24", "changed24", reader),
                chosenFlight)
    }

    override fun toJson(writer: JsonWriter, value_: Modals?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in option-table order, and the nullable adapter receives chosenFlight
        // even when it is null.
        writer.beginObject()
        writer.name("changed")
        infoModalAdapter.toJson(writer, value_.changed)
        writer.name("changed24")
        infoModalAdapter.toJson(writer, value_.changed24)
        writer.name("chosenFlight")
        nullableBulletsModalAdapter.toJson(writer, value_.chosenFlight)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Modals)"
    }
}
