/*
 * Backs a notification preference center by loading remote options, matching each setting to a
 * local toggle preference and feeding checked states and error or loading flags into the UI model.
 * The expected order is gatherPreferenceCenterOptions, then setup with the options it delivers. A
 * toggle change goes through saveBooleanPreference: it updates the setting, the local preference
 * and the Airship subscription, and when the feature flag is on it also posts the change to the
 * backend. All Rx work shares one CompositeDisposable, which onCleared disposes.
 */
package com.aa.android.preferencecenter.view

import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.PreferencesHelper
import com.aa.android.authentication.UserManager
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.UserActionType
import com.aa.android.feature.notifications.AAFeatureAirshipBFFSubscriptionList
import com.aa.android.nav.NavUtils
import com.aa.android.notifications.R
import com.aa.android.notifications.airship.analytics.AirshipManager
import com.aa.android.preferencecenter.data.TogglePreferences
import com.aa.android.preferencecenter.data.analytics.PreferenceCenterAnalytics
import com.aa.android.preferencecenter.view.uimodel.PreferenceCenterUiModel
import com.aa.data2.airship.AirshipMSRepository
import com.aa.data2.entity.airship.AirshipSubscriptionListToggleUpdate
import com.aa.data2.entity.notification.preferencecenter.PreferenceCenterOptions
import com.aa.data2.notification.preferencecenter.PreferenceCenterRepository
import com.aa.dataretrieval2.DataResponse
import com.aa.android.aabase.util.DebugLog
import com.google.common.annotations.VisibleForTesting

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.launch

