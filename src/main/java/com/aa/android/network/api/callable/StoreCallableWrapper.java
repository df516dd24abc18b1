/*
 * Each StoreCallable method here forwards its arguments to one wrapped callable and returns that
 * callable's result unchanged. A subclass can override single methods and keep the rest of the
 * behaviour. Objects returned by withDependency and withStore are built by the wrapped callable,
 * not by this wrapper.
 */
package com.aa.android.network.api.callable;

import android.content.Context;

import com.aa.android.network.CacheStore;
import com.aa.android.network.api.callable.DependencyStoreCallable.Delegate;
import com.aa.android.network.retry.RetryPolicy;
import com.aa.android.network.store.CacheEntry;
import com.aa.android.network.store.Store;
import com.aa.android.network.store.query.Query;
import com.octo.android.robospice.request.k;
import com.octo.android.robospice.request.listener.c;

import java.util.List;

/**
 * Wraps and passes on method calls to {@code mStoreCallable}
 * 
 * @param <T> Response type
 * @param <Q> Query type
 */
public class StoreCallableWrapper<T, Q extends Query<?>> implements StoreCallable<T, Q> {
	/**
	 * Set once in the constructor and never replaced. It is not checked for null, so a null
	 * argument surfaces as NullPointerException on the first forwarded call.
	 */
	private final StoreCallable<T, Q> mStoreCallable;
	public StoreCallableWrapper(final StoreCallable<T, Q> storeCallable) {
		mStoreCallable = storeCallable;
	}
	
	@Override
	public RestCallable<T> getNetworkCallable() {
		return mStoreCallable.getNetworkCallable();
	}
	
	@Override
	public Snapshot<T> dryRun() {
		return mStoreCallable.dryRun();
	}

	@Override
	public Snapshot<T> dryRun(Store<T, Q> store) {
		return mStoreCallable.dryRun(store);
	}

	@Override
	public Q getQuery() {
		return mStoreCallable.getQuery();
	}
	@Override
	public Store<T, Q> newStore() {
		return mStoreCallable.newStore();
	}
	@Override
	public boolean isExpired(CacheEntry<T> cacheEntry) {
		return mStoreCallable.isExpired(cacheEntry);
	}
	@Override
	public boolean isCacheValid(T result) {
		return mStoreCallable.isCacheValid(result);
	}
	@Override
	public List<String> getMetadata(T result) {
		return mStoreCallable.getMetadata(result);
	}
	
	@Override
	public <D> DependencyStoreCallable<T, Q, D> withDependency(StoreCallable<D, ?> dependency,
			Delegate<T, D> resultUpdater) {
		// The returned DependencyStoreCallable comes from the wrapped callable, so overrides in a
		// subclass of this wrapper are not part of it.
		return mStoreCallable.withDependency(dependency, resultUpdater);
	}
	@Override
	public Class<T> getResultType() {
		return mStoreCallable.getResultType();
	}
	
	@Override
	public RetryPolicy getRetryPolicy() {
		return mStoreCallable.getRetryPolicy();
	}
	
	@Override
	public void execute(CacheStore store, c<T> reqListener) {
		mStoreCallable.execute(store, reqListener);
	}
	
	@Override
	public CallableResult<T> executeSync() {
		return mStoreCallable.executeSync();
	}

	@Override
	public StoreCallable<T, ?> withStore(Context context) {
		// As with withDependency, the returned callable is the wrapped callable's own, not this
		// wrapper.
		return mStoreCallable.withStore(context);
	}

	@Override
	public StoreCallable<T, ?> withStore(Context context, ReturnType returnType) {
		return mStoreCallable.withStore(context, returnType);
	}

	@Override
	public T call() {
		return mStoreCallable.call();
	}

	@Override
	public k<T> createSpiceRequest() {
		return mStoreCallable.createSpiceRequest();
	}
}
