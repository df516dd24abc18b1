/*
 * Unlike the activity modules beside it, this module keys an androidx Fragment. TravelCueFragment
 * gets its own injector subcomponent, and that subcomponent's builder is bound under @FragmentKey
 * into the support fragment factory map rather than the activity map.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.home.v2.TravelCueFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = {
                AppActivityModule_ContributeTravelCueFragment.TravelCueFragmentSubcomponent.class
        }
)
public abstract class AppActivityModule_ContributeTravelCueFragment {
    private AppActivityModule_ContributeTravelCueFragment() {
    }

    // Because the value type is a Fragment factory, this entry lands in the fragment map, so
    // injecting a TravelCueFragment depends on it and not on any activity entry.
    @Binds
    @IntoMap
    @FragmentKey(TravelCueFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TravelCueFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface TravelCueFragmentSubcomponent extends AndroidInjector<TravelCueFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TravelCueFragment> {
        }
    }
}
