/*
 * Maps the search response metadata object, 19 optional fields, to and from
 * ItineraryResponse.ResponseMetadata. The constructor resolves one adapter per distinct field type
 * from Moshi. Fields of the same type share an instance, so four Int fields use one adapter and
 * five Boolean fields use another. fromJson reads keys in any order, matches each against the
 * options table by index and ignores unknown keys. Once the object ends, it builds the result in a
 * single constructor call. toJson writes all 19 keys in the table's order and rejects a null
 * ResponseMetadata, so nullable use needs nullSafe().
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.threeten.bp.LocalDate

class ItineraryResponse_ResponseMetadataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ItineraryResponse.ResponseMetadata>() {

    /**
     * The 19 names map to indices 0 through 18 in fromJson's when, and this list and those
     * branches must stay in step. For instance, "notifications" is index 13 and "sliceCount" is
     * index 14.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "account",
            "departureDate",
            "destination",
            "direction",
            "duration",
            "international",
            "origin",
            "resultId",
            "roundTrip",
            "multiCity",
            "searchType",
            "sessionId",
            "solutionSet",
            "notifications",
            "sliceCount",
            "pricedSliceIndex",
            "pricedSlice",
            "longHaulMarket",
            "selectedProductChanged"
    )

    private val nullableAccountAdapter: JsonAdapter<ItineraryResponse.Account?> = moshi
            .adapter<ItineraryResponse.Account?>(ItineraryResponse.Account::class.java,
                    emptySet(), "account")

    /**
     * How departureDate is written as text, and which formats are accepted, is decided by the
     * LocalDate adapter registered with the Moshi instance, not by this class.
     */
    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> = moshi
            .adapter<LocalDate?>(LocalDate::class.java, emptySet(), "departureDate")

    /**
     * destination (index 2) and origin (index 6) are both read and written through this one
     * instance.
     */
    private val nullableAirportLocationAdapter: JsonAdapter<AirportLocation?> = moshi
            .adapter<AirportLocation?>(AirportLocation::class.java, emptySet(), "destination")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "direction")

    /**
     * The boxed Int type lets JSON null come through as null. duration, sliceCount,
     * pricedSliceIndex and pricedSlice all share this adapter. A number that is not a whole value
     * within Int range, such as 2.5, makes the read fail rather than be rounded.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "duration")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "international")

    private val nullableListOfNotificationAdapter:
        JsonAdapter<List<ItineraryResponse.ResponseMetadata.Notification>?> = moshi
            .adapter<List<ItineraryResponse.ResponseMetadata.Notification>?>(
                Types.newParameterizedType(List::class.java,
                    ItineraryResponse.ResponseMetadata.Notification::class.java),
                emptySet(), "notifications")

    override fun toString(): String =
            "GeneratedJsonAdapter(${"ItineraryResponse.ResponseMetadata"})"

    /**
     * Every local starts null and is set only when its key appears, with a repeated key
     * overwriting the earlier value. For example, {"origin":{…},"roundTrip":true,"extra":[1]}
     * fills origin (index 6) and roundTrip (index 8), skips "extra" and leaves the other 17 fields
     * null.
     */
    override fun fromJson(reader: JsonReader): ItineraryResponse.ResponseMetadata {
        reader.beginObject()
        var account: ItineraryResponse.Account? = null
        var departureDate: LocalDate? = null
        var destination: AirportLocation? = null
        var direction: String? = null
        var duration: Int? = null
        var international: Boolean? = null
        var origin: AirportLocation? = null
        var resultId: String? = null
        var roundTrip: Boolean? = null
        var multiCity: Boolean? = null
        var searchType: String? = null
        var sessionId: String? = null
        var solutionSet: String? = null
        var notifications: List<ItineraryResponse.ResponseMetadata.Notification>? = null
        var sliceCount: Int? = null
        var pricedSliceIndex: Int? = null
        var pricedSlice: Int? = null
        var longHaulMarket: Boolean? = null
        var selectedProductChanged: Boolean? = null
        while (reader.hasNext()) {
            // selectName compares the next name against the options table and returns the matching
            // index, or -1 for a name not in the table.
            when (reader.selectName(this.options)) {
                0 -> account = this.nullableAccountAdapter.fromJson(reader)
                1 -> departureDate = this.nullableLocalDateAdapter.fromJson(reader)
                2 -> destination = this.nullableAirportLocationAdapter.fromJson(reader)
                3 -> direction = this.nullableStringAdapter.fromJson(reader)
                4 -> duration = this.nullableIntAdapter.fromJson(reader)
                5 -> international = this.nullableBooleanAdapter.fromJson(reader)
                6 -> origin = this.nullableAirportLocationAdapter.fromJson(reader)
                7 -> resultId = this.nullableStringAdapter.fromJson(reader)
                8 -> roundTrip = this.nullableBooleanAdapter.fromJson(reader)
                9 -> multiCity = this.nullableBooleanAdapter.fromJson(reader)
                10 -> searchType = this.nullableStringAdapter.fromJson(reader)
                11 -> sessionId = this.nullableStringAdapter.fromJson(reader)
                12 -> solutionSet = this.nullableStringAdapter.fromJson(reader)
                13 -> notifications = this.nullableListOfNotificationAdapter.fromJson(reader)
                14 -> sliceCount = this.nullableIntAdapter.fromJson(reader)
                15 -> pricedSliceIndex = this.nullableIntAdapter.fromJson(reader)
                16 -> pricedSlice = this.nullableIntAdapter.fromJson(reader)
                17 -> longHaulMarket = this.nullableBooleanAdapter.fromJson(reader)
                18 -> selectedProductChanged = this.nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // On -1 the name has not been consumed, so it is skipped first and then its
                    // whole value is skipped, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Values are passed through as read. Nothing checks, for example, that pricedSliceIndex
        // falls below sliceCount, or that origin and destination are both present.
        return ItineraryResponse.ResponseMetadata(
                account = account,
                departureDate = departureDate,
                destination = destination,
                direction = direction,
                duration = duration,
                international = international,
                origin = origin,
                resultId = resultId,
                roundTrip = roundTrip,
                multiCity = multiCity,
                searchType = searchType,
                sessionId = sessionId,
                solutionSet = solutionSet,
                notifications = notifications,
                sliceCount = sliceCount,
                pricedSliceIndex = pricedSliceIndex,
                pricedSlice = pricedSlice,
                longHaulMarket = longHaulMarket,
                selectedProductChanged = selectedProductChanged
        )
    }

    /**
     * Every key is emitted in options order, with nulls handed to the field adapters. The writer's
     * serializeNulls setting decides whether a null field's key appears in the output at all.
     */
    override fun toJson(writer: JsonWriter, value_: ItineraryResponse.ResponseMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        this.nullableAccountAdapter.toJson(writer, value_.account)
        writer.name("departureDate")
        this.nullableLocalDateAdapter.toJson(writer, value_.departureDate)
        writer.name("destination")
        this.nullableAirportLocationAdapter.toJson(writer, value_.destination)
        writer.name("direction")
        this.nullableStringAdapter.toJson(writer, value_.direction)
        writer.name("duration")
        this.nullableIntAdapter.toJson(writer, value_.duration)
        writer.name("international")
        this.nullableBooleanAdapter.toJson(writer, value_.international)
        writer.name("origin")
        this.nullableAirportLocationAdapter.toJson(writer, value_.origin)
        writer.name("resultId")
        this.nullableStringAdapter.toJson(writer, value_.resultId)
        writer.name("roundTrip")
        this.nullableBooleanAdapter.toJson(writer, value_.roundTrip)
        writer.name("multiCity")
        this.nullableBooleanAdapter.toJson(writer, value_.multiCity)
        writer.name("searchType")
        this.nullableStringAdapter.toJson(writer, value_.searchType)
        writer.name("sessionId")
        this.nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("solutionSet")
        this.nullableStringAdapter.toJson(writer, value_.solutionSet)
        writer.name("notifications")
        this.nullableListOfNotificationAdapter.toJson(writer, value_.notifications)
        writer.name("sliceCount")
        this.nullableIntAdapter.toJson(writer, value_.sliceCount)
        writer.name("pricedSliceIndex")
        this.nullableIntAdapter.toJson(writer, value_.pricedSliceIndex)
        writer.name("pricedSlice")
        this.nullableIntAdapter.toJson(writer, value_.pricedSlice)
        writer.name("longHaulMarket")
        this.nullableBooleanAdapter.toJson(writer, value_.longHaulMarket)
        writer.name("selectedProductChanged")
        this.nullableBooleanAdapter.toJson(writer, value_.selectedProductChanged)
        writer.endObject()
    }
}
