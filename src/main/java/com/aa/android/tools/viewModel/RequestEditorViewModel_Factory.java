/*
 * Dagger factory that creates RequestEditorViewModel instances backed by a DataStore of
 * RequestEditor. create() wraps the provider, and get() delegates to provideInstance().
 * provideInstance() resolves the DataStore and calls the view model constructor. No instance is
 * cached here, so each get() yields a distinct view model.
 */
package com.aa.android.tools.viewModel;

import androidx.datastore.core.DataStore;

import com.aa.android.tools.proto.RequestEditor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestEditorViewModel_Factory implements Factory<RequestEditorViewModel> {
  private final Provider<DataStore<RequestEditor>> requestEditorDataStoreProvider;

  public RequestEditorViewModel_Factory(
      Provider<DataStore<RequestEditor>> requestEditorDataStoreProvider) {
    this.requestEditorDataStoreProvider = requestEditorDataStoreProvider;
  }

  @Override
  public RequestEditorViewModel get() {
    return provideInstance(requestEditorDataStoreProvider);
  }

  /**
   * Static entry point used in place of calling the constructor directly.
   */
  public static RequestEditorViewModel_Factory create(
      Provider<DataStore<RequestEditor>> requestEditorDataStoreProvider) {
    return new RequestEditorViewModel_Factory(requestEditorDataStoreProvider);
  }

  /**
   * Builds from a concrete DataStore, skipping provider resolution.
   */
  public static RequestEditorViewModel newRequestEditorViewModel(
      DataStore<RequestEditor> requestEditorDataStore) {
    return new RequestEditorViewModel(requestEditorDataStore);
  }

  public static RequestEditorViewModel provideInstance(
      Provider<DataStore<RequestEditor>> requestEditorDataStoreProvider) {
    return new RequestEditorViewModel(requestEditorDataStoreProvider.get());
  }
}
