/*
 * Builds FileUploader objects from a coroutine scope, a Retrofit client, a socket connection, a
 * UserManager and a MetricsManager. get() resolves the five providers in that order and passes
 * them to newInstance, which calls the FileUploader constructor. create and the constructor only
 * store the providers.
 */
package com.dradalin.chatsdk.repository;

import com.dradalin.chatsdk.metrics.MetricsManager;
import com.dradalin.chatsdk.repository.socket.SocketConnection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import retrofit2.Retrofit;

/**
 * Singleton scope and a Named qualifier are listed as metadata. get() still constructs a new
 * FileUploader on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FileUploader_Factory implements Factory<FileUploader> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SocketConnection> socketConnectionProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<MetricsManager> metricsManagerProvider;

  public FileUploader_Factory(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<Retrofit> retrofitProvider, Provider<SocketConnection> socketConnectionProvider,
      Provider<UserManager> userManagerProvider,
      Provider<MetricsManager> metricsManagerProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.retrofitProvider = retrofitProvider;
    this.socketConnectionProvider = socketConnectionProvider;
    this.userManagerProvider = userManagerProvider;
    this.metricsManagerProvider = metricsManagerProvider;
  }

  @Override
  public FileUploader get() {
    // All five providers are resolved each time. Any one that throws ends the call before
    // FileUploader's constructor runs.
    return newInstance(coroutineScopeProvider.get(), retrofitProvider.get(), socketConnectionProvider.get(), userManagerProvider.get(), metricsManagerProvider.get());
  }

  public static FileUploader_Factory create(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<Retrofit> retrofitProvider, Provider<SocketConnection> socketConnectionProvider,
      Provider<UserManager> userManagerProvider,
      Provider<MetricsManager> metricsManagerProvider) {
    return new FileUploader_Factory(coroutineScopeProvider, retrofitProvider, socketConnectionProvider, userManagerProvider, metricsManagerProvider);
  }

  public static FileUploader newInstance(CoroutineScope coroutineScope, Retrofit retrofit,
      SocketConnection socketConnection, UserManager userManager, MetricsManager metricsManager) {
    // The arguments follow the constructor's parameter order. The uploader receives both a
    // Retrofit HTTP client and the socket connection.
    return new FileUploader(coroutineScope, retrofit, socketConnection, userManager, metricsManager);
  }
}
