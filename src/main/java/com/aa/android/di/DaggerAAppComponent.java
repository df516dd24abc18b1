/*
 * Wires the app's object graph with Dagger. The builder collects the Application and the module
 * instances. The component then sets up providers for three app-wide analytics handlers and a
 * flight status repository. inject(AApplication) gives the app a dispatching injector keyed by
 * activity class. When an activity is injected, that injector looks up its class, takes a new
 * subcomponent builder, seeds it with the activity and builds a subcomponent that fills the
 * activity's fields. Each activity subcomponent sets up its own view model factories over the
 * parent's shared providers, and the home activity subcomponent nests fragment subcomponents that
 * reuse its view model factory.
 */
package com.aa.android.di;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.aa.android.AApplication;
import com.aa.android.AApplication_MembersInjector;
import com.aa.android.aabase.viewmodel.ViewModelFactory;
import com.aa.android.analytics.di.AnalyticsModule;
import com.aa.android.analytics.di.AnalyticsModule_ProvideAdobeAnalyticsHandlerFactory;
import com.aa.android.analytics.di.AnalyticsModule_ProvideEmptyAnalyticsHandlerFactory;
import com.aa.android.analytics.util.AnalyticsEventUtils;
import com.aa.android.analytics.util.AnalyticsEventUtils_Factory;
import com.aa.android.flightinfo.di.FlifoFragmentBuildersModule_ContributeFlightNumberTabFragment;
import com.aa.android.flightinfo.di.FlifoFragmentBuildersModule_ContributeFlightSearchFragment;
import com.aa.android.flightinfo.repository.FlifoModule;
import com.aa.android.flightinfo.repository.FlifoModule_ProvideFlightStatusApiFactory;
import com.aa.android.flightinfo.repository.FlifoModule_ProvideFlightStatusRepositoryFactory;
import com.aa.android.flightinfo.search.view.FlightNumberTabFragment;
import com.aa.android.flightinfo.search.view.FlightNumberTabFragment_MembersInjector;
import com.aa.android.flightinfo.search.view.FlightSearchFragment;
import com.aa.android.flightinfo.search.view.FlightSearchFragment_MembersInjector;
import com.aa.android.flightinfo.search.viewmodel.FlightNumberSearchViewModel;
import com.aa.android.flightinfo.search.viewmodel.FlightNumberSearchViewModel_Factory;
import com.aa.android.flightinfo.view.AAFlightcardActivity;
import com.aa.android.flightinfo.view.AAFlightcardActivity_MembersInjector;
import com.aa.android.notificationcenter.repository.NotificationCenterRepository_Factory;
import com.aa.android.notificationcenter.view.NotificationCenterFragment;
import com.aa.android.notificationcenter.view.NotificationCenterFragment_MembersInjector;
import com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel;
import com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel_Factory;
import com.aa.android.notifications.airship.di.AirshipModule;
import com.aa.android.notifications.airship.di.AirshipModule_ProvideAirshipAnalyticsHandlerFactory;
import com.aa.android.util.EventHandler;
import com.aa.android.util.HomeActionDrawerHelper;
import com.aa.android.view.AAdvantageAccountLoginActivity;
import com.aa.android.view.AAdvantageAccountLoginActivity_MembersInjector;
import com.aa.android.view.HomeActivity;
import com.aa.android.view.HomeActivity_MembersInjector;
import com.aa.android.viewmodel.AAdvantageAccountLoginViewModel;
import com.aa.android.viewmodel.AAdvantageAccountLoginViewModel_Factory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Instances come only through builder().build(), since the constructor is private. The inner
 * subcomponent classes are non-static, so they reach this instance's analytics and flight status
 * providers through DaggerAAppComponent.this instead of taking them as arguments.
 */
public final class DaggerAAppComponent implements AAppComponent {
    /**
     * Provider fields for the three activity subcomponent builders. Each get() returns a new,
     * unseeded builder, so every activity that is injected gets its own subcomponent instance.
     */
    private Provider<AppActivityModule_ContributeAAFlightcardActivity.AAFlightcardActivitySubcomponent.Builder> aAFlightcardActivitySubcomponentBuilderProvider;

