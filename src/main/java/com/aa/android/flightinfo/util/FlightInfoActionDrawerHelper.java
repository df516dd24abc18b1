/*
 * Opens in-flight entertainment from an action drawer and records analytics for it.
 * showInflightEntertainment first decides whether the relevant segment is airborne, then checks
 * the connected Wi-Fi network. On a matching network it probes candidate URLs on a background
 * handler and opens the first reachable one. Otherwise it shows a coaching dialog pointing to
 * Wi-Fi settings when airborne, or opens the configured link. recordIFEAnalytics then logs the
 * outcome.
 */
package com.aa.android.flightinfo.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.flightinfo.R;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.network.util.ConnectivityManager;
import com.aa.android.relevancy.PresenceMonitor;
import com.aa.android.relevancy.RelevancyManager;
import com.aa.android.reservation.ReservationListManager;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.widget.DialogProvider;
import com.aa.android.widget.FullScreenDialogFragment;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.Interval;

/**
 * A helper class with utility methods for action drawers in the FlightInfo module.
 */
public class FlightInfoActionDrawerHelper {

	/**
	 * Milliseconds between opening Wi-Fi settings and dismissing the coaching dialog, so 1.5
	 * seconds.
	 */
	private static final long COACHING_SCREEN_DISMISS_DELAY = 1500L;

	/**
	 * Shows the IFE dialog. Determines whether to show the coaching screen or what IFE url to go to.
	 * 
	 * @param activity
	 *            The activity.
	 * @param dialogProvider
	 *            dialog provider
	 */
	public static void showInflightEntertainment(final AppCompatActivity activity, final DialogProvider dialogProvider) {
		showInflightEntertainment(activity, dialogProvider, null);
	}

	/**
	 * A null segment accepts whatever relevant segment exists and is reported to analytics as the
	 * home drawer; a non-null segment counts as in flight only if it equals the relevant one.
	 */
	public static void showInflightEntertainment(final AppCompatActivity activity, final DialogProvider dialogProvider, final SegmentData segment) {
		String[] testUrlStrings;

		// True when the relevant segment is currently in the air
		boolean inFlight = false;
		final SegmentData segmentInfo = RelevancyManager.createCurrentTravelCue(activity, ReservationListManager.getInstance().getReservationList()).getRelevantSegment();
		if (segmentInfo != null && (segment == null || segment.equals(segmentInfo))) {
			Interval departureInterval = segmentInfo.getTimeIntervalUntilDeparture();
			Interval arrivalInterval = segmentInfo.getTimeIntervalUntilArrival();
			long bestArrivalDateMillis = segmentInfo.getBestArrivalDate().getTime();
			// Both must hold: the interval until departure ends no later than now, and the
			// interval until arrival ends no later than the best arrival date.
			if (departureInterval.isBeforeNow() && arrivalInterval.isBefore(bestArrivalDateMillis)) {
				inFlight = true;
			}
		}
		boolean showCoaching = false;
		MobileLinkHolder mobileLinkHolder = null;
		final PresenceMonitor presenceMonitor = PresenceMonitor.getInstance();
		// Only when none of the three SSIDs matches are the mobile link and coaching considered,
		// so being airborne on a matching network never shows coaching.
		if (presenceMonitor.isWifiSSIDConnected("gogoinflight")) {
			testUrlStrings = new String[] { activity.getString(R.string.inflight_gogo_url) };
		} else if (presenceMonitor.isWifiSSIDConnected("AA-inflight") || presenceMonitor.isWifiSSIDConnected("AA inflight")) {
			testUrlStrings = new String[] { activity.getString(R.string.inflight_valnovia_url), activity.getString(R.string.inflight_panasonic_url) };
		} else {
			testUrlStrings = new String[] {};
			mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.WIFI_AND_ENTERTAINMENT);
			if (inFlight) {
				showCoaching = true;
			}
		}
		if (showCoaching) {
			//Go to coaching screen
			dialogProvider.showFullScreenDialog(R.layout.dialog_inflight_entertainment_coaching, new FullScreenDialogFragment.OnDialogCreatedListener() {
				FullScreenDialogFragment dialogFragment;
				Dialog coachingDialog;

				@Override
				public void onCreateView(ViewGroup container, View view) {
					view.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							coachingDialog.dismiss();
						}
					});
					view.findViewById(R.id.settings_button).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));

							// Dismiss the coaching screen after a short delay.
							AAExecutors.MAIN_HANDLER.postDelayed(new Runnable() {
								@Override
								public void run() {
									coachingDialog.dismiss();
								}
							}, COACHING_SCREEN_DISMISS_DELAY);
						}
					});
				}

				@Override
				public void onDialogCreated(Dialog dialog, Bundle savedInstanceState) {
					coachingDialog = dialog;
				}
			});
		} else if (mobileLinkHolder != null) {
			String ifeLink = mobileLinkHolder.getStringValue();
			activity.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(ifeLink)));
		} else {
			// Probing URLs uses the network, so it runs on the background handler ahead of queued
			// work, using activity after this method has returned.
			AAExecutors.backgroundHandler().postAtFrontOfQueue(new Runnable() {
				@Override
				public void run() {
					// Used when no candidate answers, including the empty list left when the
					// mobile link is missing.
					String urlString = activity.getString(R.string.inflight_entertainment_url);
					for (String testUrlString : testUrlStrings) {
						if (testUrlString != null) {
							if (ConnectivityManager.isUrlAccessible(testUrlString)) {
								urlString = testUrlString;
								break;
							} else if (!testUrlString.startsWith("https://")) {
								testUrlString = AATextUtils.makeHttpsUrl(testUrlString);
								if (ConnectivityManager.isUrlAccessible(testUrlString)) {
									urlString = testUrlString;
									break;
								}
							}
						}
					}
					activity.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(urlString)));
				}
			});
		}
		// Runs before any background probe finishes; connected is the inverse of showCoaching, so
		// it is true even when not in flight.
		recordIFEAnalytics(activity, inFlight, !showCoaching, segment == null);
	}
	
	/**
	 * The state is unknown unless in flight, then connected or disconnected. For example, when
	 * coaching is shown, connected is false, so the disconnected state, the action and the
	 * coaching screen view are all tracked.
	 */
	private static void recordIFEAnalytics(final Context context, final boolean inFlight, final boolean connected, boolean isFromAllUpcomingDrawer) {
		Map<String, Object> contextMap = new HashMap<>();
		String ifeState = context.getString(R.string.state_unknown);
        if (inFlight) {
            if (connected) {
                ifeState = context.getString(R.string.state_in_air_connected);
            } else {
                ifeState = context.getString(R.string.state_in_air_disconnected);
            }
        }
		int actionResId = isFromAllUpcomingDrawer ? R.string.action_ife_home_drawer: R.string.action_ife_flight_card_drawer;
		
		contextMap.put(context.getString(R.string.context_ife_state), ifeState);
		AAnalytics.trackAction(context, actionResId, contextMap);
		
		if (!connected) {
			AAnalytics.trackState(context, R.string.screen_ife_coaching_screen);
		}
	}
}
