/*
 * A parcelable record of one cabin class's code, name and seat counts, with code defaulting to "Y"
 * and the counts to zero; parse builds an instance from JSON.
 */
package com.aa.android.model.reservation

import android.os.Parcelable
import com.aa.android.util.BusinessUtils
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
class CabinClassInfo(
    var cabin: Int = 0,
    var cabinOriginalName: String? = null,
    var code: String? = "Y",
    var name: String? = null,
    var numberOfSeatsAuthorizedToSell: Int = 0,
    var numberOfSeatsBooked: Int = 0
) : Parcelable {

    companion object {
        @JvmStatic
        fun parse(aJson: JSONObject): CabinClassInfo {
            // No JSON keys are read here; all parsing goes to the bridge reached through
            // BusinessUtils.get().
            return BusinessUtils.get().coreBusinessBridge.parseCabinClassInfo(aJson)
        }
    }
}
