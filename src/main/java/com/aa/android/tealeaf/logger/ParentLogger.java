/*
 * Creates child TealeafLoggers configured by the given options.
 */
package com.aa.android.tealeaf.logger;

import com.aa.android.tealeaf.TealeafOptions;

public interface ParentLogger {

    TealeafLogger newChildLogger(TealeafOptions options);

}
