package com.aa.android.aabase.util.lifecycle;

/**
 * Something that only runs between start and stop (for example between a screen's resume and
 * pause).
 */
public interface BasicLifecycle {

    boolean isRunning();

    void start();

    void stop();
}
