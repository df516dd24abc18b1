/*
 * Dagger factory for UserManager. Each get call takes an ASAPP from its provider and passes it to
 * newInstance, which constructs a new UserManager. The create method only wraps the provider.
 */
package com.dradalin.chatsdk.requestmanager;

import com.dradalin.chatsdk.ASAPP;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserManager_Factory implements Factory<UserManager> {
    private final Provider<ASAPP> asappProvider;

    public UserManager_Factory(Provider<ASAPP> asappProvider) {
        this.asappProvider = asappProvider;
    }

    public static UserManager_Factory create(
            Provider<ASAPP> asappProvider) {
        return new UserManager_Factory(asappProvider);
    }

    public static UserManager newInstance(ASAPP asapp) {
        return new UserManager(asapp);
    }

    @Override
    public UserManager get() {
        // The ASAPP is fetched anew from the provider on every call.
        return newInstance(asappProvider.get());
    }
}
