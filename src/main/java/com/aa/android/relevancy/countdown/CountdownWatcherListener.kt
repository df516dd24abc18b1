package com.aa.android.relevancy.countdown

import com.aa.android.util.ThreadListener

interface CountdownWatcherListener : ThreadListener {
    /**
     * Receives the formatted countdown text, not a duration.
     */
    fun onTravelCueCountdownChanged(countdown: CharSequence)
}
