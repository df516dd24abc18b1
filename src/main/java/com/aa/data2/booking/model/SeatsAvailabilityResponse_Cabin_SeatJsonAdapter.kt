/*
 * Converts a seat JSON object into SeatsAvailabilityResponse.Cabin.Seat and back, keeping track of
 * whether "image" was present. When "image" was read, Seat is built through its normal
 * constructor. Otherwise the Kotlin default-arguments constructor is called with a bit mask, so
 * Seat supplies its own default for image. That constructor is found by reflection once and cached
 * in constructorRef.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SeatsAvailabilityResponse_Cabin_SeatJsonAdapter(moshi: Moshi) : JsonAdapter<SeatsAvailabilityResponse.Cabin.Seat>() {

    /**
     * The cache is volatile so that a constructor stored by one thread is visible to others; two
     * threads may both look it up, and either result ends up stored.
     */
    @Volatile
    private var constructorRef: Constructor<SeatsAvailabilityResponse.Cabin.Seat>? = null

    private val options = JsonReader.Options.of("seatId", "image")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "seatId")

    override fun fromJson(reader: JsonReader): SeatsAvailabilityResponse.Cabin.Seat {
        var seatId: String? = null
        var image: String? = null
        // Bit 1 is cleared once "image" is read; a set bit lets the constructor apply its default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> seatId = stringAdapter.fromJson(reader)
                1 -> {
                    image = stringAdapter.fromJson(reader)
                    // Starting from -1 (all bits set), clearing bit 1 gives -1 and ~2 = -3.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the presence of image is tracked, so -3 means image was read and the normal
        // constructor gets both values, with seatId possibly null.
        if (mask0 == -3) {
            return SeatsAvailabilityResponse.Cabin.Seat(
                seatId = seatId,
                image = image
            )
        }
        // The parameter list (String, String, int, marker) must match Seat's declared properties;
        // adding a Seat property means updating this signature and the mask.
        val localConstructor = this.constructorRef
            ?: SeatsAvailabilityResponse.Cabin.Seat::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // A mask of -1 keeps bit 1 set, so the constructor ignores the passed image and applies
        // its default, and the trailing null fills the marker parameter.
        return localConstructor.newInstance(seatId, image, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: SeatsAvailabilityResponse.Cabin.Seat?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("seatId")
        stringAdapter.toJson(writer, value.seatId)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SeatsAvailabilityResponse.Cabin.Seat)"
}
