/*
 * Converts HttpPlaybackMatcher to and from a JSON object with nine named fields, using Moshi
 * adapters that are fetched once when the adapter is built. fromJson accepts keys in any order and
 * skips unknown ones. It records which of the last four fields were present in a bit mask. If all
 * four were present, it calls the constructor directly. Otherwise it goes through a cached
 * reflective constructor, so absent fields take their declared defaults. toJson writes every field
 * in one fixed order.
 */
package com.aa.android.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.json.JSONObject

class HttpPlaybackMatcherJsonAdapter(moshi: Moshi) : JsonAdapter<HttpPlaybackMatcher>() {

    /**
     * The index order matches the when branches in fromJson: selectName returns the position of
     * the matched key, or -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "requestUrl",
            "requestUrlPath",
            "httpResponseRecordingDbId",
            "httpResponse",
            "enabled",
            "requestMethod",
            "requestUrlQuery",
            "requestBodyJSONObject",
            "requestBodyString"
        )

    /**
     * One String adapter is shared by requestUrl, requestUrlPath, requestMethod, requestUrlQuery
     * and requestBodyString.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "requestUrl")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "httpResponseRecordingDbId")

    private val nullableHttpResponseAdapter: JsonAdapter<HttpResponse?> =
        moshi.adapter(HttpResponse::class.java, emptySet(), "httpResponse")

    /**
     * The Boolean adapter is non-null because enabled has no nullable form, so fromJson rejects a
     * JSON null for it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enabled")

    private val nullableJSONObjectAdapter: JsonAdapter<JSONObject?> =
        moshi.adapter(JSONObject::class.java, emptySet(), "requestBodyJSONObject")

    @Volatile
    private var constructorRef: Constructor<HttpPlaybackMatcher>? = null

    override fun fromJson(reader: JsonReader): HttpPlaybackMatcher {
        var requestUrl: String? = null
        var requestUrlPath: String? = null
        var httpResponseRecordingDbId: Int? = null
        var httpResponse: HttpResponse? = null
        var enabled: Boolean? = null
        var requestMethod: String? = null
        var requestUrlQuery: String? = null
        var requestBodyJSONObject: JSONObject? = null
        var requestBodyString: String? = null
        // All 32 bits start set. Each optional field that is read clears the bit at its
        // constructor position (5 to 8); bits 0 to 4 are never cleared here.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> requestUrl = nullableStringAdapter.fromJson(reader)
                1 -> requestUrlPath = nullableStringAdapter.fromJson(reader)
                2 -> httpResponseRecordingDbId = nullableIntAdapter.fromJson(reader)
                3 -> httpResponse = nullableHttpResponseAdapter.fromJson(reader)
                // enabled may be absent, which is checked after the loop, but an explicit JSON
                // null throws at once.
                4 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    if (enabled == null) {
                        throw Util.unexpectedNull("enabled", "enabled", reader)
                    }
                }
                5 -> {
                    requestMethod = nullableStringAdapter.fromJson(reader)
                    // 0xffffffdf clears bit 5 (0x20), marking requestMethod as supplied; the next
                    // three branches clear bits 6, 7 and 8 the same way.
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    requestUrlQuery = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    requestBodyJSONObject = nullableJSONObjectAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    requestBodyString = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe1f is -1 with bits 5 to 8 cleared, so this holds only when all four optional
        // fields were read. For example, if only requestMethod and requestBodyString arrive, mask
        // is 0xfffffedf, which fails this test and takes the reflective path.
        if (mask == 0xfffffe1f.toInt()) {

            if (enabled == null) {
                throw Util.missingProperty("enabled", "enabled", reader)
            } else {
                return HttpPlaybackMatcher(
                    requestUrl = requestUrl,
                    requestUrlPath = requestUrlPath,
                    httpResponseRecordingDbId = httpResponseRecordingDbId,
                    httpResponse = httpResponse,
                    enabled = enabled!!,
                    requestMethod = requestMethod,
                    requestUrlQuery = requestUrlQuery,
                    requestBodyJSONObject = requestBodyJSONObject,
                    requestBodyString = requestBodyString
                )
            }
        } else {
            // The parameter list is the nine properties, then the int mask, then the marker type,
            // matching Kotlin's synthetic constructor for defaulted parameters; a set bit tells it
            // to use the default at that position.
            val localConstructorRef = constructorRef
                ?: HttpPlaybackMatcher::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    HttpResponse::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    JSONObject::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    constructorRef = it
                }
            // The trailing null fills the marker parameter, and enabled is still required here.
            return localConstructorRef.newInstance(
                requestUrl,
                requestUrlPath,
                httpResponseRecordingDbId,
                httpResponse,
                enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
                requestMethod,
                requestUrlQuery,
                requestBodyJSONObject,
                requestBodyString,
                mask,
                null
            )
        }
    }

    /**
     * Null values of nullable fields are still passed to the writer, so whether they appear in the
     * output depends on the writer's null setting.
     */
    override fun toJson(writer: JsonWriter, value: HttpPlaybackMatcher?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestUrl")
        nullableStringAdapter.toJson(writer, value.requestUrl)
        writer.name("requestUrlPath")
        nullableStringAdapter.toJson(writer, value.requestUrlPath)
        writer.name("httpResponseRecordingDbId")
        nullableIntAdapter.toJson(writer, value.httpResponseRecordingDbId)
        writer.name("httpResponse")
        nullableHttpResponseAdapter.toJson(writer, value.httpResponse)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("requestMethod")
        nullableStringAdapter.toJson(writer, value.requestMethod)
        writer.name("requestUrlQuery")
        nullableStringAdapter.toJson(writer, value.requestUrlQuery)
        writer.name("requestBodyJSONObject")
        nullableJSONObjectAdapter.toJson(writer, value.requestBodyJSONObject)
        writer.name("requestBodyString")
        nullableStringAdapter.toJson(writer, value.requestBodyString)
        writer.endObject()
    }

    /**
     * Labels the adapter with the type it handles.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("HttpPlaybackMatcher").append(')')
    }
}
