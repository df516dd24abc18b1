package com.aa.android.wear.handlers;

import android.content.Context;

import com.aa.android.aabase.util.DebugLog;
import torvolix.SimpleWearHandler;
import com.aa.android.wear.events.MessageDebug;
import com.aa.android.wear.events.WearEvents;
import com.aa.android.wear.model.SharedCrashReport;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageEvent;

import org.acra.util.Installation;

/**
 * <b>{@link SimpleWearHandler} designed for handling debug message events.</b>
 */
public class DebugMessageHandler extends SimpleWearHandler {
	private static final String TAG = "DebugMessageHandler";

	@Override
	public boolean handleMessageEvent(Context context, GoogleApiClient client, MessageEvent event) {
		// Unwrap message params or abort if this isn't a debug message.
		final MessageDebug.Params params = WearEvents.Message.Debug.parse(event);
		if (params == null) return false;

		// Debug params only have a message, otherwise this isn't a valid debug message.
		final String message = params.getMessage();
		if (message != null) {

			// Forward the message as a crash report.
			final SharedCrashReport report = new SharedCrashReport.Builder()
					.setUserId(Installation.id(context))
					.setLog(message)
					.build();

			// Send failures are only logged, and the message still counts as handled. The request
			// runs on this thread.
			try {
				CrashReportHandler.sendCrashReport(context, report);
			} catch (Exception e) {
				DebugLog.e(TAG, "error sending crash report", e);
			}

			// We validated this message, so return that we were capable of handling it.
			return true;
		}

		return false;
	}
}
