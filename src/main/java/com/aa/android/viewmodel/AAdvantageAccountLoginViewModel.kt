/*
 * Drives a loyalty-account sign-in screen. login() authenticates and stores the user in
 * UserManager. It then fetches the profile with the new access token, enriches the stored user,
 * and only afterwards publishes the authentication result through authenticationResponse. All Rx
 * work started here goes into one CompositeDisposable, which onCleared clears. setFailureReason
 * builds a Compose error dialog whose buttons hide it through showErrorDialog and can raise
 * initResetPassword, and helper methods build analytics maps and publish login events.
 */
package com.aa.android.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.authentication.UserManager
import com.aa.android.compose_ui.ui.general.AADialogUiModel
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.feature.airship.AAFeatureAirshipMSLinkAndroid
import com.aa.android.model.user.User
import com.aa.android.network.exceptions.ExceptionUtils
import com.aa.android.notifications.airship.analytics.AirshipManager
import com.aa.android.util.AppAnalyticsUtil
import com.aa.authentication2.AuthenticationFailureReason
import com.aa.authentication2.AuthenticationManager
import com.aa.authentication2.AuthenticationResponse
import com.aa.authentication2.TokensManager
import com.aa.authentication2.admirals.AdmiralsCardPrefsHelper
import com.aa.authentication2.model.UserLoginInfo
import com.aa.data2.airship.AirshipMSRepository
import com.aa.data2.entity.airship.AAdvantageMember
import com.aa.data2.loyalty.AccountRepository
import com.aa.data2.storedvalue.repository.TravelCreditRepository
import com.aa.dataretrieval2.DataError
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * Dependencies come in two ways: the constructor supplies four, and mEventUtils and
 * airshipMSRepository are field-injected. Those two lateinit fields must be set before
 * sendSuccessfulLogin or an Airship save runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
