package com.aa.android.network.cache;

import android.app.Application;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.database.AADatabaseHelper;
import com.aa.android.listeners.SimpleCacheInterface;
import com.aa.android.model.AASpicyObject;
import com.aa.android.network.database.AAInDatabaseObjectPersisterFactory;
import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.persistence.ObjectPersister;
import com.octo.android.robospice.persistence.ObjectPersisterFactory;
import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.exception.CacheLoadingException;
import com.octo.android.robospice.persistence.exception.CacheSavingException;
import com.octo.android.robospice.request.CachedSpiceRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * 
 * Cache Manager backed by JSON, database and in-memory LRU persisters.
 *
 */
public class AACacheManager extends CacheManager implements SimpleCacheInterface {
	
	public static final String RESERVATION_CACHE_PREFIX = "CACHE:RESERVATION:";
	private static final String TAG = AACacheManager.class.getSimpleName();
	private List<ObjectPersisterFactory> mPersisterFactories = new Vector<ObjectPersisterFactory>();

    public AACacheManager()
    {
        super();
    }
	
	/**
	 * Creates a new CacheManager
	 *
	 */
	public AACacheManager(AADatabaseHelper helper) {
           this(AALibUtils.get().getApplication(), helper);
    }
	
	/**
	 * Persisters are added as JSON, then database, then in-memory LRU. The base manager consults
	 * them in this registration order.
	 */
	public AACacheManager(Application app, AADatabaseHelper helper)
	{
		super();
		
		// If the JSON factory cannot be created, the failure is logged and construction goes on
		// with only the database and LRU persisters.
		try
		{
			AAJsonObjectPersisterFactory AAJsonObjectPersister = new AAJsonObjectPersisterFactory(app);
			AAJsonObjectPersister.setAsyncSaveEnabled(true);
			mPersisterFactories.add(AAJsonObjectPersister);
			addPersister(AAJsonObjectPersister);
		}
		catch(CacheCreationException e)
		{
			DebugLog.e(TAG, "failed creating AAJsonObjectPersisterFactory", e);
		}
		
		AAInDatabaseObjectPersisterFactory daboPersistor = new AAInDatabaseObjectPersisterFactory(app,helper);
		daboPersistor.setAsyncSaveEnabled(true);
		
		mPersisterFactories.add(daboPersistor);
		addPersister(daboPersistor);
		
		// Async save is not switched on here for the LRU factory. setAsyncSaveEnabled later
		// applies to all three.
		AALruCacheObjectPersisterFactory lruFactory = 
				new AALruCacheObjectPersisterFactory(app);
		mPersisterFactories.add(lruFactory);
		addPersister(lruFactory);
	}
	
	public static <T> T get(CachedSpiceRequest<T> request){
		return get(request.getResultType(), request.getRequestCacheKey());
	}
	/**
	 * Duration 0 is RoboSpice's "always returned" value, so cached data of any age is returned.
	 */
	public static <T> T get(final Class<T> clazz, final Object cacheKey) {
		return doWorkOnDatabase(new CacheHandler<T>() {
			@Override
			public T doWork(AACacheManager acm) throws Exception {	
				return acm.loadDataFromCache(clazz, cacheKey, 0);
			}
		});
	}
	
	public static <T>T put(final T data, final Object cacheKey){
		return doWorkOnDatabase(new CacheHandler<T>() {
			@Override
			public T doWork(AACacheManager acm) throws Exception {	
				return acm.saveDataToCacheAndReturnData(data, cacheKey);
			}
		});
	}

	/**
	 * Builds a fresh manager on each call and always releases the shared database helper in
	 * finally. Any exception is logged and null is returned, so callers cannot tell a cache miss
	 * from a failure.
	 */
	public static <T>T doWorkOnDatabase(CacheHandler<T> acm){
		T retObj = null;
		AADatabaseHelper helper = AADatabaseHelper.getHelper();
		try {
			AACacheManager aCacheMgr  = new AACacheManager(helper);
			
			retObj = acm.doWork(aCacheMgr); 
			
		} catch (Exception e) {
			DebugLog.e(TAG, "Error doing work in database", e);
		} finally{
			AADatabaseHelper.releaseHelper();
		}
		
		return retObj;
		
	}
	public static interface CacheHandler<T>{
		public T doWork(AACacheManager acm) throws Exception;
	}
	
