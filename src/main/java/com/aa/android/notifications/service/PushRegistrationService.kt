/*
 * Runs queued push-registration work in the background, choosing the work by the intent action: a
 * sync by registration type, a device sync, or an FCM token refresh. Each work item builds a new
 * reservation registrar and a new account registrar. The service listens to the account registrar
 * and passes its completion callbacks back to it. The reservation registrar reports to a listener
 * that does nothing. Any exception thrown during the work is logged and reported as non-fatal
 * instead of ending the process.
 */
package com.aa.android.notifications.service

import android.content.Intent
import androidx.core.app.JobIntentService
import com.aa.android.aabase.util.DebugLog
import com.aa.android.model.push.PushRegistration
import com.aa.android.network.exceptions.ExceptionUtils
import com.aa.android.notifications.FCMHelper
import com.aa.android.notifications.registrar.RegistrarAbstract
import com.aa.android.notifications.registrar.RegistrarAccount
import com.aa.android.notifications.registrar.RegistrarReservation
import com.aa.android.notifications.registrar.RegistrarRetryable
import com.aa.android.util.CustomReportingException
import com.aa.data2.notification.NotificationRegistrationRepository
import com.aa.data2.reservation.ReservationRepository
import dagger.android.AndroidInjection
import javax.inject.Inject

open class PushRegistrationService : JobIntentService(), RegistrarAbstract.RegistrarListener {
    @Inject
    lateinit var notificationRegistrationRepository: NotificationRegistrationRepository

    @Inject
    lateinit var reservationRepository: ReservationRepository
    /**
     * Reassigned on every onHandleWork call; onSyncEnd and onSyncDeviceEnd read it, so those
     * callbacks only work after it has been assigned.
     */
    private lateinit var registrarAccount: RegistrarAccount

    override fun onCreate() {
        // Injection runs before super.onCreate so both repositories are set before any work is
        // handled.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onHandleWork(intent: Intent) {
        val action = intent.action
        // An intent without an action is dropped before any registrar is built.
        if (action == null) {
            return
        }

        // Each registrar gets its own RegistrarRetryable. Reservation callbacks go to
        // reservationListener, while account callbacks come back to this service.
        val reservation = RegistrarReservation(
            this,
            notificationRegistrationRepository,
            reservationRepository,
            RegistrarRetryable(),
            reservationListener
        )
        registrarAccount = RegistrarAccount(
            this,
            notificationRegistrationRepository,
            RegistrarRetryable(),
            this
        )

        try {
            when (action) {
                "com.aa.android.action.sync_push" -> {
                    // A sync_push intent without the type extra does nothing.
                    if (intent.hasExtra(PushRegistration.Type.getExtraKey())) {
                        val extra = intent.getStringExtra(PushRegistration.Type.getExtraKey())
                        // Any Type value not matched below reaches the else branch, and no sync
                        // runs.
                        when (PushRegistration.Type.fromString(extra)) {
                            PushRegistration.Type.ALL -> {
                                // For ALL, the account is synced first and then reservations, in
                                // that order.
                                registrarAccount.sync()
                                reservation.sync()
                            }

                            PushRegistration.Type.AADVANTAGE -> registrarAccount.sync()
                            PushRegistration.Type.RESERVATION -> {
                                // The stale id is passed to setStale before reservation.sync()
                                // runs. A missing or null extra skips this step.
                                if (intent.hasExtra("com.aa.android.push_reg_stale_id")) {
                                    intent.getStringExtra("com.aa.android.push_reg_stale_id")?.let { staleId ->
                                        reservation.setStale(staleId)
                                    }
                                }
                                reservation.sync()
                            }

                            else -> Unit
                        }
                    }
                }

                "com.aa.android.action.sync_push_device" -> {
                    // Device sync runs reservations first, then the account.
                    reservation.syncDevice()
                    registrarAccount.syncDevice()
                }

                "com.aa.android.action.push_refresh_token" ->
                    FCMHelper.refreshPushRegistrationToken()
            }
        } catch (e: Exception) {
            "WARNING, not a crash but caught exception with $TAG action, $action.".let {
                // For example, a failing sync_push produces "WARNING, not a crash but caught
                // exception with PushRegistrationService action, com.aa.android.action.sync_push."
                DebugLog.e(TAG, it, e)
                ExceptionUtils.reportCrashlyticsNonFatalException(CustomReportingException(it, e))
            }
        }
    }

    override fun onSync(registration: com.aa.android.model.database.PushRegistration?) {
        // nothing by default
    }

    override fun onSyncEnd(type: PushRegistration.Type?) {
        // Completion of an account sync is passed back to the same registrar instance that was
        // built for this work item.
        registrarAccount.onSyncComplete()
    }

    override fun onSyncDevice(registration: com.aa.android.model.database.PushRegistration?) {
        // nothing by default
    }

    override fun onSyncDeviceEnd(registration: com.aa.android.model.database.PushRegistration?) {
        registrarAccount.onDeviceSyncComplete()
    }

    companion object {
        private const val TAG = "PushRegistrationService"
    }

    /**
     * All four callbacks are empty, so reservation syncs never trigger the account completion
     * hooks.
     */
    private val reservationListener: RegistrarAbstract.RegistrarListener = object : RegistrarAbstract.RegistrarListener {
        override fun onSync(registration: com.aa.android.model.database.PushRegistration?) {
            // nothing by default
        }

        override fun onSyncEnd(type: PushRegistration.Type?) {
            // nothing by default
        }

        override fun onSyncDevice(registration: com.aa.android.model.database.PushRegistration?) {
            // nothing by default
        }

        override fun onSyncDeviceEnd(registration: com.aa.android.model.database.PushRegistration?) {
            // nothing by default
        }
    }
}
