// Stand-in for the Quantum Metric session-recording SDK (com.quantummetric.instrument), which no
// registry here serves: the listener told of new session and user cookies.
package com.quantummetric.instrument;

public abstract class SessionCookieOnChangeListener {
    protected abstract void onChange(String sessionCookie, String userCookie);
}
