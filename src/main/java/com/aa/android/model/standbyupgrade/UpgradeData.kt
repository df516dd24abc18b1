/*
 * Parses an upgrade-list response into optional display messages, seat counts for first and
 * business class, and the upgrade entries. parse reads the "upgradelist" object, throws any error
 * it carries, and only then reads fields. Any message that is missing becomes null. A missing seat
 * count becomes -1, which the two availability properties treat as a closed cabin.
 * StandbyUpgradeData exposes the entries in the order they were parsed.
 */
package com.aa.android.model.standbyupgrade

import android.content.Context
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.AAJsonUtils
import com.aa.android.model.AAError
import org.json.JSONException
import org.json.JSONObject

data class UpgradeData(
    val inlineMessage: String?,
    val priorityDisclaimerMessage: String?,
    val clearedPassengerMessage: String?,
    val listPositionMessage: String?,
    /** Seats available or -1 if this cabin is closed for bookings  */
    val firstClassSeatsAvailable: Int,
    /** Seats available or -1 if this cabin is closed for bookings  */
    val businessClassSeatsAvailable: Int,
    val upgradeList: List<UpgradeListInfo>
) : StandbyUpgradeData {

    /** Is this cabin open for complimentary upgrades  */
    val isFirstClassCabinAvailable: Boolean
        get() = firstClassSeatsAvailable != -1

    /** Is this cabin open for complimentary upgrades  */
    val isBusinessClassCabinAvailable: Boolean
        get() = businessClassSeatsAvailable != -1

    /**
     * A new array is built on every access and keeps upgradeList's order, with no sorting.
     * StandbyData, by contrast, builds its array once and sorts it by priority.
     */
    override val allItems: Array<StandbyUpgradeListItem>
        get() = upgradeList.toTypedArray<StandbyUpgradeListItem>()

    companion object {

        @Throws(AAError.ErrorMessageException::class, JSONException::class)
        @JvmStatic
        fun parse(result: String): UpgradeData {
            val context: Context = AALibUtils.get().context
            val jsonObject = JSONObject(result).getJSONObject("upgradelist")

            // Runs before any field is read, so an error payload surfaces as an exception rather
            // than as empty data.
            AAError.throwErrorIfPresent(context, jsonObject)

            val inlineMessage = AAJsonUtils.optString(jsonObject, "inlineMessage", null)
            val priorityDisclaimerMessage = AAJsonUtils.optString(jsonObject, "priorityDisclaimer", null)
            val clearedPassengerMessage = AAJsonUtils.optString(jsonObject, "clearedPassengerMessage", null)
            val listPositionMessage = AAJsonUtils.optString(jsonObject, "listPositionMessage", null)
            // A count of 0 is still not -1, so the cabin is reported as available even though no
            // seats are free.
            val firstClassSeatsAvailable = jsonObject.optInt("firstClassAvailableSeats", -1)
            val businessClassSeatsAvailable = jsonObject.optInt("businessClassAvailableSeats", -1)
            // optJSONArray gives null when "upgradeList" is absent, and that value is passed
            // straight to parseUpgradeList.
            val upgradeList = UpgradeListInfo.parseUpgradeList(jsonObject.optJSONArray("upgradeList"))

            return UpgradeData(
                inlineMessage,
                priorityDisclaimerMessage,
                clearedPassengerMessage,
                listPositionMessage,
                firstClassSeatsAvailable,
                businessClassSeatsAvailable,
                upgradeList
            )
        }
    }
}
