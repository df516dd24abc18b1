/*
 * Converts MyAccount objects to and from JSON objects with Moshi, handing each property to an
 * adapter that is fetched from the Moshi instance when the adapter is built. fromJson matches keys
 * against a fixed table of names and keeps each value in a local variable. After the object
 * closes, it checks the required values and builds the result, either by calling the constructor
 * directly or through a cached reflective handle to a constructor that takes a defaults mask. The
 * choice depends on whether the calloutMessages key appeared. toJson writes every property back
 * under the same keys in a fixed order, and the only mutable state is the lazily filled
 * constructor cache.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.Objects

/**
 * All nested adapters are resolved once, here in the constructor, so every fromJson and toJson
 * call reuses them instead of asking Moshi again.
 */
class MyAccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyAccount>() {
    @Volatile
    private var constructorRef: Constructor<MyAccount>? = null

    /**
     * The order of these names fixes the indexes that selectName returns, so index 0 is
     * fieldErrors and index 18 is calloutMessages. Inserting or reordering a name shifts every
     * branch in fromJson's when block and the bit cleared for index 18.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("fieldErrors", "presentationErrors", "infoMessages",
            "alertMessage", "messageParams", "firstName", "lastName", "aadvantageNumber",
            "memberSince", "lastActivityDate", "accountBalance", "accountUpgradeBalanceSummary",
            "systemwideUpgradeSummary", "tierProgramThreshold", "displayEqData", "eliteStatus",
            "messages", "activeEVIPUser", "calloutMessages")

    /**
     * Shared by every String property that must not be null. The fieldErrors argument only labels
     * the lookup; the same adapter also serves presentationErrors, infoMessages, firstName,
     * lastName, aadvantageNumber, memberSince and lastActivityDate.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "fieldErrors")

    /**
     * Same String type as stringAdapter, but the code stores its results without a null check, so
     * alertMessage and messageParams may hold null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "alertMessage")

    private val accountBalanceAdapter: JsonAdapter<AccountBalance> =
        moshi.adapter(AccountBalance::class.java, emptySet(), "accountBalance")

    private val accountUpgradeBalanceSummaryAdapter: JsonAdapter<AccountUpgradeBalanceSummary> =
        moshi.adapter(AccountUpgradeBalanceSummary::class.java, emptySet(), "accountUpgradeBalanceSummary")

    /**
     * The only list adapter whose result is stored without a null check, so a JSON null or an
     * absent key leaves systemwideUpgradeSummary null.
     */
    private val nullableListOfSystemwideUpgradeSummaryAdapter: JsonAdapter<List<SystemwideUpgradeSummary>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java,
            SystemwideUpgradeSummary::class.java), emptySet(),
            "systemwideUpgradeSummary")

    private val tierProgramThresholdAdapter: JsonAdapter<TierProgramThreshold> =
        moshi.adapter(TierProgramThreshold::class.java, emptySet(), "tierProgramThreshold")

    /**
     * One Boolean adapter serves both displayEqData and activeEVIPUser; its result is boxed, and a
     * null result is rejected by the caller.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "displayEqData")

    private val eliteStatusAdapter: JsonAdapter<EliteStatus> = moshi.adapter(
        EliteStatus::class.java, emptySet(),
        "eliteStatus")

    private val listOfMessageAdapter: JsonAdapter<List<Message>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Message::class.java), emptySet(), "messages")

    /**
     * Registered under the property name alertBanners, although fromJson and toJson use the JSON
     * key calloutMessages for this value.
     */
    private val listOfAlertBannerAdapter: JsonAdapter<List<AlertBanner>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AlertBanner::class.java), emptySet(), "alertBanners")

    /**
     * The capacity 31 is exactly the length of the result: "GeneratedJsonAdapter(" has 21 chars,
     * "MyAccount" has 9, and ")" has 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("MyAccount").append(')')
    }

    /**
     * Reads one JSON object into a MyAccount. A JSON null for a required property fails at once
     * with unexpectedNull. A required key that never appears fails after the object ends with
     * missingProperty. If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(
        reader: JsonReader
    ): MyAccount {
        // Every slot starts as null so that "never seen" can be told apart after the loop; Boolean
        // slots are boxed for the same reason.
        var fieldErrors: String? = null
        var presentationErrors: String? = null
        var infoMessages: String? = null
        var alertMessage: String? = null
        var messageParams: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var aadvantageNumber: String? = null
        var memberSince: String? = null
        var lastActivityDate: String? = null
        var accountBalance: AccountBalance? = null
        var accountUpgradeBalanceSummary: AccountUpgradeBalanceSummary? = null
        var systemwideUpgradeSummary: List<SystemwideUpgradeSummary>? = null
        var tierProgramThreshold: TierProgramThreshold? = null
        var displayEqData: Boolean? = null
        var eliteStatus: EliteStatus? = null
        var messages: List<Message>? = null
        var activeEVIPUser: Boolean? = null
        var alertBanners: List<AlertBanner>? = null
        // Bits cleared for defaulted parameters that were present in the JSON
        var mask0 = -1
        // The reader must sit at the start of an object; beginObject and the endObject call below
        // keep the nesting balanced for the caller's reader.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the key in options, or -1 for a key that is not
            // listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, including nested
                    // objects or arrays, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fieldErrors = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fieldErrors", "fieldErrors", reader)
                }
                1 -> {
                    presentationErrors = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("presentationErrors",
                                "presentationErrors",
                                reader)
                }
                2 -> {
                    infoMessages = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("infoMessages", "infoMessages", reader)
                }
                // A JSON null is accepted here and stored as is, and it also overwrites any
                // earlier value for the same key.
                3 -> alertMessage = nullableStringAdapter.fromJson(reader)
                4 -> messageParams = nullableStringAdapter.fromJson(reader)
                5 -> {
                    firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firstName", "firstName", reader)
                }
                6 -> {
                    lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastName", "lastName", reader)
                }
                7 -> {
                    aadvantageNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("aadvantageNumber", "aadvantageNumber", reader)
                }
                8 -> {
                    memberSince = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("memberSince", "memberSince", reader)
                }
                9 -> {
                    lastActivityDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lastActivityDate", "lastActivityDate", reader)
                }
                10 -> {
                    accountBalance = accountBalanceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accountBalance", "accountBalance", reader)
                }
                11 -> {
                    accountUpgradeBalanceSummary = accountUpgradeBalanceSummaryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accountUpgradeBalanceSummary", "accountUpgradeBalanceSummary", reader)
                }
                12 -> {
                    // No null check: an explicit null and a missing key both end up as null and
                    // are passed straight to the constructor.
                    systemwideUpgradeSummary = nullableListOfSystemwideUpgradeSummaryAdapter.fromJson(reader)
                }
                13 -> {
                    tierProgramThreshold = tierProgramThresholdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tierProgramThreshold", "tierProgramThreshold", reader)
                }
                14 -> {
                    displayEqData = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("displayEqData", "displayEqData", reader)
                }
                15 -> {
                    eliteStatus = eliteStatusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eliteStatus", "eliteStatus", reader)
                }
                16 -> {
                    messages = listOfMessageAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("messages",
                                "messages",
                                reader)
                }
                17 -> {
                    activeEVIPUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "activeEVIPUser", "activeEVIPUser", reader)
                }
                18 -> {
                    // The error names both the property, alertBanners, and the JSON key,
                    // calloutMessages, because they differ.
                    alertBanners = listOfAlertBannerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("alertBanners", "calloutMessages", reader)
                    // 0x40000 is 1 shl 18, the bit for the 19th parameter (index 18,
                    // alertBanners). Clearing it marks that parameter as supplied; for example, -1
                    // becomes -0x40001, which is 0xFFFBFFFF.
                    mask0 = mask0 and 0x40000.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // Equal only when calloutMessages was read, since this is the only bit that is ever
        // cleared. In that case every parameter has a value and the plain constructor can be
        // called. Otherwise mask0 is still -1 and the defaults path is taken.
        if (mask0 == -0x40001) {
            // Arguments follow MyAccount's parameter order. alertBanners is known to be non-null
            // here, because its bit is cleared only after a non-null value was assigned.
            return MyAccount(
                fieldErrors ?: throw Util.missingProperty("fieldErrors", "fieldErrors", reader),
                presentationErrors
                        ?: throw Util.missingProperty("presentationErrors",
                            "presentationErrors",
                            reader),
                infoMessages ?: throw Util.missingProperty("infoMessages", "infoMessages", reader),
                alertMessage,
                messageParams,
                firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                aadvantageNumber ?: throw Util.missingProperty("aadvantageNumber",
                    "aadvantageNumber",
                    reader),
                memberSince ?: throw Util.missingProperty("memberSince", "memberSince", reader),
                lastActivityDate ?: throw Util.missingProperty("lastActivityDate",
                    "lastActivityDate",
                    reader),
                accountBalance ?: throw Util.missingProperty("accountBalance",
                    "accountBalance",
                    reader),
                accountUpgradeBalanceSummary ?: throw Util.missingProperty("accountUpgradeBalanceSummary", "accountUpgradeBalanceSummary", reader),
                systemwideUpgradeSummary,
                tierProgramThreshold ?: throw Util.missingProperty("tierProgramThreshold",
                    "tierProgramThreshold",
                    reader),
                displayEqData ?: throw Util.missingProperty("displayEqData",
                    "displayEqData",
                    reader),
                eliteStatus ?: throw Util.missingProperty("eliteStatus", "eliteStatus", reader),
                messages ?: throw Util.missingProperty("messages", "messages", reader),
                activeEVIPUser ?: throw Util.missingProperty("activeEVIPUser", "activeEVIPUser", reader),
                Objects.requireNonNull(alertBanners,
                    "null cannot be cast to non-null type kotlin.collections.List<com.aa.data2.entity.loyalty.AlertBanner>") as List<AlertBanner>)
        } else {
            // Reads the volatile field once into a local variable so that the null check and the
            // use below see the same reference.
            var localConstructor: Constructor<MyAccount>? = this.constructorRef
            if (localConstructor == null) {
                // Looks up the constructor that takes the 19 properties, then an Int mask, then
                // the marker type. The two Boolean properties are looked up as primitive boolean.
                // These types and their order must match MyAccount's parameters exactly, or the
                // lookup throws NoSuchMethodException.
                localConstructor = MyAccount::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, AccountBalance::class.java,
                    AccountUpgradeBalanceSummary::class.java, List::class.java,
                    TierProgramThreshold::class.java, Boolean::class.javaPrimitiveType,
                    EliteStatus::class.java, List::class.java,
                    Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                // If two threads get here at the same time, each may look up and store the
                // constructor. The later write simply replaces the earlier one with an equivalent
                // handle.
                this.constructorRef = localConstructor
            }
            // Passes mask0 with bit 18 still set and alertBanners as null. A set bit tells the
            // constructor to use MyAccount's own default value for that parameter. The final null
            // fills the marker slot, and reflection unboxes the two Booleans into primitive
            // arguments.
            return localConstructor.newInstance(
                fieldErrors ?: throw Util.missingProperty("fieldErrors", "fieldErrors", reader),
                presentationErrors
                        ?: throw Util.missingProperty("presentationErrors",
                            "presentationErrors",
                            reader),
                infoMessages ?: throw Util.missingProperty("infoMessages", "infoMessages", reader),
                alertMessage,
                messageParams,
                firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                aadvantageNumber ?: throw Util.missingProperty("aadvantageNumber",
                    "aadvantageNumber",
                    reader),
                memberSince ?: throw Util.missingProperty("memberSince", "memberSince", reader),
                lastActivityDate ?: throw Util.missingProperty("lastActivityDate",
                    "lastActivityDate",
                    reader),
                accountBalance ?: throw Util.missingProperty("accountBalance",
                    "accountBalance",
                    reader),
                accountUpgradeBalanceSummary ?: throw Util.missingProperty("accountUpgradeBalanceSummary", "accountUpgradeBalanceSummary", reader),
                systemwideUpgradeSummary,
                tierProgramThreshold ?: throw Util.missingProperty("tierProgramThreshold",
                    "tierProgramThreshold",
                    reader),
                displayEqData ?: throw Util.missingProperty("displayEqData",
                    "displayEqData",
                    reader),
                eliteStatus ?: throw Util.missingProperty("eliteStatus", "eliteStatus", reader),
                messages ?: throw Util.missingProperty("messages", "messages", reader),
                activeEVIPUser ?: throw Util.missingProperty("activeEVIPUser", "activeEVIPUser", reader),
                alertBanners, mask0, null)
        }
    }

    /**
     * Writes every property under the same key that fromJson reads, so a written object can be
     * read back to an equal set of values.
     */
    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter
        , value_: MyAccount?
    ) {
        // This adapter rejects a null root value instead of writing JSON null; the message points
        // callers to nullSafe() when nulls are expected.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fieldErrors")
        stringAdapter.toJson(writer, value_.fieldErrors)
        writer.name("presentationErrors")
        stringAdapter.toJson(writer, value_.presentationErrors)
        writer.name("infoMessages")
        stringAdapter.toJson(writer, value_.infoMessages)
        writer.name("alertMessage")
        // The nullable adapters may receive null here. Whether a null name/value pair actually
        // appears in the output follows the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.alertMessage)
        writer.name("messageParams")
        nullableStringAdapter.toJson(writer, value_.messageParams)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("aadvantageNumber")
        stringAdapter.toJson(writer, value_.aadvantageNumber)
        writer.name("memberSince")
        stringAdapter.toJson(writer, value_.memberSince)
        writer.name("lastActivityDate")
        stringAdapter.toJson(writer, value_.lastActivityDate)
        writer.name("accountBalance")
        accountBalanceAdapter.toJson(writer, value_.accountBalance)
        writer.name("accountUpgradeBalanceSummary")
        accountUpgradeBalanceSummaryAdapter.toJson(writer, value_.accountUpgradeBalanceSummary)
        writer.name("systemwideUpgradeSummary")
        nullableListOfSystemwideUpgradeSummaryAdapter.toJson(writer, value_.systemwideUpgradeSummary)
        writer.name("tierProgramThreshold")
        tierProgramThresholdAdapter.toJson(writer, value_.tierProgramThreshold)
        writer.name("displayEqData")
        booleanAdapter.toJson(writer, value_.displayEqData)
        writer.name("eliteStatus")
        eliteStatusAdapter.toJson(writer, value_.eliteStatus)
        writer.name("messages")
        listOfMessageAdapter.toJson(writer, value_.messages)
        writer.name("activeEVIPUser")
        booleanAdapter.toJson(writer, value_.activeEVIPUser)
        // alertBanners is written under calloutMessages, the same key that fromJson maps to index
        // 18, so the two directions stay symmetric.
        writer.name("calloutMessages")
        listOfAlertBannerAdapter.toJson(writer, value_.alertBanners)
        writer.endObject()
    }
}
