/*
 * Home-screen ViewModel that exposes LiveData for the AAdvantage member card, a business messaging
 * callout and the chat button, and sends chat analytics and Airship member removal. Repository
 * calls are RxJava streams added to one shared CompositeDisposable, which onCleared disposes.
 * retrieveHomeBusinessCallout hands a successful response to updateBusinessVM, which builds the
 * banner model. Both the Success path (through updateBusinessVM) and the Error response decrease
 * AACountingIdlingResource. updateAadvantageInfo reads the signed-in user from UserManager each
 * time it runs, so callers must call it again after sign-in or sign-out to refresh the card.
 */
package com.aa.android.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aa.android.aabase.testing.AACountingIdlingResource
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.aabase.util.DebugLog
import com.aa.android.authentication.UserManager
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.UserActionType
import com.aa.android.feature.manage.AAFeatureAsappChatSdk
import com.aa.android.model.user.EliteStatus
import com.aa.android.notifications.airship.analytics.AirshipManager
import com.aa.android.util.target.model.json.LiveChat
import com.aa.android.widget.callout.CalloutMessageType
import com.aa.android.widget.callout.CalloutModel
import com.aa.android.widget.callout.CalloutType
import com.aa.android.widget.callout.CalloutViewModelFactory
import com.aa.data2.airship.AirshipMSRepository
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.configuration.stringsapi.StringsRepository
import com.aa.data2.entity.airship.AAdvantageMember
import com.aa.data2.entity.config.resource.messaging.MessagingCallout
import com.aa.data2.reservation.ReservationRepository
import com.aa.dataretrieval2.DataResponse
import com.aa.util2.data.MessagingCalloutUtil

import io.reactivex.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import android.os.Bundle

import com.aa.android.nav.NavUtils

import org.apache.commons.lang3.StringUtils

import java.util.HashMap
import java.util.Locale

import javax.inject.Inject

