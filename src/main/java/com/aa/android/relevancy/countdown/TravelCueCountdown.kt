/*
 * Keeps a countdown text to the current travel cue up to date and pushes it to listeners only when
 * the text changes. start registers with the RelevancyManager and runs a first update. Each update
 * formats the time left, publishes it, and schedules a delayed MSG on a background Handler, timed
 * to when the text next changes. Cue changes are posted to the same handler and cancel the pending
 * tick. stop clears the running flag and any pending ticks, and every update checks that flag
 * first.
 */
package com.aa.android.relevancy.countdown

import android.os.Handler
import android.os.Message
import com.aa.android.aabase.util.AADateTimeInterface
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.relevancy.RelevancyManager
import com.aa.android.relevancy.TravelCue
import com.aa.android.util.AADuration
import com.aa.android.util.AAExecutors
import com.aa.android.util.ThreadListeners
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.joda.time.Interval

/**
 * Implementation of [CountdownWatcher] that provides updates to the given traveler with the remaining
 * time until their next travel cue (see [RelevancyManager.getCurrentTravelCue]).
 */
class TravelCueCountdown : CountdownWatcher {
    /**
     * Forwards only CharSequence payloads, each to every registered listener; any other argument
     * type is ignored.
     */
    private class Listeners : ThreadListeners<CountdownWatcherListener>() {
        override fun publish(args: Any, listeners: Collection<CountdownWatcherListener>) {
            if (args is CharSequence) {
                for (listener in listeners) {
                    listener.onTravelCueCountdownChanged(args)
                }
            }
        }
    }

    private val listeners = Listeners()
    private val relevancyManager: RelevancyManager
    private val handler: Handler
    /**
     * Makes start register only once per run, and gates every update so nothing publishes or
     * reschedules after stop.
     */
    private val running = AtomicBoolean()

    /**
     * Written by start on the caller's thread and by updates on the handler thread, hence
     * volatile; holds the last text, which is compared against to suppress repeats.
     */
    @Volatile
    private var lastPostedCountdown: CharSequence = ""

    init {
        relevancyManager = RelevancyManager.getInstance()
        // Every delayed tick re-reads the current travel cue rather than reusing the cue the tick
        // was scheduled for.
        handler = AAExecutors.newBackgroundHandler(object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                if (msg.what == MSG) {
                    updateCountdownAndPublish(relevancyManager.currentTravelCue)
                    return true
                }
                return false
            }
        })
    }

    /**
     * Formatted fresh on each read, whether or not the watcher is running.
     */
    override val currentCountdown: CharSequence
        get() = getCountdown(relevancyManager.currentTravelCue)

    override fun getCountdown(travelCue: TravelCue): CharSequence {
        return getIntervalCountdown(travelCue).countdown
    }

    override fun start(listener: CountdownWatcherListener) {
        addListener(listener)
        start()
    }

    override fun start() {
        // Only the switch from stopped to running proceeds; a second start while running does
        // nothing, though start(listener) still adds its listener.
        if (running.compareAndSet(false, true)) {
            relevancyManager.addTravelCueListener(this)

            // Drops any leftover tick so the first update's schedule is the only one pending.
            handler.removeMessages(MSG)
            updateCountdownAndPublish(relevancyManager.currentTravelCue)
        }
    }

    override fun stop(listener: CountdownWatcherListener) {
        removeListener(listener)
        stop()
    }

    override fun stop() {
        // Once the flag is cleared, a tick or posted cue update that runs later returns without
        // publishing.
        running.set(false)
        relevancyManager.removeTravelCueListener(this)
        handler.removeMessages(MSG)
    }

    override fun addListener(listener: CountdownWatcherListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: CountdownWatcherListener): Boolean {
        return listeners.remove(listener)
    }

    override fun onTravelCueChanged(travelCue: TravelCue) {
        if (running.get()) {
            // Moving to the handler thread serialises cue updates with ticks, and removing MSG
            // there replaces the old cue's schedule with the new one.
            handler.post {
                handler.removeMessages(MSG)
                updateCountdownAndPublish(travelCue)
            }
        }
    }

    private fun updateCountdownAndPublish(travelCue: TravelCue) {
        if (running.get()) {
            val oldCountdown = lastPostedCountdown
            val intervalCountdown: IntervalCountdown = getIntervalCountdown(travelCue)
            lastPostedCountdown = intervalCountdown.countdown
            publishIfChanged(oldCountdown, intervalCountdown.countdown)

            // A negative delay stops ticking until the next start or cue change.
            val delay = getDelayUntilNextUpdate(intervalCountdown.interval)
            if (delay > -1) {
                handler.sendEmptyMessageDelayed(MSG, delay)
            }
        }
    }

    private fun publishIfChanged(oldCountdown: CharSequence, newCountdown: CharSequence) {
        // Unchanged text is not republished, so listeners hear only about actual changes.
        if (!oldCountdown.equals(newCountdown)) {
            listeners.publish(newCountdown)
        }
    }

    override fun getListeningThread(): Int {
        return 2
    }

    // Milliseconds until the displayed countdown next changes, or -1 when no further update is scheduled.
    private fun getDelayUntilNextUpdate(interval: Interval): Long {
        val duration = interval.toDuration()
        var delay = -1L

        // With a faked current time, no tick is scheduled; an interval that has already ended, or
        // one lasting under one whole second, also returns -1.
        if (!AADateTimeUtils.isFakeNowTime()) {
            if (!interval.isBefore(AADateTimeUtils.now())) {
                if (duration.getStandardSeconds() != 0L) {
                    if (duration.isLongerThan(AADuration.TWENTY_FOUR_HOURS)) {
                        // Waits only for the remainder past whole days, e.g. 100,000,000 %
                        // 86,400,000 = 13,600,000 ms.
                        delay = duration.getMillis() % TimeUnit.HOURS.toMillis(24)
                    } else if (duration.isLongerThan(AADuration.ONE_MINUTE)) {
                        // E.g. 90,500 ms % 60,000 = 30,500 ms until the minute figure changes.
                        delay = duration.getMillis() % TimeUnit.MINUTES.toMillis(1)
                    } else {
                        // E.g. 45,250 ms % 1,000 = 250 ms.
                        delay = duration.getMillis() % TimeUnit.SECONDS.toMillis(1)
                    }
                }
            }
        }

        return delay
    }

    companion object {
        private var MSG = 0x01

        /**
         * Static counterpart of the instance getCountdown, giving a one-off countdown without a
         * running watcher.
         */
        fun getCountdown(travelCue: TravelCue): CharSequence {
            return getIntervalCountdown(travelCue).countdown
        }

        /**
         * Measures from now to the cue's relevant date and formats that interval; the date must be
         * an AADateTimeInterface, or the cast throws ClassCastException.
         */
        private fun getIntervalCountdown(travelCue: TravelCue): IntervalCountdown {
            val timeInterval = AADateTimeUtils.timeIntervalFromNow(travelCue.getRelevantDate() as AADateTimeInterface)
            val timeString: CharSequence = AADateTimeUtils.formatTimeInterval(timeInterval)
            return IntervalCountdown(timeInterval, timeString)
        }
    }
}
