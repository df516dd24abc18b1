/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.iam;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InAppMessageManager {
    private final List<InAppMessageListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean paused;

    /** While paused, no scheduled message is shown. */
    public void setPaused(boolean paused) { this.paused = paused; }
    public boolean isPaused() { return paused; }

    public void addListener(InAppMessageListener listener) { listeners.add(listener); }
    public void removeListener(InAppMessageListener listener) { listeners.remove(listener); }

    /** Tells the listeners that a scheduled message was shown. */
    public void notifyDisplayed(String scheduleId, InAppMessage message) {
        for (InAppMessageListener l : listeners) l.onMessageDisplayed(scheduleId, message);
    }

    /** Tells the listeners that a shown message finished. */
    public void notifyFinished(String scheduleId, InAppMessage message, ResolutionInfo info) {
        for (InAppMessageListener l : listeners) l.onMessageFinished(scheduleId, message, info);
    }
}