    private Provider<AppActivityModule_ContributeAAdvantageAccountLoginActivity.AAdvantageAccountLoginActivitySubcomponent.Builder> aAdvantageAccountLoginActivitySubcomponentBuilderProvider;

    private Provider<AppActivityModule_ContributeHomeActivity.HomeActivitySubcomponent.Builder> homeActivitySubcomponentBuilderProvider;

    /**
     * Together with the next two handler providers, this is wrapped in DoubleCheck during
     * initialize. The first get() calls the module and every later get(), from any subcomponent,
     * returns that same handler object.
     */
    private Provider<EventHandler> provideAdobeAnalyticsHandlerProvider;

    private Provider<EventHandler> provideAirshipAnalyticsHandlerProvider;

    private Provider<EventHandler> provideEmptyAnalyticsHandlerProvider;

    /**
     * Plain module factory, not wrapped in DoubleCheck. Each get() therefore calls into the module
     * again rather than reusing an earlier API object.
     */
    private FlifoModule_ProvideFlightStatusApiFactory provideFlightStatusApiProvider;

    /**
     * Built over provideFlightStatusApiProvider and likewise not memoized. The flight number
     * search view model factory in every activity subcomponent reads this single provider.
     */
    private FlifoModule_ProvideFlightStatusRepositoryFactory provideFlightStatusRepositoryProvider;

    /**
     * Only Builder.build() reaches this constructor, and by then it has supplied a default for
     * every module and confirmed that an Application was set.
     */
    private DaggerAAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Fills the given application in place through injectAApplication. The returned instance is
     * dropped.
     */
    @Override
    public void inject(AApplication app) {
        injectAApplication(app);
    }

    /**
     * Entry point for creating the component. application(...) must be called with a non-null
     * value before build(), or build() throws.
     */
    public static AAppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Maps each of the three activity classes to the provider of its subcomponent builder. The raw
     * casts are needed because a Provider of a specific builder type is not a Provider of
     * AndroidInjector.Factory<? extends Activity> under Java's invariant generics. ImmutableMap.of
     * rejects duplicate keys, so listing one activity class twice would throw
     * IllegalArgumentException at this call.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> getMapOfClassOfAndProviderOfFactoryOf() {
        return (Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>)(Map)ImmutableMap.of(HomeActivity.class, (Provider)this.homeActivitySubcomponentBuilderProvider, AAFlightcardActivity.class, (Provider)this.aAFlightcardActivitySubcomponentBuilderProvider, AAdvantageAccountLoginActivity.class, (Provider)this.aAdvantageAccountLoginActivitySubcomponentBuilderProvider);
    }

    /**
     * Builds a new DispatchingAndroidInjector over a new map on each call. The providers in that
     * map are the same fields each time, so every injector produced here resolves activities the
     * same way.
     */
    private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Runs once, from the constructor. The module fields read from the builder are never null
     * here, because build() creates defaults before constructing. Order matters only where one
     * provider captures another: the flight status API provider is assigned before the repository
     * factory that takes it. Swapping those two lines would hand the repository factory a null.
     */
    private void initialize(final Builder builder) {
        // These are anonymous providers rather than one shared builder. Each lookup therefore gets
        // a fresh builder whose seed is empty, so seeding one activity cannot carry over into
        // another activity's injection.
        this.homeActivitySubcomponentBuilderProvider = new Provider<AppActivityModule_ContributeHomeActivity.HomeActivitySubcomponent.Builder>() {
            @Override
            public AppActivityModule_ContributeHomeActivity.HomeActivitySubcomponent.Builder get() {
                return new HomeActivitySubcomponentBuilder();
            }
        };
        this.aAFlightcardActivitySubcomponentBuilderProvider = new Provider<AppActivityModule_ContributeAAFlightcardActivity.AAFlightcardActivitySubcomponent.Builder>() {
            @Override
            public AppActivityModule_ContributeAAFlightcardActivity.AAFlightcardActivitySubcomponent.Builder get() {
                return new AAFlightcardActivitySubcomponentBuilder();
            }
        };
        this.aAdvantageAccountLoginActivitySubcomponentBuilderProvider = new Provider<AppActivityModule_ContributeAAdvantageAccountLoginActivity.AAdvantageAccountLoginActivitySubcomponent.Builder>() {
            @Override
            public AppActivityModule_ContributeAAdvantageAccountLoginActivity.AAdvantageAccountLoginActivitySubcomponent.Builder get() {
                return new AAdvantageAccountLoginActivitySubcomponentBuilder();
            }
        };
        // DoubleCheck memoizes the result, so the module's provide method runs at most once. The
        // resulting handler is the object that every activity subcomponent's handler set contains.
        this.provideAdobeAnalyticsHandlerProvider = DoubleCheck.provider(AnalyticsModule_ProvideAdobeAnalyticsHandlerFactory.create(builder.analyticsModule));
        this.provideEmptyAnalyticsHandlerProvider = DoubleCheck.provider(AnalyticsModule_ProvideEmptyAnalyticsHandlerFactory.create(builder.analyticsModule));
        this.provideAirshipAnalyticsHandlerProvider = DoubleCheck.provider(AirshipModule_ProvideAirshipAnalyticsHandlerFactory.create(builder.airshipModule));
        // Must be assigned before the next line, which captures this field's current value. The
        // repository factory then resolves the API through it on each get().
        this.provideFlightStatusApiProvider = FlifoModule_ProvideFlightStatusApiFactory.create(builder.flifoModule);
        this.provideFlightStatusRepositoryProvider = FlifoModule_ProvideFlightStatusRepositoryFactory.create(builder.flifoModule, this.provideFlightStatusApiProvider);
    }

