// Stand-in for the Quantum Metric session-recording SDK (com.quantummetric.instrument), which no
// registry here serves. Nothing is recorded or sent: initialize/start only mark the SDK started,
// and cookie listeners are kept but never called, as no session cookies exist without the service.
package com.quantummetric.instrument;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public final class QuantumMetric {
    private static final List<SessionCookieOnChangeListener> listeners = new ArrayList<>();
    private static boolean started;

    private QuantumMetric() {
    }

    public static Builder initialize(String subscription, String uid, Application application) {
        return new Builder();
    }

    public static void addSessionCookieOnChangeListener(SessionCookieOnChangeListener listener) {
        listeners.add(listener);
    }

    public static void sendEvent(int id, String value) {
    }

    public static void sendNewPageNamed(String pageName) {
    }

    public static final class Builder {
        public void start() {
            started = true;
        }
    }
}
