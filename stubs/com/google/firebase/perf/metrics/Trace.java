package com.google.firebase.perf.metrics;

import android.os.SystemClock;

/**
 * Stand-in for a Firebase Performance trace (firebase-perf is not served): measures the time
 * between start() and stop() locally; nothing is uploaded.
 */
public class Trace {

    private final String name;
    private long startMillis = -1;
    private long durationMillis = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startMillis = SystemClock.elapsedRealtime();
        durationMillis = -1;
    }

    public void stop() {
        if (startMillis >= 0 && durationMillis < 0) {
            durationMillis = SystemClock.elapsedRealtime() - startMillis;
        }
    }

    public String getName() {
        return name;
    }

    /** Milliseconds between start and stop; -1 while the trace has not been stopped. */
    public long getDurationMillis() {
        return durationMillis;
    }
}
