/*
 * Static entry point that picks the login backend by feature flag: the cloud login API when cloud
 * login is enabled, otherwise the legacy MWS API. Both login methods first reject a null
 * userLoginInfo and post a keep-me-logged-in analytics event when requested. The class also builds
 * login cache keys and chooses the Retrofit adapter that MWSLoginApi builds its service from.
 */
package com.aa.android.network.api;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.authentication.R;
import com.aa.android.feature.account.AAFeatureCloudLogin;
import com.aa.android.feature.account.AAFeatureCloudLoginProtection;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.api.client.AAGuardRestAdapterLogin;
import com.aa.android.network.api.client.AARestAdapterBase;
import com.aa.android.network.api.client.AARestAdapterLogin;
import com.aa.android.network.domain.UserLoginInfo;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.util.AAExecutors;

import org.apache.commons.lang3.StringUtils;

import retrofit.RestAdapter;

import rx.Subscription;

public class LoginApi {
	/**
	 * Prefix for login cache keys; getLoginIdFromCacheKey strips exactly this many characters.
	 */
	private static final String CACHE_PREFIX = "AA:CACHE:LOGIN:";
	/**
	 * Both backends are single static instances shared by every call.
	 */
	private static final CloudLoginApi cloudApi = new CloudLoginApi();
	private static final MWSLoginApi legacyApi = new MWSLoginApi();

	private LoginApi() {}

	@Deprecated
	public static Subscription login(UserLoginInfo userLoginInfo,
									 RxRequestListener<AAUser> listener) {
		// Throws NullPointerException for a null userLoginInfo before any flag is checked.
		loginSetup(userLoginInfo);
		if (AAFeatureCloudLogin.useCloudLoginService()) {
			// A non-blank refresh token on the current user takes priority over the credentials in
			// userLoginInfo.
			if (StringUtils.isNotBlank(AAUser.getCurrentUser().getRefreshToken())) {
				return cloudApi.loginWithRefreshToken(listener);
			} else {
				return cloudApi.loginWithLoginService(userLoginInfo, listener);
			}
		}
		// use legacy MWS
		return legacyApi.loginWithMws(userLoginInfo, listener);
	}

	public static AAUser loginSynchronously(UserLoginInfo userLoginInfo) {
		loginSetup(userLoginInfo);
		if (AAFeatureCloudLogin.useCloudLoginService()) {
			// Unlike login, the synchronous cloud path ignores any stored refresh token and uses
			// the given credentials.
			return cloudApi.loginWithTokenServiceSynchronously(userLoginInfo);
		}
		return legacyApi.loginWithMwsSynchronously(userLoginInfo);
	}

	private static void loginSetup(UserLoginInfo userLoginInfo) {
		if (userLoginInfo == null) {
			throw new NullPointerException("userLoginInfo is null");
		}
		if (userLoginInfo.isKeepMeLoggedIn()) {
			postKeepMeLoggedInAnalytics();
		}
	}

	private static void postKeepMeLoggedInAnalytics() {
		// Posted to the main-thread handler, so the event is tracked on the main thread whatever
		// thread called login.
		AAExecutors.MAIN_HANDLER.post(new Runnable() {
			@Override
			public void run() {
				AAnalytics.trackAction(AALibUtils.get().getContext(), R.string.action_keepMeLoggedIn);
			}
		});
	}

	/**
	 * Upper-cases the whole key, so "user1" becomes "AA:CACHE:LOGIN:USER1", and login ids that
	 * differ only in case share one key.
	 */
	public static String getCacheKey(String key) {
		return (CACHE_PREFIX + key).toUpperCase();
	}

	/**
	 * Returns the login id in upper case, not its original casing. A key shorter than the prefix
	 * throws StringIndexOutOfBoundsException.
	 */
	public static String getLoginIdFromCacheKey(String key) {
		return key.substring(CACHE_PREFIX.length());
	}

	public static RestAdapter getRestAdapter() {
		// The protection flag is consulted only when cloud login is on.
		if (AAFeatureCloudLogin.useCloudLoginService()) {
			if (AAFeatureCloudLoginProtection.useCloudLoginProtectionService()) {
				return  AAGuardRestAdapterLogin.getAdapter();
			} else {
				return AARestAdapterLogin.getAdapter();
			}

		} else {
			return AARestAdapterBase.getDefault(AALibUtils.get().getContext());
		}
	}

}
