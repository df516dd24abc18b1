/*
 * Joins TealeafLogger with the ability to create child loggers.
 */
package com.aa.android.tealeaf.logger;

public interface TealeafActivityLogger extends ParentLogger, TealeafLogger {
}
