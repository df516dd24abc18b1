/*
 * Dagger factory for ConfigManager. Every get call asks the provider for an ASAPP and hands it to
 * newInstance, which constructs a new ConfigManager. The create method only wraps the provider.
 */
package com.dradalin.chatsdk.requestmanager;

import com.dradalin.chatsdk.ASAPP;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigManager_Factory implements Factory<ConfigManager> {
    private final Provider<ASAPP> asappProvider;

    public ConfigManager_Factory(Provider<ASAPP> asappProvider) {
        this.asappProvider = asappProvider;
    }

    public static ConfigManager_Factory create(
            Provider<ASAPP> asappProvider) {
        return new ConfigManager_Factory(asappProvider);
    }

    public static ConfigManager newInstance(ASAPP asapp) {
        return new ConfigManager(asapp);
    }

    @Override
    public ConfigManager get() {
        // The provider is queried on each call, so two get calls may receive different ASAPP
        // objects.
        return newInstance(asappProvider.get());
    }
}
