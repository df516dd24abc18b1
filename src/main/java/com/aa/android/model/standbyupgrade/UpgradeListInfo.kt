/*
 * Builds standby upgrade list entries from a JSON array. parseUpgradeList walks the array in order
 * and hands each element to parse, collecting the results. Missing fields fall back to defaults
 * instead of failing the parse.
 */
package com.aa.android.model.standbyupgrade

import com.aa.android.aabase.Objects
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class UpgradeListInfo(override val name: String, override val priorityNumber: Int, override val isCleared: Boolean, private val mHighlight: Boolean) :
    StandbyUpgradeListItem {
    /**
     * Exposes the private highlight flag through the list item contract.
     */
    override fun highlight(): Boolean {
        return mHighlight
    }

    companion object {
        @Throws(JSONException::class)
        fun parseUpgradeList(upgradeList: JSONArray?): ArrayList<UpgradeListInfo> {
            var list = ArrayList<UpgradeListInfo>()
            // A null or empty array returns the empty list created above.
            if (upgradeList != null && upgradeList.length() > 0) {
                list = ArrayList(upgradeList.length())
                run {
                    var i = 0
                    val length = upgradeList.length()
                    while (i < length) {
                        // Throws JSONException if an element is not an object, which aborts the
                        // whole list.
                        val upgradeDetails = upgradeList.getJSONObject(i)
                        list.add(parse(upgradeDetails))
                        i++
                    }
                }
            }
            return list
        }

        /**
         * Parses an [UpgradeListInfo] object from JSON.
         *
         * @param upgradeDetails The json object to parse from
         * @return the object parsed
         */
        private fun parse(upgradeDetails: JSONObject): UpgradeListInfo {
            val name = Objects.nullToEmpty(upgradeDetails.optString("name"))
            // Yields -1 when priorityNumber is absent or not numeric.
            val priorityNumber = upgradeDetails.optInt("priorityNumber", -1)
            // An absent cleared or highlight flag reads as false.
            val cleared = upgradeDetails.optBoolean("cleared")
            val highlight = upgradeDetails.optBoolean("highlight")
            return UpgradeListInfo(name, priorityNumber, cleared, highlight)
        }
    }
}