class HomeViewModel @Inject constructor(
    val reservationRepository: ReservationRepository,
    val stringsRepository: StringsRepository,
    val resourceRepository: ResourceRepository,
    val airshipMSRepository: AirshipMSRepository
) :
    ViewModel() {
    val TAG = HomeViewModel::class.simpleName
    /**
     * Holds every subscription started by the methods below so onCleared can stop them together;
     * RxJava disposes anything added after this container is disposed straight away, so later
     * calls start no lasting work.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Written with postValue in showChatIfNeeded, so it may be set from any thread.
     */
    val showChatLayout: MutableLiveData<Boolean> = MutableLiveData()
    private var adobeTargetDisposable: Disposable? = null
    val businessCalloutModel: MutableLiveData<CalloutModel> = MutableLiveData()
    val aadvantageMileageLabel: MutableLiveData<String> = MutableLiveData()
    val aadvantageName: MutableLiveData<String> = MutableLiveData()
    val aadvantageStatus: MutableLiveData<EliteStatus> = MutableLiveData()
    /**
     * True only while updateAadvantageInfo last found a current user; the other AAdvantage fields
     * are null when it is false.
     */
    val showAadvantage: MutableLiveData<Boolean> = MutableLiveData()

    private fun createTargetParameters(): Map<String, String>? {
        val parameters = HashMap<String, String>()
        parameters["isGuest"] = (!UserManager.isLoggedIn()).toString()
        if (UserManager.isLoggedIn()) {
            UserManager.currentUser?.statusLevel?.uppercase(Locale.getDefault())?.let {
                parameters["tierLevel"] = it
            }
            parameters["aadvantageNumber"] = UserManager.currentUser!!.aaNumber
        }
        return parameters
    }

    /**
     * Sends a CONTACT_CHAT_INITIATED user action whose data map has the fixed category and event
     * name keys plus the caller's action string under amr.event_action.
     */
    fun logChatAnalytics(action: String) {
        val data = HashMap<String, String>()
        data["amr.event_category"] = "Chatbot Home Screen"
        data["amr.event_name"] = "Chat Button Home Screen"
        data["amr.event_action"] = action

        EventUtils.trackEvent(Event.UserAction(UserActionType.CONTACT_CHAT_INITIATED, data))
    }

    /**
     * Disposing here stops late repository responses from writing LiveData after the screen's
     * ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        adobeTargetDisposable?.dispose()
        disposables.dispose()
    }

    /**
     * Does nothing unless both an Airship channel id and a current user exist. The member sent is
     * built from the user's number and status level, the channel id and the platform string
     * "android".
     */
    fun removeAirshipAAdvantageMember() {
        val channelId = AirshipManager.getChannelId()
        if (channelId == null) return

        UserManager.currentUser?.let { currentUser ->
            val member = AAdvantageMember(
                currentUser.aaNumber,
                currentUser.statusLevel,
                channelId,
                "android"
            )
            // Work runs on the IO scheduler and results come back on the main thread, and neither
            // the response nor an error changes any LiveData.
            disposables.add(airshipMSRepository.removeAAdvantageMember(member)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it) {
                        is DataResponse.Success -> {}
                        else -> {}
                    }
                }, {}))
        }
    }

    /**
     * Fetches the messaging callout config and, on success, publishes a banner model through
     * updateBusinessVM.
     */
    fun retrieveHomeBusinessCallout() {
        disposables.add(
            resourceRepository.getMessagingCallout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Loading is ignored, so the idling resource is only decreased once the load
                    // ends with Success (inside updateBusinessVM) or Error.
                    when (it) {
                        is DataResponse.Loading -> {
                        }
                        is DataResponse.Success -> {
                            val callout: MessagingCallout = it.value
                            updateBusinessVM(callout)
                        }
                        is DataResponse.Error -> {
                            AACountingIdlingResource.decrease()
                        }
                    }
                }, {
                    // A stream error is only logged and leaves businessCalloutModel unchanged.
                    DebugLog.d(TAG, it.toString())
                }
                )
        )
    }

    /**
     * Fills the AAdvantage card from UserManager.currentUser. LiveData.setValue must run on the
     * main thread, so this method has to be called there.
     */
    fun updateAadvantageInfo() {
        val currentUser = UserManager.currentUser
        if (currentUser != null) {
            showAadvantage.value = true
            aadvantageName.value = currentUser.getFullNameProperCase()
            aadvantageStatus.value = currentUser.eliteStatus
            // Captured once before subscribing, so every branch below formats the same mileage
            // even if the user object changes later.
            val mileage = currentUser.awardMiles
            disposables.add(
                stringsRepository.getStringsMap().subscribe({
                    when (it) {
                        is DataResponse.Loading -> {}
                        is DataResponse.Success -> {
                            // When the strings map lacks mileageBalanceLabel, the label keeps its
                            // previous value. Otherwise it becomes the looked-up text, a colon and
                            // a space, then the mileage as formatted by AATextUtils.commaString,
                            // using Locale.US.
                            if (it.value.stringMap.containsKey("mileageBalanceLabel")) {
                                aadvantageMileageLabel.value =
                                    String.format(
                                        Locale.US, "%s: %s",
                                        it.value.stringMap["mileageBalanceLabel"],
                                        AATextUtils.commaString(mileage)
                                    )
                            }
                        }

                        is DataResponse.Error -> {
                            // An Error response and a stream error both fall back to the fixed
                            // English label "Available award miles" with the same format.
                            aadvantageMileageLabel.value =
                                String.format(
                                    Locale.US, "%s: %s", "Available award miles",
                                    AATextUtils.commaString(mileage)
                                )
                        }
                    }

                }, {
                    aadvantageMileageLabel.value =
                        String.format(
                            Locale.US, "%s: %s", "Available award miles",
                            AATextUtils.commaString(mileage)
                        )
                })
            )
        } else {
            // With no signed-in user, all card fields are cleared so data from an earlier user
            // does not stay on screen.
            showAadvantage.value = false
            aadvantageMileageLabel.value = null
            aadvantageName.value = null
            aadvantageStatus.value = null
        }
    }

    /**
     * Turns the homeScreenCallout section of the config into a top-banner CalloutModel. Missing
     * title, body, URL or background color become empty strings, and the image URL may stay null.
     */
    fun updateBusinessVM(messagingCallout: MessagingCallout) {
        //Define callout type
        val calloutType: String? = messagingCallout.homeScreenCallout?.calloutType

        // Compares the config string with each enum's type value; a null or unrecognised string,
        // for example a missing homeScreenCallout, selects CUSTOM.
        val type: CalloutType = when (calloutType) {
            CalloutType.GENERAL.type -> CalloutType.GENERAL
            CalloutType.ALERT.type -> CalloutType.ALERT
            CalloutType.ERROR.type -> CalloutType.ERROR
            CalloutType.SUCCESS.type -> CalloutType.SUCCESS
            else -> {
                CalloutType.CUSTOM
            }
        }

        //Set up business callout model
        businessCalloutModel.value =
            CalloutViewModelFactory().createTopBannerMessageCallout(
                type,
                CalloutMessageType.MessageBodyAndCallToAction(
                    title = messagingCallout.homeScreenCallout?.title ?: "",
                    body = messagingCallout.homeScreenCallout?.body ?: "",
                    actionUrl = messagingCallout.homeScreenCallout?.action?.url ?: ""
                ),
                imageUrl = messagingCallout.homeScreenCallout?.customImageUrl,
                minShowTimes = 1,
                onCtaClick = {
                    if (!StringUtils.isEmpty(messagingCallout.homeScreenCallout?.action?.url)) {
                        // The tap does nothing when the action URL is null or empty; otherwise
                        // these extras carry the URL and ask for a loading spinner, with the
                        // webview header off by default.
                        val extras = Bundle()
                        extras.putString(
                            "com.aa.android.uri",
                            messagingCallout.homeScreenCallout?.action?.url ?: ""
                        )
                        extras.putBoolean(
                            "com.aa.android.show_loading_spinner",
                            true
                        )
                        extras.putBoolean("com.aa.android.display_webview_header", false)
                        // A non-empty webViewTitle switches the header back on and supplies its
                        // text, overwriting the false put just above.
                        if (!StringUtils.isEmpty(messagingCallout.homeScreenCallout?.action?.webViewTitle)) {
                            extras.putBoolean(
                                "com.aa.android.display_webview_header",
                                true
                            )
                            extras.putString(
                                "com.aa.android.webview_header",
                                messagingCallout.homeScreenCallout?.action?.webViewTitle
                            )
                        }
                        // Opens the webview screen through an action string, not an explicit
                        // activity class.
                        NavUtils.startActivity(
                            "com.aa.android.action.webview",
                            extras
                        )
                    }
                },
                ctaLabel = "",
                backgroundColor = messagingCallout.homeScreenCallout?.customBackgroundColor?.lightTheme
                    ?: "",
                shouldShow = MessagingCalloutUtil.isEmpty(messagingCallout)
            )


        // Ends the idling-resource count for the Success path of retrieveHomeBusinessCallout;
        // calling this method from anywhere else also decreases it.
        AACountingIdlingResource.decrease()
    }

    fun shouldShowChat(details: LiveChat): Boolean {
        // This is a case-sensitive substring test, so any availability text containing
        // "available", other than "unavailable", returns true.
        return (details.availability.contains("available") && !details.availability.contains("unavailable"))

    }

    fun showChatIfNeeded() {
        // postValue applies the flag on the main thread later, so observers see it only after the
        // next main-loop pass.
        showChatLayout.postValue(AAFeatureAsappChatSdk.isEnabled())
    }
}
