/*
 * Converts SeatsAvailabilityRequest.RequestHeader to and from JSON with Moshi streaming calls,
 * keeping the Kotlin defaults for any key the input leaves out. fromJson records in a bit mask
 * which keys it saw. It then calls either the plain constructor or, if a key was missing, the
 * defaults constructor, which it finds by reflection and caches in constructorRef. toJson always
 * writes both keys.
 */
package com.aa.data2.booking.model

import com.aa.data2.booking.model.SeatsAvailabilityRequest.RequestHeader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SeatsAvailabilityRequest_RequestHeaderJsonAdapter(moshi: Moshi) :
    JsonAdapter<SeatsAvailabilityRequest.RequestHeader>() {
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>
    @Volatile
    private var constructorRef: Constructor<RequestHeader>? = null
    override fun fromJson(reader: JsonReader): RequestHeader {
        // All bits start set, meaning every field still needs its default; bit 0 is clientID and
        // bit 1 is transactionID.
        var mask = -1
        var clientID: String? = null
        var transactionID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    clientID = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // stays null and is not replaced by "mobile".
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    transactionID = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Bits still set in the mask mark fields absent from the JSON; those get the constructor defaults.
        if (mask == (-0x4 and 0xffffffff.toInt())) {
            return RequestHeader(clientID, transactionID)
        } else {
            val localConstructor: Constructor<RequestHeader>? = constructorRef
            val constructor: Constructor<RequestHeader> = localConstructor ?: run {
                // Kotlin's defaults constructor takes the two fields, the mask int and a marker
                // parameter; each set mask bit tells it to replace that argument with its default.
                val newLocalConstructor: Constructor<RequestHeader> =
                    RequestHeader::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                constructorRef = newLocalConstructor
                newLocalConstructor
            }
            // The trailing null fills the marker parameter.
            return constructor.newInstance(clientID, transactionID, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, requestHeader: RequestHeader?) {
        if (requestHeader == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("clientID")
        nullableStringAdapter.toJson(writer, requestHeader.clientID)
        writer.name("transactionID")
        nullableStringAdapter.toJson(writer, requestHeader.transactionID)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "SeatsAvailabilityRequest.RequestHeader" + ")"
    }

    init {
        // The order gives clientID index 0 and transactionID index 1, matching both the when
        // branches and the mask bits.
        options = JsonReader.Options.of("clientID", "transactionID")
        nullableStringAdapter = moshi.adapter(
            String::class.java,
            emptySet(),
            "clientID"
        )
    }
}
