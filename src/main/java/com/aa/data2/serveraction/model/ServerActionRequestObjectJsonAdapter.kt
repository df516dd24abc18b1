/*
 * Converts ServerActionRequestObject to and from JSON with Moshi, using one delegate adapter per
 * serialized property. fromJson reads each known name by index into a local variable and uses a
 * bitmask to record whether savedActions was seen. It then builds the object with the plain
 * constructor, or with the Kotlin defaults constructor found by reflection and cached. requester
 * and path are never read or written, so decoded objects always get their default values.
 */
package com.aa.data2.serveraction.model

import com.aa.data2.serveraction.repository.ServerActionRepository
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServerActionRequestObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServerActionRequestObject>() {

    /**
     * The order matters: selectName returns the index of the matched name, and fromJson's branches
     * 0 to 5 depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "recordLocator", "savedActions", "isBeFare", "travelers", "checkinEligibleSlice",
        "slices"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "recordLocator")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "savedActions")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isBeFare")

    private val listOfServerCheckinTravelerAdapter: JsonAdapter<List<ServerCheckinTraveler>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ServerCheckinTraveler::class.java), emptySet(), "travelers")

    private val nullableServerCheckinEligibleSliceAdapter: JsonAdapter<ServerCheckinEligibleSlice?>
        = moshi.adapter(ServerCheckinEligibleSlice::class.java, emptySet(), "checkinEligibleSlice")

    private val nullableListOfServerSliceAdapter: JsonAdapter<List<ServerSlice>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ServerSlice::class.java), emptySet(), "slices")

    @Volatile
    private var constructorRef: Constructor<ServerActionRequestObject>? = null
    override fun fromJson(reader: JsonReader): ServerActionRequestObject {
        var recordLocator: String? = null
        var savedActions: List<String>? = null
        var isBeFare: Boolean? = null
        var travelers: List<ServerCheckinTraveler>? = null
        var checkinEligibleSlice: ServerCheckinEligibleSlice? = null
        var slices: List<ServerSlice>? = null
        // Bit n stands for constructor parameter n and starts set, which means "use the default".
        // Only bit 1 (savedActions) is ever cleared, so the mask ends as either -1 or 0xfffffffd.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values are skipped, so extra JSON fields do not make
                    // parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // recordLocator won't be null
                    recordLocator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordLocator", "recordLocator", reader)
                }
                1 -> {
                    // savedActions won't be null
                    savedActions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("savedActions",
                        "savedActions", reader)
                    // Clearing bit 1 records that savedActions came from the JSON, so its listOf()
                    // default must not replace it.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // An explicit JSON null here throws at once. A missing property is only caught
                    // after endObject, through missingProperty.
                    isBeFare = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBeFare",
                        "isBeFare", reader
                    )
                }
                3 -> {
                    travelers = listOfServerCheckinTravelerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("travelers",
                        "travelers", reader)
                }
                // Both nullable properties accept either JSON null or absence, and in both cases
                // simply stay null.
                4 -> checkinEligibleSlice = nullableServerCheckinEligibleSliceAdapter.fromJson(reader)
                5 -> slices = nullableListOfServerSliceAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If savedActions is present, the mask is -1 with bit 1 cleared, which is 0xfffffffd, and
        // the plain constructor runs with requester and path taking their Kotlin defaults. If
        // savedActions is absent, the mask stays -1 and the reflective branch runs.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ServerActionRequestObject(
                recordLocator = recordLocator ?: throw Util.missingProperty("recordLocator",
                        "recordLocator", reader),
                savedActions = savedActions!!,
                isBeFare = isBeFare ?: throw Util.missingProperty("isBeFare",
                        "isBeFare", reader),
                travelers = travelers ?: throw Util.missingProperty("travelers",
                        "travelers", reader),
                checkinEligibleSlice = checkinEligibleSlice,
                slices = slices
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ServerActionRequestObject> = this.constructorRef ?:
                ServerActionRequestObject::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, Boolean::class.javaPrimitiveType,
                    List::class.java, ServerCheckinEligibleSlice::class.java,
                    List::class.java, ServerPassengerRequester::class.java, ServerActionRepository.Path::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments are the six properties, then nulls for requester and path, then the mask,
            // then a null marker. Because their mask bits are set, the constructor uses the
            // defaults for requester and path. savedActions may be null here because bit 1 is
            // still set, so listOf() replaces it.
            return localConstructor.newInstance(
                    recordLocator ?: throw Util.missingProperty("recordLocator",
                        "recordLocator", reader),
                    savedActions,
                    isBeFare ?: throw Util.missingProperty("isBeFare",
                        "isBeFare", reader),
                    travelers ?: throw Util.missingProperty("travelers",
                        "travelers", reader),
                    checkinEligibleSlice,
                    slices,
                null,
                null,
                mask0,
                null
            )
        }
    }

    /**
     * Writes the six JSON properties in a fixed order and leaves out requester and path. A null
     * value_ is rejected instead of being written.
     */
    override fun toJson(writer: JsonWriter, value_: ServerActionRequestObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value_.recordLocator)
        writer.name("savedActions")
        listOfStringAdapter.toJson(writer, value_.savedActions)
        writer.name("isBeFare")
        booleanAdapter.toJson(writer, value_.isBeFare)
        writer.name("travelers")
        listOfServerCheckinTravelerAdapter.toJson(writer, value_.travelers)
        writer.name("checkinEligibleSlice")
        nullableServerCheckinEligibleSliceAdapter.toJson(writer, value_.checkinEligibleSlice)
        writer.name("slices")
        nullableListOfServerSliceAdapter.toJson(writer, value_.slices)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("ServerActionRequestObject").append(')')
        } 
    }
}