class PreferenceCenterViewModel @Inject constructor(
    val preferenceCenterRepository: PreferenceCenterRepository,
    private val airshipMSRepository: AirshipMSRepository
) : ViewModel() {
    val TAG = PreferenceCenterViewModel::class.simpleName
    val preferenceCenterUiModel = PreferenceCenterUiModel()
    private val disposables = CompositeDisposable()
    /**
     * Read once at construction; if it is null, backend subscription sync is skipped for this view
     * model's whole life.
     */
    private val channelId = AirshipManager.getChannelId()

    private fun changeSubscriptionState(
        subscriptionListId: String,
        isSubscribed: Boolean
    ) {
        // The local Airship change is always made, even when the feature flag is off or the
        // channel id is null.
        AirshipManager.changeSubscriptionState(subscriptionListId, isSubscribed)

        if (AAFeatureAirshipBFFSubscriptionList.enabled()) {
            // Inside run, this is the non-null channel id passed into the update.
            channelId?.run {
                val update =
                    AirshipSubscriptionListToggleUpdate("android", this, subscriptionListId, isSubscribed)

                // Only a Success response is logged; other responses and stream errors are
                // silently dropped. Holding the subscription here lets onCleared cancel a pending
                // request.
                disposables.add(
                    airshipMSRepository
                        .updateSubscriptionList(update)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (it is DataResponse.Success) {
                                DebugLog.d(
                                    "airshipSubscriptionListToggleUpdate",
                                    "Subscription list updated"
                                )
                            }
                        }, {}))
            }
        }
    }

    /**
     * Stores the toggle's current value under the subscription list id, the key the resubscribe
     * branch of changeSubscriptionState reads back, and then switches the setting off. With no
     * matching toggle, nothing is stored, so a later restore falls back to false.
     */
    private fun saveCurrentValuesAndUnsubscribe(
        setting: PreferenceCenterOptions.Option.Setting,
        togglePrefs: TogglePreferences?
    ) {
        // Remember the current value so it can be restored on resubscribe
        togglePrefs?.preference?.getValue()?.let {
            PreferencesHelper.saveBoolean(setting.subscriptionListId, it)
        }
        saveBooleanPreference(setting, false)
    }

    @VisibleForTesting
    private fun savePreferenceBySubscriptionListId(subscriptionListId: String, isOn: Boolean) {
        PreferencesHelper.saveBoolean(subscriptionListId, isOn)

        TogglePreferences.getPreferenceBySubscriptionList(subscriptionListId)?.preference?.savePreference(
            isOn
        )
    }

    /**
     * Returns a new LiveData on each call, and it only gets a value on Success. On Error or a
     * thrown error it stays empty while the UI model shows loading false and the first error flag
     * true. Any other DataResponse subtype leaves the loading state untouched.
     */
    fun gatherPreferenceCenterOptions(): MutableLiveData<PreferenceCenterOptions> {
        val optionsAreReady: MutableLiveData<PreferenceCenterOptions> = MutableLiveData()
        disposables.add(
            preferenceCenterRepository.getPreferenceCenterOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ dataResponse ->
                    when (dataResponse) {
                        is DataResponse.Success -> {
                            preferenceCenterUiModel.setLoading(false)
                            preferenceCenterUiModel.setErrorState(Pair(false, false))
                            optionsAreReady.value = dataResponse.value
                        }
                        is DataResponse.Error -> {
                            preferenceCenterUiModel.setLoading(false)
                            preferenceCenterUiModel.setErrorState(Pair(true, false))
                        }
                        else -> {}
                    }
                }, {
                    DebugLog.e(
                        TAG,
                        "Error during preference center options retrieval"
                    )
                    preferenceCenterUiModel.setLoading(false)
                    preferenceCenterUiModel.setErrorState(Pair(true, false))
                })
        )
        return optionsAreReady
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every pending repository request so no callback reaches the UI model after the
        // view model is gone.
        disposables.dispose()
    }

    fun openWebLink(link: String, header: String) {
        // Extras for the bridged web view action: the target URI, a header shown with the given
        // text, and a loading spinner.
        val bnd = Bundle()
        bnd.putString("com.aa.android.uri", link)
        bnd.putBoolean("com.aa.android.display_webview_header", true)
        bnd.putString("com.aa.android.webview_header", header)
        bnd.putBoolean("com.aa.android.show_loading_spinner", true)
        NavUtils.startActivity("com.aa.android.action.bridged_webview", bnd)
    }

    /**
     * Mutates the setting in place so the option list shown in the UI model reflects the new
     * state. Analytics are tracked only for the flight information toggle. The Airship change
     * happens only when the setting has a list id, and the local save only when its type maps to a
     * toggle.
     */
    fun saveBooleanPreference(
        setting: PreferenceCenterOptions.Option.Setting,
        isChecked: Boolean
    ) {
        setting.checked = isChecked
        val togglePrefs = TogglePreferences.getPreferenceByType(setting.type)

        if (togglePrefs == TogglePreferences.FLIGHT_INFORMATION_ALERT) {
            EventUtils.trackEvent(
                Event.UserAction(
                    UserActionType.COMMUNICATION_PREFERENCES_ACTION,
                    PreferenceCenterAnalytics.getEventFromSelectedToggleFlightInformation(
                        "flight info",
                        isChecked
                    )
                )
            )
        }

        setting.subscriptionListId?.let {
            changeSubscriptionState(it, isChecked)
        }

        togglePrefs?.preference?.savePreference(isChecked)
    }

    /**
     * Reads the stored values of the three AAdvantage-related toggles and reports them together as
     * one analytics event, so call it after those toggles are saved.
     */
    fun sendToggleEvents() {
        val accountUpdatesToggleLabel =
            PreferenceCenterAnalytics.getLabel(
                "aadv account updates",
                TogglePreferences.AADVANTAGE_UPDATES_ALERT.preference.getValue()
            )
        val offersToggleLabel =
            PreferenceCenterAnalytics.getLabel(
                "aa offers",
                TogglePreferences.AADVANTAGE_NEWS_ALERT.preference.getValue()
            )
        val promosToggleLabel =
            PreferenceCenterAnalytics.getLabel(
                "aadv promo",
                TogglePreferences.PROMOTIONS_ALERT.preference.getValue()
            )
        EventUtils.trackEvent(
            Event.UserAction(
                UserActionType.COMMUNICATION_PREFERENCES_ACTION,
                PreferenceCenterAnalytics.getEventFromSelectedToggleAadvantage(
                    Triple(accountUpdatesToggleLabel, offersToggleLabel, promosToggleLabel)
                )
            ))
    }

    /**
     * The remote title wins when present; otherwise the subtitle string resource is used.
     */
    fun setup(remoteOptions: PreferenceCenterOptions) {
        preferenceCenterUiModel.setTitle(remoteOptions.title ?: AALibUtils.get()
            .getString(R.string.preference_center_subtitle))
        preferenceCenterUiModel.setOptions(remoteOptions.options)
        preferenceCenterUiModel.setUserLoggedIn(UserManager.isLoggedIn)

        for (option in remoteOptions.options) {
            for (setting in option.settings) {
                val togglePreferences = TogglePreferences.getPreferenceByType(setting.type)
                togglePreferences?.preference?.let { preference ->
                    // With notifications off, every toggle is shown and stored as off
                    if (preferenceCenterUiModel.notificationsEnabledState.value != true) {
                        preference.savePreference(false)
                    }
                    setting.checked = preference.getValue()
                }
            }
        }
    }

    /**
     * Applies a subscription change to every option. If hasSubscription is false and notifications
     * are not disabled, the named user is saved and each non-flight setting has its value
     * remembered before it is switched off. If notifications are disabled, settings are switched
     * off without remembering. If hasSubscription is true, remembered values are restored,
     * defaulting to false. Example: a promo toggle that is on gets true stored and is switched
     * off; later, with a subscription, true is read back and it is switched on again.
     */
    fun changeSubscriptionState(
        hasSubscription: Boolean,
        options: PreferenceCenterOptions,
        notificationsDisabled: Boolean = false
    ) {
        if (!hasSubscription && !notificationsDisabled) {
            AirshipManager.saveNamedUser()
        }
        for (option in options.options) {
            // Settings whose type maps to no toggle pair with null and stay in this list, because
            // null is not the flight information entry.
            val optionMap = option.settings
                .map { Pair((TogglePreferences.getPreferenceByType(it.type)), it) }
                .filter { it.first != TogglePreferences.FLIGHT_INFORMATION_ALERT }
            val flightInfoPref = option.settings
                .map { Pair((TogglePreferences.getPreferenceByType(it.type)), it) }
                .find { it.first == TogglePreferences.FLIGHT_INFORMATION_ALERT }

            for (pair in optionMap) {
                if (!hasSubscription) {
                    if (notificationsDisabled) {
                        saveBooleanPreference(pair.second, false)
                    } else {
                        saveCurrentValuesAndUnsubscribe(pair.second, pair.first)
                    }
                } else {
                    val wasChecked: Boolean =
                        (PreferencesHelper.getBoolean(pair.second.subscriptionListId, false))
                    saveBooleanPreference(
                        pair.second,
                        wasChecked
                    )
                }
            }

            // Flight information alerts stay on regardless of the subscription state
            flightInfoPref?.let {
                // Uses find, so only the first flight information setting in an option is forced
                // on.
                saveBooleanPreference(
                    it.second,
                    true
                )
            }
        }
    }

    /**
     * Has effect only once the caller registers it with a ConnectivityManager. onAvailable clears
     * both error flags, including a load failure, while onLost sets only the second flag.
     */
    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            preferenceCenterUiModel.setErrorState(Pair(false, false))
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            preferenceCenterUiModel.setErrorState(Pair(false, true))
        }
    }

    fun fetchCurrentAirshipSubscriptionLists() {
        // Runs in viewModelScope, so it is cancelled with the view model. A failed lookup changes
        // nothing.
        viewModelScope.launch {
            AirshipManager.getCurrentSubscriptionListState().onSuccess { subscriptionLists ->
                // On first run with no subscriptions, subscribe to flight information by default
                if (subscriptionLists.isEmpty() &&
                    !PreferencesHelper.getPreferences().contains(
                        AALibUtils.get()
                            .getString(R.string.flight_information_subscription_list)
                    )
                ) {
                    val flightInfoSubscriptionList =
                        AALibUtils.get()
                            .getString(R.string.flight_information_subscription_list)
                    savePreferenceBySubscriptionListId(flightInfoSubscriptionList, true)
                    AirshipManager.changeSubscriptionState(
                        AALibUtils.get()
                            .getString(R.string.flight_information_subscription_list),
                        true
                    )
                }
                // Each returned list is marked on locally, while lists missing from the result are
                // left as stored rather than switched off.
                subscriptionLists.forEach { subscriptionList ->
                    savePreferenceBySubscriptionListId(subscriptionList, true)
                }
            }
        }
    }
}
