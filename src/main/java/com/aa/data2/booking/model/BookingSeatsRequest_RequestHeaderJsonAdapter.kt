/*
 * Reads and writes BookingSeatsRequest.RequestHeader, which has five string properties, as a JSON
 * object through Moshi. fromJson decodes every value with one nullable String adapter and clears a
 * mask0 bit for each key it sees. When all five keys appear it calls the constructor directly;
 * otherwise it builds through a cached synthetic constructor that fills the absent properties with
 * defaults. toJson writes the five names in a fixed order.
 */
package com.aa.data2.booking.model

import com.aa.data2.booking.model.BookingSeatsRequest.RequestHeader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookingSeatsRequest_RequestHeaderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestHeader>() {
    /**
     * A name's list position is both its when index and its mask bit: clientID is bit 0, and so on
     * up to transactionID at bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientID", "wsdlVersion",
            "serviceType", "implVersion", "transactionID")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "clientID")

    @Volatile
    private var constructorRef: Constructor<RequestHeader>? = null

    /**
     * 55 is the exact length: a 21-character prefix, a 33-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("BookingSeatsRequest.RequestHeader").append(')')
    }

    override fun fromJson(reader: JsonReader): RequestHeader {
        var clientID: String? = null
        var wsdlVersion: String? = null
        var serviceType: String? = null
        var implVersion: String? = null
        var transactionID: String? = null
        // Starts as all ones. A cleared bit means the key appeared, even if its value was JSON
        // null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    clientID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    wsdlVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    serviceType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    implVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    transactionID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                -1 -> {
                    // Unknown keys are consumed along with their value and leave the mask
                    // unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, if only clientID and transactionID are present the mask is 0xffffffee, not
        // 0xffffffe0. The synthetic constructor then runs, and wsdlVersion, serviceType and
        // implVersion take their defaults.
        return if (mask0 == 0xffffffe0.toInt()) {
            RequestHeader(
                    clientID = clientID,
                    wsdlVersion = wsdlVersion,
                    serviceType = serviceType,
                    implVersion = implVersion,
                    transactionID = transactionID
            )
        } else {
            // The parameter types are the five Strings, then the Int mask, then the marker, which
            // is passed as null below.
            val localConstructor: Constructor<RequestHeader> = this.constructorRef ?: RequestHeader::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                    clientID,
                    wsdlVersion,
                    serviceType,
                    implVersion,
                    transactionID,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RequestHeader?) {
        // Null input is rejected here. Wrapping the adapter with nullSafe writes a JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientID")
        nullableStringAdapter.toJson(writer, value_.clientID)
        writer.name("wsdlVersion")
        nullableStringAdapter.toJson(writer, value_.wsdlVersion)
        writer.name("serviceType")
        nullableStringAdapter.toJson(writer, value_.serviceType)
        writer.name("implVersion")
        nullableStringAdapter.toJson(writer, value_.implVersion)
        writer.name("transactionID")
        nullableStringAdapter.toJson(writer, value_.transactionID)
        writer.endObject()
    }
}
