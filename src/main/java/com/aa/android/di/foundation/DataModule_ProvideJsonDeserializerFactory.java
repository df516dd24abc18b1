/*
 * Turns the Moshi from its provider into a JsonDeserializer through
 * DataModule.provideJsonDeserializer. Calls follow the same path from get() to provideInstance to
 * the proxy method, with no caching.
 */
package com.aa.android.di.foundation;

import com.aa.data2.JsonDeserializer;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideJsonDeserializerFactory implements Factory<JsonDeserializer> {
  private final DataModule module;

  /**
   * Asked for a Moshi on each get(). Whether that Moshi is shared depends on this provider, not on
   * the factory.
   */
  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvideJsonDeserializerFactory(DataModule module,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonDeserializer get() {
    return provideInstance(module, moshiProvider);
  }

  public static DataModule_ProvideJsonDeserializerFactory create(DataModule module,
      Provider<Moshi> moshiProvider) {
    return new DataModule_ProvideJsonDeserializerFactory(module, moshiProvider);
  }

  public static JsonDeserializer provideInstance(DataModule module,
      Provider<Moshi> moshiProvider) {
    return proxyProvideJsonDeserializer(module, moshiProvider.get());
  }

  public static JsonDeserializer proxyProvideJsonDeserializer(DataModule instance, Moshi moshi) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideJsonDeserializer(moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
