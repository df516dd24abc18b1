/*
 * Models one notification-center entry as a parcelable data class and renders its timestamp for
 * display. getFormattedTimestamp compares the timestamp with a caller-supplied current time:
 * entries 24 hours old or older get a date string, and newer ones get Android's abbreviated
 * relative span, which fixAbbrevTime shortens using the companion's pattern and replacement
 * constants.
 */
package com.aa.android.notificationcenter.model

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateUtils

import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.notificationcenter.OpenForTesting
import com.aa.android.notificationcenter.type.FeedType
import com.aa.android.notificationcenter.type.NotificatorProviderType
import com.aa.android.notifications.model.MessageType

import kotlinx.parcelize.Parcelize

import org.joda.time.DateTime

/**
 * checked is the only var, so it is the one field that can change; being a constructor parameter,
 * it also counts in equals and hashCode.
 */
@OpenForTesting
@Parcelize
data class NCNotification constructor(
    val id: Int,
    val title: String,
    val messageLine1: String,
    val messageLine2: String? = null,
    val timestamp: Long,
    val read: Boolean,
    val clickIntent: Intent? = Intent(),
    val clickParams: Bundle? = Bundle(),
    val idString: String? = "",
    val type: FeedType = FeedType.OFFERS,
    val source: NotificatorProviderType,
    val recordlocator: String? = "",
    val messageType: MessageType? = null,
    var checked: Boolean = false,
) : Parcelable {

    fun getFormattedTimestamp(currentTimeMillis: Long): String =
        with(DateTime(currentTimeMillis)) {
            when {
                // Exactly 24 hours counts as old: with timestamp 0, a current time of 86,400,000
                // ms takes the date branch, while 86,399,999 ms gets relative text.
                isEqual(DateTime(timestamp).plusHours(24)) || isAfter(DateTime(timestamp).plusHours(24)) ->
                    AADateTimeUtils.formattedDateForMDYSingle(DateTime(timestamp))
                else -> fixAbbrevTime(
                    DateUtils.getRelativeTimeSpanString(
                        timestamp,
                        currentTimeMillis,
                        DateUtils.MINUTE_IN_MILLIS,
                        DateUtils.FORMAT_ABBREV_RELATIVE,
                    ).toString(),
                )
            }
        }

    // Shortens the abbreviated relative time text, e.g. " min." to "m" and "0 min. ago" to "now"
    fun fixAbbrevTime(date: CharSequence): String =
        date.replace("\\b$nowActual".toRegex(), nowReplacement)
            .replace(minutesActual.toRegex(), minutesReplacement)
            .replace(hrActual.toRegex(), hrReplacement)
            .replace(inZeroMinutesActual.toRegex(), nowReplacement)

    companion object {
        // fixAbbrevTime matches nowActual before minutesActual rewrites " min.", and \b stops "10
        // min. ago" becoming "1now"; "In 0 min." only becomes inZeroMinutesActual after that
        // rewrite.
        const val nowActual = "0 min. ago"
        const val inZeroMinutesActual = "In 0m"
        const val minutesActual = " min."
        const val hrActual = " hr."
        const val minutesReplacement = "m"
        const val hrReplacement = "h"
        const val nowReplacement = "now"
        // Builds an entry with only the given id and read set to true; its text is empty and its
        // timestamp is zero.
        fun getNotificationForMarkAsRead(notificationId: Int) = NCNotification(
            id = notificationId,
            title = "",
            messageLine1 = "",
            timestamp = 0,
            read = true,
            type = FeedType.YOUR_TRIPS,
            source = NotificatorProviderType.SYSTEM_NOTIFICATION,
        )
    }
}
