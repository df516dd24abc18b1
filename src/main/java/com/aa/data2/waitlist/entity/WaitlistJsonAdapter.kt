/*
 * Reads and writes Waitlist as JSON with Moshi, mapping each JSON name in options to a position
 * and a per-type adapter. fromJson collects the fields into local variables and records in a bit
 * mask which defaulted constructor parameters were present. It then builds the object through the
 * primary constructor, or, when defaults are needed, through Kotlin's synthetic default-argument
 * constructor, found by reflection and cached in constructorRef. index is applied after
 * construction because it is a body property.
 */
package com.aa.data2.waitlist.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

@kotlin.Suppress("DEPRECATION")
class WaitlistJsonAdapter(moshi: Moshi) : JsonAdapter<Waitlist>() {
    /**
     * selectName returns the position in this list, and the when branches in fromJson depend on
     * that order, so reordering names needs the branches renumbered.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("listName",
        "passengers", "position", "seatsAvailableLabel", "seatsAvailableValue",
        "seatsAvailableSemanticColor", "index")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "listName")
    private val listOfWaitlistTravelerAdapter: JsonAdapter<List<WaitlistTraveler>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        WaitlistTraveler::class.java), emptySet(), "travelers")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "positionMessage")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "seatsAvailableValue")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "index")

    @Volatile
    private var constructorRef: Constructor<Waitlist>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Waitlist)"

    override fun fromJson(reader: JsonReader): Waitlist {
        var listName: String? = null
        var travelers: List<WaitlistTraveler>? = null
        var positionMessage: String? = null
        var seatsAvailableLabel: String? = null
        var seatsAvailableValue: Int? = null
        var seatsAvailableSemanticColor: String? = null
        var index: Int? = null
        // With every bit set, every parameter uses its default. Each branch clears the bit of its
        // parameter (3, 4 or 5) once that key is read, even when the value read is null.
        var mask = -1

        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    // Unknown keys return -1 and both the name and the value are skipped, so extra
                    // fields don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null here throws JsonDataException; a missing key is caught
                // later by missingProperty.
                0 -> listName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("listName", "listName", reader)
                1 -> travelers = listOfWaitlistTravelerAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("travelers", "passengers", reader)
                // positionMessage has no default, so it has no mask bit: an absent key and a null
                // value both leave it null.
                2 -> positionMessage = nullableStringAdapter.fromJson(reader)
                3 -> { seatsAvailableLabel = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv() }
                4 -> { seatsAvailableValue = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv() }
                5 -> { seatsAvailableSemanticColor = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv() }
                6 -> index = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("index", "index", reader)
            }
        }
        reader.endObject()

        // -57 is -1 with bits 0x08, 0x10 and 0x20 cleared (-1 - 8 - 16 - 32), meaning all three
        // defaulted fields were present.
        val result: Waitlist = if (mask == -57) {
            Waitlist(
                listName = listName ?: throw Util.missingProperty("listName", "listName", reader),
                travelers = travelers ?: throw Util.missingProperty("travelers", "passengers", reader),
                positionMessage = positionMessage,
                seatsAvailableLabel = seatsAvailableLabel,
                seatsAvailableValue = seatsAvailableValue,
                seatsAvailableSemanticColor = seatsAvailableSemanticColor,
            )
        } else {
            // Example: JSON with only seatsAvailableLabel gives mask -9, so bits 0x10 and 0x20
            // stay set and the null defaults apply to the value and the colour. The lookup runs
            // once and is then reused.
            val localConstructor = constructorRef ?: Waitlist::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            localConstructor.newInstance(
                listName ?: throw Util.missingProperty("listName", "listName", reader),
                travelers ?: throw Util.missingProperty("travelers", "passengers", reader),
                positionMessage, seatsAvailableLabel, seatsAvailableValue, seatsAvailableSemanticColor,
                mask, null)
        }
        // A missing index keeps the 0 initializer; an explicit null has already thrown.
        index?.let { result.index = it }
        return result
    }

    override fun toJson(writer: JsonWriter, value: Waitlist?) {
        // A null value throws NullPointerException; callers needing nulls wrap the adapter with
        // nullSafe().
        val v = Objects.requireNonNull<Waitlist>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // The names written match those read in fromJson, so travelers goes out as passengers and
        // positionMessage as position.
        writer.name("listName")
        stringAdapter.toJson(writer, v.listName)
        writer.name("passengers")
        listOfWaitlistTravelerAdapter.toJson(writer, v.travelers)
        writer.name("position")
        nullableStringAdapter.toJson(writer, v.positionMessage)
        writer.name("seatsAvailableLabel")
        nullableStringAdapter.toJson(writer, v.seatsAvailableLabel)
        writer.name("seatsAvailableValue")
        nullableIntAdapter.toJson(writer, v.seatsAvailableValue)
        writer.name("seatsAvailableSemanticColor")
        nullableStringAdapter.toJson(writer, v.seatsAvailableSemanticColor)
        // index is written even though no constructor takes it, so a round trip through fromJson
        // restores it.
        writer.name("index")
        intAdapter.toJson(writer, v.index)
        writer.endObject()
    }
}
