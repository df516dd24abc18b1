/*
 * Logs a screenview event of the given type.
 */
package com.aa.android.tealeaf.logger;

import com.tl.uic.model.ScreenviewType;

public interface ScreenLogger {

    void logScreenEvent(ScreenviewType screenViewType);

}
