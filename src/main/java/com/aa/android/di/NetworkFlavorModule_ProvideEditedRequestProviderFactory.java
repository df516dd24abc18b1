/*
 * Supplies the EditedRequestProvider bound by NetworkFlavorModule. get and provideInstance both
 * route to proxyProvideEditedRequestProvider, which calls the module method on the held instance
 * and rejects a null result. No value is cached, so the module method runs on every get.
 */
package com.aa.android.di;

import com.aa.android.tools.util.EditedRequestProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkFlavorModule_ProvideEditedRequestProviderFactory implements Factory<EditedRequestProvider> {
  private final NetworkFlavorModule module;

  public NetworkFlavorModule_ProvideEditedRequestProviderFactory(NetworkFlavorModule module) {
    this.module = module;
  }

  @Override
  public EditedRequestProvider get() {
    return provideInstance(module);
  }

  public static EditedRequestProvider provideInstance(NetworkFlavorModule module) {
    return proxyProvideEditedRequestProvider(module);
  }

  public static NetworkFlavorModule_ProvideEditedRequestProviderFactory create(
      NetworkFlavorModule module) {
    return new NetworkFlavorModule_ProvideEditedRequestProviderFactory(module);
  }

  public static EditedRequestProvider proxyProvideEditedRequestProvider(
      NetworkFlavorModule instance) {
    // A null from the module throws here with this message, instead of letting a null dependency
    // reach its consumers.
    return Preconditions.checkNotNull(instance.provideEditedRequestProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
