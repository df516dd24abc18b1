/*
 * Registers an injector subcomponent for CommandManager, which the key type shows is a
 * BroadcastReceiver. The builder is bound into the receiver injector map keyed by
 * CommandManager.class, so a lookup by that class returns a factory that creates the subcomponent
 * and injects the instance.
 */
package com.aa.android.di;

import android.content.BroadcastReceiver;

import com.aa.android.command.CommandManager;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.BroadcastReceiverKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = BroadcastReceiverModule_ContributeCommandManager.CommandManagerSubcomponent.class
)
public abstract class BroadcastReceiverModule_ContributeCommandManager {
  private BroadcastReceiverModule_ContributeCommandManager() {}

  @Binds
  @IntoMap
  @BroadcastReceiverKey(CommandManager.class)
  abstract AndroidInjector.Factory<? extends BroadcastReceiver> bindAndroidInjectorFactory(CommandManagerSubcomponent.Builder builder);

  @Subcomponent
  public interface CommandManagerSubcomponent extends AndroidInjector<CommandManager> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CommandManager> {}
  }
}
