/*
 * Supplies Store objects for dependency injection by asking the held provider for a CoroutineScope
 * on each get call and handing it to the Store constructor through newInstance.
 */
package com.dradalin.chatsdk.state;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Store_Factory implements Factory<Store> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public Store_Factory(Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public Store get() {
    // Each call fetches the scope again and builds a fresh Store, so the Singleton scope metadata
    // above only gives one shared Store if the caller keeps this result.
    return newInstance(coroutineScopeProvider.get());
  }

  public static Store_Factory create(Provider<CoroutineScope> coroutineScopeProvider) {
    return new Store_Factory(coroutineScopeProvider);
  }

  public static Store newInstance(CoroutineScope coroutineScope) {
    return new Store(coroutineScope);
  }
}
