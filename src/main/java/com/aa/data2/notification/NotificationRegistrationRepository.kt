/*
 * Turns member and trip notification calls into keyed DataRequests for the shared
 * DataRequestManager. Each public method builds a request body from its arguments and picks the
 * Retrofit call: the cloud API for members, or one of two trip APIs for trips. It hands that call
 * to send, which wraps it with a request key and a response type and passes it to the manager.
 * Keys are built from an operation name and the arguments, joined by bars. Results come back as
 * DataResponse streams, except the member delete, which is narrowed to one final item tagged with
 * its token.
 */
package com.aa.data2.notification

import com.aa.data2.entity.notification.AccountRegistrationResponse
import com.aa.data2.entity.notification.DeleteDeviceResponse
import com.aa.data2.entity.notification.ReservationRegistrationResponse
import com.aa.data2.entity.notification.ReservationUpdateDeviceResponse
import com.aa.data2.entity.notification.UnregisterReservastionResponse
import com.aa.data2.entity.notification.UpdateDeviceResponse
import com.aa.data2.notification.requests.AccountDeviceUpdateRequest
import com.aa.data2.notification.requests.AccountRegisterRequest
import com.aa.data2.notification.requests.Device
import com.aa.data2.notification.requests.Passenger
import com.aa.data2.notification.requests.ReservationRegisterRequest
import com.aa.data2.notification.requests.ReservationUnregisterRequest
import com.aa.data2.notification.requests.TravelDate
import com.aa.data2.notification.requests.UpdateDeviceTokenRequest
import com.aa.data2.notification.requests.UpdateTravelDateRequest
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable

/**
 * Registers this device for member and trip notifications. Trip registrations go to the newer
 * service when useBff is true, else to the older one. No registration call is answered from the
 * cache.
 */
class NotificationRegistrationRepository(
    private val dataRequestManager: DataRequestManager,
    private val notificationApi: NotificationApi,
    private val bffNotificationApi: BffNotificationApi,
    private val notificationApiCloud: NotificationApiCloud
) {

    /**
     * Wraps an already built network Observable in an anonymous DataRequest. The manager gets the
     * call, the key that identifies the request and the Class used for the response type.
     */
    private fun <T : Any> send(key: String, type: Class<T>, call: Observable<T>): Observable<DataResponse<T>> {
        val request = object : DataRequest<T>() {
            override fun getNetworkObservable(): Observable<T> = call

            override fun getRequestKey(): String = key

            override fun getType(): Class<T> = type
        }
        // Set on every request before getData, so no method of this class opts out of it.
        request.freshRequired = true
        return dataRequestManager.getData(request)
    }

    fun registerAccountForNotifications(
        aaNumber: String,
        deviceName: String,
        token: String
    ): Observable<DataResponse<AccountRegistrationResponse>> {
        // The member's token is sent as the device entry, paired with its display name.
        val body = AccountRegisterRequest(aaNumber, Device(token, deviceName))
        // Example key: member A1 with token t1 gives "registerAccount|A1|t1".
        return send(
            "registerAccount|$aaNumber|$token",
            AccountRegistrationResponse::class.java,
            notificationApiCloud.registerAccount(body)
        )
    }

    /**
     * Replaces the device's old token (its registration id) with the new one.
     */
    fun updateAccountRegistration(
        aaNumber: String,
        deviceName: String,
        oldToken: String,
        newToken: String
    ): Observable<DataResponse<UpdateDeviceResponse>> {
        // The same device name is used for both entries; only the token changes between old and
        // new.
        val body = AccountDeviceUpdateRequest(aaNumber, Device(oldToken, deviceName), Device(newToken, deviceName))
        // The key holds the member and the new token but not the old one.
        return send(
            "updateAccountDevice|$aaNumber|$newToken",
            UpdateDeviceResponse::class.java,
            notificationApiCloud.updateAccountDevice(body)
        )
    }

    /**
     * Emits once the delete has finished (or failed), with the token it was for, so that a batch
     * of deletes can be zipped together.
     */
    fun deleteAccountRegistration(
        aaNumber: String,
        deviceName: String,
        deviceToken: String
    ): Observable<DeleteAccountRegistrationResponse> {
        // The delete reuses the registration body shape: member number plus this token and name.
        val body = AccountRegisterRequest(aaNumber, Device(deviceToken, deviceName))
        // take(1) ends the stream after the first item that is not Loading, whether a success or
        // an Error. If the manager completes without such an item, nothing is emitted.
        return send(
            "deleteAccountDevice|$aaNumber|$deviceToken",
            DeleteDeviceResponse::class.java,
            notificationApiCloud.deleteAccountDevice(body)
        )
            .filter { it !is DataResponse.Loading }
            .take(1)
            .map { DeleteAccountRegistrationResponse(deviceToken, it) }
    }

    fun registerReservationForNotifications(
        useBff: Boolean,
        pushToken: String,
        passengers: List<Passenger>
    ): Observable<DataResponse<ReservationRegistrationResponse>> {
        val body = ReservationRegisterRequest(pushToken, passengers)
        // Both trip APIs take the same body; useBff only decides which one receives the call.
        val call = if (useBff) bffNotificationApi.registerReservations(body) else notificationApi.registerReservations(body)
        // The key follows List.hashCode, so lists of equal passengers in the same order share a
        // key. An empty list still gives a key.
        return send("registerReservations|$pushToken|${passengers.hashCode()}", ReservationRegistrationResponse::class.java, call)
    }

    fun deleteReservationRegistration(
        useBff: Boolean,
        registrationIds: List<String>
    ): Observable<DataResponse<UnregisterReservastionResponse>> {
        val body = ReservationUnregisterRequest(registrationIds)
        val call = if (useBff) bffNotificationApi.unregisterReservations(body) else notificationApi.unregisterReservations(body)
        // The ids are joined by bars: ["a", "b"] gives "unregisterReservations|a|b", and an empty
        // list gives "unregisterReservations|".
        return send("unregisterReservations|${registrationIds.joinToString("|")}", UnregisterReservastionResponse::class.java, call)
    }

    fun updateLastTravelDate(
        useBff: Boolean,
        travelDates: List<TravelDate>
    ): Observable<DataResponse<ReservationRegistrationResponse>> {
        val body = UpdateTravelDateRequest(travelDates)
        val call = if (useBff) bffNotificationApi.updateTravelDates(body) else notificationApi.updateTravelDates(body)
        // Keyed only by the list's hashCode, with no token, so equal travel date lists share a
        // key.
        return send("updateTravelDates|${travelDates.hashCode()}", ReservationRegistrationResponse::class.java, call)
    }

    fun updateReservationRegistration(
        useBff: Boolean,
        oldToken: String,
        newToken: String
    ): Observable<DataResponse<ReservationUpdateDeviceResponse>> {
        val body = UpdateDeviceTokenRequest(oldToken, newToken)
        val call = if (useBff) bffNotificationApi.updateDeviceToken(body) else notificationApi.updateDeviceToken(body)
        // Unlike the member update, both tokens are part of this key.
        return send("updateReservationDevice|$oldToken|$newToken", ReservationUpdateDeviceResponse::class.java, call)
    }
}
