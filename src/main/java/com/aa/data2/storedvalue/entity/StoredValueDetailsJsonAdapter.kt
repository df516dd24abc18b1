/*
 * Converts between JSON objects and StoredValueDetails. It maps eight JSON keys such as
 * "formattedDepartureDate" and "callouts" onto Kotlin properties with different names. fromJson
 * matches each key against a prebuilt options table, reads its value with the matching child
 * adapter and clears one bit of a mask per key seen. The mask then chooses between the plain
 * constructor and Kotlin's synthetic defaults constructor, which is found by reflection once and
 * cached. toJson writes the same eight keys, so its output reads back with every bit cleared.
 */
package com.aa.data2.storedvalue.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoredValueDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<StoredValueDetails>() {
    /**
     * Key order fixes the index that selectName returns, and key i owns mask bit i, so reordering
     * these names means renumbering both the when branches and the bit constants below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("formattedDepartureDate",
            "origin", "destination", "callouts", "sections", "buttons", "recordLocator",
            "footers")

    /**
     * One String adapter is shared by all four string properties: departure date, origin,
     * destination and record locator.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "departureDate")

    private val listOfCalloutSectionAdapter: JsonAdapter<List<CalloutSection>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CalloutSection::class.java),
                    emptySet(), "calloutSections")

    private val listOfCardViewSectionAdapter: JsonAdapter<List<CardViewSection>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CardViewSection::class.java),
                    emptySet(), "cardViewSections")

    private val listOfButtonSectionAdapter: JsonAdapter<List<ButtonSection>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ButtonSection::class.java),
                    emptySet(), "buttonSections")

    private val listOfFooterSectionAdapter: JsonAdapter<List<FooterSection>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FooterSection::class.java),
                    emptySet(), "footers")

    @Volatile
    private var constructorRef: Constructor<StoredValueDetails>? = null

    override fun fromJson(reader: JsonReader): StoredValueDetails {
        reader.beginObject()
        // All 32 bits start set and each present key clears its own bit, so after a complete
        // object bits 0 to 7 are clear and mask equals -256 (0xFFFFFF00).
        var mask = -1
        var departureDate: String? = null
        var originAirportCode: String? = null
        var destinationAirportCode: String? = null
        var calloutSections: List<CalloutSection>? = null
        var cardViewSections: List<CardViewSection>? = null
        var buttonSections: List<ButtonSection>? = null
        var recordLocator: String? = null
        var footers: List<FooterSection>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra fields in the response are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws and names both the Kotlin property and the JSON
                    // key, while a missing key leaves the local null and its bit set; a repeated
                    // key simply overwrites the earlier value.
                    departureDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "departureDate", "formattedDepartureDate", reader)
                    mask = mask and 0x0000001.inv()
                }
                1 -> {
                    originAirportCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "originAirportCode", "origin", reader)
                    mask = mask and 0x0000002.inv()
                }
                2 -> {
                    destinationAirportCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "destinationAirportCode", "destination", reader)
                    mask = mask and 0x0000004.inv()
                }
                3 -> {
                    calloutSections = listOfCalloutSectionAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("calloutSections", "callouts",
                            reader)
                    mask = mask and 0x0000008.inv()
                }
                4 -> {
                    cardViewSections = listOfCardViewSectionAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("cardViewSections", "sections",
                            reader)
                    mask = mask and 0x0000010.inv()
                }
                5 -> {
                    buttonSections = listOfButtonSectionAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("buttonSections", "buttons",
                            reader)
                    mask = mask and 0x0000020.inv()
                }
                6 -> {
                    recordLocator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "recordLocator", "recordLocator", reader)
                    mask = mask and 0x0000040.inv()
                }
                7 -> {
                    footers = listOfFooterSectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "footers", "footers", reader)
                    mask = mask and 0x00000080.inv()
                }
            }
        }
        reader.endObject()
        // Reaching -256 means all eight keys were read, so every local is non-null and the plain
        // constructor applies; for example, an object lacking only "footers" leaves bit 7 set,
        // mask becomes -128, and the else branch runs.
        if (mask == -256) {
            return StoredValueDetails(departureDate!!, originAirportCode!!,
                    destinationAirportCode!!, calloutSections!!, cardViewSections!!,
                    buttonSections!!, recordLocator!!, footers!!)
        } else {
            // A set bit in mask makes the synthetic constructor use that parameter's declared
            // default. Its signature is the eight properties followed by the Int mask and the
            // DefaultConstructorMarker, which is passed as null.
            val localConstructor: Constructor<StoredValueDetails> = this.constructorRef ?: StoredValueDetails::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, MutableList::class.java, MutableList::class.java, MutableList::class.java,
                    String::class.java, MutableList::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(departureDate, originAirportCode,
                    destinationAirportCode, calloutSections, cardViewSections, buttonSections,
                    recordLocator, footers, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StoredValueDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes every property under the key names that fromJson expects, so a written object
        // parses back through the plain-constructor path.
        writer.beginObject()
        writer.name("formattedDepartureDate")
        stringAdapter.toJson(writer, value_.departureDate)

        writer.name("origin")
        stringAdapter.toJson(writer, value_.originAirportCode)

        writer.name("destination")
        stringAdapter.toJson(writer, value_.destinationAirportCode)

        writer.name("callouts")
        listOfCalloutSectionAdapter.toJson(writer, value_.calloutSections)

        writer.name("sections")
        listOfCardViewSectionAdapter.toJson(writer, value_.cardViewSections)

        writer.name("buttons")
        listOfButtonSectionAdapter.toJson(writer, value_.buttonSections)

        writer.name("recordLocator")
        stringAdapter.toJson(writer, value_.recordLocator)

        writer.name("footers")
        listOfFooterSectionAdapter.toJson(writer, value_.footers)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("StoredValueDetails")
            append(')')
        }
    }
}
