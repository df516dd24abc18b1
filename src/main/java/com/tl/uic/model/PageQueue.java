package com.tl.uic.model;

import com.ibm.eo.EOCore;
import com.ibm.eo.model.OrientationData;

/**
 * Bookkeeping of one screen while its messages are held back: the session it belongs to, the
 * captures still running for it, whether it has gone away, and the orientation when it appeared.
 */
public class PageQueue {
    private String sessionId;
    private int noLogScreenTasks = 1;
    private boolean hasUnloaded;
    private final OrientationData initialOrientationData;

    public PageQueue(String sessionId) {
        this.sessionId = sessionId;
        this.initialOrientationData = EOCore.getEnvironmentalDataService() == null
                ? null : EOCore.getEnvironmentalDataService().createOrientationData();
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getNoLogScreenTasks() {
        return noLogScreenTasks;
    }

    public void setNoLogScreenTasks(int noLogScreenTasks) {
        this.noLogScreenTasks = noLogScreenTasks;
    }

    public Boolean getHasUnloaded() {
        return hasUnloaded;
    }

    public void setHasUnloaded(boolean hasUnloaded) {
        this.hasUnloaded = hasUnloaded;
    }

    public OrientationData getInitialOrientationData() {
        return initialOrientationData;
    }
}
