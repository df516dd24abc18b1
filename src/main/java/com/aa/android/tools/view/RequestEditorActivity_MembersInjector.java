/*
 * Dagger members injector that sets the ViewModelProvider.Factory field on a
 * RequestEditorActivity. It writes the field directly rather than going through a constructor, so
 * the field must be non-private in the same package.
 */
package com.aa.android.tools.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestEditorActivity_MembersInjector implements MembersInjector<RequestEditorActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RequestEditorActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RequestEditorActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RequestEditorActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RequestEditorActivity instance) {
    // A factory is pulled from the provider for each activity injected, so separate injections may
    // get separate instances.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Callers can use this static form to set a factory they already hold, with no provider
   * involved.
   */
  public static void injectViewModelFactory(RequestEditorActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
