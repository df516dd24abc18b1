/*
 * Parses a standby-list response into the caller's list position, standby and cleared flags, and
 * separate cleared and standby passenger lists. parse reads the "standbylist" object and raises
 * any error it contains before reading fields. It then passes each array to
 * StandbyListInfo.parseList along with the list position and whether the array holds cleared
 * passengers. The constructor's default then merges both lists into one sorted list, which is
 * exposed through StandbyUpgradeData.
 */
package com.aa.android.model.standbyupgrade

import com.aa.android.aabase.AALibUtils
import com.aa.android.model.AAError
import org.json.JSONException
import org.json.JSONObject
import java.util.Collections

/**
 * Represents the complete list of standby passengers.
 */
data class StandbyData(
    val listPosition: Int,
    val isStandby: Boolean,
    val isCleared: Boolean,
    val standbyList: List<StandbyListInfo>,
    val clearedList: List<StandbyListInfo>,
    val completeList: List<StandbyListInfo> = makeCompleteList(standbyList, clearedList)
) : StandbyUpgradeData {

    /**
     * Computed once at construction, so later reads return the same array built from completeList.
     */
    override val allItems: Array<StandbyUpgradeListItem> = completeList.toTypedArray<StandbyUpgradeListItem>()

    companion object {

        @Throws(JSONException::class, AAError.ErrorMessageException::class)
        @JvmStatic
        fun parse(result: String): StandbyData {
            val jsonRoot = JSONObject(result)
            val standbyJSON = jsonRoot.getJSONObject("standbylist")

            // Checking first makes an error response come out as an exception rather than as empty
            // lists.
            AAError.throwErrorIfPresent(AALibUtils.get().context, standbyJSON)

            // Becomes -1 when the response has no listPosition.
            val listPos = standbyJSON.optInt("listPosition", -1)
            val isStandby = standbyJSON.optBoolean("standby")
            val isCleared = standbyJSON.optBoolean("cleared")
            val standbyList = StandbyListInfo.parseList(standbyJSON.optJSONArray("standByList"), listPos, false)
            val clearedList = StandbyListInfo.parseList(standbyJSON.optJSONArray("clearedList"), listPos, true)

            return StandbyData(listPos, isStandby, isCleared, standbyList, clearedList)
        }

        private fun makeCompleteList(standbyList: List<StandbyListInfo>?, clearedList: List<StandbyListInfo>?): List<StandbyListInfo> {
            val allItems = ArrayList<StandbyListInfo>()
            // Cleared passengers are added before standby ones. Because the sort is stable, a
            // cleared passenger stays ahead of a standby passenger with the same priority.
            allItems.addAll(clearedList ?: Collections.emptyList<StandbyListInfo>())
            allItems.addAll(standbyList ?: Collections.emptyList<StandbyListInfo>())

            // Sorts by ascending priorityNumber, so priorities 3, 1, 2 come out as 1, 2, 3.
            Collections.sort(allItems) { lhs, rhs -> Integer.signum(lhs.priorityNumber - rhs.priorityNumber) }

            return allItems
        }
    }
}
