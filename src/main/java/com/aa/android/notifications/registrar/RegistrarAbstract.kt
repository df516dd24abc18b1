package com.aa.android.notifications.registrar

import com.aa.android.aabase.util.DebugLog
import com.aa.android.model.database.PushRegistration
import com.aa.android.notifications.data.Preferences
import com.aa.android.notifications.model.Retryable
import com.aa.data2.notification.NotificationRegistrationRepository

import java.util.Date

abstract class RegistrarAbstract protected constructor(
    protected var notificationRegistrationRepository: NotificationRegistrationRepository,
    protected val retryable: Retryable,
    protected val listener: RegistrarListener
) {

    /*
     * Responsible for passing events along to listeners.
     */
    interface RegistrarListener {

        fun onSync(registration: PushRegistration?)

        fun onSyncDevice(registration: PushRegistration?)

        fun onSyncDeviceEnd(registration: PushRegistration?)

        fun onSyncEnd(type: com.aa.android.model.push.PushRegistration.Type?)
    }

    protected abstract fun getDeviceRegistrationType(): com.aa.android.model.push.PushRegistration.Type?

    protected abstract fun getRegistrationType(): com.aa.android.model.push.PushRegistration.Type?

    /**
     * Processes a sync between server and client. Does nothing by default; concrete registrars
     * override it.
     */
    open fun sync() {}

    /**
     * Processes a sync of an individual device. Does nothing by default.
     */
    open fun syncDevice() {}

    /*
     * Deletes registrations that are not registered or have reached the retry limit, once they
     * are older than the purge age.
     */
    protected fun purgeOldRegistrations() {
        val registrations: List<PushRegistration?>? =
            PushRegistration.getAllRegistrations()
        // A null list throws here, outside the per-registration try, and ends the purge.
        for (reg: PushRegistration? in registrations!!) {
            // Each registration gets its own try, so one null entry or failed delete does not stop
            // the rest.
            try {
                // A registration is deleted only if it is both stale and either not REGISTERED or
                // at the retry limit. Being REGISTERED does not protect one at the limit. For
                // example, with a purge age of 86,400,000 ms, one last processed 25 hours ago
                // qualifies.
                if ((reg!!.getState() != com.aa.android.model.push.PushRegistration.State.REGISTERED
                            || reg.getRetries() >= Preferences.retryLimit) && (Date().getTime() - reg.getLastProcessedTimestamp().getTime()
                            >= Preferences.purgeAgeMilli)
                ) {
                    reg.delete()
                }
            } catch (e: Exception) {
                DebugLog.e(TAG, "unable delete a registration to purge", e)
            }
        }
    }

    /*
     * Resets the registered registrations for the given device token to the unknown state.
     */
    protected fun resetRegistrationsByDeviceToken(deviceToken: String?) {
        val registrations: List<PushRegistration?>? = PushRegistration.findRegistrations(
            deviceToken,
            com.aa.android.model.push.PushRegistration.State.REGISTERED
        )
        // A null result throws before any registration is reset.
        for (reg: PushRegistration? in registrations!!) {
            try {
                reg!!.setLastProcessedMessage("Registered registration has been reset due to using older device token.")
                // Only REGISTERED entries for this token are found, so each one moves from
                // REGISTERED to UNKNOWN.
                PushRegistration.saveRegistrationState(reg, com.aa.android.model.push.PushRegistration.State.UNKNOWN)
            } catch (e: Exception) {
                DebugLog.e(TAG, "unable delete a registration to purge", e)
            }
        }
    }

    companion object {

        private val TAG: String = RegistrarAbstract::class.java.simpleName
    }
}
