/*
 * Supplies SettingsManager objects by resolving the single Storage provider on each get() and
 * passing it to newInstance. Nothing here caches the result, and the empty QualifierMetadata shows
 * that the one dependency carries no qualifier.
 */
package com.dradalin.chatsdk.repository.settings;

import com.dradalin.chatsdk.repository.storage.Storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SettingsManager_Factory implements Factory<SettingsManager> {
  private final Provider<Storage> storageProvider;

  public SettingsManager_Factory(Provider<Storage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public SettingsManager get() {
    // Storage is fetched again on every call, so whether SettingsManager objects share one Storage
    // depends on how Storage is bound.
    return newInstance(storageProvider.get());
  }

  public static SettingsManager_Factory create(Provider<Storage> storageProvider) {
    return new SettingsManager_Factory(storageProvider);
  }

  public static SettingsManager newInstance(Storage storage) {
    return new SettingsManager(storage);
  }
}
