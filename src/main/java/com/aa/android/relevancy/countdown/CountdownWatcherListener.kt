/*
 * Callback receiving each new countdown text from a watcher.
 */
package com.aa.android.relevancy.countdown

import com.brilarel.android.util.ThreadListener

interface CountdownWatcherListener : ThreadListener {
    fun onTravelCueCountdownChanged(countdown: CharSequence)
}
