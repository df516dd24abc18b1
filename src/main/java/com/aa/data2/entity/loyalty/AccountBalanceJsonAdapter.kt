/*
 * Reads and writes an AccountBalance as a flat JSON object with twelve fixed keys, using Moshi.
 * fromJson collects each known key into a nullable local, skips any other key, and builds the
 * AccountBalance only once the object is closed and every key has been seen with a non-null value.
 * toJson emits all twelve keys in the same order as the options table, delegating each value to
 * one of four adapters chosen by the field's type.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountBalanceJsonAdapter(moshi: Moshi) : JsonAdapter<AccountBalance>() {
    /**
     * The position of each name here is the index selectName returns, so it must stay in step with
     * the numbered branches in fromJson; reordering or inserting a name without renumbering those
     * branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "programToDateMiles",
        "eliteQualifyingPoints",
        "eliteQualifyingMiles",
        "eliteQualifyingDollars",
        "upgradeQualifyingMiles",
        "upgradeBalance",
        "awardMileage",
        "millionMilerMileage",
        "millionMileLevelCode",
        "awardMileageExpirationDate",
        "upgradeQualify",
        "eliteQualifyingSegments"
    )
    /**
     * One adapter per value type is shared by every field of that type; the name argument names
     * only the first field that uses it.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "programToDateMiles")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "upgradeBalance")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "awardMileageExpirationDate")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "upgradeQualify")

    /**
     * The capacity 36 matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 14
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("AccountBalance")
            append(')')
        }

    override fun fromJson(reader: JsonReader): AccountBalance {
        reader.beginObject()
        // Null in these locals means "key not seen yet", which lets the checks after endObject
        // tell a missing key apart from one that was present.
        var programToDateMiles: Double? = null
        var eliteQualifyingPoints: Double? = null
        var eliteQualifyingMiles: Double? = null
        var eliteQualifyingDollars: Double? = null
        var upgradeQualifyingMiles: Double? = null
        var upgradeBalance: Int? = null
        var awardMileage: Double? = null
        var millionMilerMileage: Double? = null
        var millionMileLevelCode: Int? = null
        var awardMileageExpirationDate: String? = null
        var upgradeQualify: Boolean? = null
        var eliteQualifyingSegments: Double? = null
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null is rejected immediately via Util.unexpectedNull
                // rather than being treated as absent.
                0 -> programToDateMiles = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("programToDateMiles", "programToDateMiles", reader)
                1 -> eliteQualifyingPoints = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eliteQualifyingPoints", "eliteQualifyingPoints", reader)
                2 -> eliteQualifyingMiles = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eliteQualifyingMiles", "eliteQualifyingMiles", reader)
                3 -> eliteQualifyingDollars = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eliteQualifyingDollars", "eliteQualifyingDollars", reader)
                4 -> upgradeQualifyingMiles = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upgradeQualifyingMiles", "upgradeQualifyingMiles", reader)
                // upgradeBalance and millionMileLevelCode go through the Int adapter, unlike the
                // other numeric fields, which are read as Double.
                5 -> upgradeBalance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upgradeBalance", "upgradeBalance", reader)
                6 -> awardMileage = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("awardMileage", "awardMileage", reader)
                7 -> millionMilerMileage = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("millionMilerMileage", "millionMilerMileage", reader)
                8 -> millionMileLevelCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("millionMileLevelCode", "millionMileLevelCode", reader)
                9 -> awardMileageExpirationDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("awardMileageExpirationDate", "awardMileageExpirationDate", reader)
                10 -> upgradeQualify = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upgradeQualify", "upgradeQualify", reader)
                11 -> eliteQualifyingSegments = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eliteQualifyingSegments", "eliteQualifyingSegments", reader)
                -1 -> {
                    // selectName returned -1, meaning the key is not in the options table, so both
                    // the name and its whole value are consumed to keep the reader positioned at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required-field checks, so a missing key is reported only
        // after the entire object has been consumed.
        reader.endObject()
        // Each field is required; the first one still null raises Util.missingProperty naming that
        // key, and no AccountBalance is built.
        return AccountBalance(
            programToDateMiles = programToDateMiles ?: throw Util.missingProperty("programToDateMiles", "programToDateMiles", reader),
            eliteQualifyingPoints = eliteQualifyingPoints ?: throw Util.missingProperty("eliteQualifyingPoints", "eliteQualifyingPoints", reader),
            eliteQualifyingMiles = eliteQualifyingMiles ?: throw Util.missingProperty("eliteQualifyingMiles", "eliteQualifyingMiles", reader),
            eliteQualifyingDollars = eliteQualifyingDollars ?: throw Util.missingProperty("eliteQualifyingDollars", "eliteQualifyingDollars", reader),
            upgradeQualifyingMiles = upgradeQualifyingMiles ?: throw Util.missingProperty("upgradeQualifyingMiles", "upgradeQualifyingMiles", reader),
            upgradeBalance = upgradeBalance ?: throw Util.missingProperty("upgradeBalance", "upgradeBalance", reader),
            awardMileage = awardMileage ?: throw Util.missingProperty("awardMileage", "awardMileage", reader),
            millionMilerMileage = millionMilerMileage ?: throw Util.missingProperty("millionMilerMileage", "millionMilerMileage", reader),
            millionMileLevelCode = millionMileLevelCode ?: throw Util.missingProperty("millionMileLevelCode", "millionMileLevelCode", reader),
            awardMileageExpirationDate = awardMileageExpirationDate ?: throw Util.missingProperty("awardMileageExpirationDate", "awardMileageExpirationDate", reader),
            upgradeQualify = upgradeQualify ?: throw Util.missingProperty("upgradeQualify", "upgradeQualify", reader),
            eliteQualifyingSegments = eliteQualifyingSegments ?: throw Util.missingProperty("eliteQualifyingSegments", "eliteQualifyingSegments", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccountBalance?) {
        // Null values cannot be written by this adapter; callers that need JSON null must wrap it
        // with nullSafe, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("programToDateMiles")
        doubleAdapter.toJson(writer, value_.programToDateMiles)
        writer.name("eliteQualifyingPoints")
        doubleAdapter.toJson(writer, value_.eliteQualifyingPoints)
        writer.name("eliteQualifyingMiles")
        doubleAdapter.toJson(writer, value_.eliteQualifyingMiles)
        writer.name("eliteQualifyingDollars")
        doubleAdapter.toJson(writer, value_.eliteQualifyingDollars)
        writer.name("upgradeQualifyingMiles")
        doubleAdapter.toJson(writer, value_.upgradeQualifyingMiles)
        writer.name("upgradeBalance")
        intAdapter.toJson(writer, value_.upgradeBalance)
        writer.name("awardMileage")
        doubleAdapter.toJson(writer, value_.awardMileage)
        writer.name("millionMilerMileage")
        doubleAdapter.toJson(writer, value_.millionMilerMileage)
        writer.name("millionMileLevelCode")
        intAdapter.toJson(writer, value_.millionMileLevelCode)
        writer.name("awardMileageExpirationDate")
        stringAdapter.toJson(writer, value_.awardMileageExpirationDate)
        writer.name("upgradeQualify")
        booleanAdapter.toJson(writer, value_.upgradeQualify)
        writer.name("eliteQualifyingSegments")
        doubleAdapter.toJson(writer, value_.eliteQualifyingSegments)
        writer.endObject()
    }
}
