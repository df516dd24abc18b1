/*
 * Converts Airport values to and from JSON objects with Moshi. fromJson reads the object's keys
 * once, matches each one by index against a fixed list of names, and decodes its value with a
 * delegate adapter for that type. It builds the Airport only after the closing brace, so an absent
 * required key is reported at that point. toJson writes the same ten keys in a fixed order. The
 * delegate adapters are taken from the Moshi instance once, at construction, and reused on every
 * call.
 */
package com.aa.data2.entity.config.resource.airport

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AirportJsonAdapter(moshi: Moshi) : JsonAdapter<Airport>() {
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for
     * "code", 9 for "hideCountryName" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code",
            "name", "stateCode", "city", "countryCode", "countryName", "latitude",
            "longitude", "admiralsClubUrl", "hideCountryName")

    /**
     * One delegate adapter for each value type. The string argument is the property name that
     * Moshi attaches to lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "code")

    /**
     * This is the same String type as stringAdapter, but it is declared nullable, so a JSON null
     * for name or stateCode is kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "latitude")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "hideCountryName")

    override fun fromJson(reader: JsonReader): Airport {
        // Each local starts as null, meaning the key has not been seen yet. After the loop, a null
        // in a required field means its key was absent.
        var code: String? = null
        var name: String? = null
        var stateCode: String? = null
        var city: String? = null
        var countryCode: String? = null
        var countryName: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var admiralsClubUrl: String? = null
        var hideCountryName: Boolean? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required key fails here with unexpectedNull,
                    // which is a different error from the missingProperty raised later for an
                    // absent key.
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                            "code", reader)
                }
                1 -> {
                    // name and stateCode accept a JSON null, and an absent key also leaves them
                    // null.
                    name = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    stateCode = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city",
                            "city", reader)
                }
                4 -> {
                    countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "countryCode", "countryCode", reader)
                }
                5 -> {
                    countryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "countryName", "countryName", reader)
                }
                6 -> {
                    // For example, "latitude": 41.97 sets latitude to 41.97, while "latitude":
                    // null throws at once.
                    latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "latitude", "latitude", reader)
                }
                7 -> {
                    longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "longitude", "longitude", reader)
                }
                8 -> {
                    admiralsClubUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "admiralsClubUrl", "admiralsClubUrl", reader)
                }
                9 -> {
                    hideCountryName = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hideCountryName", "hideCountryName", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in declaration order, so when several are absent the error
        // names the first one, with code ahead of city.
        return Airport(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                name = name,
                stateCode = stateCode,
                city = city ?: throw Util.missingProperty("city", "city", reader),
                countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
                countryName = countryName ?: throw Util.missingProperty("countryName", "countryName", reader),
                latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                admiralsClubUrl = admiralsClubUrl ?: throw Util.missingProperty("admiralsClubUrl", "admiralsClubUrl", reader),
                hideCountryName = hideCountryName ?: throw Util.missingProperty("hideCountryName", "hideCountryName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Airport?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order. name and stateCode go through the nullable
        // adapter, so a null value is passed to the writer instead of being rejected.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("stateCode")
        nullableStringAdapter.toJson(writer, value.stateCode)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("countryName")
        stringAdapter.toJson(writer, value.countryName)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("admiralsClubUrl")
        stringAdapter.toJson(writer, value.admiralsClubUrl)
        writer.name("hideCountryName")
        booleanAdapter.toJson(writer, value.hideCountryName)
        writer.endObject()
    }

    /**
     * Describes this adapter when it is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Airport)"
}
