/*
 * Dagger component that exposes the repository through its AppConfigModule. A Builder must receive
 * a non-null module before build; otherwise build throws an IllegalStateException. Setting a null
 * module throws a NullPointerException at once. getRepo takes no cached value: each call goes
 * through the repo factory, so every call builds a new repository.
 */
package com.aa.android.appconfig.di;

import com.aa.android.appconfig.repository.AppConfigRepository;

import dagger.internal.Preconditions;

public final class DaggerAppConfigComponent implements AppConfigComponent {
  private AppConfigModule appConfigModule;

  private DaggerAppConfigComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appConfigModule = builder.appConfigModule;
  }

  @Override
  public AppConfigRepository getRepo() {
    // Not cached: each call builds a new repository through AppConfigModule.provideRepo.
    return AppConfigModule_ProvideRepoFactory.proxyProvideRepo(appConfigModule);
  }

  public static final class Builder {
    private AppConfigModule appConfigModule;

    private Builder() {
    }

    public AppConfigComponent build() {
      // Stops a component being built without its module, because getRepo would otherwise
      // dereference null.
      if (appConfigModule == null) {
        throw new IllegalStateException(AppConfigModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppConfigComponent(this);
    }

    public Builder appConfigModule(AppConfigModule appConfigModule) {
      // Rejects null right away, so a bad argument fails here and not later in build.
      this.appConfigModule = Preconditions.checkNotNull(appConfigModule);
      return this;
    }
  }
}
