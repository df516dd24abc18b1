/*
 * Supplies the default Host by calling NetworkModule.provideDefaultHost with no other inputs.
 * get(), provideInstance and proxyProvideDefaultHost form a straight chain that ends in a null
 * check, and each get() calls the module again.
 */
package com.aa.android.di.foundation;

import com.aa.network2.Host;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideDefaultHostFactory implements Factory<Host> {
  private final NetworkModule module;

  public NetworkModule_ProvideDefaultHostFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Host get() {
    return provideInstance(module);
  }

  public static NetworkModule_ProvideDefaultHostFactory create(NetworkModule module) {
    return new NetworkModule_ProvideDefaultHostFactory(module);
  }

  public static Host provideInstance(NetworkModule module) {
    return proxyProvideDefaultHost(module);
  }

  public static Host proxyProvideDefaultHost(NetworkModule instance) {
    // A null Host throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDefaultHost(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
