/*
 * Converts ItineraryResponse.Segment to and from a JSON object with ten optional fields: nested
 * flights, legs, airport locations and timestamps, each decoded by an adapter taken from the Moshi
 * instance. fromJson records in a bit mask which of origin and destination were present. If both
 * were, it calls the Segment constructor directly; otherwise it falls back to the Kotlin defaults
 * constructor, looked up by reflection on first need and cached in constructorRef. toJson writes
 * all ten names in options order.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ItineraryResponse_SegmentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ItineraryResponse.Segment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("flight", "legs", "origin",
      "destination", "fares", "arrivalDateTime", "departureDateTime", "throughFlight",
      "changeOfGauge", "cabins")

  private val nullableFlightAdapter: JsonAdapter<Flight?> = moshi.adapter(Flight::class.java,
      emptySet(), "flight")

  private val nullableListOfLegAdapter: JsonAdapter<List<Leg>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Leg::class.java), emptySet(),
      "legs")

  private val nullableAirportLocationAdapter: JsonAdapter<AirportLocation?> =
      moshi.adapter(AirportLocation::class.java, emptySet(), "origin")

  /**
   * Elements of fares have no declared type, so each is decoded as a generic JSON value: maps,
   * lists, strings, doubles, booleans or null.
   */
  private val nullableListOfAnyAdapter: JsonAdapter<List<Any?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "fares")

  /**
   * The Moshi instance must be able to supply an OffsetDateTime adapter, since Moshi has none
   * built in; otherwise building this adapter fails.
   */
  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "arrivalDateTime")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "throughFlight")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "cabins")

  @Volatile
  private var constructorRef: Constructor<ItineraryResponse.Segment>? = null

  /**
   * Only bits 2 and 3, the positions of origin and destination in options, are ever cleared. An
   * explicit JSON null for either still clears its bit, so null is passed on rather than the
   * default.
   */
  override fun fromJson(reader: JsonReader): ItineraryResponse.Segment {
    // Each cleared bit marks a parameter with a default value that was present in the JSON.
    var mask = -1
    var flight: Flight? = null
    var legs: List<Leg>? = null
    var origin: AirportLocation? = null
    var destination: AirportLocation? = null
    var fares: List<Any?>? = null
    var arrivalDateTime: OffsetDateTime? = null
    var departureDateTime: OffsetDateTime? = null
    var throughFlight: Boolean? = null
    var changeOfGauge: Boolean? = null
    var cabins: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> flight = nullableFlightAdapter.fromJson(reader)
        1 -> legs = nullableListOfLegAdapter.fromJson(reader)
        2 -> {
          origin = nullableAirportLocationAdapter.fromJson(reader)
          // 1 shl 2 is 4; clearing it from -1 leaves -5.
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          destination = nullableAirportLocationAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> fares = nullableListOfAnyAdapter.fromJson(reader)
        5 -> arrivalDateTime = nullableOffsetDateTimeAdapter.fromJson(reader)
        6 -> departureDateTime = nullableOffsetDateTimeAdapter.fromJson(reader)
        7 -> throughFlight = nullableBooleanAdapter.fromJson(reader)
        8 -> changeOfGauge = nullableBooleanAdapter.fromJson(reader)
        9 -> cabins = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name must be skipped before its value, because selectName leaves an unmatched name
          // unconsumed.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 2 and 3 (4 + 8) from -1 gives -13. With only origin present the mask is -5, so
    // this test fails and destination takes its default.
    if (mask == -13) {
      // Both origin and destination were read, so the primary constructor can be used.
      return ItineraryResponse.Segment(
          flight = flight,
          legs = legs,
          origin = origin,
          destination = destination,
          fares = fares,
          arrivalDateTime = arrivalDateTime,
          departureDateTime = departureDateTime,
          throughFlight = throughFlight,
          changeOfGauge = changeOfGauge,
          cabins = cabins
      )
    }
    // Otherwise let the synthetic defaults constructor fill in the missing values.
    val localConstructor: Constructor<ItineraryResponse.Segment> = this.constructorRef
        ?: ItineraryResponse.Segment::class.java.getDeclaredConstructor(Flight::class.java,
        List::class.java, AirportLocation::class.java, AirportLocation::class.java,
        List::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Storing the constructor after the first lookup avoids repeating the reflective search
          // on later reads that lack origin or destination.
          this.constructorRef = it
        }
    // Arguments follow the parameter types above in order: the ten fields, then mask, whose set
    // bits ask for a default, then null for the marker parameter.
    return localConstructor.newInstance(flight, legs, origin, destination, fares,
        arrivalDateTime, departureDateTime, throughFlight, changeOfGauge, cabins, mask, null)
  }

  /**
   * Throws on a null Segment, so use nullSafe() for nullable values. Nulls inside the Segment are
   * passed to the field adapters and left to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: ItineraryResponse.Segment?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flight")
    nullableFlightAdapter.toJson(writer, value.flight)
    writer.name("legs")
    nullableListOfLegAdapter.toJson(writer, value.legs)
    writer.name("origin")
    nullableAirportLocationAdapter.toJson(writer, value.origin)
    writer.name("destination")
    nullableAirportLocationAdapter.toJson(writer, value.destination)
    writer.name("fares")
    nullableListOfAnyAdapter.toJson(writer, value.fares)
    writer.name("arrivalDateTime")
    nullableOffsetDateTimeAdapter.toJson(writer, value.arrivalDateTime)
    writer.name("departureDateTime")
    nullableOffsetDateTimeAdapter.toJson(writer, value.departureDateTime)
    writer.name("throughFlight")
    nullableBooleanAdapter.toJson(writer, value.throughFlight)
    writer.name("changeOfGauge")
    nullableBooleanAdapter.toJson(writer, value.changeOfGauge)
    writer.name("cabins")
    nullableListOfStringAdapter.toJson(writer, value.cabins)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ItineraryResponse.Segment").append(')')
  }
}
