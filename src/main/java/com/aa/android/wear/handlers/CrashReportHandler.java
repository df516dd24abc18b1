/*
 * Uploads crash reports as form-encoded POSTs through a Retrofit service that is built lazily.
 * Crash data items from the wearable arrive through handleDataEvent. sendCrashReport is public and
 * static so other handlers can submit reports they build locally. Message events are never
 * claimed.
 */
package com.aa.android.wear.handlers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.network.api.client.AAHttpClient;
import com.aa.android.network.api.client.AARestAdapterBase;
import torvolix.SharedDataEvent;
import torvolix.SimpleWearHandler;
import torvolix.services.WearDataService;
import com.aa.android.wear.events.WearEvents;
import com.aa.android.wear.model.SharedCrashReport;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Path;

public class CrashReportHandler extends SimpleWearHandler {
	private static final String ENDPOINT = "https://rink.hockeyapp.net/api/2/apps";
	private static final String TAG = "CrashReportHandler";

	private static HockeyService sHockeyService;

	@Override
	public boolean handleMessageEvent(Context context, GoogleApiClient client, MessageEvent event) {
		return false;
	}

	@Override
	public boolean handleDataEvent(Context context, GoogleApiClient client, SharedDataEvent event) {
		if (WearEvents.Data.CrashReport.canHandleEvent(event)) {
			if (event.getType() == DataEvent.TYPE_CHANGED) {
				final SharedCrashReport wearCrash = event.getSharedData();
				// Send failures are only logged, and the finally block deletes the data item
				// either way, so a failed report is not retried and the event still counts as
				// handled.
				try {
					sendCrashReport(context, wearCrash);
				} catch (Exception e) {
					DebugLog.e(TAG, "Failed sending crash report for wearable", e);
				} finally {
					WearDataService.delete(context, event.getUri());
				}
				return true;
			}
		}

		return false;
	}

	public static void sendCrashReport(Context context, SharedCrashReport report) throws Exception {
		report = appendMwsResponses(report);

		// The four fields below become the request body through @FieldMap in sendCrash.
		final Map<String, String> map = new HashMap<>(4);
		map.put("raw", report.getLog());
		map.put("userID", report.getUserId());
		map.put("contact", report.getContact());
		map.put("description", report.getDescription());

		// The Retrofit interface method returns Response directly, so this call runs synchronously
		// on the calling thread.
		getHockeyService(context).sendCrash("YOUR_HOCKEY_APP_ID", map);
	}

	@NonNull
	private static HockeyService getHockeyService(Context context) {
		// The null check and the assignment run under the class lock, so concurrent callers build
		// and share a single service instance for the process.
		synchronized (CrashReportHandler.class) {
			if (sHockeyService == null) {
				sHockeyService = AARestAdapterBase.createBuilder(new OkClient(AAHttpClient.getOkHttpClient(context)))
						.setEndpoint(ENDPOINT)
						.build()
						.create(HockeyService.class);
			}

			return sHockeyService;
		}
	}

	/**
	 * appId fills the path segment after the endpoint, and the map entries are sent as url-encoded
	 * form fields.
	 */
	private interface HockeyService {
		@FormUrlEncoded
		@POST("/{appId}/crashes")
		Response sendCrash(
				@Path("appId") String appId,
				@FieldMap Map<String, String> log);
	}

	/**
	 * Hook for adding extra data to a wearable crash report; currently returns the report unchanged.
	 *
	 * @param report The wearable {@link SharedCrashReport} that came across the wire
	 *
	 * @return The report to send.
	 */
	private static SharedCrashReport appendMwsResponses(SharedCrashReport report) {
		return report;
	}
}
