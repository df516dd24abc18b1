/*
 * Creates in-memory RoboSpice persisters for the classes AALruCache reports, each backed by the
 * LRU cache that AALruCache returns for that class.
 */
package com.aa.android.network.cache;

import android.app.Application;

import com.octo.android.robospice.persistence.ObjectPersister;
import com.octo.android.robospice.persistence.ObjectPersisterFactory;
import com.octo.android.robospice.persistence.memory.LruCacheObjectPersister;

import java.util.ArrayList;

/**
 * Persisters that keep results in memory only, one LRU cache per class of {@link AALruCache}.
 */
public class AALruCacheObjectPersisterFactory extends ObjectPersisterFactory {

    public AALruCacheObjectPersisterFactory(Application application) {
        // Copied into a new list, so the factory's class list does not follow later changes to the
        // collection AALruCache returns.
        super(application, new ArrayList<Class<?>>(AALruCache.supportedClasses()));
    }

    @Override
    public <DATA> ObjectPersister<DATA> createObjectPersister(Class<DATA> clazz) {
        return new LruCacheObjectPersister<DATA>(clazz, AALruCache.getLruCache(clazz));
    }
}
