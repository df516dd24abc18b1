/*
 * Turns seat-availability legend entries into display entries and shows them in a themed popup;
 * ShowLegend rebuilds the list through getLegendEntries on every composition and renders
 * SeatMapLegendPopup only when showLegend is non-null, passing the dismiss callback straight
 * through.
 */
package com.aa.android.seats.v2

import androidx.compose.runtime.Composable
import com.aa.android.authentication.UserManager
import com.aa.android.compose_ui.ui.seats.SeatMapLegendPopup
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed
import com.aa.android.model.seats.v2.LegendEntry
import com.aa.android.util.cache.ResourceSetCacheManager
import com.aa.data2.booking.model.SeatsAvailabilityResponse

class SeatMapLegend {

    private fun getLegendEntries(entries: List<SeatsAvailabilityResponse.LegendEntry>?): MutableList<LegendEntry> {
        val result = ArrayList<LegendEntry>()
        // Entries with no name, or whose image key has no cached bitmap under the "coach." prefix,
        // are dropped, so the result can be shorter than the input; a null list gives an empty
        // result.
        entries?.forEach { entry ->
            entry.name?.let { name ->
                ResourceSetCacheManager.getImageForKey("coach.", entry.imageKey)?.let { bitmap ->
                    var cleanName = name
                    // When there is no current user this defaults to true, so a name like
                    // "Preferred ($)" becomes "Preferred".
                    if (UserManager.getCurrentUser()?.isEliteTieredUser() ?: true) {
                        cleanName = name.removeSuffix(" ($)")
                    }
                    val legendEntry = LegendEntry(cleanName, bitmap)
                    result.add(legendEntry)
                }
            }
        }
        return result
    }

    /**
     * @param legend The list of entries used to build the legend.
     */
    @Composable
    fun ShowLegend(
        legend: List<SeatsAvailabilityResponse.LegendEntry>?,
        showLegend: Boolean?,
        legendDismissListener: () -> Unit
    ) {

        val legendEntries = getLegendEntries(legend)

        // A null flag composes nothing, while false still composes the popup with showLegend set
        // to false.
        showLegend?.let { visible ->
            AATheme(AAFeatureComposeDarkModeAllowed.enabled()) {
                SeatMapLegendPopup(
                    legendEntries = legendEntries,
                    showLegend = visible,
                    legendDismissListener = legendDismissListener
                )
            }
        }
    }
}
