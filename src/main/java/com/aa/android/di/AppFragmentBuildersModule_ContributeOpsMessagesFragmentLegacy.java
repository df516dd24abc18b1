/*
 * Declares a subcomponent that injects NotificationCenterMessagesFragment_Legacy and binds its
 * builder into the fragment injector factory map, keyed by that fragment class. The key is the
 * dagger.android.support FragmentKey and the value type uses the androidx Fragment, so the entry
 * belongs to the androidx fragment map, not the framework one.
 */
package com.aa.android.di;

import androidx.fragment.app.Fragment;

import com.aa.android.notificationcenter.legacy.NotificationCenterMessagesFragment_Legacy;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents =
        AppFragmentBuildersModule_ContributeOpsMessagesFragmentLegacy.NotificationCenterMessagesFragment_LegacySubcomponent.class)
public abstract class AppFragmentBuildersModule_ContributeOpsMessagesFragmentLegacy {
    /**
     * The private constructor blocks instantiation, because the module carries only abstract
     * declarations.
     */
    private AppFragmentBuildersModule_ContributeOpsMessagesFragmentLegacy() { }

    @Binds
    @IntoMap
    @FragmentKey(NotificationCenterMessagesFragment_Legacy.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(NotificationCenterMessagesFragment_LegacySubcomponent.Builder builder);

    /**
     * Extending AndroidInjector for this fragment type means the fragment passed to the builder is
     * the object whose members get injected.
     */
    @Subcomponent
    public interface NotificationCenterMessagesFragment_LegacySubcomponent extends AndroidInjector<NotificationCenterMessagesFragment_Legacy> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NotificationCenterMessagesFragment_Legacy> { }
    }
}
