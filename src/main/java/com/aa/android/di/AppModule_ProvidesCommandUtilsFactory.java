/*
 * Dagger factory supplying CommandUtils from AppModule.providesCommandUtils. get(),
 * provideInstance and the proxy form one chain ending in the module call, repeated on every get()
 * because no result is held here.
 */
package com.aa.android.di;

import com.aa.android.command.CommandUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesCommandUtilsFactory implements Factory<CommandUtils> {
  private final AppModule module;

  public AppModule_ProvidesCommandUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CommandUtils get() {
    return provideInstance(module);
  }

  public static AppModule_ProvidesCommandUtilsFactory create(AppModule module) {
    return new AppModule_ProvidesCommandUtilsFactory(module);
  }

  public static CommandUtils provideInstance(AppModule module) {
    return proxyProvidesCommandUtils(module);
  }

  /**
   * A null from the module fails here with NullPointerException instead of being passed on.
   */
  public static CommandUtils proxyProvidesCommandUtils(com.aa.android.di.AppModule instance) {
    return Preconditions.checkNotNull(instance.providesCommandUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
