/*
 * Shows a Compose preference screen whose state lives in the view model's preferenceCenterUiModel,
 * so the activity mostly wires events rather than holding data. Options arrive through the
 * observed result of gatherPreferenceCenterOptions and are passed to setup, while toggles, link
 * taps and back presses are handed to the view model and logged as analytics events. Connectivity
 * is tracked by an initial offline check plus the view model's network callback, registered in
 * onCreate and removed in onDestroy. onResume refreshes notification permission and connectivity
 * each time the screen returns to the foreground.
 */
package com.aa.android.preferencecenter.view

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import com.aa.android.compose_ui.ui.activity.AActivity
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed
import com.aa.android.model.enums.MobileLink
import com.aa.android.preferencecenter.compose.PreferenceCenterScreen
import com.aa.android.preferencecenter.data.analytics.PreferenceCenterAnalytics
import com.aa.android.util.MobileLinksManager
import com.aa.android.aabase.util.DebugLog
import com.aa.util2.intents.ExternalIntentUtil

class PreferenceCenterActivity : AActivity() {
    val TAG: String = PreferenceCenterActivity::class.java.name

    /**
     * Assigned in onCreate, which runs before onResume and onDestroy read it.
     */
    private lateinit var connectivityManager: ConnectivityManager
    lateinit var viewModel: PreferenceCenterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider is scoped to this activity, so a recreated activity receives the same view
        // model, together with its UI model and network callback.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PreferenceCenterViewModel::class.java)
        // This callback consumes the back press, so finish must be called here or the screen would
        // stay open. The on-screen back arrow goes through the same dispatcher, so both exits send
        // the toggle events once before closing.
        onBackPressedDispatcher.addCallback {
            viewModel.sendToggleEvents()
            DebugLog.d(TAG, "onCreate: Sending analytics.")
            finish()
        }

        // Every emission is passed to setup, and the observer is tied to this activity's
        // lifecycle.
        viewModel.gatherPreferenceCenterOptions().observe(this@PreferenceCenterActivity) { preferenceCenterOptions ->
            viewModel.setup(preferenceCenterOptions)
        }

        connectivityManager = getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        setContent {
            // The screen is built from the current values of the UI model's states, and each
            // lambda sends a user action back to the view model or to analytics.
            PreferenceCenterScreen(
                darkModeEnabled = AAFeatureComposeDarkModeAllowed.enabled(),
                title = viewModel.preferenceCenterUiModel.titleState.value,
                options = viewModel.preferenceCenterUiModel.optionsState.value,
                notificationsEnabled = viewModel.preferenceCenterUiModel.notificationsEnabledState.value,
                userIsLoggedIn = viewModel.preferenceCenterUiModel.userLoggedInState.value,
                errorMessageState = viewModel.preferenceCenterUiModel.errorState.value,
                loading = viewModel.preferenceCenterUiModel.loadingState.value,
                onCheckedChanged = { setting, booleanValue ->
                    viewModel.saveBooleanPreference(setting, booleanValue)
                },
                onNavigationBack = {
                    onBackPressedDispatcher.onBackPressed()
                },
                onNotificationsSettingsClicked = {
                    ExternalIntentUtil.openNotificationSettings(this)
                    EventUtils.trackEvent(
                        Event.UserAction(
                            UserActionType.COMMUNICATION_PREFERENCES_ACTION,
                            PreferenceCenterAnalytics.TAP_HERE_EVENT_DATA
                        )
                    )
                },
                onCommunicationPreferencesClicked = {
                    val mobileLink = MobileLinksManager.getMobileLinkHolder(
                        MobileLink.EMAIL_AND_FARE_ALERTS_DIRECT
                    )
                    val url = Uri.parse(mobileLink?.stringValue).buildUpon().toString()
                    val title = getString(com.aa.android.notifications.R.string.account_action_communication_preferences)
                    viewModel.openWebLink(url, title)
                    EventUtils.trackEvent(
                        Event.ScreenView(
                            Screen.COMMUNICATION_PREFERENCES,
                            null
                        )
                    )
                },
                onBeNotifiedClicked = {
                    val mobileLink = MobileLinksManager.getMobileLinkHolder(MobileLink.BE_NOTIFIED_DIRECT)
                    val url = Uri.parse(mobileLink?.stringValue).buildUpon().toString()
                    val title = getString(com.aa.android.notifications.R.string.account_action_be_notified)
                    viewModel.openWebLink(url, title)
                    EventUtils.trackEvent(
                        Event.ScreenView(
                            Screen.BE_NOTIFIED_WEB_VIEW,
                            null
                        )
                    )
                },
                analyticsTrackingListener = {
                    EventUtils.trackEvent(
                        Event.UserAction(
                            UserActionType.COMMUNICATION_PREFERENCES_ACTION,
                            PreferenceCenterAnalytics.USER_TAPS_TOGGLES_SETTING_OPTION,
                        )
                    )
                }
            )
        }
        // The request needs internet capability, and listing two transport types lets the callback
        // match either Wi-Fi or cellular networks.
        connectivityManager.run {
            val listenRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()
            // The first element is true when the device is offline; in airplane mode
            // activeNetworkInfo is null, null != true evaluates to true, and the screen starts in
            // its offline state.
            viewModel.preferenceCenterUiModel.setErrorState(Pair(this.activeNetworkInfo?.isConnected != true, false))
            // Registering after the initial state is set lets the callback report later
            // connectivity changes on top of that starting value.
            registerNetworkCallback(listenRequest, viewModel.networkCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the foreground, including after the user comes back from
        // the system notification settings, so each return is logged as a screen view.
        EventUtils.trackEvent(
            Event.ScreenView(
                Screen.COMMUNICATION_PREFERENCES,
                null
            )
        )
        // Notification permission is read again because the user may have changed it in the system
        // settings opened from this screen.
        viewModel.preferenceCenterUiModel.setNotificationsEnabled(
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        )
        // Repeats the onCreate connectivity check so the offline state matches the current network
        // after the screen was in the background.
        viewModel.preferenceCenterUiModel.setErrorState(Pair(connectivityManager.activeNetworkInfo?.isConnected != true, false))
    }

    override fun onDestroy() {
        // The callback belongs to the view model, which outlives a recreated activity; the next
        // onCreate registers it again.
        connectivityManager.unregisterNetworkCallback(viewModel.networkCallback)
        super.onDestroy()
    }
}
