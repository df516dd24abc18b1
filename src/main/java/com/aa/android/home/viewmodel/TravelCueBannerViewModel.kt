/*
 * Turns a TravelCue into LiveData for the travel cue banner: visibility flags, primary and
 * secondary status text and colours, boarding state, flipper control and a second line of
 * countdown text. setTravelCue recomputes all of these at once. It prefers the relevant segment's
 * harmonized status fields when FlightInfoUtils reports the segment as harmonized, and otherwise
 * falls back to the cue's flight status. Separately, the watcher started in init calls the
 * listener on each tick, and the listener rewrites only the second line; onCleared stops the
 * watcher. Every update uses postValue, so these methods may be called off the main thread.
 */
package com.aa.android.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.flightinfo.util.FlightInfoUtils
import com.aa.android.model.reservation.FlightStatus
import com.aa.android.relevancy.RelevancyManager
import com.aa.android.relevancy.TravelCue
import com.aa.android.relevancy.countdown.CountdownWatcher
import com.aa.android.relevancy.countdown.CountdownWatcherListener
import com.aa.android.relevancy.countdown.TravelCueCountdown

class TravelCueBannerViewModel(val travelCueCountdown: CountdownWatcher) : ViewModel() {
    /**
     * A fully transparent ARGB colour, used when neither a harmonized colour nor a status colour
     * is found.
     */
    val DEFAULT_STATUS_COLOR = "#00000000"

    val shouldShowTravelCue = MutableLiveData<Boolean>()
    val shouldShowFlightStatus = MutableLiveData<Boolean>()
    val status = MutableLiveData<String>()
    val bannerColor = MutableLiveData<String>()
    val nowBoarding = MutableLiveData<Boolean>()
    val secondaryStatus = MutableLiveData<String?>()
    val secondaryColor = MutableLiveData<String?>()
    val shouldShowSecondaryStatus = MutableLiveData<Boolean>()
    val travelCueLineTwoSecondary = MutableLiveData<String?>()
    val travelCue = MutableLiveData<TravelCue>()
    val viewFlipperActive = MutableLiveData<Boolean>()
    val resetViewFlipper = MutableLiveData<Boolean?>()

    val listener: CountdownWatcherListener = object : CountdownWatcherListener {
        override fun onTravelCueCountdownChanged(countdown: CharSequence) {
            // The arriving flag comes from RelevancyManager's current cue, while the text built
            // from it uses the cue last given to setTravelCue.
            val currentTravelCue = RelevancyManager.getInstance().currentTravelCue
            // states 4 and 7 are the arriving states
            val isArriving: Boolean =
                    currentTravelCue != null &&
                    (currentTravelCue.state == 4 ||
                            currentTravelCue.state == 7)
            updateCountdown(countdown, isArriving)
        }

        override fun getListeningThread(): Int {
            return 0
        }
    }

    init {
        bannerColor.postValue(DEFAULT_STATUS_COLOR)
        // Ticks start before any cue is set. Until then they post an empty second line, because
        // travelCue.value is null.
        travelCueCountdown.start(listener)
    }

    fun setTravelCue(travelCue: TravelCue) {
        // For example, state 6 with relevancy 0 hides the banner.
        shouldShowTravelCue.postValue(travelCue.state != 0 &&
                travelCue.relevancy != 0)
        shouldShowFlightStatus.postValue(determineShouldShowFlightStatus(travelCue))

        status.postValue(determineStatus(travelCue))

        // A harmonized segment supplies its own colour. Null lets deriveBannerColor fall back to
        // the flight status.
        val primaryBannerColor = if (harmonizationPresent(travelCue)) {
            travelCue.relevantSegment?.flightStatusPrimaryColor
        } else {
            null
        }
        bannerColor.postValue(deriveBannerColor(primaryBannerColor, travelCue.flightStatus))
        val state = travelCue.state
        // state 6 is boarding
        val boarding = state == 6
        nowBoarding.postValue(boarding)
        secondaryStatus.postValue(travelCue.relevantSegment?.flightStatusSecondary)
        secondaryColor.postValue(travelCue.relevantSegment?.flightStatusSecondaryColor)
        // Shown only for harmonized segments with non-empty secondary text.
        shouldShowSecondaryStatus.postValue(if (harmonizationPresent(travelCue))
            !Objects.isNullOrEmpty(travelCue.relevantSegment?.flightStatusSecondary) else false)
        this.travelCue.postValue(travelCue)

        val isFlightCancelled = travelCue.flightStatus == FlightStatus.CANCELLED
        val travelCueArrivingOrDeparting = when (state) {
            2,
            3,
            4,
            6,
            7 -> true
            else -> false
        }

        // States 2, 3, 4, 6 and 7 count as arriving or departing. The flipper runs for them unless
        // the flight is cancelled or the state is 6, which is boarding.
        viewFlipperActive.postValue(shouldViewFlipperBeActive(travelCueArrivingOrDeparting, isFlightCancelled, state))
        // Observers receive true only in those states; otherwise null is posted.
        resetViewFlipper.postValue(if (travelCueArrivingOrDeparting) true else null)
        // Gives an initial second line, which the next countdown tick overwrites.
        travelCueLineTwoSecondary.postValue(deriveTravelCueLineTwoSecondary(travelCue))
    }

