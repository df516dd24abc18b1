package com.aa.android.di;

import android.app.Activity;

import com.aa.android.booking.BookingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind AppActivityModule.contributeBookingActivity(), in the form dagger-android generates for a
 * ContributesAndroidInjector method: a subcomponent for BookingActivity and its injector factory in the
 * activity map.
 */
@Module(subcomponents = AppActivityModule_ContributeBookingActivity.BookingActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeBookingActivity {
  private AppActivityModule_ContributeBookingActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(BookingActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(BookingActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface BookingActivitySubcomponent extends AndroidInjector<BookingActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BookingActivity> {}
  }
}
