/*
 * Decides when the restrictions slider may show again for a key, using the last-shown time in
 * epoch milliseconds from the map kept by RestrictionsPrefsHelper. displayRestrictionsSlider both
 * answers and, when the answer is true, stores the current time, so a second call within the
 * window returns false.
 */
package com.aa.android.basiceconomyrestrictions.util;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class RestrictionsTimerUtils {
	//set restrictions pop up suppression window as 30 minutes
	static final int RESTRICTION_SLIDER_TIMER_SUPPRESSION_WINDOW = 30;

	/**
	 * A missing map or key gives 0, meaning never shown.
	 */
	public static long getCurrentRestrictionsSliderTime(String pnr) {
		Map<String, Long> restrictionsTimerMap = RestrictionsPrefsHelper.loadRestrictionsTimerMap(BasicEconomyConstants.RESTRICTION_SLIDER_TIMER_KEY);
		if (restrictionsTimerMap != null && restrictionsTimerMap.containsKey(pnr)){
			return restrictionsTimerMap.get(pnr);
		}
		return 0;
	}

	/**
	 * The result is in milliseconds; with nothing stored it equals the whole current epoch time.
	 */
	public static long elapsedMinutesSinceSliderLastViewed(String pnr) {
		return DateTime.now().getMillis() - getCurrentRestrictionsSliderTime(pnr);
	}

	/**
	 * Stores now for the key, creating the map when none is saved.
	 */
	public static void resetRestrictionsSliderLastViewed(String pnr) {
		Map<String, Long> restrictionsTimerMap = RestrictionsPrefsHelper.loadRestrictionsTimerMap(BasicEconomyConstants.RESTRICTION_SLIDER_TIMER_KEY);
		if(restrictionsTimerMap == null) {
			restrictionsTimerMap = new HashMap<>();
		}
		restrictionsTimerMap.put(pnr, DateTime.now().getMillis());
		RestrictionsPrefsHelper.saveRestrictionsTimerMap(BasicEconomyConstants.RESTRICTION_SLIDER_TIMER_KEY, restrictionsTimerMap);
	}

	public static boolean displayRestrictionsSlider(String pnr) {
		Map<String, Long> restrictionsTimerMap = RestrictionsPrefsHelper.loadRestrictionsTimerMap(BasicEconomyConstants.RESTRICTION_SLIDER_TIMER_KEY);
		if (restrictionsTimerMap == null) {
			restrictionsTimerMap = new HashMap<>();
		}
		long restrictionSliderTime = restrictionsTimerMap.containsKey(pnr) ? restrictionsTimerMap.get(pnr):0;
		// The window is 30 × 60000 = 1,800,000 ms: last shown 1,860,000 ms ago returns true, and
		// 600,000 ms ago returns false. A missing key, or a stored 0, always shows. The elapsed
		// check loads the preferences a second time.
		if ((restrictionSliderTime == 0) || elapsedMinutesSinceSliderLastViewed(pnr) > (getSliderSupressionTimeWindow() * 60000)) {
			restrictionsTimerMap.put(pnr, DateTime.now().getMillis());
			RestrictionsPrefsHelper.saveRestrictionsTimerMap(BasicEconomyConstants.RESTRICTION_SLIDER_TIMER_KEY, restrictionsTimerMap);
			return true;
		}
		return false;
	}

	public static int getSliderSupressionTimeWindow() {
		return RESTRICTION_SLIDER_TIMER_SUPPRESSION_WINDOW;
	}
}
