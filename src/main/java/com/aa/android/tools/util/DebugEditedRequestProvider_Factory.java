/*
 * Dagger factory that builds a DebugEditedRequestProvider around a DataStore of RequestEditor,
 * obtained from the injected provider. Both get() and provideInstance() construct a new instance
 * on every call.
 */
package com.aa.android.tools.util;

import androidx.datastore.core.DataStore;

import com.aa.android.tools.proto.RequestEditor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebugEditedRequestProvider_Factory implements Factory<DebugEditedRequestProvider> {
  private final Provider<DataStore<RequestEditor>> dataStoreProvider;

  public DebugEditedRequestProvider_Factory(Provider<DataStore<RequestEditor>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public DebugEditedRequestProvider get() {
    // The DataStore provider is consulted here on each call, not when the factory is constructed.
    return provideInstance(dataStoreProvider);
  }

  public static DebugEditedRequestProvider_Factory create(
      Provider<DataStore<RequestEditor>> dataStoreProvider) {
    return new DebugEditedRequestProvider_Factory(dataStoreProvider);
  }

  /**
   * Takes an already-resolved DataStore, bypassing the provider.
   */
  public static DebugEditedRequestProvider newDebugEditedRequestProvider(
      DataStore<RequestEditor> dataStore) {
    return new DebugEditedRequestProvider(dataStore);
  }

  public static DebugEditedRequestProvider provideInstance(
      Provider<DataStore<RequestEditor>> dataStoreProvider) {
    return new DebugEditedRequestProvider(dataStoreProvider.get());
  }
}