    private fun shouldViewFlipperBeActive(travelCueArrivingOrDeparting: Boolean, isFlightCancelled: Boolean, state: Int):
            Boolean {
        return travelCueArrivingOrDeparting && !isFlightCancelled && state != 6
    }

    fun updateCountdown(countdownTime: CharSequence, isArriving: Boolean) {
        travelCueLineTwoSecondary.postValue(deriveTravelCueLineTwoSecondaryFromCountdown(travelCue.value,
                countdownTime, isArriving))
    }

    /**
     * A harmonized segment's primary text may be null. Otherwise the cue's own status string is
     * used, with null turned into an empty string.
     */
    private fun determineStatus(travelCue: TravelCue): String? {
        return if (harmonizationPresent(travelCue)) {
            travelCue.relevantSegment?.flightStatusPrimary
        } else {
            Objects.nullToEmpty(travelCue.getFlightStatus(AALibUtils.get().context))
        }
    }

    /**
     * Returns false when the cue has no relevant segment.
     */
    fun harmonizationPresent(travelCue: TravelCue) =
            travelCue.relevantSegment?.run { FlightInfoUtils.isHarmonized(this) } ?: false

    /**
     * Without harmonization, a null or UNKNOWN status hides the status.
     */
    private fun determineShouldShowFlightStatus(travelCue: TravelCue): Boolean {
        return if (harmonizationPresent(travelCue)) {
            true
        } else {
            when (travelCue.flightStatus) {
                null -> false
                FlightStatus.UNKNOWN -> false
                else -> true
            }
        }
    }

    /**
     * Tries the harmonized colour, then the status-mapped colour, then transparent. For example, a
     * null primary colour with status CANCELLED uses FlightInfoUtils' colour for CANCELLED.
     */
    private fun deriveBannerColor(primaryBannerColor: String?, flightStatus: FlightStatus?) =
            primaryBannerColor ?: flightStatus?.let {
                FlightInfoUtils.get().getFlightStatusBannerColor(flightStatus, DEFAULT_STATUS_COLOR)
            } ?: DEFAULT_STATUS_COLOR

    /**
     * Picks text as the tick path does, but the arriving test reads this cue's state and the time
     * comes from TravelCueCountdown.getCountdown.
     */
    private fun deriveTravelCueLineTwoSecondary(travelCue: TravelCue): String? {
        val stringRes =
                if (travelCue.state == 4 ||
                        travelCue.state == 7) {
                    R.string.arrives_formatted
                } else {
                    if (travelCue.relevantSegment?.rawBoardingTime != null)
                        R.string.boards_formatted
                    else
                        R.string.departs_formatted
                }

        return AALibUtils.get().getString(stringRes,
                TravelCueCountdown.getCountdown(travelCue))

    }

    private fun deriveTravelCueLineTwoSecondaryFromCountdown(travelCue: TravelCue?,
                                                             countdownTime: CharSequence?,
                                                             isArriving: Boolean): String {
        // Returns an empty string when there is no tick text or the stored cue has no relevant
        // date; this also covers a cue that was never set.
        return if (countdownTime == null || travelCue?.relevantDate == null) {
            ""
        } else {
            // Non-arriving ticks use the boards text when a boarding time exists, else the departs text.
            val stringResource = if (isArriving)
                R.string.arrives_formatted
            else if (travelCue?.relevantSegment?.rawBoardingTime != null)
                R.string.boards_formatted
            else
                R.string.departs_formatted
            AALibUtils.get().getString(stringResource, countdownTime)
        }
    }

    /**
     * Passes the same listener instance that was given to start, so ticks stop reaching this view
     * model.
     */
    override fun onCleared() {
        travelCueCountdown.stop(listener)
    }
}
