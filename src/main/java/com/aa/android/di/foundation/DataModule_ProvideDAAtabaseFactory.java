/*
 * Supplies the app's database object by having DataModule build it from the Android Application.
 * get() passes the module and application provider to the static provideInstance, which resolves
 * the Application and calls the static proxy. The proxy invokes the module and throws if it
 * returns null.
 */
package com.aa.android.di.foundation;

import android.app.Application;

import com.aa.android.database.AmericanDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDAAtabaseFactory implements Factory<AmericanDatabase> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  public DataModule_ProvideDAAtabaseFactory(DataModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * This factory caches nothing, so each get() calls the module again. Whether callers share one
   * database depends on the module method and on how the component wraps this factory.
   */
  @Override
  public AmericanDatabase get() {
    return provideInstance(module, applicationProvider);
  }

  public static DataModule_ProvideDAAtabaseFactory create(DataModule module,
      Provider<Application> applicationProvider) {
    return new DataModule_ProvideDAAtabaseFactory(module, applicationProvider);
  }

  public static AmericanDatabase provideInstance(DataModule module,
      Provider<Application> applicationProvider) {
    return proxyProvideDAAtabase(module, applicationProvider.get());
  }

  public static AmericanDatabase proxyProvideDAAtabase(DataModule instance,
      Application application) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideDAAtabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
