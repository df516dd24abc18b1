package com.dradalin.chatsdk.push.service

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.dradalin.chatsdk.ASAPP
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.metrics.CountEvent
import com.dradalin.chatsdk.metrics.DurationEvent
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.push.PersistentNotificationManager
import com.dradalin.chatsdk.utils.ActivityLifecycleTracker
import com.dradalin.chatsdk.utils.runBlockingOrErr
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope

internal class PersistentNotificationService : JobIntentService() {

    companion object {
        /**
         * Every enqueue uses this one job ID, so all persistent notification work shares one job.
         */
        private const val PERSISTENT_NOTIFICATION_JOB_ID = 12042
        private const val TAG = "PersistentNotificationService"

        fun enqueueWork(context: Context) {
            ASAPPLog.d(TAG, "(enqueueWork)")

            val serviceClass = PersistentNotificationService::class.java
            enqueueWork(
                context,
                serviceClass,
                PERSISTENT_NOTIFICATION_JOB_ID,
                Intent()
            )
        }
    }

    @Inject
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var persistentNotificationManager: PersistentNotificationManager

    @Inject
    lateinit var activityLifecycleTracker: ActivityLifecycleTracker

    @Inject
    @Named("sdk")
    lateinit var metricsManager: MetricsManager

    override fun onCreate() {
        super.onCreate()
        ASAPPLog.d(TAG, "(onCreate)")

        // Injection happens only here, so the lateinit fields stay unset when ASAPP isn't
        // initialized. Every later use is therefore guarded by isInitialized.
        if (ASAPP.isInitialized) {
            ASAPP.graph().inject(this)
            metricsManager.startDuration(DurationEvent.PERSIST_NOTIF_SERVICE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ASAPPLog.d(TAG, "(onDestroy)")
        // The initialization check must come first so activityLifecycleTracker isn't read when it
        // was never injected.
        if (!ASAPP.isInitialized || !::activityLifecycleTracker.isInitialized || !activityLifecycleTracker.isVisible) {
            // dismiss our own notification if:
            // ASAPP is not initialized anymore
            // our app activity is not visible anymore
            PersistentNotificationManager.dismissPersistentNotification(applicationContext)
        }

        if (ASAPP.isInitialized && ::persistentNotificationManager.isInitialized) {
            persistentNotificationManager.stopPolling()
            metricsManager.endDuration(DurationEvent.PERSIST_NOTIF_SERVICE)
        }
    }

    override fun onHandleWork(intent: Intent) {
        ASAPPLog.d(TAG, "(onHandleWork)")
        if (ASAPP.isInitialized && ::metricsManager.isInitialized) {
            metricsManager.count(CountEvent.PERSIST_NOTIF_SERVICE_WORK)
            // Blocking keeps onHandleWork from returning until startPoll finishes, so the work
            // stays active for the whole poll.
            runBlockingOrErr(
                coroutineScope.coroutineContext,
                TAG,
                "onHandleWork"
            ) {
                persistentNotificationManager.startPoll()
            }
        } else {
            ASAPPLog.e(TAG, "(onHandleWork) ASAPP isn't initialized")
            // Without initialization, the notification is removed and the service stops rather
            // than sitting idle.
            PersistentNotificationManager.dismissPersistentNotification(applicationContext)
            stopSelf()
        }
    }
}
