/*
 * Keeps the push-notification registrations for the signed-in account and for this device in step
 * with the notification backend, storing each outcome with PushRegistration.saveRegistrationState.
 * sync() runs the base sync and then syncDevice(), which fetches the current FCM token and, when
 * it differs from the stored device token, sends the new token to the server before reporting
 * through listener.onSyncDeviceEnd. onDeviceSyncComplete() leads to syncAccount(), which loads or
 * creates the account record and registers it through registerAccount() when a retry is allowed.
 * onSyncComplete() leads to unregisterAndPurge(), which deletes registrations held for other
 * account numbers and then calls purgeOldRegistrations(). Every server attempt is gated by
 * retryable.canRetry on the record's retry count and last processed timestamp.
 */
package com.aa.android.notifications.registrar

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.aa.android.authentication.UserManager
import com.aa.android.model.database.PushRegistration
import com.aa.android.model.push.PushRegistration.State
import com.aa.android.model.push.PushRegistration.Type
import com.aa.android.notifications.FCMHelper
import com.aa.android.notifications.TaskOnFailureListenerTokenRetrieval
import com.aa.android.notifications.api.model.BaseResponse
import com.aa.android.notifications.model.Retryable
import com.aa.android.util.NotificationUtils
import com.aa.data2.entity.notification.AccountRegistrationResponse
import com.aa.data2.entity.notification.DeleteDeviceResponse
import com.aa.data2.entity.notification.Registration
import com.aa.data2.entity.notification.UpdateDeviceResponse
import com.aa.data2.notification.DeleteAccountRegistrationResponse
import com.aa.data2.notification.NotificationRegistrationRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Date

/**
 * Specialises RegistrarAbstract with the account and device registration types, passing the
 * repository, retry policy and listener to the base; context is kept only for the
 * notification-enabled check in syncAccount.
 */
