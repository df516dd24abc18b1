/*
 * Supplies ActivityLifecycleTracker objects for dependency injection, building each one from the
 * Application obtained from the held provider.
 */
package com.dradalin.chatsdk.utils;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityLifecycleTracker_Factory implements Factory<ActivityLifecycleTracker> {
  private final Provider<Application> applicationProvider;

  public ActivityLifecycleTracker_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ActivityLifecycleTracker get() {
    // The Application is fetched on each call and a new tracker is constructed each time, so the
    // Singleton scope metadata only takes effect if the caller keeps the first result.
    return newInstance(applicationProvider.get());
  }

  public static ActivityLifecycleTracker_Factory create(
      Provider<Application> applicationProvider) {
    return new ActivityLifecycleTracker_Factory(applicationProvider);
  }

  // Lets wiring code build a tracker from an Application it already holds, without going through a
  // provider.
  public static ActivityLifecycleTracker newInstance(Application application) {
    return new ActivityLifecycleTracker(application);
  }
}
