/*
 * Keeps a signed-in account's push registration in step with the server, running at most once per
 * app version after the device is confirmed as registered.
 * validateAccountRegistrationAndRegisterIfMissing loads the local PushRegistration and the cached
 * app version, checks them with canValidateAccountRegistration, and then fetches a push token on
 * an IO coroutine. The token is checked through validateAccountRegistration. If the server reports
 * the device as unregistered, registerAccount is called and the local state is saved as REGISTERED
 * or FAILED. The only state shared across calls is the app version string, which is kept forever
 * in the application-scoped cache.
 */
package com.aa.android.notifications

import android.os.Build
import androidx.annotation.VisibleForTesting
import com.aa.android.aabase.util.AASysUtils
import com.aa.android.model.database.PushRegistration
import com.aa.android.model.push.PushRegistration.State
import com.aa.android.model.push.PushRegistration.Type
import com.aa.android.network.exceptions.ExceptionUtils
import com.aa.cache2.CacheProvider
import com.aa.cache2.CacheResponse
import com.aa.cache2.scope.ApplicationScope
import com.aa.data2.entity.notification.AccountRegistrationResponse
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import com.aa.dataretrieval2.DataResponse.Success
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Repository to Retrieve the [PushRegistration] and Data from the [AccountRegistrationApiCloud]
 */
