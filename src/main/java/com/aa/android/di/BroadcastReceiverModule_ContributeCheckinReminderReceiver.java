/*
 * Dagger module tying CheckinReminderReceiver to its own injector subcomponent. The @Binds
 * @IntoMap method files the subcomponent's builder in the BroadcastReceiver injector map under the
 * CheckinReminderReceiver class key, where dagger.android looks up the factory that injects a
 * receiver of that exact class.
 */
package com.aa.android.di;

import android.content.BroadcastReceiver;

import com.aa.android.receivers.CheckinReminderReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.BroadcastReceiverKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = BroadcastReceiverModule_ContributeCheckinReminderReceiver.CheckinReminderReceiverSubcomponent.class
)
public abstract class BroadcastReceiverModule_ContributeCheckinReminderReceiver {
  /**
   * Private so the module is never instantiated; it holds only abstract bindings.
   */
  private BroadcastReceiverModule_ContributeCheckinReminderReceiver() {}

  @Binds
  @IntoMap
  @BroadcastReceiverKey(CheckinReminderReceiver.class)
  abstract AndroidInjector.Factory<? extends BroadcastReceiver> bindAndroidInjectorFactory(CheckinReminderReceiverSubcomponent.Builder builder);

  @Subcomponent
  public interface CheckinReminderReceiverSubcomponent extends AndroidInjector<CheckinReminderReceiver> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CheckinReminderReceiver> {}
  }
}
