/*
 * Groups the flight details a waitlist menu shows, and every constructor value defaults to null,
 * so any of them may be missing.
 */
package com.aa.android.compose_ui.ui.loyalty

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.aa.android.compose_ui.ui.theme.AileronColorType

data class WaitlistMenuContentModel(
    val flightNo: String? = null,
    val originAirportCode: String? = null,
    val destinationAirportCode: String? = null,
    val departureDate: String? = null,
    val flightStatus: String? = null,
    val flightStatusType: AileronColorType? = null,
    val gateNo: String? = null,
    var cabinList: List<String>? = null
) {
    /**
     * Compose state, so composables that read it recompose when it changes; because it is declared
     * in the body, equals, hashCode and copy leave it out.
     */
    var relevantListName: String? by mutableStateOf(null)
}