class AccountRegistrationRepository @Inject constructor(
    private val cacheProvider: CacheProvider,
    private val dataRequestManager: DataRequestManager,
    private val isNotificationRegistrationValidationEnabled: Boolean,
    private val accountRegistrationApiCloud: AccountRegistrationApiCloud,
) {

    /**
     * Any non-Success cache response, including a missing entry, becomes null. Null never equals
     * the non-null current version in canValidateAccountRegistration, so a first run always passes
     * that check.
     */
    private fun retrieveLastAppVersionWithSuccessfulValidateRegistration(): String? {
        val cacheResponse: CacheResponse<String> =
            cacheProvider.get("SuccessfulValidateRegistrationAppVersion", ApplicationScope)
        return if (cacheResponse is CacheResponse.Success) cacheResponse.value else null
    }

    /**
     * This must use the same key string that
     * retrieveLastAppVersionWithSuccessfulValidateRegistration reads. putForever keeps the value
     * until a later version overwrites it.
     */
    internal fun saveAppVersionWithSuccessfulValidateRegistration(appVersion: String) {
        cacheProvider.putForever("SuccessfulValidateRegistrationAppVersion", appVersion, ApplicationScope)
    }

    /**
     * Wraps the API's registerAccount call in a one-off DataRequest, configures it, and returns
     * the DataResponse stream that dataRequestManager produces for it.
     */
    @VisibleForTesting
    fun registerAccount(registrationRequest: AccountRegistrationRequest)
    : Observable<DataResponse<AccountRegistrationResponse>> {
        val accountRegistrationRequest: DataRequest<AccountRegistrationResponse> =
            object : DataRequest<AccountRegistrationResponse>() {
                // The parts are joined with no separator. For example, number "123" and token
                // "abc" give "AccountRegistrationCache123abc".
                override fun getRequestKey(): String {
                    return StringBuilder("AccountRegistrationCache")
                        .append(registrationRequest.aadvantageNumber)
                        .append(registrationRequest.device.token)
                        .toString()
                }

                override fun getNetworkObservable(): Observable<AccountRegistrationResponse> {
                    return accountRegistrationApiCloud.registerAccount(registrationRequest)
                }

                override fun getType(): Class<AccountRegistrationResponse> {
                    return AccountRegistrationResponse::class.java
                }
            }

        // Both flags are set before getData receives the request. Unlike validation, this request
        // also sets shouldReauthenticate.
        accountRegistrationRequest.freshRequired = true
        accountRegistrationRequest.shouldReauthenticate = true

        return dataRequestManager.getData(accountRegistrationRequest)
    }

    /**
     * Same shape as registerAccount but for the validation endpoint; only freshRequired is set
     * here.
     */
    @VisibleForTesting
    fun validateAccountRegistration(aadvantageNumber: String, deviceToken: String)
    : Observable<DataResponse<ValidateRegistrationResponse>> {
        val validateRegistrationnRequest: DataRequest<ValidateRegistrationResponse> =
            object : DataRequest<ValidateRegistrationResponse>() {
                // The different prefix keeps validation keys apart from registration keys built
                // from the same number and token.
                override fun getRequestKey(): String {
                    return StringBuilder("ValidateRegistrationCache")
                        .append(aadvantageNumber)
                        .append(deviceToken)
                        .toString()
                }

                override fun getNetworkObservable(): Observable<ValidateRegistrationResponse> {
                    return accountRegistrationApiCloud.validateRegistration(aadvantageNumber, deviceToken)
                }

                override fun getType(): Class<ValidateRegistrationResponse> {
                    return ValidateRegistrationResponse::class.java
                }
            }

        validateRegistrationnRequest.freshRequired = true
        return dataRequestManager.getData(validateRegistrationnRequest)
    }

    /**
     * Returns at once, and does nothing when aadvantageNumber is null or the check fails.
     * Otherwise the work runs asynchronously, and results show up only in the cache and the
     * PushRegistration state. A null or empty token ends the flow silently. Errors from either
     * network call are reported as non-fatal exceptions and otherwise dropped.
     */
    fun validateAccountRegistrationAndRegisterIfMissing(isSignedIn: Boolean, aadvantageNumber: String?) {
        //validate the registration
        //register if the account is not registered
        //perform only if needed when logged in
        aadvantageNumber?.let {
            // The check below requires this to be non-null, so inside the launched block it is
            // never null even though it is accessed with ?.
            val pushRegistration: PushRegistration? = PushRegistration.findRegistration(Type.AADVANTAGE, aadvantageNumber)
            val lastAppVersionWithSuccessfulValidateRegistration: String? =
                retrieveLastAppVersionWithSuccessfulValidateRegistration()
            // When this matches the cached version, validation has already succeeded for this
            // build and is skipped.
            val appVersionCode: String = AASysUtils.getFullAppVersionCode()
            if (canValidateAccountRegistration(
                    isSignedIn,
                    pushRegistration,
                    lastAppVersionWithSuccessfulValidateRegistration,
                    appVersionCode
                )) {
                // A new scope is created for each call and not kept, so the token fetch and both
                // subscriptions run off the caller's thread.
                CoroutineScope(Dispatchers.IO).launch {
                    FCMHelper.getPushRegistrationToken(
                        { pushRegistrationToken: String? ->
                            if (!pushRegistrationToken.isNullOrEmpty()) {
                                //Send the token
                                validateAccountRegistration(aadvantageNumber, pushRegistrationToken)
                                    .observeOn(Schedulers.io())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(
                                        { validationDataResponse: DataResponse<ValidateRegistrationResponse> ->
                                            //if the response is Success
                                            //register if the account is not already registered
                                            if (validationDataResponse is Success) {
                                                // The version is saved only once the device is
                                                // known to be registered, so a failed registration
                                                // is attempted again on the next call.
                                                val isDeviceRegistered: Boolean =
                                                    validationDataResponse.value.isDeviceRegistered
                                                if (isDeviceRegistered) {
                                                    saveAppVersionWithSuccessfulValidateRegistration(appVersionCode)
                                                }
                                                if (!isDeviceRegistered) {
                                                    // Build.MODEL is sent with the token that the server
                                                    // just reported as unregistered.
                                                    val device = PushRegistrationDevice(pushRegistrationToken, Build.MODEL)
                                                    val accountRegistrationRequest = AccountRegistrationRequest(
                                                        aadvantageNumber,
                                                        device
                                                    )
                                                    registerAccount(accountRegistrationRequest)
                                                        .observeOn(Schedulers.io())
                                                        .subscribeOn(Schedulers.io())
                                                        .subscribe(
                                                            { registrationDataResponse: DataResponse<AccountRegistrationResponse> ->
                                                                if (registrationDataResponse is Success) {
                                                                    val accountRegistrationResponse: AccountRegistrationResponse =
                                                                        registrationDataResponse.value
                                                                    val registration = accountRegistrationResponse.registration
                                                                    // The comparison ignores case, so "SUCCESS" also
                                                                    // counts. Any other message saves FAILED, and a
                                                                    // non-Success DataResponse changes nothing locally.
                                                                    val isRegistrationResponseValid: Boolean =
                                                                        "Success".equals(
                                                                            registration
                                                                                .responseStatus
                                                                                .message,
                                                                            ignoreCase = true
                                                                        )
                                                                    if (isRegistrationResponseValid) {
                                                                        // The token and the server's registration id are
                                                                        // written onto the local object before
                                                                        // saveRegistrationState persists it as REGISTERED.
                                                                        pushRegistration?.deviceToken = pushRegistrationToken
                                                                        pushRegistration?.registrationId =
                                                                            registration.registrationId
                                                                        PushRegistration.saveRegistrationState(
                                                                            pushRegistration,
                                                                            State.REGISTERED
                                                                        )
                                                                        // After this, the next call on the same build skips
                                                                        // validation. After FAILED the version stays
                                                                        // unsaved, so the next call tries again.
                                                                        saveAppVersionWithSuccessfulValidateRegistration(appVersionCode)
                                                                    } else {
                                                                        PushRegistration.saveRegistrationState(
                                                                            pushRegistration,
                                                                            State.FAILED
                                                                        )
                                                                    }
                                                                }
                                                            },
                                                            { t: Throwable ->
                                                                ExceptionUtils.reportCrashlyticsNonFatalException(t)
                                                            }
                                                        )
                                                }
                                            }
                                        },
                                        { t: Throwable ->
                                            ExceptionUtils.reportCrashlyticsNonFatalException(t)
                                        }
                                    )
                            }
                        },
                        TaskOnFailureListenerTokenRetrieval()
                    )
                }
            }
        }
    }

    /**
     * All four conditions must hold. For example, with validation enabled, signed in and a
     * registration present, cached "100" against current "101" gives true, while cached "101"
     * gives false. validationEnabled defaults to the injected flag so that tests can pass their
     * own value.
     */
    @VisibleForTesting
    fun canValidateAccountRegistration(
        isSignedIn: Boolean,
        pushRegistration: PushRegistration?,
        lastAppVersionWithSuccessfulValidateRegistration: String?,
        currentAppVersion: String,
        validationEnabled: Boolean = isNotificationRegistrationValidationEnabled,
    ): Boolean = validationEnabled && isSignedIn && pushRegistration != null &&
        currentAppVersion != lastAppVersionWithSuccessfulValidateRegistration

}
