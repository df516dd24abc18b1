/*
 * Schedules, cancels and shows check-in reminders for the reservations of the current user and
 * their guests. Scheduling loads every reservation from the repository and converts each one to
 * legacy flight data. It groups the segments into slices and, for each slice, either registers a
 * persisted JobScheduler job or cancels a pending one, depending on the relevancy value the
 * feature returns. The job id, the PendingIntent request code and the cancel key all come from
 * CheckinReminderUtils.checkinReminderUniqueKey, so scheduling and cancelling find the same job.
 * postNotification reads the same extras keys back to build, show and save the notification text.
 */
package com.aa.android.model.checkinreminder

import android.annotation.TargetApi
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log

import androidx.core.app.NotificationManagerCompat

import com.aa.android.R
import com.aa.android.authentication.UserManager
import com.aa.android.database.utils.CheckinReminderPersistenceUtils
import com.aa.android.deeplink.DeepLink
import com.aa.android.feature.checkinreminder.AAFeatureCheckinReminder
import com.aa.android.home.v2.ReservationLegacyConverter
import com.aa.android.model.reservation.SegmentData
import com.aa.android.receivers.CheckinReminderReceiver
import com.aa.android.services.checkinreminder.CheckinReminderService
import com.aa.android.util.NotificationUtils
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.reservation.AllReservations
import com.aa.data2.reservation.ReservationRepository

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import javax.inject.Inject

/**
 * The only state is the injected strings handler, which supplies the notification title and
 * message template when a reminder is posted.
 */
class CheckinReminderManager @Inject constructor(private val stringsHandler: CheckinNotificationStringsHandler) {