    /**
     * Sets the application's dispatching injector and returns the same instance.
     */
    private AApplication injectAApplication(AApplication instance) {
        AApplication_MembersInjector.injectMDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfActivity());
        return instance;
    }

    /**
     * Holds the activity until build(). DispatchingAndroidInjector seeds the builder and then
     * builds it. A build() without a seed fails with IllegalStateException naming the activity
     * class.
     */
    private final class AAdvantageAccountLoginActivitySubcomponentBuilder extends AppActivityModule_ContributeAAdvantageAccountLoginActivity.AAdvantageAccountLoginActivitySubcomponent.Builder {
        private AAdvantageAccountLoginActivity seedInstance;

        @Override
        public void seedInstance(AAdvantageAccountLoginActivity instance) {
            // checkNotNull throws NullPointerException on a null activity, so a builder that was
            // seeded successfully always holds a real instance.
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppActivityModule_ContributeAAdvantageAccountLoginActivity.AAdvantageAccountLoginActivitySubcomponent build() {
            if (this.seedInstance == null) {
                throw new IllegalStateException(AAdvantageAccountLoginActivity.class.getCanonicalName() + " must be set");
            }
            return new AAdvantageAccountLoginActivitySubcomponentImpl(this);
        }
    }

    /**
     * Per-activity graph: the handler set provider, the analytics factory and the three view model
     * factories are created once in initialize. They are then reused for every injection performed
     * through this subcomponent.
     */
    private final class AAdvantageAccountLoginActivitySubcomponentImpl implements AppActivityModule_ContributeAAdvantageAccountLoginActivity.AAdvantageAccountLoginActivitySubcomponent {
        private AAdvantageAccountLoginViewModel_Factory aAdvantageAccountLoginViewModelProvider;

        private AnalyticsEventUtils_Factory analyticsEventUtilsProvider;

        private FlightNumberSearchViewModel_Factory flightNumberSearchViewModelProvider;

        private NotificationCenterViewModel_Factory notificationCenterViewModelProvider;

        private Provider<Set<EventHandler>> setOfEventHandlerProvider;

        private AAdvantageAccountLoginActivitySubcomponentImpl(AAdvantageAccountLoginActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        @Override
        public void inject(AAdvantageAccountLoginActivity instance) {
            injectAAdvantageAccountLoginActivity(instance);
        }

        /**
         * All three activity subcomponents register these same three view model classes. As a
         * result, any of the three activities can get a login, notification center or flight
         * number search view model from its factory. The raw casts are there for the same generic
         * mismatch as the activity map.
         */
        @SuppressWarnings("unchecked")
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            return (Map<Class<? extends ViewModel>, Provider<ViewModel>>)(Map)ImmutableMap.of(AAdvantageAccountLoginViewModel.class, (Provider)this.aAdvantageAccountLoginViewModelProvider, NotificationCenterViewModel.class, (Provider)this.notificationCenterViewModelProvider, FlightNumberSearchViewModel.class, (Provider)this.flightNumberSearchViewModelProvider);
        }

        /**
         * Wraps a new map in a new ViewModelFactory on each call. Because the provider fields
         * behind the map do not change, factories from separate calls resolve the same view model
         * classes the same way.
         */
        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        /**
         * Order follows the dependency chain: handler set, then the AnalyticsEventUtils factory
         * that captures it, then the login view model factory that captures that one. Reordering
         * these steps would pass null into a factory.
         */
        private void initialize(final AAdvantageAccountLoginActivitySubcomponentBuilder builder) {
            // builder(3, 0) sizes the set for three single-element providers and no collection
            // providers, matching the three addProvider calls. Each element comes from a memoized
            // parent provider, so every set it yields holds the same handler objects.
            this.setOfEventHandlerProvider = SetFactory.<EventHandler>builder(3, 0).addProvider((Provider)DaggerAAppComponent.this.provideAdobeAnalyticsHandlerProvider).addProvider((Provider)DaggerAAppComponent.this.provideEmptyAnalyticsHandlerProvider).addProvider((Provider)DaggerAAppComponent.this.provideAirshipAnalyticsHandlerProvider).build();
            this.analyticsEventUtilsProvider = AnalyticsEventUtils_Factory.create(this.setOfEventHandlerProvider);
            this.aAdvantageAccountLoginViewModelProvider = AAdvantageAccountLoginViewModel_Factory.create(this.analyticsEventUtilsProvider);
            // The notification center repository factory is created inline here and not wrapped in
            // DoubleCheck. It is therefore not a memoized value shared with the other
            // subcomponents.
            this.notificationCenterViewModelProvider = NotificationCenterViewModel_Factory.create(NotificationCenterRepository_Factory.create());
            // Points at the outer component's repository provider. Flight number search view
            // models in every activity therefore resolve through the same flight status chain.
            this.flightNumberSearchViewModelProvider = FlightNumberSearchViewModel_Factory.create(DaggerAAppComponent.this.provideFlightStatusRepositoryProvider);
        }

        /**
         * Only the view model factory field is filled for this activity. The instance is returned
         * so the caller can keep using it.
         */
        private AAdvantageAccountLoginActivity injectAAdvantageAccountLoginActivity(AAdvantageAccountLoginActivity instance) {
            AAdvantageAccountLoginActivity_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
            return instance;
        }
    }

    /**
     * Same seeding rule as the other activity builders: seed a non-null activity first, then call
     * build().
     */
    private final class AAFlightcardActivitySubcomponentBuilder extends AppActivityModule_ContributeAAFlightcardActivity.AAFlightcardActivitySubcomponent.Builder {
        private AAFlightcardActivity seedInstance;

        @Override
        public void seedInstance(AAFlightcardActivity instance) {
            // A null instance fails here with NullPointerException, before build() is ever
            // reached.
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppActivityModule_ContributeAAFlightcardActivity.AAFlightcardActivitySubcomponent build() {
            if (this.seedInstance == null) {
                throw new IllegalStateException(AAFlightcardActivity.class.getCanonicalName() + " must be set");
            }
            return new AAFlightcardActivitySubcomponentImpl(this);
        }
    }

    /**
     * Same per-activity providers as the login subcomponent. For injection, though, this class
     * builds its AnalyticsEventUtils directly from the three parent handlers through
     * getSetOfEventHandler.
     */
    private final class AAFlightcardActivitySubcomponentImpl implements AppActivityModule_ContributeAAFlightcardActivity.AAFlightcardActivitySubcomponent {
        private AAdvantageAccountLoginViewModel_Factory aAdvantageAccountLoginViewModelProvider;

        private AnalyticsEventUtils_Factory analyticsEventUtilsProvider;

        private FlightNumberSearchViewModel_Factory flightNumberSearchViewModelProvider;

        private NotificationCenterViewModel_Factory notificationCenterViewModelProvider;

        private Provider<Set<EventHandler>> setOfEventHandlerProvider;

        private AAFlightcardActivitySubcomponentImpl(AAFlightcardActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        @Override
        public void inject(AAFlightcardActivity instance) {
            injectAAFlightcardActivity(instance);
        }

        /**
         * ImmutableSet.of keeps only the first of any equal elements. If two of the three handlers
         * compared equal, the set would hold two entries instead of three. The get() calls return
         * memoized handlers, so the same objects appear on every call.
         */
        private Set<EventHandler> getSetOfEventHandler() {
            return ImmutableSet.<EventHandler>of(DaggerAAppComponent.this.provideAdobeAnalyticsHandlerProvider.get(), DaggerAAppComponent.this.provideEmptyAnalyticsHandlerProvider.get(), DaggerAAppComponent.this.provideAirshipAnalyticsHandlerProvider.get());
        }

        /**
         * Creates a new AnalyticsEventUtils on each call, always over the same shared handler
         * objects.
         */
        private AnalyticsEventUtils getAnalyticsEventUtils() {
            return new AnalyticsEventUtils(getSetOfEventHandler());
        }

        /**
         * Same three view model classes as in the other activity subcomponents, backed by this
         * subcomponent's own factory fields.
         */
        @SuppressWarnings("unchecked")
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            return (Map<Class<? extends ViewModel>, Provider<ViewModel>>)(Map)ImmutableMap.of(AAdvantageAccountLoginViewModel.class, (Provider)this.aAdvantageAccountLoginViewModelProvider, NotificationCenterViewModel.class, (Provider)this.notificationCenterViewModelProvider, FlightNumberSearchViewModel.class, (Provider)this.flightNumberSearchViewModelProvider);
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        /**
         * Same dependency order as the login subcomponent: handler set, analytics factory, login
         * view model factory, and then the two factories that do not depend on it.
         */
        private void initialize(final AAFlightcardActivitySubcomponentBuilder builder) {
            this.setOfEventHandlerProvider = SetFactory.<EventHandler>builder(3, 0).addProvider((Provider)DaggerAAppComponent.this.provideAdobeAnalyticsHandlerProvider).addProvider((Provider)DaggerAAppComponent.this.provideEmptyAnalyticsHandlerProvider).addProvider((Provider)DaggerAAppComponent.this.provideAirshipAnalyticsHandlerProvider).build();
            this.analyticsEventUtilsProvider = AnalyticsEventUtils_Factory.create(this.setOfEventHandlerProvider);
            this.aAdvantageAccountLoginViewModelProvider = AAdvantageAccountLoginViewModel_Factory.create(this.analyticsEventUtilsProvider);
            this.notificationCenterViewModelProvider = NotificationCenterViewModel_Factory.create(NotificationCenterRepository_Factory.create());
            this.flightNumberSearchViewModelProvider = FlightNumberSearchViewModel_Factory.create(DaggerAAppComponent.this.provideFlightStatusRepositoryProvider);
        }

        /**
         * Fills the analytics field and then the view model factory field on the given activity.
         * Each value is newly built for this call, and the same activity instance is returned.
         */
        private AAFlightcardActivity injectAAFlightcardActivity(AAFlightcardActivity instance) {
            AAFlightcardActivity_MembersInjector.injectMAnalyticsEventUtils(instance, getAnalyticsEventUtils());
            AAFlightcardActivity_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
            return instance;
        }
    }

    /**
     * Same seeding rule: a non-null HomeActivity must be seeded before build(), or build() throws
     * IllegalStateException naming HomeActivity.
     */
    private final class HomeActivitySubcomponentBuilder extends AppActivityModule_ContributeHomeActivity.HomeActivitySubcomponent.Builder {
        private HomeActivity seedInstance;

        @Override
        public void seedInstance(HomeActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppActivityModule_ContributeHomeActivity.HomeActivitySubcomponent build() {
            if (this.seedInstance == null) {
                throw new IllegalStateException(HomeActivity.class.getCanonicalName() + " must be set");
            }
            return new HomeActivitySubcomponentImpl(this);
        }
    }

    /**
     * Unlike the other activity subcomponents, this one also owns builders for three fragment
     * subcomponents. Those nested classes reach this instance through
     * HomeActivitySubcomponentImpl.this, so fragment injection works only through a home
     * subcomponent that already exists.
     */
    private final class HomeActivitySubcomponentImpl implements AppActivityModule_ContributeHomeActivity.HomeActivitySubcomponent {
        private AAdvantageAccountLoginViewModel_Factory aAdvantageAccountLoginViewModelProvider;

        private AnalyticsEventUtils_Factory analyticsEventUtilsProvider;

        private FlightNumberSearchViewModel_Factory flightNumberSearchViewModelProvider;

        /**
         * The three fragment builder providers are assigned at the end of initialize. Each get()
         * returns a new fragment subcomponent builder.
         */
        private Provider<FlifoFragmentBuildersModule_ContributeFlightNumberTabFragment.FlightNumberTabFragmentSubcomponent.Builder> flightNumberTabFragmentSubcomponentBuilderProvider;

        private Provider<FlifoFragmentBuildersModule_ContributeFlightSearchFragment.FlightSearchFragmentSubcomponent.Builder> flightSearchFragmentSubcomponentBuilderProvider;

        private Provider<AppFragmentBuildersModule_ContributeNotificationCenterFragment.NotificationCenterFragmentSubcomponent.Builder> notificationCenterFragmentSubcomponentBuilderProvider;

        private NotificationCenterViewModel_Factory notificationCenterViewModelProvider;

        private Provider<Set<EventHandler>> setOfEventHandlerProvider;

        private HomeActivitySubcomponentImpl(HomeActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        @Override
        public void inject(HomeActivity instance) {
            injectHomeActivity(instance);
        }

        /**
         * Deduplicates like the flightcard version. The three memoized handlers yield the same
         * objects on every call.
         */
        private Set<EventHandler> getSetOfEventHandler() {
            return ImmutableSet.<EventHandler>of(DaggerAAppComponent.this.provideAdobeAnalyticsHandlerProvider.get(), DaggerAAppComponent.this.provideEmptyAnalyticsHandlerProvider.get(), DaggerAAppComponent.this.provideAirshipAnalyticsHandlerProvider.get());
        }

        private AnalyticsEventUtils getAnalyticsEventUtils() {
            return new AnalyticsEventUtils(getSetOfEventHandler());
        }

        /**
         * The helper receives its own AnalyticsEventUtils from getAnalyticsEventUtils. The helper
         * and the activity's analytics field therefore end up holding two separate
         * AnalyticsEventUtils objects over the same three handlers.
         */
        private HomeActionDrawerHelper getHomeActionDrawerHelper() {
            return new HomeActionDrawerHelper(getAnalyticsEventUtils());
        }

        @SuppressWarnings("unchecked")
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            return (Map<Class<? extends ViewModel>, Provider<ViewModel>>)(Map)ImmutableMap.of(AAdvantageAccountLoginViewModel.class, (Provider)this.aAdvantageAccountLoginViewModelProvider, NotificationCenterViewModel.class, (Provider)this.notificationCenterViewModelProvider, FlightNumberSearchViewModel.class, (Provider)this.flightNumberSearchViewModelProvider);
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        /**
         * Fragment counterpart of the activity map: three fragment classes mapped to their builder
         * providers, with raw casts for the same generic mismatch. A fragment class missing from
         * this map has no entry for the dispatching injector to find.
         */
        @SuppressWarnings("unchecked")
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
            return (Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>)(Map)ImmutableMap.of(FlightSearchFragment.class, (Provider)this.flightSearchFragmentSubcomponentBuilderProvider, FlightNumberTabFragment.class, (Provider)this.flightNumberTabFragmentSubcomponentBuilderProvider, NotificationCenterFragment.class, (Provider)this.notificationCenterFragmentSubcomponentBuilderProvider);
        }

        /**
         * Given to HomeActivity, so its fragments are injected through this subcomponent rather
         * than through the application-level injector.
         */
        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
        }

        /**
         * Same analytics and view model chain as the other activities, followed by the fragment
         * builder providers. Those providers only construct builders when get() is called, so
         * their position after the view model factories is not forced by any captured value.
         */
        private void initialize(final HomeActivitySubcomponentBuilder builder) {
            this.setOfEventHandlerProvider = SetFactory.<EventHandler>builder(3, 0).addProvider((Provider)DaggerAAppComponent.this.provideAdobeAnalyticsHandlerProvider).addProvider((Provider)DaggerAAppComponent.this.provideEmptyAnalyticsHandlerProvider).addProvider((Provider)DaggerAAppComponent.this.provideAirshipAnalyticsHandlerProvider).build();
            this.analyticsEventUtilsProvider = AnalyticsEventUtils_Factory.create(this.setOfEventHandlerProvider);
            this.aAdvantageAccountLoginViewModelProvider = AAdvantageAccountLoginViewModel_Factory.create(this.analyticsEventUtilsProvider);
            this.notificationCenterViewModelProvider = NotificationCenterViewModel_Factory.create(NotificationCenterRepository_Factory.create());
            this.flightNumberSearchViewModelProvider = FlightNumberSearchViewModel_Factory.create(DaggerAAppComponent.this.provideFlightStatusRepositoryProvider);
            this.flightSearchFragmentSubcomponentBuilderProvider = new Provider<FlifoFragmentBuildersModule_ContributeFlightSearchFragment.FlightSearchFragmentSubcomponent.Builder>() {
                @Override
                public FlifoFragmentBuildersModule_ContributeFlightSearchFragment.FlightSearchFragmentSubcomponent.Builder get() {
                    return new FlightSearchFragmentSubcomponentBuilder();
                }
            };
            this.flightNumberTabFragmentSubcomponentBuilderProvider = new Provider<FlifoFragmentBuildersModule_ContributeFlightNumberTabFragment.FlightNumberTabFragmentSubcomponent.Builder>() {
                @Override
                public FlifoFragmentBuildersModule_ContributeFlightNumberTabFragment.FlightNumberTabFragmentSubcomponent.Builder get() {
                    return new FlightNumberTabFragmentSubcomponentBuilder();
                }
            };
            this.notificationCenterFragmentSubcomponentBuilderProvider = new Provider<AppFragmentBuildersModule_ContributeNotificationCenterFragment.NotificationCenterFragmentSubcomponent.Builder>() {
                @Override
                public AppFragmentBuildersModule_ContributeNotificationCenterFragment.NotificationCenterFragmentSubcomponent.Builder get() {
                    return new NotificationCenterFragmentSubcomponentBuilder();
                }
            };
        }

        /**
         * Runs four injections in sequence. getAnalyticsEventUtils runs twice here, once inside
         * getHomeActionDrawerHelper and once for the analytics field, so each run builds a new
         * handler set and a new AnalyticsEventUtils. The fragment injector is built last, over a
         * new map.
         */
        private HomeActivity injectHomeActivity(HomeActivity instance) {
            HomeActivity_MembersInjector.injectMHomeActionDrawerHelper(instance, getHomeActionDrawerHelper());
            HomeActivity_MembersInjector.injectMAnalyticsEventUtils(instance, getAnalyticsEventUtils());
            HomeActivity_MembersInjector.injectMFactory(instance, getViewModelFactory());
            HomeActivity_MembersInjector.injectMDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
            return instance;
        }

        /**
         * Fragment builders follow the activity pattern: seed a non-null fragment, then build.
         * Calling build() first throws IllegalStateException naming the fragment class.
         */
        private final class FlightNumberTabFragmentSubcomponentBuilder extends FlifoFragmentBuildersModule_ContributeFlightNumberTabFragment.FlightNumberTabFragmentSubcomponent.Builder {
            private FlightNumberTabFragment seedInstance;

            @Override
            public void seedInstance(FlightNumberTabFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public FlifoFragmentBuildersModule_ContributeFlightNumberTabFragment.FlightNumberTabFragmentSubcomponent build() {
                if (this.seedInstance == null) {
                    throw new IllegalStateException(FlightNumberTabFragment.class.getCanonicalName() + " must be set");
                }
                return new FlightNumberTabFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Holds no state of its own. inject asks the enclosing home subcomponent for a new
         * ViewModelFactory, so this fragment's view models come from the same provider fields as
         * the activity's.
         */
        private final class FlightNumberTabFragmentSubcomponentImpl implements FlifoFragmentBuildersModule_ContributeFlightNumberTabFragment.FlightNumberTabFragmentSubcomponent {
            private FlightNumberTabFragmentSubcomponentImpl(FlightNumberTabFragmentSubcomponentBuilder builder) {
            }

            @Override
            public void inject(FlightNumberTabFragment instance) {
                injectFlightNumberTabFragment(instance);
            }

            private FlightNumberTabFragment injectFlightNumberTabFragment(FlightNumberTabFragment instance) {
                // Passes the factory to the fragment's injector method, which takes no analytics
                // object.
                FlightNumberTabFragment_MembersInjector.injectViewModelFactory(instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
                return instance;
            }
        }

        /**
         * Same seeding rule for the flight search fragment.
         */
        private final class FlightSearchFragmentSubcomponentBuilder extends FlifoFragmentBuildersModule_ContributeFlightSearchFragment.FlightSearchFragmentSubcomponent.Builder {
            private FlightSearchFragment seedInstance;

            @Override
            public void seedInstance(FlightSearchFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public FlifoFragmentBuildersModule_ContributeFlightSearchFragment.FlightSearchFragmentSubcomponent build() {
                if (this.seedInstance == null) {
                    throw new IllegalStateException(FlightSearchFragment.class.getCanonicalName() + " must be set");
                }
                return new FlightSearchFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Stateless, like the other fragment subcomponents. Its only dependency is the enclosing
         * activity subcomponent's view model factory.
         */
        private final class FlightSearchFragmentSubcomponentImpl implements FlifoFragmentBuildersModule_ContributeFlightSearchFragment.FlightSearchFragmentSubcomponent {
            private FlightSearchFragmentSubcomponentImpl(FlightSearchFragmentSubcomponentBuilder builder) {
            }

            @Override
            public void inject(FlightSearchFragment instance) {
                injectFlightSearchFragment(instance);
            }

            private FlightSearchFragment injectFlightSearchFragment(FlightSearchFragment instance) {
                FlightSearchFragment_MembersInjector.injectMViewModelFactory(instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
                return instance;
            }
        }

        /**
         * Same seeding rule for the notification center fragment.
         */
        private final class NotificationCenterFragmentSubcomponentBuilder extends AppFragmentBuildersModule_ContributeNotificationCenterFragment.NotificationCenterFragmentSubcomponent.Builder {
            private NotificationCenterFragment seedInstance;

            @Override
            public void seedInstance(NotificationCenterFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public AppFragmentBuildersModule_ContributeNotificationCenterFragment.NotificationCenterFragmentSubcomponent build() {
                if (this.seedInstance == null) {
                    throw new IllegalStateException(NotificationCenterFragment.class.getCanonicalName() + " must be set");
                }
                return new NotificationCenterFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Stateless. It injects only a view model factory taken from the enclosing home
         * subcomponent.
         */
        private final class NotificationCenterFragmentSubcomponentImpl implements AppFragmentBuildersModule_ContributeNotificationCenterFragment.NotificationCenterFragmentSubcomponent {
            private NotificationCenterFragmentSubcomponentImpl(NotificationCenterFragmentSubcomponentBuilder builder) {
            }

            @Override
            public void inject(NotificationCenterFragment instance) {
                injectNotificationCenterFragment(instance);
            }

            private NotificationCenterFragment injectNotificationCenterFragment(NotificationCenterFragment instance) {
                NotificationCenterFragment_MembersInjector.injectViewModelFactory(instance, HomeActivitySubcomponentImpl.this.getViewModelFactory());
                return instance;
            }
        }
    }

    /**
     * Collects the Application and the module instances for the component. Modules that are left
     * unset are created with their no-argument constructors in build().
     */
    private static final class Builder implements AAppComponent.Builder {
        private AirshipModule airshipModule;

        private AnalyticsModule analyticsModule;

        private Application application;

        private FlifoModule flifoModule;

        @Override
        public Builder appModule(AppModule module) {
            return this;
        }

        /**
         * Rejects null at once with NullPointerException. The later check in build() therefore
         * only catches a builder on which application(...) was never called.
         */
        @Override
        public Builder application(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        /**
         * Module defaults are filled in before the Application check. A build without an
         * Application still throws IllegalStateException, even after those defaults were created.
         * With an Application set, the component's initialize always receives non-null modules.
         */
        @Override
        public AAppComponent build() {
            if (this.analyticsModule == null) {
                this.analyticsModule = new AnalyticsModule();
            }
            if (this.airshipModule == null) {
                this.airshipModule = new AirshipModule();
            }
            if (this.flifoModule == null) {
                this.flifoModule = new FlifoModule();
            }
            if (this.application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            return new DaggerAAppComponent(this);
        }
    }
}
