/*
 * Fetches and stores the AAdvantageData for one AAUser through a cached Retrofit call. get accepts
 * a cached copy still within its 24-hour duration, while refresh always goes to the server. create
 * binds the user into an anonymous subclass: call queries /account with the user's number, and
 * handleResult checks the reply and writes it back onto the user. Cache keys are built per account
 * number.
 */
package com.aa.android.network.api;

import com.aa.android.model.user.AAUser;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.callable.CachedRetrofitCallable;
import com.aa.android.network.api.callable.RequestType;
import com.aa.android.network.api.callable.ReturnType;
import com.octo.android.robospice.request.listener.RequestListener;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Caching api to get aadvantage information.
 */
public abstract class AccountApi extends
		CachedRetrofitCallable<AAdvantageData, AccountApi.Service> {
	/**
	 * 86,400,000 ms = 24 × 60 × 60 × 1000, the cache lifetime reported by getDefaultCacheDuration.
	 */
	private static final long DEFAULT_CACHE_DURATION = 86400000L; // 24 hours
	private static final String CACHE_PREFIX = "AA:CACHE:AA_DATA:";

	private AccountApi(ReturnType returnType) {
		super(AAdvantageData.class, Service.class, RequestType.CACHED, returnType);
	}

	public static void get(AASpicyManager manager, final AAUser user,
	                       RequestListener<AAdvantageData> listener) {
		create(user, ReturnType.FROM_CACHE_WITHIN_EXPIRY).execute(manager, listener);
	}

	public static void refresh(AASpicyManager manager, final AAUser user,
	                           RequestListener<AAdvantageData> listener) {
		create(user, ReturnType.FROM_SERVER).execute(manager, listener);
	}

	public static AccountApi create(final AAUser user, ReturnType returnType) {
		return new AccountApi(returnType) {
			@Override
			protected AAdvantageData call(Service service) throws Exception {
				return service.getAccount(user.getAANumber());
			}

			@Override
			public AAdvantageData handleResult(AAdvantageData data) throws Exception {
				// Rejects a reply for a different account, so one account's data never overwrites
				// another user's; letter case is ignored.
				if (!data.getAadvantageNum().equalsIgnoreCase(user.getAANumber())) {
					throw new IllegalStateException(
							"The user requested aaNumber and data retrieved aaNumber are not the same");
				}
				// Reloads the user first so the id read next is the stored one.
				user.refresh();
				AAdvantageData aaData = user.getAAData();
				// Carries the stored record's id onto the new data; an id of 0 or less leaves the
				// returned id as is.
				if (aaData.getId() > 0) {
					data.setId(aaData.getId());
				}
				user.setAAData(data);
				user.saveSilently();
				return data;
			}

			@Override
			protected Object getCacheKey() {
				return getCacheKey(user);
			}

			@Override
			protected long getDefaultCacheDuration() {
				return DEFAULT_CACHE_DURATION;
			}
		};
	}

	public static String getCacheKey(AAUser user) {
		// Example: number "ab123" gives key "AA:CACHE:AA_DATA:AB123"; uppercasing makes keys match
		// regardless of the number's case.
		return (CACHE_PREFIX + user.getAANumber()).toUpperCase();
	}

	interface Service {
		@GET("/account")
		AAdvantageData getAccount(@Query(ApiConstants.AADVANTAGE_NUMBER) String aaNumber);
	}
}
