/*
 * Builds the persister RoboSpice uses for each data class. The database-backed persister comes
 * from the network bridge. When AALruCache has an LruCache for the class, that persister is
 * returned wrapped together with the cache in an AALruCacheObjectPersister.
 */
package com.aa.android.network.database;

import android.app.Application;

import com.aa.android.network.cache.AALruCache;
import com.aa.android.database.AADatabaseHelper;
import com.aa.android.network.cache.AALruCacheObjectPersister;
import com.aa.android.network.util.AANetworkUtils;
import com.octo.android.robospice.persistence.ObjectPersister;
import com.octo.android.robospice.persistence.memory.LruCache;
import com.octo.android.robospice.persistence.ormlite.InDatabaseObjectPersister;
import com.octo.android.robospice.persistence.ormlite.InDatabaseObjectPersisterFactory;

import roboguice.util.temp.Ln;

public class AAInDatabaseObjectPersisterFactory extends InDatabaseObjectPersisterFactory {

    private AADatabaseHelper mDatabaseHelper;

    public AAInDatabaseObjectPersisterFactory(final Application application, final AADatabaseHelper databaseHelper) {
        super(application, databaseHelper, AADatabaseHelper.getSupportedClasses());
        mDatabaseHelper = databaseHelper;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <DATA> ObjectPersister<DATA> createObjectPersister(final Class<DATA> clazz) {
        final InDatabaseObjectPersister inDatabaseObjectPersister = AANetworkUtils.get().getNetworkBridge()
                .getInDatabaseObjectPersister(mDatabaseHelper, clazz);
        // A null cache means the class has no in-memory layer, and the bare database persister is
        // returned.
        LruCache<Object, ?> lruCache = AALruCache.getLruCache(clazz);
        if (lruCache != null) {
            Ln.i("Got LruCache for %s", clazz.getSimpleName());
            // Unchecked cast: the cache is looked up by class, so its value type is taken to be
            // DATA.
            return new AALruCacheObjectPersister<DATA>(inDatabaseObjectPersister, (LruCache<Object, DATA>) lruCache);
        }
        Ln.i("Didn't get LruCache for %s", clazz.getSimpleName());
        return inDatabaseObjectPersister;
    }
}
