/*
 * Converts HttpResponse to and from a JSON object with the keys responseCode, responseMessage and
 * responseBodyJSON, passing each value to a Moshi adapter for its type. fromJson accepts the keys
 * in any order. It records which of the two defaulted parameters were present in a bit mask, then
 * chooses between the plain constructor and a reflective constructor that applies the class
 * defaults. toJson always writes all three keys in a fixed order.
 */
package com.aa.android.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.json.JSONObject

class HttpResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HttpResponse>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so the when
     * branches must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "responseMessage", "responseBodyJSON")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "responseCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "responseMessage")

    private val nullableJSONObjectAdapter: JsonAdapter<JSONObject?> =
        moshi.adapter<JSONObject?>(JSONObject::class.java, emptySet(), "responseBodyJSON")

    /**
     * Caches the reflective constructor so the lookup runs once per adapter; two threads racing
     * may both look it up, and either result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<HttpResponse>? = null

    override fun fromJson(reader: JsonReader): HttpResponse {
        var responseCode: Int? = null
        var responseMessage: String? = null
        var responseBodyJSON: JSONObject? = null
        // Each cleared bit marks a parameter with a default value that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once; a key that is absent altogether is caught after
                // the loop by missingProperty instead.
                0 -> responseCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "responseCode", "responseCode", reader
                )

                1 -> {
                    responseMessage = nullableStringAdapter.fromJson(reader)
                    // Bit 1 (value 2) stands for responseMessage, and bit 2 (value 4) for
                    // responseBodyJSON; responseCode has no bit cleared because it has no default.
                    mask = mask and 2.inv()
                }

                2 -> {
                    responseBodyJSON = nullableJSONObjectAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    // Keys not in options are consumed with their values so reading can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1, clearing 2 and 4 gives -7, so this holds only when both defaulted keys
        // appeared; if only responseMessage appeared, mask is -3 and the reflective path runs.
        if (mask == -7) {
            return HttpResponse(
                responseCode = responseCode ?: throw Util.missingProperty(
                    "responseCode", "responseCode", reader
                ),
                responseMessage = responseMessage,
                responseBodyJSON = responseBodyJSON
            )
        }
        // Some fields were absent: use the synthetic constructor so the class defaults apply
        val localConstructor = constructorRef ?: HttpResponse::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            JSONObject::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Bits still set in mask tell the constructor which arguments to ignore in favour of
        // defaults; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            responseCode ?: throw Util.missingProperty("responseCode", "responseCode", reader),
            responseMessage,
            responseBodyJSON,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: HttpResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseCode")
        intAdapter.toJson(writer, value.responseCode)


        writer.name("responseMessage")
        nullableStringAdapter.toJson(writer, value.responseMessage)

        writer.name("responseBodyJSON")
        nullableJSONObjectAdapter.toJson(writer, value.responseBodyJSON)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HttpResponse)"
}