	/**
	 * Load data from the cache which is associated with the request's class and
	 * cache key.<BR/>
	 * Note : if the cache returns an instance of {@link AASpicyObject}, the method
	 * {@link AASpicyObject#onLoadFromCache} will be called. This is a key feature
	 * of {@link AASpicyObject} which allows to add a customization point to cached objects :
	 * data could be complete using a second request, ...
	 * 
	 * @param cachedSpiceRequest
	 *            the request to load the cache from.
	 * @return the loaded data from the cache.
	 * @throws CacheLoadingException
	 * @throws CacheCreationException
	 */
	public <T> T loadDataFromCache(CachedSpiceRequest<T> cachedSpiceRequest)
			throws CacheLoadingException, CacheCreationException {
		return loadDataFromCache(cachedSpiceRequest, cachedSpiceRequest.getCacheDuration());
	}
	
	/**
	 * Load data from the cache which is associated with the request's class and
	 * cache key.
	 *
	 * Note : if the cache returns an instance of {@link AASpicyObject}, the method
	 * {@link AASpicyObject#onLoadFromCache} will be called. This is a key feature
	 * of {@link AASpicyObject} which allows to add a customization point to cached objects :
	 * data could be complete using a second request, ...
	 * 
	 * @param cachedSpiceRequest the request to load the cache from.
	 * @param cacheExpiryDuration
	 *            Cache duration in milliseconds. After this duration, cached
	 *            content is considered expired.
	 * @return the loaded data from the cache.
	 * @throws CacheLoadingException
	 * @throws CacheCreationException
	 */
	public <T> T loadDataFromCache(CachedSpiceRequest<T> cachedSpiceRequest,
			long cacheExpiryDuration) throws CacheLoadingException,
			CacheCreationException {		
		return this.loadDataFromCache(cachedSpiceRequest.getResultType(),
				cachedSpiceRequest.getRequestCacheKey(), cacheExpiryDuration);
	}
	
	/**
	 * Save data in the cache with the cache key of the given request.
	 * 
	 * @param data
	 *            data to persist in the cache.
	 * @param cachedSpiceRequest
	 *            the request associated with the data to save.
	 * @throws CacheSavingException
	 *             if saving failed.
	 */
	public <T> T saveDataToCacheAndReturnData(T data, CachedSpiceRequest<T> cachedSpiceRequest)
			throws CacheSavingException, CacheCreationException {
		return this.saveDataToCacheAndReturnData(data, cachedSpiceRequest.getRequestCacheKey());
	}
	
	/* (non-Javadoc)
	 * @see com.octo.android.robospice.persistence.CacheManager#loadDataFromCache(java.lang.Class, java.lang.Object, long)
	 */
	@Override
	public <T> T loadDataFromCache(Class<T> clazz, Object cacheKey, long duration) throws CacheLoadingException, CacheCreationException {
		Object ret_data = null;
		try {
			// Only the two declared exception types pass through unchanged. Anything else is
			// wrapped as CacheLoadingException.
			ret_data = super.loadDataFromCache(clazz, cacheKey, duration);
		}
		catch(CacheLoadingException e){
			throw e;
		}
		catch(CacheCreationException e){
			throw e;
		}
		catch(Exception e){
			throw new CacheLoadingException(e);
		}
		// The object may swap itself out. Whatever onLoadFromCache returns, including a different
		// object or null, is what the caller gets.
		if((ret_data != null) && (ret_data instanceof AASpicyObject))
		{
			AASpicyObject ret_obj = (AASpicyObject) ret_data;
			ret_data = (T)ret_obj.onLoadFromCache(this);
		}
		
		return (T)ret_data;
	}

