package com.aa.android.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.aa.android.model.checkinreminder.CheckinReminderManager
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Receives the check-in reminder alarm that CheckinReminderManager sets and posts the reminder
 * from the alarm's extras, as CheckinReminderService does for a scheduled job.
 */
class CheckinReminderReceiver : BroadcastReceiver() {

    @Inject
    lateinit var checkinReminderManager: CheckinReminderManager

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
        checkinReminderManager.postNotification(context.applicationContext, intent.extras)
    }
}