open class RegistrarAccount(
    private val context: Context,
    notificationRegistrationRepository: NotificationRegistrationRepository,
    retryable: Retryable,
    listener: RegistrarAbstract.RegistrarListener
) : RegistrarAbstract(
    notificationRegistrationRepository,
    retryable,
    listener
) {

    /**
     * Account records use AADVANTAGE; this type drives the lookups in syncAccount and
     * unregisterAndPurge and the REGISTERED check in syncDevice.
     */
    override fun getRegistrationType(): Type {
        return Type.AADVANTAGE
    }

    /**
     * The device record is looked up by this type alone, with no reference id, so callers treat it
     * as a single record shared by all accounts.
     */
    override fun getDeviceRegistrationType(): Type {
        return Type.DEVICE_ACCOUNT
    }

    /**
     * The base sync runs before the device sync.
     */
    override fun sync() {
        super.sync()
        syncDevice()
    }

    override fun syncDevice() {
        super.syncDevice()
        // The token arrives asynchronously, so all the work below runs in the callback; a failed
        // token fetch goes to TaskOnFailureListenerTokenRetrieval instead.
        FCMHelper.getPushRegistrationToken({ token ->
            val deviceRegistration =
                PushRegistration.findRegistration(getDeviceRegistrationType())
            val currentUser = UserManager.currentUser

            // With no usable token the stored device record, which may be null, is reported
            // unchanged and no request is sent.
            if (token == null || token.isEmpty()) {
                listener.onSyncDeviceEnd(deviceRegistration)
                return@getPushRegistrationToken
            }

            // On first run a device record is built with the current token and reported straight
            // away, without a server call.
            if (deviceRegistration == null) {
                val newRegistration = PushRegistration.create(
                    getDeviceRegistrationType(),
                    getDeviceRegistrationType().friendlyName,
                    Date(),
                    token
                )

                listener.onSyncDeviceEnd(newRegistration)
            } else {
                // The update is skipped when any one holds: the retry policy refuses, the user is
                // signed out, no account record is REGISTERED, no token is stored, or the token is
                // unchanged. For example, a stored token "abc" with FCM returning "abc" ends here.
                if (!retryable.canRetry(
                        deviceRegistration.retries,
                        deviceRegistration.lastProcessedTimestamp
                    ) ||
                    !UserManager.isLoggedIn() ||
                    !PushRegistration.hasRegistration(
                        getRegistrationType(),
                        State.REGISTERED
                    ) ||
                    deviceRegistration.deviceToken == null ||
                    token == deviceRegistration.deviceToken
                ) {
                    listener.onSyncDeviceEnd(deviceRegistration)
                    return@getPushRegistrationToken
                }

                val aaNumber = currentUser?.aaNumber

                // Without an account number there is nothing to update
                if (aaNumber == null) {
                    return@getPushRegistrationToken
                }

                // The device model is sent along with the account number, the old registration id
                // and the new token.
                val model = android.os.Build.MODEL
                val registrationId = deviceRegistration.registrationId

                // The server is asked to move the existing registration, named by its current
                // registrationId, onto the new token.
                notificationRegistrationRepository.updateAccountRegistration(
                    aaNumber, model, registrationId, token
                ).subscribe(object : Observer<DataResponse<UpdateDeviceResponse>> {
                    override fun onSubscribe(d: Disposable) {
                        // Ignore
                    }

                    override fun onNext(r: DataResponse<UpdateDeviceResponse>) {
                        when (r) {
                            is DataResponse.Success -> {
                                // component1() on the response is its first property, whose
                                // responseStatus code picks the branch below.
                                val updateDeviceResponse = r.value as UpdateDeviceResponse

                                when (BaseResponse.StatusCode.fromString(
                                    updateDeviceResponse.component1().responseStatus.code
                                )) {
                                    // On success the device record takes the token as both its id
                                    // and its token, the same way registerAccount stores it.
                                    BaseResponse.StatusCode.SUCCESS -> {
                                        deviceRegistration.registrationId = token
                                        deviceRegistration.deviceToken = token
                                        PushRegistration.saveRegistrationState(
                                            deviceRegistration,
                                            State.REGISTERED
                                        )
                                    }

                                    // A no-retry failure resets the registrations tied to the old
                                    // registration id rather than marking the record FAILED.
                                    BaseResponse.StatusCode.FAILURE_NO_RETRY -> {
                                        resetRegistrationsByDeviceToken(
                                            deviceRegistration.registrationId
                                        )
                                    }

                                    // UNKNOWN and FAILURE mark the device record FAILED, so the
                                    // next sync sees it through the retry check.
                                    BaseResponse.StatusCode.UNKNOWN, BaseResponse.StatusCode.FAILURE -> {
                                        PushRegistration.saveRegistrationState(
                                            deviceRegistration,
                                            State.FAILED
                                        )
                                    }

                                    else -> {}
                                }
                            }

                            is DataResponse.Error -> {
                                PushRegistration.saveRegistrationState(
                                    deviceRegistration,
                                    State.FAILED
                                )
                            }

                            else -> {}
                        }

                        // The listener hears back after every response kind, including status
                        // codes with no branch, which leave the stored state as it was.
                        listener.onSyncDeviceEnd(deviceRegistration)
                    }

                    // A stream error is handled like an error response: the device record is
                    // marked FAILED and then reported.
                    override fun onError(e: Throwable) {
                        PushRegistration.saveRegistrationState(
                            deviceRegistration,
                            State.FAILED
                        )
                        listener.onSyncDeviceEnd(deviceRegistration)
                    }

                    override fun onComplete() {
                        // Ignore
                    }
                })
            }
        },
            TaskOnFailureListenerTokenRetrieval()
        )
    }

    /**
     * Registers one account record with the server using its typeReferenceId, the device model and
     * the FCM token, then updates both the account record and the device record and reports onSync
     * and onSyncEnd(AADVANTAGE).
     */
    private fun registerAccount(pushRegistration: PushRegistration?) {
        FCMHelper.getPushRegistrationToken({ token ->
            if (token == null || token.isEmpty() || pushRegistration == null) {
                return@getPushRegistrationToken
            }

            notificationRegistrationRepository.registerAccountForNotifications(
                pushRegistration.typeReferenceId, android.os.Build.MODEL, token
            ).subscribe(object : Observer<DataResponse<AccountRegistrationResponse>> {
                override fun onSubscribe(d: Disposable) {
                    // Ignore
                }

                // Each branch below saves states first; the listener calls at the end run after
                // whichever branch was taken.
                override fun onNext(r: DataResponse<AccountRegistrationResponse>) {
                    when (r) {
                        is DataResponse.Success -> {
                            val accountRegistrationResponse =
                                r.value as AccountRegistrationResponse
                            val payload: Registration =
                                accountRegistrationResponse.component1()


                            // The device record is loaded, or built with the token, so the server
                            // message can be attached to it as well.
                            var deviceRegistration =
                                PushRegistration.findRegistration(getDeviceRegistrationType())

                            if (deviceRegistration == null) {
                                deviceRegistration = PushRegistration.create(
                                    getDeviceRegistrationType(),
                                    getDeviceRegistrationType().friendlyName,
                                    Date(),
                                    token
                                )
                            }

                            val message = payload.responseStatus.message

                            // The same server message is written to both records, and the device
                            // record is handed to onSyncDevice before either state is saved.
                            deviceRegistration.lastProcessedMessage = message
                            listener.onSyncDevice(
                                deviceRegistration
                            )

                            pushRegistration.lastProcessedMessage = message

                            when (BaseResponse.StatusCode.fromString(
                                payload.responseStatus.code
                            )) {
                                // FAILURE_NO_RETRY is handled like SUCCESS here, so what decides
                                // the outcome is whether the server returned a registration id.
                                BaseResponse.StatusCode.SUCCESS, BaseResponse.StatusCode.FAILURE_NO_RETRY -> {
                                    val registrationId = payload.registrationId

                                    // Without an id neither record can be tied to the server, so
                                    // both are marked FAILED.
                                    if (registrationId == null) {
                                        pushRegistration.let { pr ->
                                            PushRegistration.saveRegistrationState(
                                                pr,
                                                State.FAILED
                                            )
                                        }
                                        deviceRegistration.let { dr ->
                                            PushRegistration.saveRegistrationState(
                                                dr,
                                                State.FAILED
                                            )
                                        }
                                    } else {
                                        // The account record keeps the server's registration id,
                                        // while the device record below uses the token as its id.
                                        pushRegistration.registrationId = registrationId
                                        pushRegistration.deviceToken = token

                                        PushRegistration.saveRegistrationState(
                                            pushRegistration,
                                            State.REGISTERED
                                        )

                                        deviceRegistration.registrationId = token
                                        deviceRegistration.deviceToken = token

                                        PushRegistration.saveRegistrationState(
                                            deviceRegistration,
                                            State.REGISTERED
                                        )
                                    }
                                }
                                // UNKNOWN and FAILURE mark both records FAILED, leaving later
                                // attempts to the retry check in syncAccount.
                                BaseResponse.StatusCode.UNKNOWN, BaseResponse.StatusCode.FAILURE -> {
                                    pushRegistration.let { pr ->
                                        PushRegistration.saveRegistrationState(
                                            pr,
                                            State.FAILED
                                        )
                                    }
                                    deviceRegistration?.let { dr ->
                                        PushRegistration.saveRegistrationState(
                                            dr,
                                            State.FAILED
                                        )
                                    }
                                }
                                else -> {}
                            }
                        }

                        is DataResponse.Error -> {
                            // An error response marks only the account record FAILED; the device
                            // record keeps its state.
                            PushRegistration.saveRegistrationState(
                                pushRegistration,
                                State.FAILED
                            )
                        }

                        else -> {}
                    }

                    // The account record and the end of the AADVANTAGE sync are reported after
                    // every response kind.
                    listener.onSync(pushRegistration)
                    listener.onSyncEnd(
                        Type.AADVANTAGE
                    )
                }

                // A stream error marks the account record FAILED and reports it the same way as an
                // error response.
                override fun onError(e: Throwable) {
                    PushRegistration.saveRegistrationState(
                        pushRegistration,
                        State.FAILED
                    )
                    listener.onSync(pushRegistration)
                    listener.onSyncEnd(
                        Type.AADVANTAGE
                    )
                }

                override fun onComplete() {
                    // Ignore
                }
            })
        },
            TaskOnFailureListenerTokenRetrieval()
        )
    }

    /**
     * The stale account registrations, one delete request each. This covers records for
     * another account number that are not already UNREGISTERED, still have retries left, and have
     * both a device token and a reference id.
     */
    private fun getAllPossibleUnregistrations(
        pushRegistrations: List<PushRegistration>,
        aaNumber: String?
    ): List<PushRegistration> {
        // Example: with records for "111" and "222" and a current account of "222", only "111" is
        // kept, provided it has retries left, is not UNREGISTERED and has a token. Kotlin's
        // nullable contentEquals is true only when both sides are null, so with no current account
        // every record that has a reference id differs from it.
        return pushRegistrations
            .filter { pushRegistration ->
                retryable.canRetry(
                    pushRegistration.retries,
                    pushRegistration.lastProcessedTimestamp
                ) &&
                        !pushRegistration.typeReferenceId.contentEquals(aaNumber) &&
                        pushRegistration.state != State.UNREGISTERED &&
                        !TextUtils.isEmpty(pushRegistration.deviceToken) &&
                        !TextUtils.isEmpty(pushRegistration.typeReferenceId)
            }
    }

    /**
     * Decides whether the current account needs registering; every path that does not call
     * registerAccount ends with onSyncEnd(AADVANTAGE).
     */
    private fun syncAccount() {
        val aaNumber = UserManager.aaNumber
        var pushRegistration: PushRegistration?
        val accountRegistrationListNotifications =
            NotificationUtils.isNotificationsEnabled(context)

        // Registration is attempted only when notifications are enabled and an account number is
        // known.
        if (accountRegistrationListNotifications && aaNumber != null) {
            pushRegistration = PushRegistration.findRegistration(
                getRegistrationType(),
                aaNumber
            )
            // An account seen for the first time gets a new record keyed by its account number.
            if (pushRegistration == null) {
                pushRegistration =
                    PushRegistration.create(getRegistrationType(), aaNumber, Date())
            }

            // Only records that are not REGISTERED and still pass the retry check are sent, so a
            // new or FAILED record with retries left is registered, while a REGISTERED one just
            // ends the sync.
            if (retryable.canRetry(
                    pushRegistration.retries,
                    pushRegistration.lastProcessedTimestamp
                ) && pushRegistration.state != State.REGISTERED
            ) {
                registerAccount(pushRegistration)
            } else {
                listener.onSyncEnd(Type.AADVANTAGE)
            }
        } else {
            listener.onSyncEnd(Type.AADVANTAGE)
        }
    }

    /**
     * Unregisters every stale account registration in one batch and calls purgeOldRegistrations
     * once that batch has finished.
     */
    private fun unregisterAndPurge() {
        // A null reference id is passed here, so the filtering by account number happens in
        // getAllPossibleUnregistrations.
        val pushRegistrationList =
            PushRegistration.findRegistrations(getRegistrationType(), null)
        val aaNumber = UserManager.aaNumber

        val unregistrations = getAllPossibleUnregistrations(
            pushRegistrationList,
            aaNumber
        )

        // With no delete requests there is nothing to unregister, so the purge runs at once.
        if (unregistrations.isEmpty()) {
            purgeOldRegistrations()
            return
        }

        // zip sends one delete per stale record and emits a single list once each request has
        // produced its response; an error from any of them goes to onError instead.
        Observable.zip(
            unregistrations.map { r: PushRegistration ->
                notificationRegistrationRepository.deleteAccountRegistration(
                    r.typeReferenceId,
                    android.os.Build.MODEL,
                    r.deviceToken
                )
            }
        ) { listResponses ->
            listResponses.map { it as DeleteAccountRegistrationResponse }.toMutableList()
        }
            .subscribe(object : Observer<List<DeleteAccountRegistrationResponse>> {
                override fun onSubscribe(d: Disposable) {
                    // Ignore
                }

                override fun onNext(deleteAccountRegistrationResponses: List<DeleteAccountRegistrationResponse>) {
                    // zip keeps the request order, so index i matches unregistrations[i];
                    // getOrNull guards against a list of a different size.
                    for ((i, dar) in deleteAccountRegistrationResponses.withIndex()) {
                        // zip keeps the order of the requests, so a response belongs to the stale
                        // registration its request was built for.
                        val pr = unregistrations.getOrNull(i)

                        if (pr != null) {
                            val dataResponse = dar.dataResponse

                            // Only a successful response carries a status code; anything that is
                            // neither Success nor Error leaves the record as it was.
                            if (dataResponse is DataResponse.Success<*>) {
                                val value = dataResponse.value as DeleteDeviceResponse
                                // Destructuring takes the response's first component, which holds
                                // the responseStatus.
                                val (code) = value
                                pr.lastProcessedMessage = code.responseStatus.message
                                val deviceRegistration =
                                    PushRegistration.findRegistration(
                                        getDeviceRegistrationType()
                                    )

                                // The device record's message is overwritten only when it already
                                // has one.
                                if (deviceRegistration?.lastProcessedMessage != null) {
                                    deviceRegistration.lastProcessedMessage = pr.lastProcessedMessage
                                }

                                val responseCode =
                                    BaseResponse.StatusCode.fromString(
                                        code.responseStatus.code
                                    )

                                when (responseCode) {
                                    // SUCCESS and FAILURE_NO_RETRY both mark the record
                                    // UNREGISTERED, which keeps it out of the next batch of
                                    // deletes; the device record follows it.
                                    BaseResponse.StatusCode.SUCCESS,
                                    BaseResponse.StatusCode.FAILURE_NO_RETRY -> {
                                        PushRegistration.saveRegistrationState(
                                            pr,
                                            State.UNREGISTERED
                                        )
                                        deviceRegistration?.let { dr ->
                                            PushRegistration.saveRegistrationState(
                                                dr,
                                                State.UNREGISTERED
                                            )
                                        }
                                    }

                                    // FAILURE and UNKNOWN mark the record and the device record
                                    // FAILED, so the retry check decides whether the delete is
                                    // tried again.
                                    BaseResponse.StatusCode.FAILURE,
                                    BaseResponse.StatusCode.UNKNOWN -> {
                                        PushRegistration.saveRegistrationState(
                                            pr,
                                            State.FAILED
                                        )
                                        deviceRegistration?.let { dr ->
                                            PushRegistration.saveRegistrationState(
                                                dr,
                                                State.FAILED
                                            )
                                        }
                                    }

                                    else -> {}
                                }
                            } else if (dataResponse is DataResponse.Error<*>) {
                                // An error response fails only this account record; the device
                                // record is left alone.
                                PushRegistration.saveRegistrationState(
                                    pr,
                                    State.FAILED
                                )
                            }
                        }
                    }

                    // The purge runs once, after every response in the batch has been handled.
                    purgeOldRegistrations()
                }

                // A failed request still leads to the purge, so old records are cleared whatever
                // the delete outcome.
                override fun onError(e: Throwable) {
                    purgeOldRegistrations()
                }

                override fun onComplete() {
                    // Ignore
                }
            })
    }

    /**
     * Entry point after the account sync: stale registrations are deleted first, and purging
     * follows.
     */
    fun onSyncComplete() {
        unregisterAndPurge()
    }

    /**
     * Entry point after the device sync, so account registration runs once the device record has
     * been handled.
     */
    fun onDeviceSyncComplete() {
        syncAccount()
    }

    companion object {

        private const val TAG = "RegistrarAccount"
    }
}
