/*
 * Static accessors over PreferencesHelper for the push registration tuning values (request size,
 * purge age, retry limit, retry time span) and for per-API-action debug switches and forced
 * results. Each getter reads one preference key and returns a fixed default when nothing was
 * saved, and the matching setter writes under the same key, so a value only changes after a setter
 * call. The debug keys are not fixed here but come from each ApiBuilder.ApiAction, giving every
 * action its own enable flag and result. getEnabledResult combines the two debug reads into one
 * Pair.
 */
package com.aa.android.push;

import android.util.Pair;

import com.aa.android.network.api.push.ApiBuilder;
import com.aa.android.network.api.push.model.BaseResponse;
import com.aa.android.aabase.util.PreferencesHelper;

public class PushDebugPreferences {

	// Request Item Limit

	public static final String REQ_ITEM_LIMIT = "REG_REQ_ITEM_LIMIT";

	/**
	 * the number of registrations to put in a request.
     */
	public static int getRequestItemLimit() {
		// Returns 10 when the key has never been saved.
		return PreferencesHelper.getInt(REQ_ITEM_LIMIT, 10);
	}

	public static void setRequestItemLimit(int limit) {
		PreferencesHelper.saveInt(REQ_ITEM_LIMIT, limit);
	}

	// Purge Age Limit

	public static final String PURGE_AGE_MILLI = "REG_PURGE_AGE_MILLI";

	/**
	 * The length of time a registration should be purged if within this time no successful registration has occurred.
     */
	public static long getPurgeAgeMilli() {
		// 3,600,000 ms per hour × 24 × 5 = 432,000,000 ms, so five days when unset;
		// purgeOldRegistrations compares a record's age since last processing against this value.
		return PreferencesHelper.getLong(PURGE_AGE_MILLI, 3600000L * 24L * 5L);
	}

	public static void setPurgeAgeMilli(long milli) {
		PreferencesHelper.saveLong(PURGE_AGE_MILLI, milli);
	}


	// Retry Limit Setting

	public static final String RETRY_LIMIT = "REG_RETRY_LIMIT";

	/**
	 * How many attempts to retry before no more retries.
	 */
	public static int getRetryLimit() {
		// Returns 500 when unset; purgeOldRegistrations treats a record with this many retries or
		// more as purgeable even if it is REGISTERED.
		return PreferencesHelper.getInt(RETRY_LIMIT, 500);
	}

	public static void setRetryLimit(int limit) {
		PreferencesHelper.saveInt(RETRY_LIMIT, limit);
	}


	// Time Span Error Setting

	public static final String RETRY_TIME_SPAN_ALLOW_MILLI = "REG_RETRY_TIME_SPAN_ALLOW_MILLI";

	/**
	 * The length of time, in milliseconds, to allow retry limits to exceed.
     */
	public static long getTimeSpanAllowMilli() {
		// 3,600,000 / 12 = 300,000 ms, so five minutes when unset.
		return PreferencesHelper.getLong(RETRY_TIME_SPAN_ALLOW_MILLI, 3600000L / 12);
	}

	public static void setTimeSpanAllowMilli(long milli) {
		PreferencesHelper.saveLong(RETRY_TIME_SPAN_ALLOW_MILLI, milli);
	}


	// Debug Result Settings

	public static final BaseResponse.StatusCode DEFAULT_STATUS_CODE = BaseResponse.StatusCode.SUCCESS;

	public static boolean isEnabled(ApiBuilder.ApiAction action) {
		// The key comes from the action, so each action has its own switch, and an unsaved switch
		// reads as disabled.
		return PreferencesHelper.getBoolean(action.getDebugEnableConst(), false);
	}

	public static void setEnabled(ApiBuilder.ApiAction action, boolean enabled) {
		PreferencesHelper.saveBoolean(action.getDebugEnableConst(), enabled);
	}

	public static BaseResponse.Status getResult(ApiBuilder.ApiAction action) {
		// Reads the saved code text, falling back to SUCCESS's text, and wraps it in a Status with
		// a null second argument; Status is an inner class, so an outer BaseResponse instance is
		// created just to build it.
		return new BaseResponse().new Status(PreferencesHelper.getString(action.getDebugResultConst(), DEFAULT_STATUS_CODE.toString()), null);
	}

	public static void setResult(ApiBuilder.ApiAction action, BaseResponse.StatusCode code) {
		// Saves the toString form of the code, which is the same text getResult reads back.
		PreferencesHelper.saveString(action.getDebugResultConst(), code.toString());
	}

	public static Pair<Boolean, BaseResponse.Status> getEnabledResult(ApiBuilder.ApiAction action) {
		// The flag and the result are two separate preference reads, each with its own default.
		return new Pair<>(isEnabled(action), getResult(action));
	}

	/**
	 * Key names for mock enable switches and mock results, paired as one ENABLE key and one RESULT
	 * key per call.
	 */
	public static final String AACCT_REGISTER_MOCK_ENABLE = "AACCT_REGISTER_MOCK_ENABLE";
	public static final String AACCT_REGISTER_MOCK_RESULT = "AACCT_REGISTER_MOCK_RESULT";
	public static final String AACCT_UNREGISTER_MOCK_ENABLE = "AACCT_UNREGISTER_MOCK_ENABLE";
	public static final String AACCT_UNREGISTER_MOCK_RESULT = "AACCT_UNREGISTER_MOCK_RESULT";
	public static final String AACCT_REGISTER_UPDATE_MOCK_ENABLE = "AACCT_REGISTER_UPDATE_MOCK_ENABLE";
	public static final String AACCT_REGISTER_UPDATE_MOCK_RESULT = "AACCT_REGISTER_UPDATE_MOCK_RESULT";
	public static final String RES_REGISTER_ENABLE = "RES_REGISTER_ENABLE";
	public static final String RES_REGISTER_RESULT = "RES_REGISTER_RESULT";
	public static final String RES_UNREGISTER_ENABLE = "RES_UNREGISTER_ENABLE";
	public static final String RES_UNREGISTER_RESULT = "RES_UNREGISTER_RESULT";
	public static final String RES_DEVICE_UPDATE_ENABLE = "RES_DEVICE_UPDATE_ENABLE";
	public static final String RES_DEVICE_UPDATE_RESULT = "RES_DEVICE_UPDATE_RESULT";
	public static final String RES_LAST_TRAVEL_UPDATE_ENABLE = "RES_LAST_TRAVEL_UPDATE_ENABLE";
	public static final String RES_LAST_TRAVEL_UPDATE_RESULT = "RES_LAST_TRAVEL_UPDATE_RESULT";

}
