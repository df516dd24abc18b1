/*
 * Contract for a travel cue countdown source: it formats time left to a cue, receives cue changes,
 * and pushes countdown text to listeners between start and stop.
 */
package com.aa.android.relevancy.countdown

import com.aa.android.relevancy.RelevancyManager
import com.aa.android.relevancy.TravelCue

interface CountdownWatcher : RelevancyManager.TravelCueListener {
    val currentCountdown: CharSequence
    fun getCountdown(travelCue: TravelCue): CharSequence
    fun start(listener: CountdownWatcherListener)
    fun stop(listener: CountdownWatcherListener)
    fun start()
    fun stop()

    fun addListener(listener: CountdownWatcherListener)
    fun removeListener(listener: CountdownWatcherListener): Boolean
}
