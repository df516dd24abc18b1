/*
 * Logs the current screen layout or captures a screenshot of it.
 */
package com.aa.android.tealeaf.logger;

public interface LayoutLogger {

    void logScreenLayout();

    void takeScreenshot();

}
