/*
 * Fetches one named app-config list through Retrofit and decides whether its cached copy is stale
 * by comparing timestamps, not by age. withStore first builds a base store keyed by
 * getAppConfigName. It then attaches the app config list as a dependency, requested with
 * FROM_CACHE_ALWAYS. The delegate's getMetadata saves the list's last-updated value for this name
 * into the entry's metadata. On later reads, isExpired compares that saved value with the current
 * one. Subclasses supply the Retrofit call, isCacheValid and getAppConfigName.
 */
package com.aa.android.network.api.appconfig;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.util.AASysUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.appconfig.AppConfigList;
import com.aa.android.model.appconfig.AppConfigValue;
import com.aa.android.network.api.callable.DependencyStoreCallable;
import com.aa.android.network.api.callable.GsonStoreCallable;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.network.api.callable.ReturnType;
import com.aa.android.network.api.callable.StoreCallable;
import com.aa.android.network.store.Entry;
import com.aa.android.network.store.Metadata;
import com.aa.android.network.store.query.KeyQuery;

import java.util.Collections;
import java.util.List;

import retrofit.RestAdapter;

public abstract class AppConfigEntryCallable<T, R> extends RetrofitCallable<T, R> {
	private static final String TAG = AppConfigEntryCallable.class.getSimpleName();

	public AppConfigEntryCallable(Class<T> clazz, Class<R> apiInterface) {
		super(clazz, apiInterface);
	}

	public AppConfigEntryCallable(RestAdapter restAdapter, Class<T> clazz, Class<R> apiInterface) {
		super(restAdapter, clazz, apiInterface);
	}

	// withStore with ReturnType
	@Override
	public StoreCallable<T, ?> withStore(final Context ctx, final ReturnType returnType) {
		// The anonymous delegate below captures this application context rather than the caller's
		// context.
		final Context context = ctx.getApplicationContext();
		StoreCallable<AppConfigList, ?> dependency =
			AppConfigApi
				.create()
				.withStore(context, ReturnType.FROM_CACHE_ALWAYS);
		StoreCallable<T, ?> base = createBaseStoreCallable(context, returnType);
		//noinspection unchecked
		return base.withDependency(dependency, new DependencyStoreCallable.Delegate<T, AppConfigList>() {
			@Override
			public boolean isExpired(@Nullable Entry<T> cachedEntry, @Nullable AppConfigList appConfig) {
				boolean expired;
				if (appConfig == null) {
					// We don't have app config list.
					// If entry is not expired, assume it's valid.
					expired = cachedEntry == null || cachedEntry.isExpired(Long.MAX_VALUE, returnType);
				} else {
					AppConfigValue networkValue = readNetwork(context, appConfig);
					// The cached side comes from the first metadata string written by getMetadata,
					// parsed with the current app version code.
					AppConfigValue cachedValue = readCache(cachedEntry, AASysUtils.getAppVersionCode(ctx));
					// Expiry depends only on inequality, so a cached entry whose saved value
					// equals the list's current value stays valid however old it is.
					expired = !networkValue.equals(cachedValue);
					DebugLog.d(TAG, "network=" + networkValue.getValue() + " cached=" + cachedValue.getValue());
				}
				DebugLog.d(TAG, "isExpired=" + String.valueOf(expired));
				return expired;
			}

			@Override
			public List<String> getMetadata(@NonNull T response, @Nullable AppConfigList appConfig) {
				// The stored metadata is a one-element list, and readCache reads index 0 of it
				// back on the next expiry check.
				AppConfigValue value = readNetwork(context, appConfig);
				return Collections.singletonList(value.getValue());
			}
		});
	}

	// one parameter version, default: FROM_CACHE_WITHIN_EXPIRY
	@Override
	public StoreCallable<T, ?> withStore(final Context context) {
		// Callers that give no ReturnType get FROM_CACHE_WITHIN_EXPIRY.
		return withStore(context, ReturnType.FROM_CACHE_WITHIN_EXPIRY);
	}

	protected StoreCallable<T, ?> createBaseStoreCallable(final Context context, final ReturnType returnType) {
		// The store key is the config name, so each subclass caches under its own key, and cache
		// validity is left to the subclass check.
		return new GsonStoreCallable<T>(context, this, new KeyQuery(getAppConfigName())) {
			@Override
			public boolean isCacheValid(T appConfig) {
				return AppConfigEntryCallable.this.isCacheValid(appConfig);
			}
		};
	}

	protected abstract boolean isCacheValid(T appConfig);

	@NonNull
	protected abstract String getAppConfigName();

	@NonNull
	private AppConfigValue readNetwork(Context context, AppConfigList appConfigList) {
		// A null list, or a list with no resource under this name, falls back to the timestamp of
		// AppConfigValue.Empty.
		AppConfigList.Resource resource = appConfigList == null ? null : appConfigList.getResources().get(getAppConfigName());
		return AppConfigValue.create(context, (resource == null ? AppConfigValue.Empty : resource.getLastUpdated()).timestamp);
	}

	@NonNull
	private AppConfigValue readCache(@Nullable Entry<?> cachedEntry, String appVersion) {
		Metadata metadata = cachedEntry == null ? null : cachedEntry.getMetadata();
		List<String> data = metadata == null ? null : metadata.getData();
		// A null entry, null metadata or an empty data list all give AppConfigValue.Empty.
		return data != null && !data.isEmpty() ? AppConfigValue.parse(data.get(0), appVersion) : AppConfigValue.Empty;
	}
}
