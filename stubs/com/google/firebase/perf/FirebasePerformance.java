package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

/**
 * Stand-in for Firebase Performance (firebase-perf is not served): traces are timed locally and
 * not reported anywhere.
 */
public class FirebasePerformance {

    private FirebasePerformance() {
    }

    /** Creates and starts a trace with the given name. */
    public static Trace startTrace(String traceName) {
        Trace trace = new Trace(traceName);
        trace.start();
        return trace;
    }
}
