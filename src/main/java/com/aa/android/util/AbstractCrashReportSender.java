package com.aa.android.util;

import com.aa.android.wear.model.SharedCrashReport;

import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

/**
 * Base ACRA report sender that converts the collected crash data into a
 * {@link SharedCrashReport} and hands it to a concrete implementation.
 * 
 */
public abstract class AbstractCrashReportSender implements ReportSender {

	/**
	 * Final, so subclasses cannot skip the wrapping below. Every failure reaches ACRA as a
	 * ReportSenderException.
	 */
	@Override
	public final void send(final CrashReportData errorContent) throws ReportSenderException {
		// Catches Throwable, so Errors from creating or sending the report are also wrapped.
		try {
			send(SharedCrashReport.create(errorContent, false));
		} catch (Throwable e) {
			// Wrap any failure in a ReportSenderException
			if ( e instanceof ReportSenderException ) {
				// Rethrown as is, so it is not wrapped a second time.
				throw (ReportSenderException) e;
			} else {
				throw new ReportSenderException("Failed sending crash report", e);
			}
		}
	}

	/**
	 * Send a crash report
	 * 
	 * @param errorContent
	 *            The crash report
	 * @throws Exception
	 *             an exception on failure
	 */
	protected abstract void send(SharedCrashReport errorContent) throws Exception;
}
