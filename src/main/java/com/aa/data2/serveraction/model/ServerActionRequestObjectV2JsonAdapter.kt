/*
 * Converts `ServerActionRequestObjectV2` to and from JSON with Moshi. Each field goes through its
 * own delegate adapter, and names are matched by index. Reading tracks in a bit mask whether the
 * defaulted `savedActions` arrived, then picks one of two paths. If it arrived, the plain
 * constructor is called. If not, the adapter reflectively calls Kotlin's defaults-aware
 * constructor so the declared default is applied. Writing emits the seven JSON fields in a fixed
 * order and never writes `requester` or `path`.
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
import java.util.Objects

class ServerActionRequestObjectV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServerActionRequestObjectV2>() {
    /**
     * Indexes 0 to 6 here must match the `when` branches in `fromJson`, because `selectName`
     * returns the position of the matched name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "recordLocator", "savedActions", "isBeFare", "travelers",
        "checkinEligibleSlice", "hasMultipleCheckinSlicesAndInternational", "slices"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "recordLocator")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "savedActions")

    /**
     * A single Boolean adapter serves both `isBeFare` and
     * `hasMultipleCheckinSlicesAndInternational`.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isBeFare")

    private val listOfServerCheckinTravelerAdapter: JsonAdapter<List<ServerCheckinTraveler>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ServerCheckinTraveler::class.java),
        emptySet(), "travelers"
    )

    /**
     * Unlike the other delegates, this one and the `slices` adapter may yield null without
     * throwing, matching the nullable properties.
     */
    private val nullableServerCheckinEligibleSliceV2Adapter: JsonAdapter<ServerCheckinEligibleSliceV2?> =
        moshi.adapter(ServerCheckinEligibleSliceV2::class.java, emptySet(), "checkinEligibleSlice")

    private val nullableListOfServerSliceAdapter: JsonAdapter<List<ServerSlice>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ServerSlice::class.java),
            emptySet(), "slices"
        )

    /**
     * Filled on the first read that lacks `savedActions` and reused afterwards. Concurrent first
     * reads may each look it up, and each stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ServerActionRequestObjectV2>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ServerActionRequestObjectV2)"

    /**
     * Required fields start as null so a missing one can be told apart from a present one.
     * `savedActions` starts empty because it has a default.
     */
    override fun fromJson(reader: JsonReader): ServerActionRequestObjectV2 {
        var recordLocator: String? = null
        var savedActions: List<String> = emptyList()
        var isBeFare: Boolean? = null
        var travelers: List<ServerCheckinTraveler>? = null
        var checkinEligibleSlice: ServerCheckinEligibleSliceV2? = null
        var hasMultipleCheckinSlicesAndInternational: Boolean? = null
        var slices: List<ServerSlice>? = null
        // -1 sets every bit, meaning every defaultable parameter should take its default. Bit 1
        // (value 2) stands for `savedActions`, the second constructor parameter.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws `unexpectedNull`. A field that
                // never appears is caught later by `missingProperty`.
                0 -> recordLocator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordLocator", "recordLocator", reader)
                1 -> {
                    savedActions = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("savedActions", "savedActions", reader)
                    // -1 and -3 gives -3, which clears bit 1 to record that `savedActions` was
                    // supplied and must not be replaced by its default.
                    mask = mask and -3
                }
                2 -> isBeFare = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBeFare", "isBeFare", reader)
                3 -> travelers =
                    listOfServerCheckinTravelerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("travelers", "travelers", reader)
                4 -> checkinEligibleSlice = nullableServerCheckinEligibleSliceV2Adapter.fromJson(reader)
                5 -> hasMultipleCheckinSlicesAndInternational =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasMultipleCheckinSlicesAndInternational",
                        "hasMultipleCheckinSlicesAndInternational",
                        reader
                    )
                6 -> slices = nullableListOfServerSliceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are skipped together with their values, so extra server fields
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -3 means `savedActions` was read. The ordinary constructor can then run, with
        // Kotlin filling `requester` and `path` from their declared defaults.
        if (mask == -3) {
            return ServerActionRequestObjectV2(
                recordLocator ?: throw Util.missingProperty("recordLocator", "recordLocator", reader),
                savedActions,
                isBeFare ?: throw Util.missingProperty("isBeFare", "isBeFare", reader),
                travelers ?: throw Util.missingProperty("travelers", "travelers", reader),
                checkinEligibleSlice,
                hasMultipleCheckinSlicesAndInternational
                    ?: throw Util.missingProperty(
                        "hasMultipleCheckinSlicesAndInternational",
                        "hasMultipleCheckinSlicesAndInternational",
                        reader
                    ),
                slices
            )
        }
        // Parameter types are the nine constructor parameters followed by the `Int` mask and the
        // marker. Primitive Booleans use `javaPrimitiveType` to match the constructor's signature.
        val localConstructor: Constructor<ServerActionRequestObjectV2> =
            constructorRef
                ?: ServerActionRequestObjectV2::class.java.getDeclaredConstructor(
                    *arrayOf<Class<*>?>(
                        String::class.java,
                        List::class.java,
                        Boolean::class.javaPrimitiveType,
                        List::class.java,
                        ServerCheckinEligibleSliceV2::class.java,
                        Boolean::class.javaPrimitiveType,
                        List::class.java,
                        ServerPassengerRequester::class.java,
                        ServerActionRepository.Path::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                ).also {
                    constructorRef = it
                }
        // Reached when `savedActions` was absent, so the mask stays -1. The empty list passed here
        // is ignored in favour of the declared default. The nulls for `requester` and `path` are
        // likewise replaced by their defaults, because their bits are still set.
        return localConstructor.newInstance(
            recordLocator ?: throw Util.missingProperty("recordLocator", "recordLocator", reader),
            savedActions,
            isBeFare ?: throw Util.missingProperty("isBeFare", "isBeFare", reader),
            travelers ?: throw Util.missingProperty("travelers", "travelers", reader),
            checkinEligibleSlice,
            hasMultipleCheckinSlicesAndInternational
                ?: throw Util.missingProperty(
                    "hasMultipleCheckinSlicesAndInternational",
                    "hasMultipleCheckinSlicesAndInternational",
                    reader
                ),
            slices,
            null, // requester default
            null, // path default
            mask,
            null // DefaultConstructorMarker
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServerActionRequestObjectV2?) {
        // Writing a null object fails at once with this message rather than emitting JSON null.
        val value_ = Objects.requireNonNull<ServerActionRequestObjectV2>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value_.recordLocator)
        writer.name("savedActions")
        listOfStringAdapter.toJson(writer, value_.savedActions)
        writer.name("isBeFare")
        booleanAdapter.toJson(writer, value_.isBeFare)
        writer.name("travelers")
        listOfServerCheckinTravelerAdapter.toJson(writer, value_.travelers)
        // `checkinEligibleSlice` and `slices` may be null. They go through the nullable adapters,
        // and the writer decides whether a null is kept.
        writer.name("checkinEligibleSlice")
        nullableServerCheckinEligibleSliceV2Adapter.toJson(writer, value_.checkinEligibleSlice)
        writer.name("hasMultipleCheckinSlicesAndInternational")
        booleanAdapter.toJson(writer, value_.hasMultipleCheckinSlicesAndInternational)
        writer.name("slices")
        nullableListOfServerSliceAdapter.toJson(writer, value_.slices)
        writer.endObject()
    }
}
