/*
 * Dagger factory that builds SessionManager objects. Each get call takes a Storage from the
 * provider and passes it to newInstance, which constructs a new SessionManager. The create method
 * wraps a provider in a factory, and newInstance builds a SessionManager straight from a Storage.
 */
package com.dradalin.chatsdk.repository.session;

import com.dradalin.chatsdk.repository.storage.Storage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManager_Factory implements Factory<SessionManager> {
    private final Provider<Storage> storageProvider;

    public SessionManager_Factory(Provider<Storage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static SessionManager_Factory create(
            Provider<Storage> storageProvider) {
        return new SessionManager_Factory(storageProvider);
    }

    public static SessionManager newInstance(Storage storage) {
        return new SessionManager(storage);
    }

    @Override
    public SessionManager get() {
        return newInstance(storageProvider.get());
    }
}
