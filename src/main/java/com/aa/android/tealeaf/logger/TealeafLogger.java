/*
 * Combines custom, layout and screen logging with a session id and a page name.
 */
package com.aa.android.tealeaf.logger;

public interface TealeafLogger extends CustomEventLogger, LayoutLogger, ScreenLogger {

    String sessionId();

    String pageName();
}
