/*
 * Runs scheduled jobs that post a check-in reminder: each started job hands its extras to the
 * injected manager, which posts a notification within the call.
 */
package com.aa.android.services.checkinreminder

import android.annotation.TargetApi
import android.app.job.JobParameters
import android.app.job.JobService

import androidx.compose.runtime.internal.StabilityInferred

import com.aa.android.model.checkinreminder.CheckinReminderManager

import dagger.android.AndroidInjection

import javax.inject.Inject

@TargetApi(21)
@StabilityInferred(parameters = 0)
class CheckinReminderService : JobService() {

    @Inject
    lateinit var checkinReminderManager: CheckinReminderManager

    override fun onCreate() {
        // Injects the manager here, ahead of any onStartJob call that reads it.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onStartJob(parameters: JobParameters): Boolean {
        checkinReminderManager.postNotification(applicationContext, parameters.extras)
        // False reports the work as done, so the job is not held open.
        return false
    }

    override fun onStopJob(parameters: JobParameters): Boolean {
        return false
    }
}
