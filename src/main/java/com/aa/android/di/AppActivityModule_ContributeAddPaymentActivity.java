/*
 * Registers a Dagger Android injector for AddPaymentActivity. The module declares a subcomponent
 * and puts that subcomponent's builder into the activity-class-keyed injector map, so injecting an
 * AddPaymentActivity looks up this builder and builds a subcomponent that fills the activity's
 * fields.
 */
package com.aa.android.di;

import android.app.Activity;

import com.aa.android.store.ui.AddPaymentActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {
        AppActivityModule_ContributeAddPaymentActivity.AddPaymentActivitySubcomponent.class
})
public abstract class  AppActivityModule_ContributeAddPaymentActivity {
    // The private constructor stops anyone from creating the module; Dagger reads only its
    // declarations.
    private AppActivityModule_ContributeAddPaymentActivity() {}

    // Dagger rejects the graph if two bindings share this map key.
    @Binds
    @IntoMap
    @ActivityKey(AddPaymentActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AddPaymentActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface AddPaymentActivitySubcomponent extends AndroidInjector<AddPaymentActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AddPaymentActivity> {
        }
    }
}
