/*
 * Supplies AuthenticationHandler instances for Dagger by calling AppModule's
 * provideAuthenticationHandler with an AuthenticationManager taken from a provider. get,
 * provideInstance and proxyProvideAuthenticationHandler form one chain: get delegates to
 * provideInstance, which resolves the manager and passes it to proxyProvideAuthenticationHandler.
 */
package com.aa.android.di;

import com.aa.authentication2.AuthenticationManager;
import com.aa.dataretrieval2.AuthenticationHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAuthenticationHandlerFactory implements Factory<AuthenticationHandler> {
   private final AppModule module;

   private final Provider<AuthenticationManager> authenticationManagerProvider;

   public AppModule_ProvideAuthenticationHandlerFactory(AppModule module,
         Provider<AuthenticationManager> authenticationManagerProvider) {
      this.module = module;
      this.authenticationManagerProvider = authenticationManagerProvider;
   }

   @Override
   public AuthenticationHandler get() {
      // Nothing is cached here: each call resolves the manager provider and runs the module method
      // again.
      return provideInstance(module, authenticationManagerProvider);
   }

   public static AppModule_ProvideAuthenticationHandlerFactory create(AppModule module,
         Provider<AuthenticationManager> authenticationManagerProvider) {
      return new AppModule_ProvideAuthenticationHandlerFactory(module, authenticationManagerProvider);
   }

   public static AuthenticationHandler provideInstance(AppModule module,
         Provider<AuthenticationManager> authenticationManagerProvider) {
      return proxyProvideAuthenticationHandler(module, authenticationManagerProvider.get());
   }

   public static AuthenticationHandler proxyProvideAuthenticationHandler(AppModule instance,
         AuthenticationManager authenticationManager) {
      // If the module method returns null, checkNotNull throws a NullPointerException carrying
      // this message instead of passing null to callers.
      return Preconditions.checkNotNull(instance.provideAuthenticationHandler(authenticationManager), "Cannot return null from a non-@Nullable @Provides method");
   }
}
