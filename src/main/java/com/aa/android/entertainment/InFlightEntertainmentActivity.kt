/*
 * Base activity that starts in-flight entertainment: it makes sure location permission is held,
 * reads the device's Wi-Fi state, hands that to the view model, and then carries out whatever
 * action the view model emits. The path is triggerInFlightEntertainment, then either a permission
 * request with code 101 or launchInFlightEntertainment. A granted result re-enters
 * launchInFlightEntertainment through onRequestPermissionsResult. Actions come back through the
 * collector set up in onCreate and are dispatched by performInFlightAction, which also records
 * analytics. Subclasses only supply isInFlight.
 */
package com.aa.android.entertainment

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider

import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.aabase.util.DebugLog
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType
import com.aa.android.model.enums.MobileLink
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.util.AAExecutors
import com.aa.android.util.MobileLinksManager
import com.aa.android.widget.FullScreenDialogFragment

import kotlinx.coroutines.launch

abstract class InFlightEntertainmentActivity : AmericanActivity(), Injectable {
    /**
     * Set in onCreate; every use goes through safe calls, so calls made before then do nothing.
     */
    var ifeViewModel: InFlightEntertainmentViewModel? = null

    /**
     * Wi-Fi counts as connected only when the supplicant state is COMPLETED; the SSID is returned
     * exactly as WifiInfo reports it, with no trimming or checks.
     */
    private fun checkISP(): Pair<String, Boolean> {
        val wifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        val connectedToWifi = wifiInfo.supplicantState == SupplicantState.COMPLETED
        val ssid = wifiInfo.ssid
        return Pair(ssid, connectedToWifi)
    }

    /**
     * Full-screen coaching dialog whose two buttons either just close it or open the system Wi-Fi
     * settings.
     */
    private fun displayCoachingScreen() {
        dialogs?.showFullScreenDialog(R.layout.dialog_inflight_entertainment_coaching_for_new_ssid, object :
            FullScreenDialogFragment.OnDialogCreatedListener() {
            override fun onCreateView(parent: ViewGroup?, view: View?) {
                if (view != null) {
                    view.findViewById<View>(R.id.close_button)?.let {
                        it.setOnClickListener {
                            this.dialogFragment.dialog?.dismiss()
                        }
                    }
                }
                if (view != null) {
                    view.findViewById<View>(R.id.settings_button)?.let {
                        it.setOnClickListener {
                            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                            // The dialog is closed 1500 ms after the settings screen is launched,
                            // on the main handler, rather than at once.
                            AAExecutors.MAIN_HANDLER.postDelayed({ this.dialogFragment.dialog?.dismiss() }, 1500L)
                        }
                    }
                }
            }

            override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
                //no op
            }
        })
    }

    /**
     * fromHomeScreen changes only the recorded user action. An action with no matching branch does
     * nothing, but analytics is still recorded.
     */
    internal fun performInFlightAction(action: InFlightEntertainmentAction, fromHomeScreen: Boolean) {
        when (action) {
            is InFlightEntertainmentAction.EntertainmentDefaultInfo ->
                showEntertainmentDefaultInfo()
            is InFlightEntertainmentAction.CoachingScreen ->
                displayCoachingScreen()
            is InFlightEntertainmentAction.CaptivePortalNavigation ->
                goToCaptivePortal(action.url)
            else ->
                { /*no op*/}
        }
        // Uses the view model's current flags; a null view model or null flag counts as false.
        recordIFEAnalytics(this, ifeViewModel?.inFlight == true, ifeViewModel?.connectedToWifi == true, fromHomeScreen)
    }

    /**
     * For example, inFlight true with Wi-Fi false gives the in-air-disconnected state, while
     * inFlight false gives the unknown state whatever the Wi-Fi flag is.
     */
    private fun recordIFEAnalytics(context: Context, isInFlight: Boolean, isConnectedToWifi: Boolean, fromHomeScreen: Boolean) {
        val eventAttributes: MutableMap<String, String> = HashMap()
        var ifeState = context.getString(R.string.state_unknown)
        if (isInFlight) {
            ifeState = if (isConnectedToWifi) {
                context.getString(R.string.state_in_air_connected)
            } else {
                context.getString(R.string.state_in_air_disconnected)
            }
        }
        val userAction = if (fromHomeScreen) {
            UserActionType.OPEN_HOME_DRAWER
        } else {
            UserActionType.OPEN_FLIGHT_CARD_DRAWER
        }
        eventAttributes[context.getString(R.string.context_ife_state)] = ifeState
        EventUtils.trackEvent(Event.UserAction(userAction, eventAttributes))
        // The coaching screen view is logged whenever Wi-Fi is not connected, whichever action was
        // performed.
        if (!isConnectedToWifi) {
            EventUtils.trackEvent(Event.ScreenView(Screen.COACHING, null))
        }
    }

    private fun showEntertainmentDefaultInfo() {
        // The resource URL is the fallback; a mobile link holder with a non-null stringValue
        // replaces it.
        var entertainmentWebUrl = getString(R.string.inflight_entertainment_url)
        val linkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.WIFI_AND_ENTERTAINMENT)
        if (linkHolder != null) {
            entertainmentWebUrl = linkHolder.stringValue?.toUri()?.buildUpon()?.build()?.toString() ?: entertainmentWebUrl
        }
        val intent = Intent(Intent.ACTION_VIEW).setData(entertainmentWebUrl.toUri())
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ifeViewModel = ViewModelProvider(this, viewModelFactory).get(InFlightEntertainmentViewModel::class.java)

        // The collection is cancelled when the activity stops and started again each time it
        // reaches STARTED; null actions are skipped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                ifeViewModel?.inFlightEntertainmentAction?.collect { action ->
                    action?.let {
                        // This collector always passes true, so these actions are logged as
                        // OPEN_HOME_DRAWER.
                        performInFlightAction(it, true)
                        ifeViewModel?.resetCallback()
                    }
                }
            }
        }
    }

    abstract fun isInFlight(): Boolean

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a result for code 101 that this activity asked for is handled. The flag is cleared
        // on grant and on denial, and denial does nothing further.
        if (requestCode == 101 && ifeViewModel?.requestingPermissions == true) {
            ifeViewModel?.requestingPermissions = false
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchInFlightEntertainment()
            }
        }
    }

    /**
     * Entry point for subclasses; location permission is needed before the Wi-Fi check runs.
     */
    fun triggerInFlightEntertainment() {
        if (hasLocationPermissions()) {
            launchInFlightEntertainment()
        } else {
            ifeViewModel?.requestingPermissions = true
            val permissionsArray = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            requestPermissions(permissionsArray, 101)
        }
    }

    private fun goToCaptivePortal(captiveUrl: String) {
        startActivity(Intent(Intent.ACTION_VIEW).setData(captiveUrl.toUri()))
    }

    private fun hasLocationPermissions() = ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    private fun launchInFlightEntertainment() {
        // Runs in lifecycleScope, so it is cancelled if the activity is destroyed before the view
        // model is called.
        lifecycleScope.launch {
            val (ssid, connectedToWifi) = checkISP()
            val inFlight = isInFlight()
            DebugLog.d("ife~", "isConnectedToWifi: $connectedToWifi, isInFlight: $inFlight, ssid: $ssid")
            ifeViewModel?.launchInFlightEntertainment(connectedToWifi, ssid, inFlight)
        }
    }
}
