/*
 * Turns a JSON object into an RtthSlice and back through Moshi, handing each property to a
 * sub-adapter fetched once from the Moshi instance. fromJson matches keys by index against the
 * options table and holds each value in a local. It then checks the required values and builds the
 * object, either with the primary constructor or, when vaccineMandate was absent, with a reflected
 * Kotlin default-argument constructor driven by a bit mask and cached in constructorRef. isLast is
 * not a constructor argument, so it is set on the finished object, and toJson writes all fifteen
 * keys in the options order.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RtthSliceJsonAdapter(moshi: Moshi) : JsonAdapter<RtthSlice>() {
    /**
     * selectName returns a key's position in this list, so the order must match the branch numbers
     * in fromJson and the mask bits; "vaccineMandate" is index 13, which is bit 0x2000.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "airports", "title", "displayDate", "date", "connectingFlightInfo",
        "subtitle", "analytics", "analyticsSection", "veriflyDisclaimer", "countdownSection",
        "sections", "approvedVaccinesList", "vaccineMandate", "isLast"
    )
    /**
     * Shared by name, displayDate and subtitle; a JSON null read through it gives null, which
     * fromJson turns into an error for these required fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "airports"
    )
    /**
     * Shared by title, date, connectingFlightInfo and analytics, whose nulls are kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableRtthAnalyticsAdapter: JsonAdapter<RtthAnalytics?> =
        moshi.adapter(RtthAnalytics::class.java, emptySet(), "analyticsSection")
    private val nullableLegalDisclaimerAdapter: JsonAdapter<LegalDisclaimer?> =
        moshi.adapter(LegalDisclaimer::class.java, emptySet(), "veriflyDisclaimer")
    private val nullableRtthCountDownAdapter: JsonAdapter<RtthCountDown?> =
        moshi.adapter(RtthCountDown::class.java, emptySet(), "countDownSection")
    private val listOfRtthListItemAdapter: JsonAdapter<List<RtthListItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RtthListItem::class.java), emptySet(), "sections")
    private val nullableListOfApprovedVaccinesListAdapter: JsonAdapter<List<ApprovedVaccinesList>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApprovedVaccinesList::class.java), emptySet(), "approvedVaccinesList")
    /**
     * Also used for isLast; a JSON null read here leads to an unexpected-null error, not false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "vaccineMandate")

    @Volatile
    private var constructorRef: Constructor<RtthSlice>? = null

    /**
     * A repeated key keeps its last value, and a required key present with null fails at once with
     * unexpectedNull. A required key that never appears fails with missingProperty only after the
     * object is closed.
     */
    override fun fromJson(reader: JsonReader): RtthSlice {
        var name: String? = null
        var airports: List<String>? = null
        var title: String? = null
        var displayDate: String? = null
        var date: String? = null
        var connectingFlightInfo: String? = null
        var subtitle: String? = null
        var analytics: String? = null
        var analyticsSection: RtthAnalytics? = null
        var veriflyDisclaimer: LegalDisclaimer? = null
        var countdownSection: RtthCountDown? = null
        var sections: List<RtthListItem>? = null
        var approvedVaccinesList: List<ApprovedVaccinesList>? = null
        // The false start value reaches the object only through the primary constructor; if the
        // key is absent, the mask tells the default-argument constructor to use its own default
        // for this parameter.
        var vaccineMandate: Boolean = false
        // Nullable only so that "absent" differs from a read value; when absent, the constructed
        // object's own isLast is left as it is.
        var isLast: Boolean? = null
        // All 32 bits start set, each bit standing for the constructor parameter at the same
        // index; only bit 13 is ever cleared here.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> airports = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("airports", "airports", reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> displayDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayDate", "displayDate", reader)
                4 -> date = nullableStringAdapter.fromJson(reader)
                5 -> connectingFlightInfo = nullableStringAdapter.fromJson(reader)
                6 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                7 -> analytics = nullableStringAdapter.fromJson(reader)
                8 -> analyticsSection = nullableRtthAnalyticsAdapter.fromJson(reader)
                9 -> veriflyDisclaimer = nullableLegalDisclaimerAdapter.fromJson(reader)
                10 -> countdownSection = nullableRtthCountDownAdapter.fromJson(reader)
                11 -> sections = listOfRtthListItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sections", "sections", reader)
                12 -> approvedVaccinesList = nullableListOfApprovedVaccinesListAdapter.fromJson(reader)
                13 -> {
                    vaccineMandate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vaccineMandate", "vaccineMandate", reader)
                    // Worked: -1 with bit 13 (8192) cleared is -8193, the value tested after the
                    // loop; a second vaccineMandate key clears the same bit and leaves the mask
                    // unchanged.
                    mask = mask and 0x2000.inv() // bit 13 (vaccineMandate)
                }
                14 -> isLast = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLast", "isLast", reader)
                -1 -> {
                    // Drops a key that is not in options together with its whole value, nested
                    // objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only the exact value -8193 takes the direct call; any other mask, which here can only be
        // -1, goes through reflection.
        val instance: RtthSlice = if (mask == -8193) { // ~0x2000 = -8193
            // vaccineMandate was read, so the primary constructor can be used
            RtthSlice(
                name ?: throw Util.missingProperty("name", "name", reader),
                airports ?: throw Util.missingProperty("airports", "airports", reader),
                title,
                displayDate ?: throw Util.missingProperty("displayDate", "displayDate", reader),
                date,
                connectingFlightInfo,
                subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
                analytics,
                analyticsSection,
                veriflyDisclaimer,
                countdownSection,
                sections ?: throw Util.missingProperty("sections", "sections", reader),
                approvedVaccinesList,
                vaccineMandate
            )
        } else {
            // The parameter types must match the default-argument constructor exactly: the
            // fourteen properties, then an Int mask and the marker class. getDeclaredConstructor
            // throws NoSuchMethodException if no such constructor exists.
            val ctor = constructorRef ?: RtthSlice::class.java.getDeclaredConstructor(
                String::class.java,                       // name
                List::class.java,                         // airports
                String::class.java,                       // title
                String::class.java,                       // displayDate
                String::class.java,                       // date
                String::class.java,                       // connectingFlightInfo
                String::class.java,                       // subtitle
                String::class.java,                       // analytics
                RtthAnalytics::class.java,                 // analyticsSection
                LegalDisclaimer::class.java,              // veriflyDisclaimer
                RtthCountDown::class.java,                // countdownSection
                List::class.java,                         // sections
                List::class.java,                         // approvedVaccinesList
                Boolean::class.javaPrimitiveType,         // vaccineMandate
                Int::class.javaPrimitiveType,             // mask
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Slot order mirrors the parameter list above, and the required values are checked
            // here too, so a missing name fails before newInstance runs.
            val args = arrayOfNulls<Any?>(16).apply {
                this[0] = name ?: throw Util.missingProperty("name", "name", reader)
                this[1] = airports ?: throw Util.missingProperty("airports", "airports", reader)
                this[2] = title
                this[3] = displayDate ?: throw Util.missingProperty("displayDate", "displayDate", reader)
                this[4] = date
                this[5] = connectingFlightInfo
                this[6] = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader)
                this[7] = analytics
                this[8] = analyticsSection
                this[9] = veriflyDisclaimer
                this[10] = countdownSection
                this[11] = sections ?: throw Util.missingProperty("sections", "sections", reader)
                this[12] = approvedVaccinesList
                this[13] = vaccineMandate
                this[14] = mask          // keep bit mask
                this[15] = null  // DefaultConstructorMarker slot
            }
            ctor.newInstance(*args)
        }

        // When isLast was absent, the object's own value is written back to itself, so what the
        // constructor set survives.
        instance.isLast = isLast ?: instance.isLast
        return instance
    }

    /**
     * A null value throws; otherwise every key is written through the same sub-adapters used for
     * reading, so the output uses the same key names fromJson expects.
     */
    override fun toJson(writer: JsonWriter, value: RtthSlice?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name").also { stringAdapter.toJson(writer, value.name) }
        writer.name("airports").also { listOfStringAdapter.toJson(writer, value.airports) }
        writer.name("title").also { nullableStringAdapter.toJson(writer, value.title) }
        writer.name("displayDate").also { stringAdapter.toJson(writer, value.displayDate) }
        writer.name("date").also { nullableStringAdapter.toJson(writer, value.date) }
        writer.name("connectingFlightInfo").also { nullableStringAdapter.toJson(writer, value.connectingFlightInfo) }
        writer.name("subtitle").also { stringAdapter.toJson(writer, value.subtitle) }
        writer.name("analytics").also { nullableStringAdapter.toJson(writer, value.analytics) }

        writer.name("analyticsSection").also { nullableRtthAnalyticsAdapter.toJson(writer, value.analyticsSection) }
        writer.name("veriflyDisclaimer").also { nullableLegalDisclaimerAdapter.toJson(writer, value.veriflyDisclaimer) }
        writer.name("countdownSection").also { nullableRtthCountDownAdapter.toJson(writer, value.countDownSection) }

        writer.name("sections").also { listOfRtthListItemAdapter.toJson(writer, value.sections) }
        writer.name("approvedVaccinesList").also {
            nullableListOfApprovedVaccinesListAdapter.toJson(writer, value.approvedVaccinesList)
        }
        writer.name("vaccineMandate").also { booleanAdapter.toJson(writer, value.vaccineMandate) }
        writer.name("isLast").also { booleanAdapter.toJson(writer, value.isLast) }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RtthSlice)"
}