    /**
     * A missing current user passes null aaNumber and names to the repository. User reservations
     * are handled before guest ones. The subscription is never disposed and errors are ignored, so
     * a failed load leaves existing jobs as they were.
     */
    fun scheduleCheckinReminders(context: Context, reservationRepository: ReservationRepository) {
        val currentUser = UserManager.getCurrentUser()
        val aaNumber = currentUser?.aaNumber
        val firstName = currentUser?.firstName
        val lastName = currentUser?.lastName
        reservationRepository.listAllReservations(aaNumber, firstName, lastName).subscribe(object : Observer<AllReservations> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(allReservations: AllReservations) {
                for (reservation in allReservations.retrievedUserReservations) {
                    scheduleCheckinReminder(context, reservation)
                }
                for (reservation in allReservations.guestReservations) {
                    scheduleCheckinReminder(context, reservation)
                }
            }

            override fun onComplete() {}
            override fun onError(e: Throwable) {
            }
        })
    }

    /**
     * Mirrors scheduleCheckinReminders, but cancels each reservation's jobs instead of scheduling
     * them. On a load failure, onError takes the broader route below, because the per-slice keys
     * cannot be rebuilt.
     */
    fun clearCheckinReminders(context: Context, reservationRepository: ReservationRepository) {
        val currentUser = UserManager.getCurrentUser()
        val aaNumber = currentUser?.aaNumber
        val firstName = currentUser?.firstName
        val lastName = currentUser?.lastName
        reservationRepository.listAllReservations(aaNumber, firstName, lastName).subscribe(object : Observer<AllReservations> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(allReservations: AllReservations) {
                for (reservation in allReservations.retrievedUserReservations) {
                    removeCheckinReminder(context, reservation)
                }
                for (reservation in allReservations.guestReservations) {
                    removeCheckinReminder(context, reservation)
                }
            }

            override fun onComplete() {}
            override fun onError(e: Throwable) {
                // Without the reservations, cancel every pending check-in reminder job.
                val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                val jobService = ComponentName(context, CheckinReminderService::class.java)
                for (job in scheduler.allPendingJobs) {
                    // Matching on the service component leaves alone any pending jobs that target
                    // other services through the same scheduler.
                    if (job.service == jobService) {
                        scheduler.cancel(job.id)
                    }
                }
            }
        })
    }

    /**
     * Skips the reservation when it has no requester traveler or no segments. slices is keyed by
     * slice number, so slices[0] and slices[current] look up slice numbers, not positions. A
     * number with no entry gives null, and ?.let then skips that slice. A lone slice always gets
     * the flight-card flag true; with several slices, flag i comes from getFlightCardFlags.
     */
    fun scheduleCheckinReminder(context: Context, reservation: Reservation) {
        val flightData = ReservationLegacyConverter.convertToLegacy(reservation)
        val requestor = flightData.requesterTraveler ?: return
        val slices = CheckinReminderUtils.getSortedSlices(flightData)
        val firstName = requestor.firstName
        val lastName = requestor.lastName
        val recordLocator = reservation.recordLocator
        if (slices.isEmpty()) {
            return
        }
        if (slices.size == 1) {
            // Only a relevancy of exactly 90 schedules a reminder. Any other value cancels a
            // pending job for the slice, so a reminder that stopped being relevant is removed on
            // the next pass.
            if (AAFeatureCheckinReminder.getNativeInstance().getCheckinReminderRelevancy(slices[0]?.first) == 90) {
                slices[0]?.let { scheduleCheckinReminder(context, recordLocator, firstName, lastName, it.first, it.second, true) }
            } else {
                slices[0]?.let { deletePendingCheckinReminderIfPresent(context, recordLocator, it.first, it.second) }
            }
        } else {
            val displayFlightCardFlags = CheckinReminderUtils.getFlightCardFlags(slices)
            for (current in 0 until slices.size) {
                if (AAFeatureCheckinReminder.getNativeInstance().getCheckinReminderRelevancy(slices[current]?.first) == 90) {
                    slices[current]?.let {
                        scheduleCheckinReminder(
                            context, recordLocator, firstName, lastName, it.first, it.second, displayFlightCardFlags[current]
                        )
                    }
                } else {
                    slices[current]?.let { deletePendingCheckinReminderIfPresent(context, recordLocator, it.first, it.second) }
                }
            }
        }
    }

    /**
     * Rebuilds each slice's first and last segment to cancel the same job ids that scheduling
     * created. Example with ascending slices A(1), B(1, last of flight), C(2, last of flight):
     * firstSegment starts as A and firstSlice as 1. At B the key (A, B) is cancelled and
     * firstSegment resets to null. At C, firstSlice rises to 2, firstSegment becomes C, and (C, C)
     * is cancelled.
     */
    private fun removeCheckinReminder(context: Context, reservation: Reservation) {
        val flightData = ReservationLegacyConverter.convertToLegacy(reservation)
        val segments = flightData.segments
        var firstSegment: SegmentData? = null
        if (segments.size < 1) {
            return
        }
        firstSegment = segments[0]
        var firstSlice = firstSegment.sliceNumber
        for (segment in segments) {
            if (firstSlice < segment.sliceNumber) {
                firstSlice = segment.sliceNumber
            }
            if (firstSegment == null) {
                if (segment.sliceNumber == firstSlice) {
                    firstSegment = segment
                }
            }
            if (segment.sliceNumber == firstSlice) {
                if (segment.isLastSegmentOfFlight) {
                    val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                    scheduler.cancel(CheckinReminderUtils.checkinReminderUniqueKey(reservation.recordLocator, firstSegment!!, segment))
                    firstSegment = null
                }
            }
        }
    }

    private fun deletePendingCheckinReminderIfPresent(
        context: Context?,
        recordLocator: String,
        firstSegment: SegmentData,
        lastSegment: SegmentData
    ) {
        // Both this and the key lookup below rely on a non-null context; with none, nothing is
        // cancelled.
        context ?: return
        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // Cancels only when a pending job with this slice's key already exists.
        val alreadyScheduledCheckinReminder = scheduler.allPendingJobs.find {
            it.id == CheckinReminderUtils.checkinReminderUniqueKey(recordLocator, firstSegment, lastSegment)
        }
        if (alreadyScheduledCheckinReminder != null) {
            scheduler.cancel(CheckinReminderUtils.checkinReminderUniqueKey(recordLocator, firstSegment, lastSegment))
        }
    }

    /**
     * Returns null without a context. The reminder key is the request code, so each slice gets its
     * own broadcast PendingIntent. The flag is stored as a real boolean, matching the Bundle
     * overload of postNotification.
     */
    private fun getAlarmPendingIntent(
        context: Context?,
        recordLocator: String,
        firstName: String,
        lastName: String,
        firstSegment: SegmentData,
        lastSegment: SegmentData,
        shouldOpenFlightCard: Boolean
    ): PendingIntent? {
        if (context == null) {
            return null
        }
        val intent = Intent(context, CheckinReminderReceiver::class.java)
        val reminderId = CheckinReminderUtils.checkinReminderUniqueKey(recordLocator, firstSegment, lastSegment)
        intent.putExtra("reminderId", reminderId)
        intent.putExtra("originAirport", firstSegment.originAirportCode)
        intent.putExtra("destinationAirport", lastSegment.destinationAirportCode)
        intent.putExtra("notificationFirstName", firstName)
        intent.putExtra("notificationLastName", lastName)
        intent.putExtra("notificationPnr", recordLocator)
        intent.putExtra("notificationShouldOpenFlightCard", shouldOpenFlightCard)
        return PendingIntent.getBroadcast(context, reminderId, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Does nothing without a context. Minimum latency and override deadline are both the delay
     * from getReminderStartTime, which pins the job to that moment. The job persists across
     * reboots and needs neither idle nor charging.
     */
    private fun scheduleCheckinReminder(
        context: Context?,
        recordLocator: String,
        firstName: String,
        lastName: String,
        firstSegment: SegmentData,
        lastSegment: SegmentData,
        shouldOpenFlightCard: Boolean
    ) {
        if (context == null) {
            return
        }
        val jobService = ComponentName(context, CheckinReminderService::class.java)
        val bundle = PersistableBundle()
        val reminderId = CheckinReminderUtils.checkinReminderUniqueKey(recordLocator, firstSegment, lastSegment)
        bundle.putInt("reminderId", reminderId)
        bundle.putString("originAirport", firstSegment.originAirportCode)
        bundle.putString("destinationAirport", lastSegment.destinationAirportCode)
        bundle.putString("notificationFirstName", firstName)
        bundle.putString("notificationLastName", lastName)
        bundle.putString("notificationPnr", recordLocator)
        // Stored as 1 or 0; postNotification(PersistableBundle) turns it back into a boolean by
        // testing for a value above 0.
        bundle.putInt("notificationShouldOpenFlightCard", if (shouldOpenFlightCard) 1 else 0)
        val builder = JobInfo.Builder(reminderId, jobService)
            .setMinimumLatency(CheckinReminderUtils.getReminderStartTime(firstSegment))
            .setOverrideDeadline(CheckinReminderUtils.getReminderStartTime(firstSegment))
            .setRequiresDeviceIdle(false)
            .setPersisted(true)
            .setRequiresCharging(false)
            .setExtras(bundle)
        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        scheduler.cancel(reminderId) // always cancel a previous job
        scheduler.schedule(builder.build())
    }

    /**
     * Reads the extras written by scheduleCheckinReminder. A missing reminderId reads as 0, and a
     * missing flag reads as false.
     */
    @TargetApi(21)
    fun postNotification(context: Context?, bundle: PersistableBundle?) {
        if (bundle == null) return

        val originAirport = bundle.getString("originAirport")
        val destinationAirport = bundle.getString("destinationAirport")
        val reminderId = bundle.getInt("reminderId")
        val pnr = bundle.getString("notificationPnr")
        val firstName = bundle.getString("notificationFirstName")
        val lastName = bundle.getString("notificationLastName")
        val shouldOpenFlightCard = bundle.getInt("notificationShouldOpenFlightCard", 0) > 0
        postNotification(context, reminderId, originAirport, destinationAirport, firstName, lastName, pnr, shouldOpenFlightCard)
    }

    /**
     * Same unpacking for a plain Bundle, such as the extras of the Intent from
     * getAlarmPendingIntent, where the flag is a boolean.
     */
    fun postNotification(context: Context?, bundle: Bundle?) {
        if (bundle == null) return

        val originAirport = bundle.getString("originAirport")
        val destinationAirport = bundle.getString("destinationAirport")
        val reminderId = bundle.getInt("reminderId")
        val pnr = bundle.getString("notificationPnr")
        val firstName = bundle.getString("notificationFirstName")
        val lastName = bundle.getString("notificationLastName")
        val shouldOpenFlightCard = bundle.getBoolean("notificationShouldOpenFlightCard", false)
        postNotification(context, reminderId, originAirport, destinationAirport, firstName, lastName, pnr, shouldOpenFlightCard)
    }

    /**
     * Waits for the strings handler, then builds the text. Nothing is shown or saved when the
     * context or either airport code is null. The notification uses reminderId as its id, so a
     * repeated reminder for the same slice replaces the earlier one.
     */
    fun postNotification(
        context: Context?,
        reminderId: Int,
        originAirport: String?,
        destinationAirport: String?,
        firstName: String?,
        lastName: String?,
        pnr: String?,
        shouldOpenFlightCard: Boolean
    ) {
        Log.i(
            "postNotification", "postNotification: $originAirport," +
                "$destinationAirport"
        )
        stringsHandler.getCheckinNotificationInfo()
            .subscribe(object : Observer<CheckinNotificationInfo> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(checkinNotificationInfo: CheckinNotificationInfo) {
                    if (context != null && originAirport != null && destinationAirport != null) {
                        val title = checkinNotificationInfo.title
                        // The template's placeholders are replaced with airport codes. Example:
                        // "Check in for {reservation.flights.originAirportCode} to
                        // {reservation.flights.destinationAirportCode}" with DFW and LAX becomes
                        // "Check in for DFW to LAX".
                        val text = checkinNotificationInfo.message.replace(
                            "{reservation.flights.originAirportCode}",
                            originAirport
                        ).replace(
                            "{reservation.flights.destinationAirportCode}",
                            destinationAirport
                        )
                        val mNotificationManager = NotificationManagerCompat.from(context)
                        var intent: Intent? = null
                        // When notifications are disabled, nothing is shown, but the notification
                        // is still saved below, with a null intent.
                        if (mNotificationManager.areNotificationsEnabled()) {
                            intent = Intent(Intent.ACTION_VIEW, DeepLink.Home(true).getUri(context))
                            // Request code 0 with FLAG_UPDATE_CURRENT makes every check-in
                            // notification share one PendingIntent, and each new one overwrites
                            // its intent. They all open the same home deep link.
                            val pendingIntent = PendingIntent.getActivity(
                                context,
                                0,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                            val checkinNotification = NotificationUtils.defaultBuilder(context)
                                .setSmallIcon(R.drawable.ic_notification_main_small)
                                .setContentTitle(title)
                                .setContentText(text)
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true)

                            mNotificationManager.notify(reminderId, checkinNotification.build())
                        }
                        CheckinReminderPersistenceUtils.saveNotification(
                            reminderId,
                            title,
                            text,
                            originAirport,
                            destinationAirport,
                            firstName,
                            lastName,
                            pnr,
                            intent,
                            shouldOpenFlightCard
                        )
                    }
                }

                override fun onComplete() {}
                // On failure the reminder is only logged; no notification is shown or saved.
                override fun onError(e: Throwable) {
                    Log.e("postNotification", "Could not load check-in notification strings for reminder $reminderId", e)
                }
            })
    }
}
