/*
 * Chooses which in-flight entertainment screen to show and publishes it through a nullable
 * StateFlow. launchInFlightEntertainment first stores the Wi-Fi and flight flags and matches the
 * SSID against a lowercase allowlist. Portals are probed through the client only when both checks
 * pass. The first reachable portal leads to navigation; otherwise the flight flag chooses between
 * coaching and default info. resetCallback puts the flow back to null so that a repeated, equal
 * action is still emitted.
 */
package com.aa.android.entertainment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aa.android.aabase.util.DebugLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale
import javax.inject.Inject

class InFlightEntertainmentViewModel @Inject constructor() : ViewModel() {

    /**
     * Lowercased once at construction so that ssidValid can compare without regard to case, while
     * quote characters still have to match exactly.
     */
    private val SSIDS = arrayOf("\"AA-Inflight\"", "AA-Inflight", "\"aainflight.com\"", "'aainflight.com'", "aainflight.com").map { it.lowercase(Locale.getDefault()) }

    /**
     * Kept mutable so that another contract implementation can be assigned before launching.
     */
    var inFlightEntertainmentClient: InFlightEntertainmentClientContract = InFlightEntertainmentClient()

    private val _inFlightEntertainmentAction = MutableStateFlow<InFlightEntertainmentAction?>(null)

    val inFlightEntertainmentAction: StateFlow<InFlightEntertainmentAction?>
        get() = _inFlightEntertainmentAction

    var connectedToWifi: Boolean = false
    var inFlight: Boolean = false
    var requestingPermissions = false

    private fun inFlightValidation(): InFlightEntertainmentAction =
        if (inFlight) InFlightEntertainmentAction.CoachingScreen else InFlightEntertainmentAction.EntertainmentDefaultInfo

    suspend fun launchInFlightEntertainment(isConnectedToWifi: Boolean, ssid: String, isInFlight: Boolean) {
        connectedToWifi = isConnectedToWifi
        inFlight = isInFlight

        val connectedToInFlightWifi = ssidValid(ssid)

        // If either check fails, the network probe is skipped and the action falls straight back
        // to the flag-based screen.
        if (!connectedToWifi || !connectedToInFlightWifi) {
            _inFlightEntertainmentAction.value = inFlightValidation()
            return
        }

        val portals = inFlightEntertainmentClient.validatePortals(viewModelScope)

        // Picks the first valid pair in portal order, or null when none passed.
        val portal = portals?.firstOrNull { it.second }?.let { it.first }

        log("portals: $portals")

        log("portal: $portal")

        // With no valid portal, the same fallback as the early return is used: coaching when in
        // flight, default info otherwise.
        _inFlightEntertainmentAction.value = portal?.let { InFlightEntertainmentAction.CaptivePortalNavigation(portal) } ?: inFlightValidation()
    }

    fun ssidValid(ssid: String): Boolean {
        return SSIDS.contains(ssid.lowercase(Locale.getDefault()))
    }

    fun log(log: String) {
        DebugLog.d(TAG, log)
    }

    fun resetCallback() {
        _inFlightEntertainmentAction.value = null
    }
}
