/*
 * Fetches mobile links and caches them under MOBILE_LINKS, using the parent's app-config expiry
 * check. It also puts a static one-item memory store in front of the GSON store. getFromMemCache
 * lets other code read the last links held in that memory store without building a callable or
 * hitting the network.
 */
package com.aa.android.network.api.appconfig;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.appconfig.MobileLinks;
import com.aa.android.network.api.callable.GsonStoreCallable;
import com.aa.android.network.api.callable.ReturnType;
import com.aa.android.network.api.callable.StoreCallable;
import com.aa.android.network.store.Entry;
import com.aa.android.network.store.MemStore;
import com.aa.android.network.store.Store;
import com.aa.android.network.store.query.KeyQuery;

import retrofit.http.GET;

public final class MobileLinksApi extends AppConfigEntryCallable<MobileLinks, MobileLinksApi.Service> {
	private static final String TAG = MobileLinksApi.class.getSimpleName();

	public static final String NAME = "MOBILE_LINKS";
	private static final int MEM_CACHE_SIZE = 1;
	private static final KeyQuery KEY = new KeyQuery(MobileLinksApi.NAME);
	/**
	 * Static, so every MobileLinksApi instance and getFromMemCache share the same single-slot
	 * memory store.
	 */
	private static final MemStore<MobileLinks> sMemStore = new MemStore<>(MobileLinks.class, MEM_CACHE_SIZE);

	private MobileLinksApi() {
		super(MobileLinks.class, Service.class);
	}

	public static MobileLinksApi create() {
		return new MobileLinksApi();
	}

	@Override
	protected MobileLinks call(Service service) throws Exception {
		return service.get();
	}

	@Override
	protected boolean isCacheValid(MobileLinks links) {
		return links != null && links.getMap().size() > 0;
	}


	@Override
	protected StoreCallable<MobileLinks, ?> createBaseStoreCallable(Context context, final ReturnType returnType) {
		return new GsonStoreCallable<MobileLinks>(context, this, KEY) {
			@Override
			public boolean isCacheValid(MobileLinks data) {
				// A FROM_SERVER request treats any cached data as invalid, so the server is always
				// consulted for it.
				return !returnType.equals(ReturnType.FROM_SERVER) && MobileLinksApi.this.isCacheValid(data);
			}

			@NonNull
			@Override
			public Store<MobileLinks, KeyQuery> newStore() {
				DebugLog.d(TAG, "MobileLinks: newstore");
				// The memory store is added as primary in front of the store built by the parent
				// GsonStoreCallable.
				return super.newStore().withPrimaryStore(sMemStore);
			}
		};
	}

	public static MobileLinks getFromMemCache() {
		// fetchQuietly is used for a memory-only read here; nothing in this method can trigger a
		// network call.
		Entry<MobileLinks> entryFromMemCache = sMemStore.fetchQuietly(KEY);
		// Returns null when the memory store has no entry under the MOBILE_LINKS key.
		final MobileLinks entry = entryFromMemCache == null ? null : entryFromMemCache.getData();
		DebugLog.d(TAG, "mobile links: from mem cache: %s", entry);
		return entry;
	}

	@NonNull
	@Override
	protected String getAppConfigName() {
		return NAME;
	}

	interface Service {
		@GET("/list?listType=MOBILELINKS")
		MobileLinks get();
	}
}