	/* (non-Javadoc)
	 * @see com.octo.android.robospice.persistence.CacheManager#loadAllDataFromCache(java.lang.Class)
	 */
	@Override
	public <T> List<T> loadAllDataFromCache(Class<T> clazz) throws CacheLoadingException, CacheCreationException {
		List<T> ret_list = null;
		try {
			ret_list = super.loadAllDataFromCache(clazz);
		}
		catch(CacheLoadingException e){
			throw e;
		}
		catch(CacheCreationException e){
			throw e;
		}
		catch(Exception e){
			throw new CacheLoadingException(e);
		}
		
		//we need to call onLoadFromCache for each object in the list
		if((ret_list != null) && ret_list.size() > 0 && ret_list.get(0)!=null && ret_list.get(0) instanceof AASpicyObject)
		{
			List<T> revised_ret_list = new ArrayList<T>();
			for(T obj : ret_list)
			{
				// Null entries stay null in the new list, so its size and order match the cached
				// list.
				revised_ret_list.add((T)((obj!=null)? ((AASpicyObject)obj).onLoadFromCache(this):null));
			}
			return revised_ret_list;
		}
		
		return ret_list;
	}

	/* (non-Javadoc)
	 * @see com.octo.android.robospice.persistence.CacheManager#saveDataToCacheAndReturnData(T, java.lang.Object)
	 */
	@Override
	public <T> T saveDataToCacheAndReturnData(T data, Object cacheKey) throws CacheSavingException, CacheCreationException {
		try {
			return super.saveDataToCacheAndReturnData(data, cacheKey);
		}
		catch(CacheSavingException e){
			throw e;
		}
		catch(CacheCreationException e){
			throw e;
		} catch (Exception e) {
			throw new CacheSavingException(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.octo.android.robospice.persistence.CacheManager#isDataInCache(java.lang.Class, java.lang.Object, long)
	 */
	@Override
	public boolean isDataInCache(Class<?> clazz, Object cacheKey, long maxTimeInCacheBeforeExpiry) throws CacheCreationException {
		try {
			return super.isDataInCache(clazz, cacheKey, maxTimeInCacheBeforeExpiry);
		}
		catch(CacheCreationException e){
			throw e;
		} catch (Exception e) {
			// isDataInCache declares only CacheCreationException, so every other failure is mapped
			// to it.
			throw new CacheCreationException(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.octo.android.robospice.persistence.CacheManager#getDateOfDataInCache(java.lang.Class, java.lang.Object)
	 */
	@Override
	public Date getDateOfDataInCache(Class<?> cacheDataClass, Object cacheKey) throws CacheLoadingException, CacheCreationException {
		try {
			return super.getDateOfDataInCache(cacheDataClass, cacheKey);
		}		
		catch(CacheLoadingException e){
			throw e;
		} 
		catch(CacheCreationException e){
			throw e;
		} catch (Exception e) {
			throw new CacheLoadingException(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.octo.android.robospice.persistence.CacheManager#getObjectPersister(java.lang.Class)
	 */
	@Override
	protected <T> ObjectPersister<T> getObjectPersister(Class<T> clazz) throws CacheCreationException {
		try {
			return super.getObjectPersister(clazz);
		}
		catch(CacheCreationException e){
			throw e;
		} catch (Exception e) {
			throw new CacheCreationException(e);
		}
	}

	/**
	 * Enables or disables asynchronous saving on every persister factory.
	 *
	 * @param state
	 */
	public void setAsyncSaveEnabled(boolean state)
	{
		// Applies to every factory that was created, including the LRU one.
		for(ObjectPersisterFactory persistor : mPersisterFactories)
			persistor.setAsyncSaveEnabled(state);
	}

	/**
	 * Goes through the static helper, so the work runs on a new manager with the shared database
	 * helper, not on this instance's persisters.
	 */
	@Override
	public <T> T getData(Class<T> clazz, Object cacheKey) {
		return AACacheManager.get(clazz, cacheKey);
	}

	@Override
	public <T> T putData(T data, Object cacheKey) {
		return AACacheManager.put(data, cacheKey);
	}
}
