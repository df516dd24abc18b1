/*
 * Produces the ChatInsteadApi binding by passing a Retrofit, obtained from its Provider, to
 * SDKModule. The binding carries a javax.inject.Named qualifier and singleton scope metadata.
 */
package com.dradalin.chatsdk.lib.dagger;

import com.dradalin.chatsdk.api.ChatInsteadApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SDKModule_ProvidesChatInsteadApiFactory implements Factory<ChatInsteadApi> {
  private final SDKModule module;

  // Retrofit is fetched only when get() runs, not when the factory is built.
  private final Provider<Retrofit> retrofitProvider;

  public SDKModule_ProvidesChatInsteadApiFactory(SDKModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatInsteadApi get() {
    // Retrofit must resolve first; if its provider throws, the module method is never reached.
    return providesChatInsteadApi(module, retrofitProvider.get());
  }

  public static SDKModule_ProvidesChatInsteadApiFactory create(SDKModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SDKModule_ProvidesChatInsteadApiFactory(module, retrofitProvider);
  }

  public static ChatInsteadApi providesChatInsteadApi(SDKModule instance, Retrofit retrofit) {
    // Fails with a NullPointerException if the module returns null for the api.
    return Preconditions.checkNotNullFromProvides(instance.providesChatInsteadApi(retrofit));
  }
}
