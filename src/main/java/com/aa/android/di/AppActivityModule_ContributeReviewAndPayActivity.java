/*
 * Registers injection for ReviewAndPayActivity. A subcomponent typed to that activity is declared,
 * and its builder is placed in the activity injector factory map, keyed by
 * ReviewAndPayActivity.class.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.store.ui.ReviewAndPayActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppActivityModule_ContributeReviewAndPayActivity.ReviewAndPayActivitySubcomponent.class)
public abstract class AppActivityModule_ContributeReviewAndPayActivity {
    /**
     * Never instantiated, because Dagger reads only the abstract binding below.
     */
    private AppActivityModule_ContributeReviewAndPayActivity() { }

    @Binds
    @IntoMap
    @ActivityKey(ReviewAndPayActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
            bindAndroidInjectorFactory(ReviewAndPayActivitySubcomponent.Builder builder);

    /**
     * Subcomponent scoped to one ReviewAndPayActivity. Its builder, bound above, takes the
     * activity instance and produces the injector for it.
     */
    @Subcomponent
    public interface ReviewAndPayActivitySubcomponent extends AndroidInjector<ReviewAndPayActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ReviewAndPayActivity> { }
    }
}
