/*
 * Keeps a formatted countdown to the current travel cue's relevant date and notifies listeners
 * whenever the text changes. start() subscribes to RelevancyManager and computes the first value.
 * Each computation then posts a delayed handler message timed to the next day, minute or second
 * boundary, and that message recomputes and reschedules. A cue change cancels the pending message
 * and recomputes at once. The running flag gates every update, so after stop() no further updates
 * or messages are produced.
 */
package com.aa.android.relevancy;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.aa.android.model.DateWrapper;
import com.aa.android.util.AADuration;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.DateTimeUtils;
import com.brilarel.android.util.ThreadListener;
import com.aa.android.util.ThreadListeners;

import java.util.Collection;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.joda.time.Duration;
import org.joda.time.Interval;

public final class TravelCueCountdown implements RelevancyManager.TravelCueListener {

    private static final int MSG = 1;

    private final Listeners listeners = new Listeners();
    private final RelevancyManager relevancyManager = RelevancyManager.getInstance();
    private final Context context;
    /**
     * Callback runs on this background handler's thread, while cue changes arrive through
     * RelevancyManager. That is why updateCountdownAndPublish is synchronized.
     */
    private final Handler handler = AAExecutors.newBackgroundHandler(new Callback());
    private final AtomicBoolean running = new AtomicBoolean();

    /**
     * Starts empty, so the first non-empty countdown is always published.
     */
    @NonNull
    private volatile CharSequence lastPostedCountdown = "";

    public TravelCueCountdown(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onTravelCueChanged(@NonNull TravelCue travelCue) {
        // Changes are ignored while stopped. The pending tick is removed before recomputing.
        if (running.get()) {
            handler.removeMessages(MSG);
            updateCountdownAndPublish(travelCue);
        }
    }

    @Override
    public int getListeningThread() {
        return 2;
    }

    @NonNull
    public CharSequence getCurrentCountdown() {
        return getCountdown(relevancyManager.getCurrentTravelCue());
    }

    @NonNull
    public static CharSequence getCountdown(@NonNull TravelCue travelCue) {
        return getIntervalCountdown(travelCue).countdown;
    }

    public void start() {
        // Only the first start() after a stop registers and computes. Repeated calls do nothing.
        if (running.compareAndSet(false, true)) {
            relevancyManager.addTravelCueListener(this);
            handler.removeMessages(MSG);
            updateCountdownAndPublish(relevancyManager.getCurrentTravelCue());
        }
    }

    /**
     * If the countdown is already running, the new listener hears nothing until the text next
     * changes.
     */
    public void start(@NonNull Listener listener) {
        addListener(listener);
        start();
    }

    /**
     * Listeners are kept. stop(listener) halts the countdown for all listeners, not just the one
     * removed.
     */
    public void stop() {
        running.set(false);
        relevancyManager.removeTravelCueListener(this);
        handler.removeMessages(MSG);
    }

    public void stop(@NonNull Listener listener) {
        removeListener(listener);
        stop();
    }

    public void addListener(@NonNull Listener listener) {
        listeners.add(listener);
    }

    public boolean removeListener(@NonNull Listener listener) {
        return listeners.remove(listener);
    }

    private class Callback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG) {
                updateCountdownAndPublish(relevancyManager.getCurrentTravelCue());
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Stores the new text before publishing. It reschedules only when the delay is not negative,
     * removing any queued tick first so at most one is pending.
     */
    private synchronized void updateCountdownAndPublish(@NonNull TravelCue travelCue) {
        if (running.get()) {
            final IntervalCountdown intervalCountdown = getIntervalCountdown(travelCue);

            final CharSequence oldCountdown = lastPostedCountdown;
            final CharSequence newCountdown = intervalCountdown.countdown;

            lastPostedCountdown = newCountdown;

            publishIfChanged(oldCountdown, newCountdown);

            long delayUntilNextUpdate = getDelayUntilNextUpdate(intervalCountdown.interval);
            if (delayUntilNextUpdate > -1) {
                handler.removeMessages(MSG);
                handler.sendEmptyMessageDelayed(MSG, delayUntilNextUpdate);
            }
        }
    }

    private void publishIfChanged(@NonNull CharSequence oldCountdown, @NonNull CharSequence newCountdown) {
        // Listeners are called only when the text differs, so ticks that give the same text are
        // silent.
        if (!oldCountdown.equals(newCountdown)) {
            listeners.publish(newCountdown);
        }
    }

    private static IntervalCountdown getIntervalCountdown(@NonNull TravelCue travelCue) {
        final Interval interval = DateTimeUtils.timeIntervalFromNow(travelCue.getRelevantDate());
        final CharSequence countdown = DateTimeUtils.formatTimeInterval(interval);
        return new IntervalCountdown(interval, countdown);
    }

    // <0 if no update should be scheduled
    private long getDelayUntilNextUpdate(@NonNull Interval interval) {
        final Duration duration = interval.toDuration();
        // Nothing is scheduled while a fake "now" is set, when the interval is before now, or when
        // less than one whole second remains.
        if (!DateWrapper.isFakeNowTime() && !interval.isBefore(DateWrapper.nowTime()) && duration.getStandardSeconds() != 0) {
            if (duration.isLongerThan(AADuration.TWENTY_FOUR_HOURS)) {
                // Example: 26h30m left gives 26.5h mod 24h = 2h30m, so the next update comes when
                // 24h remain.
                return duration.getMillis() % TimeUnit.HOURS.toMillis(24);
            } else if (duration.isLongerThan(AADuration.ONE_MINUTE)) {
                // Example: 5m20s left gives a 20s delay, so the update lands at 5m00s.
                return duration.getMillis() % TimeUnit.MINUTES.toMillis(1);
            } else {
                // Example: 42.3s left gives a 300ms delay, so the update lands on the whole
                // second.
                return duration.getMillis() % TimeUnit.SECONDS.toMillis(1);
            }
        } else {
            return -1;
        }
    }

    /**
     * Messages that are not a CharSequence are dropped without calling any listener.
     */
    private static final class Listeners extends ThreadListeners<Listener> {

        @Override
        protected void publish(@NonNull Object message, @NonNull Collection<Listener> listeners) {
            if (message instanceof CharSequence) {
                CharSequence countdown = (CharSequence) message;
                for (Listener listener : listeners) {
                    listener.onTravelCueCountdownChanged(countdown);
                }
            }
        }
    }

    public interface Listener extends ThreadListener {
        void onTravelCueCountdownChanged(@NonNull CharSequence countdown);
    }

    /**
     * Holds the interval together with its text, so the next update is timed from the same
     * interval that produced the published text.
     */
    private static final class IntervalCountdown {
        private final Interval interval;
        private final CharSequence countdown;

        private IntervalCountdown(Interval interval, CharSequence countdown) {
            this.interval = interval;
            this.countdown = countdown;
        }
    }
}
