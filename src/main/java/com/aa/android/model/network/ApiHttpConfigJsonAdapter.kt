/*
 * Reads and writes ApiHttpConfig as a JSON object with seven keys through Moshi adapters for each
 * field type. fromJson preloads the class defaults for rootApi and httpConfig, overwrites any
 * field whose key appears, and then calls the primary constructor once. Because it uses no default
 * mask or reflective constructor, the defaults written here must match those declared in
 * ApiHttpConfig. The constructor's own slash checks run last, so badly formed paths fail during
 * parsing.
 */
package com.aa.android.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiHttpConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiHttpConfig>() {
    /**
     * selectName returns the index of a name in this list, and fromJson's when branches depend on
     * this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "scheme",
            "host",
            "rootPath",
            "rootApi",
            "path",
            "port",
            "httpConfig"
        )

    /**
     * One non-null String adapter serves scheme, host and rootPath, which are all required
     * strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "scheme")

    private val serverApiRootAdapter: JsonAdapter<ServerApiRoot> =
        moshi.adapter(ServerApiRoot::class.java, emptySet(), "rootApi")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "path")

    private val httpConfigAdapter: JsonAdapter<HttpConfig> =
        moshi.adapter(HttpConfig::class.java, emptySet(), "httpConfig")

    override fun fromJson(reader: JsonReader): ApiHttpConfig {
        var scheme: String? = null
        var host: String? = null
        var rootPath: String? = null
        // These starting values copy the constructor defaults, so a missing rootApi or httpConfig
        // key yields the same object as omitting the argument; if a default in ApiHttpConfig
        // changes, it must change here too.
        var rootApi: ServerApiRoot? = ServerApiRoot.UNKNOWN
        var path: String? = null
        var port: String? = null
        var httpConfig: HttpConfig? = HttpConfig()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key throws here, while a missing key is
                // reported only after the whole object is read.
                0 -> scheme = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "scheme", "scheme", reader
                )

                1 -> host = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "host", "host", reader
                )

                2 -> rootPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rootPath", "rootPath", reader
                )

                3 -> rootApi =
                    serverApiRootAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rootApi", "rootApi", reader
                    )

                // path and port accept JSON null; an explicit null and an absent key both leave
                // the value null.
                4 -> path = nullableStringAdapter.fromJson(reader)

                5 -> port = nullableStringAdapter.fromJson(reader)

                6 -> httpConfig =
                    httpConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "httpConfig", "httpConfig", reader
                    )

                -1 -> {
                    // Unrecognised keys and their values are skipped, so extra fields in the input
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of scheme, host or rootPath still null here means the key never appeared, and
        // missingProperty reports it. Otherwise the constructor may still throw
        // IllegalArgumentException from its slash checks.
        return ApiHttpConfig(
            scheme = scheme ?: throw Util.missingProperty("scheme", "scheme", reader),
            host = host ?: throw Util.missingProperty("host", "host", reader),
            rootPath = rootPath ?: throw Util.missingProperty("rootPath", "rootPath", reader),
            rootApi = rootApi!!,
            path = path,
            port = port,
            httpConfig = httpConfig!!
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiHttpConfig?) {
        // A null value is rejected; a nullable result needs the wrapper that the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, with path and port passed to the nullable adapter
        // so a null value does not throw.
        writer.beginObject()
        writer.name("scheme")
        stringAdapter.toJson(writer, value.scheme)
        writer.name("host")
        stringAdapter.toJson(writer, value.host)
        writer.name("rootPath")
        stringAdapter.toJson(writer, value.rootPath)
        writer.name("rootApi")
        serverApiRootAdapter.toJson(writer, value.rootApi)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value.path)
        writer.name("port")
        nullableStringAdapter.toJson(writer, value.port)
        writer.name("httpConfig")
        httpConfigAdapter.toJson(writer, value.httpConfig)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiHttpConfig)"
}
