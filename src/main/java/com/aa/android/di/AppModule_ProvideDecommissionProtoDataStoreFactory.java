/*
 * Supplies a DataStore<DecommissionData> from AppModule.provideDecommissionProtoDataStore, given
 * an Application and a Serializer<DecommissionData>. A call to get() runs provideInstance, which
 * resolves the Application provider and then the serializer provider before calling
 * proxyProvideDecommissionProtoDataStore. That method calls the module and throws
 * NullPointerException on a null result. The factory caches nothing, so every get() calls the
 * module method again.
 */
package com.aa.android.di;

import android.app.Application;

import androidx.datastore.core.DataStore;
import androidx.datastore.core.Serializer;

import com.aa.data2.decommission.entity.DecommissionData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDecommissionProtoDataStoreFactory implements Factory<DataStore<DecommissionData>> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Its type matches what AppModule_ProvideDecommissionDataSerializerFactory supplies.
   */
  private final Provider<Serializer<DecommissionData>> decommissionDataSerializerProvider;

  public AppModule_ProvideDecommissionProtoDataStoreFactory(AppModule module,
      Provider<Application> applicationProvider,
      Provider<Serializer<DecommissionData>> decommissionDataSerializerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.decommissionDataSerializerProvider = decommissionDataSerializerProvider;
  }

  @Override
  public DataStore<DecommissionData> get() {
    return provideInstance(module, applicationProvider, decommissionDataSerializerProvider);
  }

  public static DataStore<DecommissionData> provideInstance(AppModule module,
      Provider<Application> applicationProvider,
      Provider<Serializer<DecommissionData>> decommissionDataSerializerProvider) {
    // Both providers are resolved before the module runs; if the Application provider throws, the
    // serializer provider is never resolved.
    return proxyProvideDecommissionProtoDataStore(module, applicationProvider.get(), decommissionDataSerializerProvider.get());
  }

  public static AppModule_ProvideDecommissionProtoDataStoreFactory create(AppModule module,
      Provider<Application> applicationProvider,
      Provider<Serializer<DecommissionData>> decommissionDataSerializerProvider) {
    return new AppModule_ProvideDecommissionProtoDataStoreFactory(module, applicationProvider, decommissionDataSerializerProvider);
  }

  public static DataStore<DecommissionData> proxyProvideDecommissionProtoDataStore(AppModule instance,
      Application application, Serializer<DecommissionData> decommissionDataSerializer) {
    // Public and static so a caller that already has both values can reach the module method under
    // the same null check.
    return Preconditions.checkNotNull(instance.provideDecommissionProtoDataStore(application, decommissionDataSerializer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
