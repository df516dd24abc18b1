/*
 * Reads and writes HttpRequest as a JSON object keyed by the six property names, matching keys by
 * their index in the options table. fromJson collects each value into a local and records in a bit
 * mask which optional keys were seen. If all three optional keys were present, it calls the normal
 * constructor. Otherwise it uses a cached reflective constructor that takes the mask and applies
 * Kotlin defaults for the missing keys. toJson writes every property in a fixed order.
 */
package com.aa.android.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.json.JSONObject

class HttpRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HttpRequest>() {
    /**
     * The order must match the when branches in fromJson, since selectName returns a key's
     * position in this list.
     */
    private val options = JsonReader.Options.of(
        "requestUrl",
        "requestUrlPath",
        "requestMethod",
        "requestUrlQuery",
        "requestBodyJSON",
        "requestBodyString",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "requestUrl")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "requestUrlQuery")
    private val nullableJSONObjectAdapter: JsonAdapter<JSONObject?> =
        moshi.adapter(JSONObject::class.java, emptySet(), "requestBodyJSON")

    /**
     * Looked up on the first read that lacks an optional key, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<HttpRequest>? = null

    override fun fromJson(reader: JsonReader): HttpRequest {
        // Eight slots: six properties, the default mask and the constructor marker.
        val buffer = arrayOfNulls<Any?>(8).toMutableList()
        reader.beginObject()
        // bit set for each defaulted parameter that was not read
        var mask0 = -1
        var requestUrl: String? = null
        var requestUrlPath: String? = null
        var requestMethod: String? = null
        var requestUrlQuery: String? = null
        var requestBodyJSON: JSONObject? = null
        var requestBodyString: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    requestUrl = stringAdapter.fromJson(reader)
                    if (requestUrl == null) {
                        // An explicit JSON null for a required string fails here, while an absent
                        // key fails later as a missing property.
                        throw Util.unexpectedNull("requestUrl", "requestUrl", reader)
                    }
                }

                1 -> {
                    requestUrlPath = stringAdapter.fromJson(reader)
                    if (requestUrlPath == null) {
                        throw Util.unexpectedNull("requestUrlPath", "requestUrlPath", reader)
                    }
                }

                2 -> {
                    requestMethod = stringAdapter.fromJson(reader)
                    if (requestMethod == null) {
                        throw Util.unexpectedNull("requestMethod", "requestMethod", reader)
                    }
                }

                3 -> {
                    requestUrlQuery = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    requestBodyJSON = nullableJSONObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    requestBodyString = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                -1 -> reader.apply {
                    // Unknown keys are skipped together with their values instead of failing.
                    skipName()
                    skipValue()
                }

                else -> Unit
            }
        }
        reader.endObject()
        // All three optional keys were read: -1 with 8, 16 and 32 cleared is 0xffffffc7, so no
        // defaults are needed.
        if (mask0 == 0xffffffc7.toInt()) {
            return HttpRequest(
                requestUrl = requestUrl ?: throw Util.missingProperty("requestUrl", "requestUrl", reader),
                requestUrlPath = requestUrlPath
                    ?: throw Util.missingProperty("requestUrlPath", "requestUrlPath", reader),
                requestMethod = requestMethod
                    ?: throw Util.missingProperty("requestMethod", "requestMethod", reader),
                requestUrlQuery = requestUrlQuery,
                requestBodyJSON = requestBodyJSON,
                requestBodyString = requestBodyString,
            )
        } else {
            // Example: if only requestBodyString is absent, the mask is 0xffffffe7, and bit 5
            // makes the constructor use the default null for that parameter.
            val ctor = constructorRef ?: HttpRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                JSONObject::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // Required values are checked before invoking, so a missing one throws instead of
            // reaching the constructor.
            buffer[0] = requestUrl ?: throw Util.missingProperty("requestUrl", "requestUrl", reader)
            buffer[1] = requestUrlPath ?: throw Util.missingProperty("requestUrlPath", "requestUrlPath", reader)
            buffer[2] =
                requestMethod ?: throw Util.missingProperty("requestMethod", "requestMethod", reader)
            buffer[3] = requestUrlQuery
            buffer[4] = requestBodyJSON
            buffer[5] = requestBodyString
            buffer[6] = mask0
            // The marker slot is passed as null to fill the extra parameter of the defaults
            // constructor.
            buffer[7] = null
            return ctor.newInstance(*buffer.toTypedArray())
        }
    }

    override fun toJson(writer: JsonWriter, value: HttpRequest?) {
        if (value == null) {
            // A null value is rejected; callers needing null support must wrap the adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestUrl")
        stringAdapter.toJson(writer, value.requestUrl)
        writer.name("requestUrlPath")
        stringAdapter.toJson(writer, value.requestUrlPath)
        writer.name("requestMethod")
        stringAdapter.toJson(writer, value.requestMethod)
        // Optional properties are always named; whether a null value is emitted depends on the
        // writer's serializeNulls setting.
        writer.name("requestUrlQuery")
        nullableStringAdapter.toJson(writer, value.requestUrlQuery)
        writer.name("requestBodyJSON")
        nullableJSONObjectAdapter.toJson(writer, value.requestBodyJSON)
        writer.name("requestBodyString")
        nullableStringAdapter.toJson(writer, value.requestBodyString)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HttpRequest)"
}
