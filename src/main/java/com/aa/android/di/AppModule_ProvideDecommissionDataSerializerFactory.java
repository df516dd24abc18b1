/*
 * Supplies the Serializer<DecommissionData> returned by
 * AppModule.provideDecommissionDataSerializer, which takes no dependencies. A call to get() goes
 * through provideInstance to proxyProvideDecommissionDataSerializer. That method calls the module
 * on every get() and throws NullPointerException if the module returns null.
 */
package com.aa.android.di;

import androidx.datastore.core.Serializer;

import com.aa.data2.decommission.entity.DecommissionData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDecommissionDataSerializerFactory implements Factory<Serializer<DecommissionData>> {
  /**
   * This is the only state; with no providers, the module is the sole input.
   */
  private final AppModule module;

  public AppModule_ProvideDecommissionDataSerializerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Serializer<DecommissionData> get() {
    return provideInstance(module);
  }

  public static Serializer<DecommissionData> provideInstance(AppModule module) {
    return proxyProvideDecommissionDataSerializer(module);
  }

  /**
   * Like the constructor, this does not check module for null, so a null module fails only on the
   * first get().
   */
  public static AppModule_ProvideDecommissionDataSerializerFactory create(AppModule module) {
    return new AppModule_ProvideDecommissionDataSerializerFactory(module);
  }

  public static Serializer<DecommissionData> proxyProvideDecommissionDataSerializer(
      AppModule instance) {
    return Preconditions.checkNotNull(instance.provideDecommissionDataSerializer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
