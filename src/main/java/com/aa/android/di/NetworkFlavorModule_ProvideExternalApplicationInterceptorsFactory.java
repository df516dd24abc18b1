/*
 * Exposes the list of OkHttp interceptors that NetworkFlavorModule supplies, through a get,
 * provideInstance and proxy chain. The stored module is asked for the list on every call, and a
 * null result is refused. The list is returned as the module produced it, so any changes made by a
 * consumer affect whatever else holds that same list.
 */
package com.aa.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import okhttp3.Interceptor;

public final class NetworkFlavorModule_ProvideExternalApplicationInterceptorsFactory implements Factory<ArrayList<Interceptor>> {
  private final NetworkFlavorModule module;

  public NetworkFlavorModule_ProvideExternalApplicationInterceptorsFactory(
      NetworkFlavorModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<Interceptor> get() {
    return provideInstance(module);
  }

  public static ArrayList<Interceptor> provideInstance(NetworkFlavorModule module) {
    return proxyProvideExternalApplicationInterceptors(module);
  }

  public static NetworkFlavorModule_ProvideExternalApplicationInterceptorsFactory create(
      NetworkFlavorModule module) {
    return new NetworkFlavorModule_ProvideExternalApplicationInterceptorsFactory(module);
  }

  public static ArrayList<Interceptor> proxyProvideExternalApplicationInterceptors(
      NetworkFlavorModule instance) {
    // An empty list passes this check. Only null fails, throwing a NullPointerException that
    // carries this message.
    return Preconditions.checkNotNull(instance.provideExternalApplicationInterceptors(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
