/*
 * Builds the Intent that opens the first screen of the SSR flow. It picks passenger selection when
 * multiplePassengers is true, and otherwise the lap-infant screen or the SSR selection screen,
 * depending on isInfantFlow. Each branch fills one new Bundle with the string-keyed extras its
 * destination reads. The multi-passenger branch passes the whole traveler list and the infant
 * flag, while the single-passenger branches pass the first traveler's name and the given
 * travelerId.
 */
package com.aa.android.ssr

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.aa.android.model.reservation.TravelerData

class SSRHelper {
    companion object {
        fun getInitialSsrIntent(
            activity: Activity,
            travelers: ArrayList<TravelerData>,
            pnr: String,
            travelerId: String,
            sliceIndex: Int,
            multiplePassengers: Boolean,
            isInfantFlow: Boolean,
            requestedTravelerId: String?
        ): Intent {
            // Declared without an initializer and assigned exactly once in each branch, so the
            // compiler rejects a path that leaves it unset.
            val intent: Intent
            val bundle = Bundle()
            // This branch sends the full traveler list but no travelerId, so the choice of
            // traveler is made on the next screen.
            if (multiplePassengers) {
                intent = Intent(activity, SSRPassengerSelectionActivity::class.java).apply {
                    putExtras(
                        bundle.apply {
                            putParcelableArrayList("com.aa.android.travelers_list", travelers)
                            putString("com.aa.android.pnr", pnr)
                            putInt("com.aa.android.slice", sliceIndex)
                            putBoolean("com.aa.android.is_ssr_infant_flow", isInfantFlow)
                            // requestedTravelerId may be null; it is still stored under its key,
                            // as a null string extra.
                            putString("com.aa.android.extra.requested_traveler.id", requestedTravelerId)
                        }
                    )
                }
            } else {
                // The two single-passenger branches put identical extras and differ only in the
                // target activity.
                intent = if (isInfantFlow) {
                    Intent(activity, SSRAddLapInfantActivity::class.java).apply {
                        putExtras(
                            bundle.apply {
                                putBoolean("com.aa.android.multiple_passengers", false)
                                putBoolean("com.aa.android.showCloseButton", true)
                                // Reads travelers[0], so this path needs a non-empty list; other
                                // travelers in the list are ignored.
                                putString("com.aa.android.fullName", travelers[0].fullNameProperCase)
                                putString("com.aa.android.pnr", pnr)
                                putString("com.aa.android.extra.traveler.id", travelerId)
                                putString("com.aa.android.extra.requested_traveler.id", requestedTravelerId)
                                putInt("com.aa.android.slice", sliceIndex)
                            }
                        )
                    }
                } else {
                    Intent(activity, SSRSelectionActivity::class.java).apply {
                        putExtras(
                            bundle.apply {
                                putBoolean("com.aa.android.multiple_passengers", false)
                                putBoolean("com.aa.android.showCloseButton", true)
                                putString("com.aa.android.fullName", travelers[0].fullNameProperCase)
                                putString("com.aa.android.pnr", pnr)
                                putString("com.aa.android.extra.traveler.id", travelerId)
                                putString("com.aa.android.extra.requested_traveler.id", requestedTravelerId)
                                putInt("com.aa.android.slice", sliceIndex)
                            }
                        )
                    }
                }
            }
            return intent
        }
    }
}
