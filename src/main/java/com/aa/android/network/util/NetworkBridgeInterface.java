package com.aa.android.network.util;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.persistence.ormlite.InDatabaseObjectPersister;
import com.octo.android.robospice.persistence.ormlite.RoboSpiceDatabaseHelper;
import com.octo.android.robospice.request.CachedSpiceRequest;

/**
 * What the network layer needs from the app: a relogin, database persisters, and event bus
 * notifications of finished requests.
 */
public interface NetworkBridgeInterface {

    /**
     * Tries to sign the user in again; blocks until done. True when the user is signed in.
     */
    boolean attemptRelogin();

    <DATA> InDatabaseObjectPersister<?, ?> getInDatabaseObjectPersister(RoboSpiceDatabaseHelper helper, Class<DATA> clazz);

    <T> void notifyEventBusFailure(CachedSpiceRequest<T> request, SpiceException e);

    <T> void notifyEventBusSuccess(CachedSpiceRequest<T> request, T result);
}
