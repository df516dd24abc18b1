package com.aa.android.home.v2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

/**
 * The callbacks TravelCueFragment hands out: each new travel cue goes to the rate-me check, gate
 * POIs and walk times found by the indoor map are posted to the view model, and a failed POI
 * lookup is ignored.
 */
internal fun travelCueObserver(activity: FragmentActivity): Observer<TravelCueV2?> =
    TravelCueObserver(RateMeLauncher(activity))

internal fun travelCueGatePoiCallback(fragment: TravelCueFragment): (Pair<String, String>) -> Unit =
    PoisPoster(fragment)

internal val travelCueGatePoiErrorCallback: (Throwable) -> Unit = NoOpErrorHandler

internal fun travelCueWalkTimeCallback(fragment: TravelCueFragment): (String) -> Unit =
    WalkTimePoster(fragment)
