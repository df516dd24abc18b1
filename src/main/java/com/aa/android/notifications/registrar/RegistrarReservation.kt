/*
 * Keeps the per-reservation push notification registrations stored on the device in step with the
 * server. sync() first handles the device-level row that holds the push token, then loads all
 * guest reservations and builds a registration id from each reservation's requesting traveler.
 * From these it fills three keyed queues: registrations to create, stale registrations to delete,
 * and registered reservations whose last travel date has moved later. Each queue is drained in
 * batches of at most Preferences.requestItemLimit keys, one repository request per batch. The
 * response callbacks look up the queued PushRegistration objects by key and save their new state,
 * so map entries must stay in place after their keys leave the queue.
 */
package com.aa.android.notifications.registrar

import android.content.Context
import com.aa.android.aabase.model.AADateTime
import com.aa.android.model.database.PushRegistration
import com.aa.android.model.push.PushRegistration.State
import com.aa.android.model.push.PushRegistration.Type
import com.aa.android.notifications.FCMHelper
import com.aa.android.notifications.TaskOnFailureListenerTokenRetrieval
import com.aa.android.notifications.api.model.BaseResponse.StatusCode
import com.aa.android.notifications.data.Preferences
import com.aa.android.notifications.model.Retryable
import com.aa.android.notifications.service.formatSqlMatcher
import com.aa.android.util.AAExecutors
import com.aa.android.util.NotificationUtils
import com.aa.data2.entity.notification.ReservationRegistrationResponse
import com.aa.data2.entity.notification.ReservationUpdateDeviceResponse
import com.aa.data2.entity.notification.UnregisterReservastionResponse
import com.aa.data2.entity.reservation.AirTraveler
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.notification.NotificationRegistrationRepository
import com.aa.data2.notification.requests.Passenger
import com.aa.data2.notification.requests.TravelDate
import com.aa.data2.reservation.AllReservations
import com.aa.data2.reservation.ReservationRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Date
import java.util.LinkedList
import java.util.Locale

/**
 * Registrar for the RESERVATION type. The single DEVICE_RESERVATION row stands for this device's
 * token, and it is set to REGISTERED, FAILED or UNREGISTERED from the outcome of whole reservation
 * batches. context is only used to check whether notifications are enabled, and
 * reservationRepository supplies the reservation list.
 */