class AAdvantageAccountLoginViewModel @Inject constructor(
    private val authManager: AuthenticationManager,
    private val travelCreditRepository: TravelCreditRepository,
    internal val accountRepository: AccountRepository,
    internal val tokensManager: TokensManager
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Stays true until login() copies the user's choice, so calling the one-argument failure
     * helper before any login reports "true".
     */
    private var isKeepMeLoggedIn = true

    /**
     * Gets a value only after the profile step ends or the chain errors, not as soon as
     * authentication alone completes.
     */
    val authenticationResponse = MutableLiveData<AuthenticationResponse>()

    @Inject
    lateinit var mEventUtils: EventUtils

    /**
     * Compose state, so changing it recomposes the observer; dialogErrorContent is a plain field
     * and setFailureReason assigns it before flipping this to true.
     */
    var showErrorDialog by mutableStateOf(false)
    var dialogErrorContent: AADialogUiModel? = null

    @Inject
    lateinit var airshipMSRepository: AirshipMSRepository

    /**
     * Does nothing when Airship has no channel id; otherwise the save runs on the IO scheduler and
     * is tracked in disposables so onCleared can cancel it.
     */
    private fun saveAirshipAAdvantageMember(user: User) {
        val channelId = AirshipManager.getChannelId()

        if (channelId != null) {
            val aaNumber = user.aaNumber
            val status = user.statusLevel

            val aAdvantageMember = AAdvantageMember(aaNumber, status, channelId, "android")
            disposables.add(
                airshipMSRepository.saveAAdvantageMember(aAdvantageMember)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response -> if (response is DataResponse.Success) {} },
                        {}
                    )
            )
        }
    }

    /**
     * Uses the keep-me-logged-in flag remembered from the latest login() call.
     */
    fun getLoginFailureEventContextData(failureReason: AuthenticationFailureReason): Map<String, String> {
        return getLoginFailureEventContextData(failureReason, isKeepMeLoggedIn)
    }

    /**
     * Becomes true only from the reset-password button in the account-locked dialog; nothing in
     * this class sets it back to false.
     */
    private val _initResetPassword = MutableLiveData(false)
    val initResetPassword: LiveData<Boolean> = _initResetPassword

    /**
     * The local loginResponse carries the authentication result across flatMap, so the subscriber
     * publishes that result and not the profile response.
     */
    fun login(userLoginInfo: UserLoginInfo) {
        isKeepMeLoggedIn = userLoginInfo.keepMeLoggedIn
        var loginResponse: AuthenticationResponse? = null
        // There is no subscribeOn or observeOn here, and LiveData.setValue must run on the main
        // thread, so the final emissions are expected there.
        disposables.add(authManager.authenticate(userLoginInfo)
            .flatMap { authenticationResponse ->
                loginResponse = authenticationResponse
                if (authenticationResponse is AuthenticationResponse.Success) {
                    // The user is stored before the profile call so the copy in the subscriber has
                    // a base; if the profile step fails, this unenriched user stays current.
                    val user = authenticationResponse.userInfo.toUser()
                    UserManager.setCurrentUser(user)
                    if (AAFeatureAirshipMSLinkAndroid.isEnabled()) {
                        saveAirshipAAdvantageMember(user)
                    }
                    // The header is built from the current token; for example, an access token
                    // "abc" yields "Bearer abc".
                    return@flatMap accountRepository.getProfile(
                        isAuthRequired = true,
                        auth = "Bearer %1\$s".format(tokensManager.getAccessToken()),
                        aaNumber = user.aaNumber,
                        isCobrandedCardMember = user.isCobrandedCardMember
                    )
                } else {
                    // Any non-success authentication is turned into an error DataResponse so the
                    // subscriber still runs and publishes the captured failure response.
                    Observable.just(
                        DataResponse.Error(
                            DataError.AUTHENTICATION_FAILURE(),
                            ExceptionInInitializerError(),
                            "Login failed so don't .getProfile()"
                        )
                    )
                }
            }
            .subscribe({ dataResponse ->
                if (dataResponse is DataResponse.Success) {
                    val profile = dataResponse.value
                    // copy keeps every other field of the stored user; when there is no current
                    // user, the update and the second Airship save are skipped.
                    UserManager.currentUser?.copy(
                        accountTypeIsBusinessExtra = accountTypeIsBusinessExtra(profile.accountType),
                        isCobrandedCardMember = profile.banners.showCobrandAd
                    )?.let {
                        UserManager.setCurrentUser(it)
                        if (AAFeatureAirshipMSLinkAndroid.isEnabled()) {
                            saveAirshipAAdvantageMember(it)
                        }
                    }

                    if (profile.admiralsClub.showADMCard) {
                        AdmiralsCardPrefsHelper().markAsMember()
                    }

                    // Sent only when the profile arrives, so a failed profile call sends no
                    // login-complete event.
                    sendLoginAirshipCustomEvent()
                }

                // Loading emissions are ignored. A profile Error still publishes the
                // authentication response, so a successful login is reported even without profile
                // data.
                if (dataResponse !is DataResponse.Loading) {
                    loginResponse?.let {
                        authenticationResponse.setValue(it)
                    }
                }
            }) { throwable: Throwable ->
                authenticationResponse.setValue(
                    AuthenticationResponse.Failure(
                        AuthenticationFailureReason.UNKNOWN,
                        throwable
                    )
                )
                // Errors from authenticate, from the flatMap, or from the success handler all
                // publish an UNKNOWN failure and are reported as non-fatal.
                ExceptionUtils.reportCrashlyticsNonFatalException(throwable)
            })
    }

    /**
     * Clears the stored credentials and logs an event without touching any LiveData.
     */
    fun onContinueAsGuestClick() {
        authManager.clearLastUserCredentials()
        AirshipManager.trackCustomEvent("continue_as_guest", null)
    }

    /**
     * Reads UserManager.currentUser as left by login() and publishes the user-context update
     * before the success log.
     */
    fun sendSuccessfulLogin() {
        val userUpdate = AppAnalyticsUtil.getUserContextDataMap(UserManager.currentUser)
        mEventUtils.publish(Event.UserUpdate(userUpdate))
        mEventUtils.publish(Event.Log(LogType.LOGIN_SUCCESS, null))
    }

    /**
     * Only "reauth_failed" and "account_locked" build new content; any other reason leaves
     * dialogErrorContent as it was.
     */
    fun setFailureReason(reason: String){
        if(reason == "reauth_failed") {
            dialogErrorContent = AADialogUiModel(
                state = AileronColorType.ERROR,
                title = AALibUtils.get()
                    .getString(R.string.session_timed_out_message_title),
                message = AALibUtils.get()
                    .getString(R.string.session_timed_out_message_message),
                buttons = listOf(
                    AALibUtils.get().getString(R.string.ok) to { showErrorDialog = false }
                )
            )
        } else if(reason == "account_locked") {
            dialogErrorContent = AADialogUiModel(
                state = AileronColorType.ERROR,
                title = AALibUtils.get()
                    .getString(R.string.account_locked_title),
                message = AALibUtils.get()
                    .getString(R.string.account_locked_body),
                buttons = listOf(
                    AALibUtils.get().getString(R.string.reset_your_password) to {
                        // The reset flag is set before the dialog is hidden, so observers of
                        // initResetPassword see the request.
                        _initResetPassword.value = true
                        showErrorDialog = false
                    },
                    AALibUtils.get().getContext().getString(R.string.close) to {
                        showErrorDialog = false
                    }
                )
            )
        }
        showErrorDialog = true

    }

    /**
     * INVALID_GRANT and INVALID_CREDENTIALS share the default ERRCODE1151. LOCKED_ACCOUNT and
     * USER_DISABLED get their own codes, and any other reason gets ERRCODE858. For example,
     * LOCKED_ACCOUNT with true gives "locked account", ERRCODE262 and "true".
     */
    @VisibleForTesting
    fun getLoginFailureEventContextData(
        failureReason: AuthenticationFailureReason,
        keepMeLoggedIn: Boolean
    ): Map<String, String> {
        var eventName: String
        var errorCode: String = "ERRCODE1151"
        when (failureReason) {
            AuthenticationFailureReason.INVALID_GRANT -> {
                eventName = "invalid grant"
            }
            AuthenticationFailureReason.INVALID_CREDENTIALS -> {
                eventName = "invalid credentials"
            }
            AuthenticationFailureReason.LOCKED_ACCOUNT -> {
                eventName = "locked account"
                errorCode = "ERRCODE262"
            }
            AuthenticationFailureReason.USER_DISABLED -> {
                errorCode = "ERRCODE260"
                eventName = "inactive account"
            }
            else -> {
                errorCode = "ERRCODE858"
                eventName = "login service error"
            }
        }
        return mapOf(
            "amr.event_action" to "view",
            "amr.event_category" to "modal",
            "amr.event_label" to "error",
            "amr.event_name" to eventName,
            "amr.error_code" to errorCode,
            "amr.KeepMeLoggedIn" to keepMeLoggedIn.toString()
        )
    }

    /**
     * The match is exact and case-sensitive, so null or "BusinessExtra" gives false.
     */
    private fun accountTypeIsBusinessExtra(accountType: String?): Boolean {
        return "businessExtra" == accountType
    }

    @VisibleForTesting
    private fun sendLoginAirshipCustomEvent() {
        AirshipManager.trackCustomEvent("login_screen: login_complete")
    }

    override fun onCleared() {
        // clear disposes every tracked subscription but leaves the container usable, unlike
        // dispose.
        disposables.clear()
    }

    fun updateTravelCreditOnUserLogin() {
        // The returned Disposable is not kept, so this refresh is not cancelled by onCleared.
        travelCreditRepository.updateTravelCredit().subscribe()
    }

}
