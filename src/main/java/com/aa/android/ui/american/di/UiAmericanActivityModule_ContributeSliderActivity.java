package com.aa.android.ui.american.di;

import android.app.Activity;

import com.aa.android.ui.american.slider.view.SliderActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module behind UiAmericanActivityModule.contributeSliderActivity(), in the form dagger-android
 * generates for a ContributesAndroidInjector method: a subcomponent for SliderActivity and its
 * injector factory in the activity injector map.
 */
@dagger.Module(subcomponents = UiAmericanActivityModule_ContributeSliderActivity.SliderActivitySubcomponent.class)
public abstract class UiAmericanActivityModule_ContributeSliderActivity {
  private UiAmericanActivityModule_ContributeSliderActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(SliderActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SliderActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SliderActivitySubcomponent extends AndroidInjector<SliderActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SliderActivity> {}
  }
}
