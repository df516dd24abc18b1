/*
 * Decides whether to show the in-app review prompt after a flight, and shows it. The companion's
 * rate reads the last prompt time from shared preferences, converts the reservation and calls
 * rateApp. rateApp checks canBeRated: the first slice's last segment must have an actual arrival,
 * the current time must be within two hours after that arrival, every segment must be on time, and
 * no prompt may be stored from the past year. When all pass, it starts the Play review flow and
 * stores the current time.
 */
package com.aa.android.rateapp

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.core.content.edit
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.home.v2.ReservationLegacyConverter
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.Slice
import com.aa.data2.entity.reservation.Reservation
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import org.joda.time.DateTime

class RateMeValidator(val reservation: FlightData, val ratedDate: String) {

    lateinit var reviewManager: ReviewManager
    lateinit var reviewInfo: ReviewInfo
    val currentDate: DateTime = AADateTimeUtils.now()

    /**
     * Only the first slice of the reservation is considered by every check below.
     */
    val slice: Slice? = reservation.slices.first()
    val alreadyarrived: Boolean = slice?.lastSegment?.isActualArriveTime ?: false

    companion object {
        val TAG = "RateMeValidator"
        val NOT_RATED_YET = "Not yet rated"
        const val SHARED_PREF_NAME = "com.aa.android.rateapp"
        const val SHARED_PREF_KEY_RATED_VERSION = "ratedversion"

        @JvmStatic
        fun rate(homeActivity: Activity, reservation: Reservation) {
            val sharedPrefs =
                homeActivity.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
            // A missing key yields NOT_RATED_YET, which validateNotRatedWithin1Year treats as a
            // first-time user.
            val ratedDate = sharedPrefs.getString(SHARED_PREF_KEY_RATED_VERSION, NOT_RATED_YET)
            val flightData = ReservationLegacyConverter.convertToLegacy(reservation)
            val rateMeValidator = RateMeValidator(flightData, ratedDate ?: NOT_RATED_YET)
            rateMeValidator.rateApp(homeActivity, sharedPrefs)
        }
    }

    private fun rateIntentForUrl(url: String): Intent {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(String.format("%s?id=%s", url, "com.aa.android"))
        )
        val flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        intent.addFlags(flags)
        return intent
    }

    /**
     * Create an in app rate my app dialog.
     *
     * @param manager the ReviewManager used to request and launch the review flow.
     * @param homeActivity home activity instance.
     */
    private fun showRateApp(manager: ReviewManager, homeActivity: Activity) {
        val request = manager.requestReviewFlow()
        // The listener runs asynchronously, so rateApp stores the prompt time right after issuing
        // the request, whether or not the flow later succeeds.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
                val flow = manager.launchReviewFlow(homeActivity, reviewInfo)
                flow.addOnCompleteListener { _ ->
                }
            } else {
                task.exception?.message
            }
        }
    }

    /**
     * Check all segments of the slice for whether they arrived on time.
     * Users are only prompted when every segment of the slice was on time.
     */
    fun allSlicesArrivedOnTime(): Boolean {
        val onTimeSegments = slice?.segments?.filter { it.isOnTime() }
        // Compares counts: 3 segments with 2 on time gives 2 != 3, so false. A null slice makes
        // both sides null, which returns true.
        return onTimeSegments?.size == slice?.segments?.size
    }

    fun rateApp(context: Activity, sharedPrefs: SharedPreferences) {
        if (canBeRated) {
            reviewManager = ReviewManagerFactory.create(context)
            showRateApp(reviewManager, context)

            // Update time rated in SharedPrefs
            sharedPrefs.edit {
                putString(SHARED_PREF_KEY_RATED_VERSION, currentDate.toString())
            }
        }
    }

    fun validateNotRatedWithin1Year(): Boolean {
        // First time user will get prompted.
        if (ratedDate == NOT_RATED_YET) {
            return true
        }

        // Validate that user has not been prompted within 1 year
        return try {
            val ratedDateTime = DateTime(ratedDate)
            // A prompt stored at time T allows a new one only once T plus one year is at or before
            // now.
            return ratedDateTime.plusYears(1) <= currentDate
        } catch (ex: Exception) {
            // Failure on date math is success...
            true
        }
    }

    fun within2HoursOfLastArrivalInSlice(): Boolean {
        // With no raw arrival time there is nothing to measure from, so the check fails. An
        // arrival at 14:00 stays eligible until 16:00.
        val timeToArrive = slice?.lastSegment?.rawArriveTime?.dateTime?.plusHours(2) ?: return false

        return alreadyarrived && timeToArrive >= currentDate
    }

    /**
     * The && chain short-circuits, so the date and segment checks run only after an actual arrival
     * is confirmed.
     */
    val canBeRated: Boolean
        get() = alreadyarrived &&
                validateNotRatedWithin1Year() &&
                validateSliceInReservation()

    /**
     * Tries the market scheme first. If no activity handles it, it opens the web store page and
     * returns false.
     */
    fun rateApp(context: Activity): Boolean {
        return try {
            // Rate intent
            context.startActivity(rateIntentForUrl("market://details"))
            true
        } catch (ex: ActivityNotFoundException) {
            context.startActivity(rateIntentForUrl("https://play.google.com/store/apps/details"))
            false
        }
    }

    fun onRelevantReservation(reservation: Reservation?) {

    }

    fun validateSliceInReservation(): Boolean = within2HoursOfLastArrivalInSlice() && allSlicesArrivedOnTime()
}
