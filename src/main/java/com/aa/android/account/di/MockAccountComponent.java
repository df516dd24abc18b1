/*
 * Declares a Dagger component over MockAccountModule that reuses AccountComponent's inject method;
 * its builder must be given an Application before build().
 */
package com.aa.android.account.di;

import android.app.Application;

import dagger.BindsInstance;
import dagger.Component;

@Component(
    modules = {
        MockAccountModule.class
    }
)
public interface MockAccountComponent extends AccountComponent {
  @Component.Builder
  interface Builder {
    MockAccountComponent build();
    Builder mockAccountModule(MockAccountModule mockAccountModule);

    @BindsInstance Builder app(Application app);
  }
}