@Suppress("LargeClass", "LongParameterList")
open class RegistrarReservation(
    private val context: Context,
    notificationRegistrationRepository: NotificationRegistrationRepository,
    private val reservationRepository: ReservationRepository,
    retryable: Retryable,
    listener: RegistrarListener
) : RegistrarAbstract(
    notificationRegistrationRepository,
    retryable,
    listener
) {
    /**
     * Pending registrations keyed by the generated registration id. syncReservations fills it, and
     * the register callbacks read it back when they match response items.
     */
    private val toRegister = RegistrationHashMapWithQueue<String, PushRegistration>()
    /**
     * Registrations to delete, keyed by their stored registrationId. The unregister response items
     * carry that same id, so it is also the lookup key in the callbacks.
     */
    private val toUnregister = RegistrationHashMapWithQueue<String, PushRegistration>()
    /**
     * Strings supplied through setStale. addStaleReservationsIfAny turns them into an SQL matcher
     * that finds stored registrations which must be unregistered.
     */
    private val staleRegistrations = ArrayList<String>()
    /**
     * New last travel dates keyed by registrationId. An entry is added only when the reservation's
     * date is later than the stored one.
     */
    private val toUpdateTravelDate: RegistrationHashMapWithQueue<String, AADateTime> =
        RegistrationHashMapWithQueue()

    companion object {
        private const val TAG = "RegistrarReservation"
    }

    /**
     * Type of the single device-level row that carries the push token; the per-reservation rows
     * use getRegistrationType instead.
     */
    override fun getDeviceRegistrationType(): Type = Type.DEVICE_RESERVATION

    override fun getRegistrationType(): Type = Type.RESERVATION

    /**
     * Entries are only consumed at the next syncReservations, through addStaleReservationsIfAny.
     * Adding the same string twice stores it twice.
     */
    fun setStale(staleRegistration: String) {
        staleRegistrations.add(staleRegistration)
    }

    /**
     * Does nothing when no stale strings were set. Otherwise each stored registration matched by
     * the formatted matcher is put into toUnregister, which also appends its key to that map's
     * queue.
     */
    private fun addStaleReservationsIfAny() {
        if (staleRegistrations.isNotEmpty()) {
            PushRegistration.findStaleReservationRegistrations(
                formatSqlMatcher(staleRegistrations)
            ).forEach {
                toUnregister[it.registrationId] = it
            }
        }
    }

    // Upper-cased record locator followed by first and last name; null if any part is missing.
    private fun generateRegistrationId(
        firstName: String?,
        lastName: String?,
        recordLocator: String?
    ): String? {
        // Each part is upper-cased with the device default locale, so the same inputs give the
        // same key on the request side and the response side. For example, locator "q1w2", first
        // name "ab" and last name "cd" give "Q1W2ABCD".
        firstName?.let { fName ->
            lastName?.let { lName ->
                recordLocator?.let { rl ->
                    return rl.uppercase(Locale.getDefault()) +
                            fName.uppercase(Locale.getDefault()) +
                            lName.uppercase(Locale.getDefault())
                }
            }
        }
        return null
    }

    /**
     * Uses the requesting traveler's names, not simply the first traveler's. The result is null
     * when no traveler matches requesterId.
     */
    private fun getRegistrationId(reservation: Reservation): String? {
        getRequestingTraveler(reservation)?.apply {
            return generateRegistrationId(firstName, lastName, reservation.recordLocator)
        }
        return null
    }

    /**
     * Linear scan that returns the first traveler whose reservationTravelerID equals requesterId,
     * so with duplicate IDs the earliest one wins.
     */
    private fun getRequestingTraveler(reservation: Reservation): AirTraveler? {
        reservation.airTravelers.forEach {
            if (reservation.requesterId == it.reservationTravelerID) {
                return it
            }
        }
        return null
    }

    /**
     * Reads the flag on every call, so each request made here passes the flag's current value as
     * its first argument to the repository.
     */
    fun useBffNotificationApi(): Boolean = AAFeatureGuestNotificationMigration.isEnabled

    /**
     * Sends registration requests for the ids left in toRegister.queue, one request per batch.
     * Each id is removed from the queue as it is taken, while its map entry stays so the response
     * callbacks can still find it.
     */
    private fun registerReservations(
        iterator: MutableListIterator<String>,
        reservations: List<Reservation>
    ) {
        // With an empty queue nothing is sent and no callbacks fire.
        if (!iterator.hasNext()) {
            return
        }
        val passengerList = ArrayList<Passenger>()
        var counter = 0
        while (iterator.hasNext()) {
            // Batch example with a limit of 2 and queue [A,B,C,D,E]. This call takes A and B. At C
            // the counter is 2, so the recursive call starts with C still unread, takes C and D,
            // and recurses again for E. Each call sends its request only after its recursive call
            // returns, so the E batch is sent first, then C and D, then A and B.
            if (counter < Preferences.requestItemLimit) {
                val id = iterator.next()
                val pushRegistration = toRegister[id]
                // The reservation is found again by regenerating each reservation's id. An id with
                // no matching reservation adds no passenger, but it is still removed from the
                // queue.
                val reservation = reservations.find {
                    id == getRegistrationId(it)
                }
                reservation?.let {
                    getRequestingTraveler(it)?.let { traveler ->
                        passengerList.add(
                            Passenger(
                                traveler.firstName,
                                traveler.lastName,
                                it.recordLocator,
                                AADateTime(it.lastTravelDate ?: return@let).toISO8601()
                            )
                        )
                    }
                }
                iterator.remove()
                ++counter
            } else {
                registerReservations(iterator, reservations)
                break
            }
        }
        // A batch where no passenger could be built sends no request.
        if (passengerList.size > 0) {
            // The token is fetched before the request. A null token means no request is sent and
            // no state changes for this batch.
            FCMHelper.getPushRegistrationToken({ pushToken ->
                if (pushToken != null) {
                    notificationRegistrationRepository.registerReservationForNotifications(
                        useBffNotificationApi(),
                        pushToken,
                        passengerList
                    ).subscribe(object : Observer<DataResponse<ReservationRegistrationResponse>> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(dataResponse: DataResponse<ReservationRegistrationResponse>) {
                            if (dataResponse is DataResponse.Success) {
                                var success = false
                                var errorMessage = ""
                                var successMessage = ""
                                dataResponse.value.let {
                                    // Each response item is mapped back to its PushRegistration by
                                    // regenerating the key from the names and locator the server
                                    // returns. These must upper-case to exactly what was sent, or
                                    // the lookup gives null.
                                    it.notification.registrations.forEach { item ->
                                        val registrationId = generateRegistrationId(
                                            item.firstName,
                                            item.lastName,
                                            item.recordLocator
                                        )
                                        val pushRegistration = toRegister[registrationId]
                                        if (pushRegistration != null) {
                                            pushRegistration.lastProcessedMessage = item.responseStatus.message
                                            // SUCCESS and FAILURE_NO_RETRY are treated alike: a
                                            // server registrationId leads to REGISTERED, and a
                                            // missing one leads to FAILED. Any other code keeps
                                            // the state unchanged but still stores the message.
                                            when (StatusCode.fromString(item.responseStatus.code)) {
                                                StatusCode.SUCCESS, StatusCode.FAILURE_NO_RETRY -> {
                                                    if (item.registrationId == null) {
                                                        PushRegistration.saveRegistrationState(
                                                            pushRegistration,
                                                            State.FAILED
                                                        )
                                                    } else {
                                                        pushRegistration.apply {
                                                            this.registrationId = item.registrationId
                                                            this.deviceToken = pushToken
                                                            PushRegistration.saveRegistrationState(
                                                                this,
                                                                State.REGISTERED
                                                            )
                                                            // The last success message in the batch wins and is
                                                            // copied onto the device row below.
                                                            lastProcessedMessage?.let { message ->
                                                                successMessage = message
                                                            }
                                                        }
                                                        success = true
                                                    }
                                                }
                                                // The last failure message in the batch is kept for
                                                // the device row, in case no item in the batch
                                                // succeeds.
                                                StatusCode.FAILURE, StatusCode.UNKNOWN -> {
                                                    PushRegistration.saveRegistrationState(
                                                        pushRegistration,
                                                        State.FAILED
                                                    )
                                                    pushRegistration.lastProcessedMessage?.let { message ->
                                                        errorMessage = message
                                                    }
                                                }
                                                else -> {
                                                }
                                            }
                                        }
                                        // Called for every response item, including items with no
                                        // matching entry; for those, null is passed.
                                        listener.onSync(pushRegistration)
                                    }
                                    // The device row is updated from the batch as a whole. A
                                    // single registered item is enough to mark it REGISTERED, with
                                    // the push token as both its id and its token. A row that is
                                    // already REGISTERED is left untouched.
                                    val device =
                                        PushRegistration.findRegistration(getDeviceRegistrationType())
                                    if (success) {
                                        if (device != null) {
                                            if (device.state != State.REGISTERED) {
                                                device.apply {
                                                    registrationId = pushToken
                                                    deviceToken = pushToken
                                                    lastProcessedMessage = successMessage
                                                    PushRegistration.saveRegistrationState(
                                                        this,
                                                        State.REGISTERED
                                                    )
                                                }
                                            }
                                        }
                                    } else {
                                        // With no success in this batch, the device row is marked
                                        // FAILED only if no reservation row at all is REGISTERED,
                                        // so an earlier good registration keeps the device's
                                        // state. errorMessage stays empty if no failure item
                                        // carried a message.
                                        if (device != null && !PushRegistration.hasRegistration(
                                                Type.RESERVATION,
                                                State.REGISTERED
                                            )
                                        ) {
                                            device.lastProcessedMessage = errorMessage
                                            PushRegistration.saveRegistrationState(
                                                device,
                                                State.FAILED
                                            )
                                        }
                                    }
                                    // Reported once per response, even when no device row exists.
                                    listener.onSyncDevice(device)
                                }
                            } else if (dataResponse is DataResponse.Error) {
                                // An error response marks every passenger of this batch FAILED,
                                // using the same regenerated keys as the success path.
                                passengerList.forEach {
                                    val registrationId = generateRegistrationId(
                                        it.firstName, it.lastName, it.recordLocator
                                    )
                                    val pushRegistration = toRegister[registrationId]
                                    pushRegistration?.apply {
                                        PushRegistration.saveRegistrationState(
                                            this, State.FAILED
                                        )
                                    }
                                }
                            }
                        }

                        override fun onError(e: Throwable) {
                            // A thrown error is handled like an error response: every queued entry
                            // of this batch becomes FAILED.
                            passengerList.forEach {
                                val registrationId = generateRegistrationId(
                                    it.firstName, it.lastName, it.recordLocator
                                )
                                val pushRegistration = toRegister[registrationId]
                                pushRegistration?.apply {
                                    PushRegistration.saveRegistrationState(
                                        this, State.FAILED
                                    )
                                }
                            }
                        }

                        override fun onComplete() {
                        }
                    })
                }
            }, TaskOnFailureListenerTokenRetrieval())
        }
    }

    /**
     * Called from sync(). It lists all reservations with no filters and runs the whole reservation
     * pipeline inside onNext.
     */
    private fun syncReservations() {
        reservationRepository.listAllReservations(null, null, null)
            .subscribe(object : Observer<AllReservations> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(allReservations: AllReservations) {
                    val reservations = allReservations.guestReservations
                    reservations.forEach {
                        // A reservation with no matching requester, or with a missing locator or
                        // name part, yields no id and is skipped.
                        getRegistrationId(it)?.let { registrationId ->
                            var pushRegistration =
                                PushRegistration.findRegistration(getRegistrationType(), registrationId)
                            // When notifications are disabled, no row is created or queued. Stale
                            // rows are still unregistered and travel dates still updated further
                            // below.
                            if (NotificationUtils.isNotificationsEnabled(context)) {
                                if (pushRegistration == null) {
                                    // A new row gets the current time, no device token, and the
                                    // reservation's last travel date when one is present.
                                    pushRegistration = PushRegistration.create(
                                        getRegistrationType(),
                                        registrationId,
                                        Date(),
                                        null,
                                        it.lastTravelDate?.let { date -> AADateTime(date) }
                                    )
                                }
                                // A row is queued only when it is not REGISTERED and the retryable
                                // still allows another attempt for its retry count and last
                                // processed time.
                                pushRegistration?.apply {
                                    if (retryable.canRetry(retries, lastProcessedTimestamp) &&
                                        state != State.REGISTERED
                                    ) {
                                        toRegister[registrationId] = this
                                    }
                                }
                            }
                        }
                    }
                    // Stale rows are added to toUnregister before its queue is iterated.
                    // Unregistration is started before registration and the travel date update,
                    // and onSyncEnd is called after all three have been started.
                    addStaleReservationsIfAny()
                    unregisterReservations(toUnregister.queue.listIterator())
                    registerReservations(toRegister.queue.listIterator(), reservations)
                    updateLastTravelDateIfAny(reservations)
                    listener.onSyncEnd(Type.RESERVATION)
                }

                // An error while listing reservations is dropped. In that case none of the queues
                // are processed and onSyncEnd is not called.
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Uses the same batching as registerReservations, this time over toUnregister.queue. It
     * collects the stored registrationId of each entry, and entries without one are dequeued but
     * not sent.
     */
    private fun unregisterReservations(iterator: MutableListIterator<String>) {
        if (!iterator.hasNext()) {
            return
        }
        val registrationIds = ArrayList<String>()
        var counter = 0
        while (iterator.hasNext()) {
            if (counter < Preferences.requestItemLimit) {
                val pushRegistration = toUnregister[iterator.next()]
                pushRegistration?.apply {
                    registrationId?.let {
                        registrationIds.add(it)
                    }
                }
                iterator.remove()
                ++counter
            } else {
                unregisterReservations(iterator)
                break
            }
        }
        // No request is made when no id was collected in this batch.
        if (registrationIds.size > 0) {
            notificationRegistrationRepository.deleteReservationRegistration(useBffNotificationApi(), registrationIds)
                .subscribe(object : Observer<DataResponse<UnregisterReservastionResponse>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(dataResponse: DataResponse<UnregisterReservastionResponse>) {
                        // Response items are matched by registrationId directly, since that is the
                        // map key.
                        if (dataResponse is DataResponse.Success) {
                            var success = false
                            var errorMessage = ""
                            var successMessage = ""
                            dataResponse.value.let {
                                it.notification.registrations.forEach { item ->
                                    val pushRegistration = toUnregister[item.registrationId]
                                    if (pushRegistration != null) {
                                        pushRegistration.lastProcessedMessage = item.responseStatus.message
                                        when (StatusCode.fromString(item.responseStatus.code)) {
                                            // SUCCESS and FAILURE_NO_RETRY both end in
                                            // UNREGISTERED and count as a success for the device
                                            // row.
                                            StatusCode.SUCCESS, StatusCode.FAILURE_NO_RETRY -> {
                                                PushRegistration.saveRegistrationState(
                                                    pushRegistration,
                                                    State.UNREGISTERED
                                                )
                                                success = true
                                                pushRegistration.lastProcessedMessage?.let { newMessage ->
                                                    successMessage = newMessage
                                                }
                                            }
                                            StatusCode.FAILURE, StatusCode.UNKNOWN -> {
                                                PushRegistration.saveRegistrationState(
                                                    pushRegistration,
                                                    State.FAILED
                                                )
                                                pushRegistration.lastProcessedMessage?.let { message ->
                                                    errorMessage = message
                                                }
                                            }
                                            else -> {
                                            }
                                        }
                                    }
                                    // Called for each item, passing null when the id was not
                                    // queued here.
                                    listener.onSync(pushRegistration)
                                }
                                // Any single success in the batch marks the device row
                                // UNREGISTERED, unless it already is. Without a success, the row
                                // becomes FAILED only if no reservation row is still REGISTERED.
                                val device = PushRegistration.findRegistration(getDeviceRegistrationType())
                                if (success) {
                                    if (device != null) {
                                        if (device.state != State.UNREGISTERED) {
                                            device.apply {
                                                lastProcessedMessage = successMessage
                                                PushRegistration.saveRegistrationState(
                                                    this,
                                                    State.UNREGISTERED
                                                )
                                            }
                                        }
                                    }
                                } else {
                                    if (device != null && !PushRegistration.hasRegistration(
                                            Type.RESERVATION,
                                            State.REGISTERED
                                        )
                                    ) {
                                        device.lastProcessedMessage = errorMessage
                                        PushRegistration.saveRegistrationState(
                                            device,
                                            State.FAILED
                                        )
                                    }
                                }
                                listener.onSyncDevice(device)
                            }
                        } else if (dataResponse is DataResponse.Error) {
                            // On an error response, every id sent in this batch that is still in
                            // toUnregister is marked FAILED.
                            registrationIds.forEach {
                                if (toUnregister[it] != null) {
                                    PushRegistration.saveRegistrationState(
                                        toUnregister[it] as PushRegistration,
                                        State.FAILED
                                    )
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // A thrown error marks the same ids FAILED as an error response does.
                        registrationIds.forEach {
                            if (toUnregister[it] != null) {
                                PushRegistration.saveRegistrationState(
                                    toUnregister[it] as PushRegistration,
                                    State.FAILED
                                )
                            }
                        }
                    }

                    override fun onComplete() {
                    }
                })
        }
    }

    /**
     * Batches toUpdateTravelDate.queue the same way, sending each registration id with its new
     * date in ISO 8601 form. A key whose map value is missing is dequeued without being sent.
     */
    private fun updateLastTravelDate(iterator: MutableListIterator<String>) {
        if (!iterator.hasNext()) {
            return
        }
        val travelDates = ArrayList<TravelDate>()
        var counter = 0
        while (iterator.hasNext()) {
            if (counter < Preferences.requestItemLimit) {
                val key = iterator.next()
                toUpdateTravelDate[key]?.let {
                    val travelDate = TravelDate(
                        key,
                        it.toISO8601()
                    )
                    travelDates.add(travelDate)
                }
                iterator.remove()
                ++counter
            } else {
                updateLastTravelDate(iterator)
                break
            }
        }
        if (travelDates.size > 0) {
            notificationRegistrationRepository.updateLastTravelDate(
                useBffNotificationApi(),
                travelDates
            ).subscribe(
                object : Observer<DataResponse<ReservationRegistrationResponse>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(dataResponse: DataResponse<ReservationRegistrationResponse>) {
                        if (dataResponse is DataResponse.Success) {
                            dataResponse.value.let {
                                // The row is read from the database only when the returned id is
                                // non-empty and was queued here. Otherwise pushRegistration is
                                // null, and the item changes nothing.
                                it.notification.registrations.forEach { item ->
                                    val pushRegistration =
                                        if (item.registrationId.isNotEmpty() &&
                                            toUpdateTravelDate.containsKey(item.registrationId)
                                        ) {
                                            PushRegistration.findRegistration(item.registrationId)
                                        } else null
                                    // SUCCESS passes the queued date to succeedTravelDateUpdate,
                                    // and FAILURE_NO_RETRY marks the row UNREGISTERED. FAILURE and
                                    // UNKNOWN go to failTravelDateUpdate, and any other code only
                                    // stores the message.
                                    when (StatusCode.fromString(item.responseStatus.code)) {
                                        StatusCode.SUCCESS -> {
                                            pushRegistration?.apply {
                                                lastProcessedMessage = item.responseStatus.message
                                                toUpdateTravelDate[registrationId]?.let { newAADateTime ->
                                                    PushRegistration.succeedTravelDateUpdate(
                                                        this,
                                                        newAADateTime
                                                    )
                                                }
                                            }
                                        }
                                        StatusCode.FAILURE_NO_RETRY -> {
                                            pushRegistration?.apply {
                                                lastProcessedMessage = item.responseStatus.message
                                                PushRegistration.saveRegistrationState(
                                                    this,
                                                    State.UNREGISTERED
                                                )
                                            }
                                        }
                                        StatusCode.FAILURE, StatusCode.UNKNOWN -> {
                                            pushRegistration?.apply {
                                                lastProcessedMessage = item.responseStatus.message
                                                PushRegistration.failTravelDateUpdate(
                                                    this
                                                )
                                            }
                                        }
                                        else -> {
                                            pushRegistration?.lastProcessedMessage = item.responseStatus.message
                                        }
                                    }
                                    // onSync is reported only for rows that were found.
                                    pushRegistration?.let { push ->
                                        listener.onSync(push)
                                    }
                                }
                            }
                        } else if (dataResponse is DataResponse.Error) {
                            // On an error response, every sent date whose id is still in the map
                            // has its row passed to failTravelDateUpdate.
                            travelDates.forEach {
                                val pushRegistration =
                                    if (toUpdateTravelDate.containsKey(it.registrationId)) {
                                        PushRegistration.findRegistration(it.registrationId)
                                    } else null
                                pushRegistration?.apply {
                                    PushRegistration.failTravelDateUpdate(
                                        this
                                    )
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // A thrown error fails the same rows as an error response.
                        travelDates.forEach {
                            val pushRegistration =
                                if (toUpdateTravelDate.containsKey(it.registrationId)) {
                                    PushRegistration.findRegistration(it.registrationId)
                                } else null
                            pushRegistration?.apply {
                                PushRegistration.failTravelDateUpdate(
                                    this
                                )
                            }
                        }
                    }

                    override fun onComplete() {
                    }
                }
            )
        }
    }

    /**
     * Example: a REGISTERED row whose stored date is day 10, matched to a reservation whose
     * lastTravelDate is day 12, is queued with day 12, provided the retryable allows it. An equal,
     * earlier or null date is not queued.
     */
    private fun updateLastTravelDateIfAny(reservations: List<Reservation>) {
        PushRegistration.findRegistrations(getRegistrationType(), State.REGISTERED)
            .forEach { pushRegistration ->
                for (res in reservations) {
                    if (pushRegistration.registrationId == getRegistrationId(res)) {
                        if (res.lastTravelDate != null &&
                            pushRegistration.lastTravelDate < AADateTime(res.lastTravelDate) &&
                            (retryable.canRetry(
                                pushRegistration.retries,
                                pushRegistration.lastProcessedTimestamp
                            ))
                        ) {
                            toUpdateTravelDate[pushRegistration.registrationId] =
                                AADateTime(res.lastTravelDate)
                        }
                        // Stops scanning reservations after the first one whose id matches this
                        // row.
                        break
                    }
                }
            }
        // Runs even when nothing was added here; on an empty queue updateLastTravelDate returns at
        // once.
        updateLastTravelDate(toUpdateTravelDate.queue.listIterator())
    }

    /**
     * Runs the base sync first, then the device token row, then the reservations, and last
     * purgeOldRegistrations from the base class.
     */
    override fun sync() {
        super.sync()
        syncDevice()
        syncReservations()
        purgeOldRegistrations()
    }

    /**
     * Fetches the token on NETWORK_EXECUTOR. When no device row exists, one is created with the
     * type's friendlyName as its id and the token as its device token, and nothing is sent.
     */
    override fun syncDevice() {
        super.syncDevice()
        FCMHelper.getPushRegistrationToken(AAExecutors.NETWORK_EXECUTOR, { pushToken ->
            val pushRegistration = PushRegistration.findRegistration(getDeviceRegistrationType())
            if (pushRegistration == null) {
                PushRegistration.create(
                    getDeviceRegistrationType(),
                    getDeviceRegistrationType().friendlyName,
                    Date(),
                    pushToken
                )
            } else if (retryable.canRetry(
                    pushRegistration.retries,
                    pushRegistration.lastProcessedTimestamp
                )
            ) {
                // An update is sent only when the new token and the stored token are both known
                // and differ, and at least one reservation row is REGISTERED. The stored
                // registrationId identifies the old registration to the server.
                if (pushToken != null && pushRegistration.deviceToken != null &&
                    pushToken != pushRegistration.deviceToken &&
                    PushRegistration.hasRegistration(
                        getRegistrationType(),
                        State.REGISTERED
                    )
                ) {
                    notificationRegistrationRepository.updateReservationRegistration(
                        useBffNotificationApi(),
                        pushRegistration.registrationId,
                        pushToken
                    ).subscribe(object : Observer<DataResponse<ReservationUpdateDeviceResponse>> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(
                            dataResponse: DataResponse<ReservationUpdateDeviceResponse>
                        ) {
                            if (dataResponse is DataResponse.Success) {
                                dataResponse.value.let {
                                    when (StatusCode.fromString(
                                        it.deviceResponseStatus.responseStatus.code
                                    )) {
                                        // On SUCCESS the new token becomes both the row's
                                        // registrationId and its deviceToken.
                                        StatusCode.SUCCESS -> {
                                            pushRegistration.apply {
                                                registrationId = pushToken
                                                deviceToken = pushToken
                                                PushRegistration.saveRegistrationState(
                                                    this,
                                                    State.REGISTERED
                                                )
                                            }
                                        }
                                        StatusCode.FAILURE_NO_RETRY -> {
                                            // FAILURE_NO_RETRY passes the stored registration id
                                            // to resetRegistrationsByDeviceToken instead of
                                            // changing this row's state here.
                                            resetRegistrationsByDeviceToken(pushRegistration.registrationId)
                                        }
                                        StatusCode.FAILURE, StatusCode.UNKNOWN -> {
                                            pushRegistration.let { push ->
                                                PushRegistration.saveRegistrationState(
                                                    push,
                                                    State.FAILED
                                                )
                                            }
                                        }
                                        else -> {
                                        }
                                    }
                                }
                            } else if (dataResponse is DataResponse.Error) {
                                PushRegistration.saveRegistrationState(
                                    pushRegistration,
                                    State.FAILED
                                )
                            }
                            // Both listener calls are made for every response, success or error.
                            listener.onSyncDevice(pushRegistration)
                            listener.onSyncDeviceEnd(pushRegistration)
                        }

                        // A thrown error leaves the row unchanged and calls no listener.
                        override fun onError(e: Throwable) {
                        }

                        override fun onComplete() {
                        }
                    })
                }
            }
        }, TaskOnFailureListenerTokenRetrieval())
    }

    /**
     * HashMap whose put also appends the key to queue, giving insertion order for batching;
     * map[key] = value goes through this put. Putting the same key twice queues it twice, for
     * example [A, A], while the map keeps only the last value. Removing a key from the queue
     * leaves its map entry in place.
     */
    protected class RegistrationHashMapWithQueue<K, V> : HashMap<K, V>() {
        val queue = LinkedList<K>()

        override fun put(key: K, value: V): V? {
            queue.addLast(key)
            return super.put(key, value)
        }
    }
}
