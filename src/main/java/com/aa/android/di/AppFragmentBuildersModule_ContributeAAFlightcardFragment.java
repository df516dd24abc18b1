/*
 * Supplies the injector for AAFlightcardFragment, an androidx fragment. A subcomponent for the
 * fragment does member injection, and its builder is bound under
 * @FragmentKey(AAFlightcardFragment.class) in the support fragment factory map.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.flightinfo.view.AAFlightcardFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = {
                AppFragmentBuildersModule_ContributeAAFlightcardFragment.AAFlightcardFragmentSubcomponent.class
        }
)
public abstract class AppFragmentBuildersModule_ContributeAAFlightcardFragment {
    // Never instantiated; Dagger reads only the annotated abstract members.
    private AppFragmentBuildersModule_ContributeAAFlightcardFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(AAFlightcardFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(AAFlightcardFragmentSubcomponent.Builder builder);

    // Its inject method takes only an AAFlightcardFragment, which the builder below seeds before
    // building.
    @Subcomponent
    public interface AAFlightcardFragmentSubcomponent extends AndroidInjector<AAFlightcardFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AAFlightcardFragment> {
        }
    }
}
