/*
 * Dagger component that fills MyAccountViewModel's account API and badge-and-ribboning API fields
 * from a MockAccountModule. Its Builder takes an optional module, defaulting to a new
 * MockAccountModule, and a required Application. build() throws when no Application was given, and
 * otherwise copies the module into the component. Each inject call goes through the mock module's
 * static factory proxies, which reject null results.
 */
package com.aa.android.account.di;

import android.app.Application;

import com.aa.android.account.viewModel.MyAccountViewModel;
import com.aa.android.account.viewModel.MyAccountViewModel_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerMockAccountComponent implements MockAccountComponent {
  private MockAccountModule mockAccountModule;

  private DaggerMockAccountComponent(Builder builder) {
    initialize(builder);
  }

  public static MockAccountComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.mockAccountModule = builder.mockAccountModule;
  }

  @Override
  public void inject(MyAccountViewModel myAccountViewModel) {
    injectMyAccountViewModel(myAccountViewModel);
  }

  private MyAccountViewModel injectMyAccountViewModel(MyAccountViewModel instance) {
    MyAccountViewModel_MembersInjector.injectMAccountApi(instance, MockAccountModule_ProvideAccountApiFactory.proxyProvideAccountApi(mockAccountModule));
    MyAccountViewModel_MembersInjector.injectMBadgeAndRibboningApi(instance, MockAccountModule_ProvideBadgeAndRibboningApiFactory.proxyProvideBadgeAndRibboningApi(mockAccountModule));
    return instance;
  }

  private static final class Builder implements MockAccountComponent.Builder {
    private MockAccountModule mockAccountModule;

    private Application app;

    @Override
    public Builder mockAccountModule(MockAccountModule module) {
      // Null arguments are rejected at once by checkNotNull.
      this.mockAccountModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder app(Application app) {
      this.app = Preconditions.checkNotNull(app);
      return this;
    }

    @Override
    public MockAccountComponent build() {
      // An absent module is replaced with a default one, unlike the Application, which has no
      // default.
      if (mockAccountModule == null) {
        this.mockAccountModule = new MockAccountModule();
      }
      if (app == null) {
        // Fails when app() was never called, naming the Application class in the message.
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerMockAccountComponent(this);
    }
  }
}
