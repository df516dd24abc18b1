/*
 * Acts as the process-wide Android Application: on creation it stores itself in static fields,
 * builds a Dagger application graph around a custom Moshi instance, injects its own fields and
 * runs a one-time startup. The startup splits by process: every process gets the trim-memory
 * analytics flush and typeface setup. Only the main process gets the command and navigation
 * receivers, the bridge implementations, notification providers, analytics, EventBus registration,
 * the services component and the activity lifecycle callbacks. The nested Lifecycles callback
 * wires dialogs, injectors and alert observers into each new activity and counts started
 * activities. The EventBus handler reads that count to decide whether to post a Play services
 * error notification. Static helpers expose the app context and build analytics context data from
 * the shared cookie store.
 */
package com.aa.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AASysUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.analytics.util.AnalyticsProvider;
import com.aa.android.account.di.AccountComponent;
import com.aa.android.account.di.DaggerAccountComponent;
import com.aa.android.account.utils.AccountBridgeUtils;
import com.aa.android.auction.dagger.AuctionComponent;
import com.aa.android.auction.dagger.DaggerAuctionComponent;
import com.aa.android.authentication.UserManager;
import com.aa.android.booking.ui.BookingFragmentFactory;
import com.aa.android.command.CommandManager;
import com.aa.android.command.CommandUtils;
import com.aa.android.components.DaggerServicesComponent;
import com.aa.android.components.ServicesComponent;
import com.aa.android.decommission.DecommissionFetcher;
import com.aa.android.di.AppInjector;
import com.aa.android.di.ApplicationComponent;
import com.aa.android.di.DaggerApplicationComponent;
import com.aa.android.drv2.model.BulletsModal;
import com.aa.android.drv2.model.DrModal;
import com.aa.android.drv2.model.DrModalType;
import com.aa.android.drv2.model.InfoModal;
import com.aa.android.drv2.model.Inline;
import com.aa.android.event.Event;
import com.aa.android.event.EventUtils;
import com.aa.android.event.LifecycleType;
import com.aa.android.event.LogType;
import com.aa.android.eventbus.Events;
import com.aa.android.feature.airship.AAFeatureEngagementAirshipIntegration;
import com.aa.android.flightinfo.FlifoFragmentFactory;
import com.aa.android.flightinfo.search.viewmodel.AirportLocationLookup;
import com.aa.android.instantupsell.InstantUpsellTeaserProvider;
import com.aa.android.livechat.LiveChatHelper;
import com.aa.android.model.GlobalData;
import com.aa.android.modules.ServiceModule;
import com.aa.android.nav.NavManager;
import com.aa.android.network.cache.AAGsonTypeAdapters;
import com.aa.android.notificationcenter.type.NotificatorProviderType;
import com.aa.android.notificationcenter.util.AANotificationAggregator;
import com.aa.android.notifications.airship.AmericanAutopilot;
import com.aa.android.notifications.airship.provider.AirshipNotificationProvider;
import com.aa.android.overlay.listener.GlobalAlertOwner;
import com.aa.android.overlay.util.GlobalAlertInjector;
import com.aa.android.panasonic.DaggerPanasonicComponent;
import com.aa.android.panasonic.PanasonicApplication;
import com.aa.android.panasonic.PanasonicComponent;
import com.aa.android.playback.PlaybackInterceptor;
import com.aa.android.store.seatcoupon.SeatCouponsFragmentFactory;
import com.aa.android.systemnotifications.CheckinReminderProvider;
import com.aa.android.systemnotifications.SystemNotificationProvider;
import com.aa.android.teaser.TeaserManager;
import com.aa.android.teaser.TeaserPresentationContext;
import com.aa.android.ui.american.interfaces.ApplicationRunContext;
import com.aa.android.ui.american.slider.util.SliderFragmentFactoryUtils;
import com.aa.android.ui.american.util.ThemesUtils;
import com.aa.android.ui.american.view.AmericanActivity;
import com.aa.android.upgrades.ui.UpgradesFragmentFactory;
import com.aa.android.util.BackgroundManager;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.AATypeface;
import com.aa.android.util.AppAnalyticsUtil;
import com.aa.android.util.AccountBridgeManager;
import com.aa.android.util.RelevancyBridgeManager;
import com.aa.android.util.RelevancyUtils;
import com.aa.android.util.ReservationBridgeManager;
import com.aa.android.util.ReservationUtils;
import com.aa.android.util.BusinessBridgeManager;
import com.aa.android.util.BusinessUtils;
import com.aa.android.util.CheckInBridgeManager;
import com.aa.android.util.CheckInUtils;
import com.aa.android.util.CoreInitUtils;
import com.aa.android.util.DialogProviderOwner;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.util.MwsEndpointOwner;
import com.aa.android.util.NotificationUtils;
import com.aa.android.util.StandardVisualsOwner;
import com.aa.android.util.TravelAlertsUtil;
import com.aa.android.util.ViewUtils;
import com.aa.android.util.adapter.AADateTimeAdapter;
import com.aa.android.util.adapter.LegacyGsonDeserializers;
import com.aa.android.util.injector.AmericanActivityInjector;
import com.aa.android.util.injector.AmericanFragmentInjector;
import com.aa.android.util.injector.ToolsInjector;
import com.aa.android.util.target.AATarget;
import com.aa.android.util.target.AATargetAdobe;
import com.aa.android.util.target.TargetModel;
import com.aa.android.view.fragments.FindTripFragmentFactory;
import com.aa.android.view.fragments.SliderFragmentFactory;
import com.aa.android.widget.AADialogs;
import com.aa.android.widget.callout.CalloutPosition;
import com.aa.data2.booking.model.AAEnumJsonAdapterFactory;
import com.aa.data2.entity.config.resource.set.adapter.ResourceConfigurationAdapter;
import com.aa.data2.entity.config.resource.set.adapter.ResourcesAdapter;
import com.aa.data2.entity.loyalty.cobrand.FlightTimeReferenceAdapter;
import com.aa.data2.instantupsell.request.InstantUpsellFulfillmentRequestJsonAdapter;
import com.aa.data2.offersfulfillment.request.OfferPurchaseRequestJsonAdapter;
import com.aa.data2.ppb.request.BuyRequestJsonAdapter;
import com.aa.data2.store.httpapi.model.BagProduct;
import com.aa.data2.store.httpapi.model.InstantUpsellProduct;
import com.aa.data2.store.httpapi.model.LFBUProduct;
import com.aa.data2.store.httpapi.model.Product;
import com.aa.data2.store.httpapi.model.ProductType;
import com.aa.data2.store.httpapi.model.SDFCProduct;
import com.aa.data2.store.httpapi.model.SeatProduct;
import com.aa.data2.storedvalue.entity.CardViewSectionAdapter;
import com.aa.util2.moshi.BigDecimalAdapter;
import com.aa.util2.moshi.DateAdapter;
import com.aa.util2.moshi.JodaDateTimeAdapter;
import com.aa.util2.moshi.LocalDateAdapter;
import com.aa.util2.moshi.LocalDateTimeAdapter;
import com.aa.util2.moshi.LocalJavaTimeAdapter;
import com.aa.util2.moshi.OffsetDateTimeAdapter;
import com.aa.util2.moshi.OffsetJavaDateTimeAdapter;
import com.adobe.mobile.Analytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quantummetric.instrument.QuantumMetric;
import com.quantummetric.instrument.SessionCookieOnChangeListener;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasBroadcastReceiverInjector;
import dagger.android.HasServiceInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.lang.reflect.Type;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.spongycastle.jce.provider.BouncyCastleProvider;

import torvolix.util.GooglePlayServicesHelper;

/**
 * Implements the dagger.android Has*Injector interfaces so activities, services, receivers and
 * support fragments can pull their injectors from here, and AnalyticsProvider so getData supplies
 * context data for analytics.
 */
public class AApplication extends Application implements AnalyticsProvider, AATarget.Listener, HasActivityInjector, HasServiceInjector, HasBroadcastReceiverInjector, HasSupportFragmentInjector, ApplicationRunContext, PanasonicApplication {

    static {
        // Runs once when the class is loaded, which precedes attachBaseContext and onCreate, so
        // these logging flags are fixed before any startup code can log.
        DebugLog.setLogEnabled(false);
        DebugLog.setHttpLogEnabled(false);
        DebugLog.setToastEnabled(false);
        // Position 1 is the highest preference, so algorithm lookups that name no provider resolve
        // to BouncyCastle first; if a provider with the same name is already installed, the call
        // changes nothing and returns -1.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);

    }

    /**
     * Only trim-memory callbacks do work; configuration changes and low-memory notices are
     * ignored.
     */
    private class ComponentCallback implements ComponentCallbacks2 {

        @Override
        public void onConfigurationChanged(Configuration newConfig) {}

        @Override
        public void onLowMemory() {}

        @Override
        public void onTrimMemory(int level) {
            // TRIM_MEMORY_UI_HIDDEN arrives when the process's last visible UI is hidden, so
            // queued analytics hits are flushed once per trip to the background; other trim levels
            // do nothing here.
            if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                DebugLog.d(TAG, "App went to background. Send Analytic tags to server!");
                // Posted to the background handler so sending the queued hits does not run on the
                // main thread that delivers this callback.
                AAExecutors.backgroundHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Analytics.sendQueuedHits();
                    }
                });
            }
        }
    }

    /**
     * Registered only in initializeMainProcessState, so it sees only activities created after that
     * point, and its counters live in this single instance.
     */
    private class Lifecycles implements Application.ActivityLifecycleCallbacks {

        /**
         * Incremented in onActivityStarted and decremented in onActivityStopped, so it equals the
         * number of started, not yet stopped activities; opening A and then B over A gives 2, and
         * sending the app to the background brings it back to 0.
         */
        private int runningActivityCount = 0;
        /**
         * Counts creations only; nothing in this class decrements it on destroy.
         */
        private int activityCnt = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Unlike the later lifecycle events, CREATE is published for every activity, not only
            // AmericanActivity subclasses.
            mEventUtils.publish(new Event.Lifecycle(activity, LifecycleType.CREATE));

            setupMwsEndpointHandling(activity);

            // Dialogs must be set before setupOtherInjectors runs below, because that step builds
            // an AmericanActivityInjector from getDialogs().
            if (activity instanceof DialogProviderOwner) {
                ((DialogProviderOwner) activity).setDialogs(new AADialogs());
            }
            setupGlobalAlertFragment(activity);
            setupFragmentInjector(activity);
            setupOtherInjectors(activity);

            // The primary dark status bar colour applies unless the activity is a
            // StandardVisualsOwner that asks for a translucent status bar; activities that are not
            // owners always get the colour.
            if (!(activity instanceof StandardVisualsOwner) || ((StandardVisualsOwner) activity).needsTranslucentStatusBar() == false) {
                ViewUtils.setStatusBarColorId(activity, R.color.primary_dark);
            }

            activityCnt++;

            // Both managers are pointed at the newest created activity here and again on resume,
            // so after the user returns to an older activity they follow that one rather than the
            // last one created.
            NavManager.Companion.setActivity(activity);
            CommandManager.Companion.setActivity(activity);
        }

        private void setupMwsEndpointHandling(Activity activity) {
            // Both interfaces are required: LifecycleOwner to attach the observer, and
            // MwsEndpointOwner as the opt-in marker.
            if (activity instanceof LifecycleOwner && activity instanceof MwsEndpointOwner) {
                ToolsInjector toolsInjector = new ToolsInjector();
                ((LifecycleOwner) activity).getLifecycle().addObserver(toolsInjector);
            }
        }

        private void setupOtherInjectors(Activity activity) {
            if (activity instanceof DialogProviderOwner) {
                DialogProviderOwner dialogProviderOwner = ((DialogProviderOwner) activity);
                // Each owner gets its own injector, built from the dialogs set in
                // onActivityCreated and the message repository of the application graph, so
                // appComponent must already be built.
                AmericanActivityInjector injector = new AmericanActivityInjector(dialogProviderOwner.getDialogs(), appComponent.messageRepository());
                dialogProviderOwner.getLifecycle().addObserver(injector);
            }
        }

        private void setupGlobalAlertFragment(final Activity activity) {
            // Only AppCompatActivity subclasses qualify; those are LifecycleOwners, so the cast
            // below cannot fail once GlobalAlertOwner also matches.
            if (!(activity instanceof AppCompatActivity)) {
                return;
            }
            if (activity instanceof GlobalAlertOwner) {
                GlobalAlertInjector globalAlertInjector = new GlobalAlertInjector();
                ((LifecycleOwner) activity).getLifecycle().addObserver(globalAlertInjector);
            }
        }

        private void setupFragmentInjector(Activity activity) {
            // Passing true registers the callbacks recursively, so fragments nested in child
            // fragment managers also reach the injector.
            if (activity instanceof FragmentActivity) {
                AmericanFragmentInjector fragmentInjector = new AmericanFragmentInjector();
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentInjector, true);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activity instanceof AmericanActivity) {
                mEventUtils.publish(new Event.Lifecycle(activity, LifecycleType.START));
            }
            runningActivityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity instanceof AmericanActivity) {
                mEventUtils.publish(new Event.Lifecycle(activity, LifecycleType.RESUME));
            }
            NavManager.Companion.setActivity(activity);
            CommandManager.Companion.setActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity instanceof AmericanActivity) {
                mEventUtils.publish(new Event.Lifecycle(activity, LifecycleType.PAUSE));
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity instanceof AmericanActivity) {
                mEventUtils.publish(new Event.Lifecycle(activity, LifecycleType.STOP));
            }
            runningActivityCount--;
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only AmericanActivity instances publish DESTROY, matching the START, RESUME, PAUSE
            // and STOP events above.
            if (activity == null || !(activity instanceof AmericanActivity)) {
                return;
            }
            mEventUtils.publish(new Event.Lifecycle(activity, LifecycleType.DESTROY));
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }
    }

    /**
     * The injected fields below are filled by appComponent.inject(this) in initComponents; each
     * stays null until then.
     */
    @Inject
    AmericanAutopilot americanAutopilot;
    @Inject
    DispatchingAndroidInjector<Service> serviceInjector;
    @Inject
    DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverAndroidInjector;
    private static final String TAG = AApplication.class.getSimpleName();

    /**
     * Set first thing in onCreate; until then getApplication returns null.
     */
    private static AApplication sApplication;

    /**
     * Created and registered only in the main process; onEventMainThread reads its
     * started-activity counter.
     */
    private Lifecycles mLifecyles;

    @Inject
    EventUtils mEventUtils;

    /**
     * Built in initComponents during onCreate and needed by Lifecycles, the bootstraps and the
     * Panasonic component.
     */
    protected ApplicationComponent appComponent;
    private ServicesComponent mServicesComponent;
    private AuctionComponent mAuctionComponent;
    private PanasonicComponent mPanasonicComponent;
    private AccountComponent mAccountComponent;
    /**
     * Set in onCreate, and replaceable through setMockContext independently of sApplication.
     */
    private static Context sContext;

    private ComponentCallback mComponentCallback;

    @Inject
    DispatchingAndroidInjector<Activity> mDispatchingAndroidInjector;
    @Inject
    DispatchingAndroidInjector<Fragment> mSupportFragmentInjector;
    @Inject
    DecommissionFetcher decommissionFetcher;

    public boolean isMainApplication = true;
    private CommandManager commandManager;

    /**
     * Created with the instance, unlike commandManager, which exists only after coreBootstrap;
     * onTerminate relies on that difference.
     */
    private NavManager navManager = new NavManager();

    private Gson gson = null;

    /**
     * Returns whatever onCreate or setMockContext last stored; the value is null before onCreate
     * runs in a process.
     */
    public static Context getAppContext() throws NullPointerException {
        return sContext;
    }

    /**
     * Static, so it is shared process-wide, and set only near the end of the main-process path of
     * initializeApp.
     */
    private static boolean AppIsInitialized = false;

    public void initComponents() {
        // Moshi consults adapters in the order added and uses the first that handles a type, so
        // these custom adapters take precedence over the reflective KotlinJsonAdapterFactory added
        // last. The two polymorphic factories pick a subclass from the productType or displayType
        // label; for example displayType INFO_MODAL yields InfoModal. With no default subtype, an
        // unlisted label makes parsing fail.
        final Moshi moshi = new Moshi.Builder()
                .add(new CardViewSectionAdapter())
                .add(new LocalDateTimeAdapter())
                .add(new LocalJavaTimeAdapter())
                .add(new LocalDateAdapter())
                .add(new OffsetDateTimeAdapter())
                .add(new OffsetJavaDateTimeAdapter())
                .add(new AADateTimeAdapter())
                .add(new ResourceConfigurationAdapter())
                .add(new ResourcesAdapter())
                .add(new BuyRequestJsonAdapter())
                .add(new BigDecimalAdapter())
                .add(new JodaDateTimeAdapter())
                .add(new InstantUpsellFulfillmentRequestJsonAdapter())
                .add(new OfferPurchaseRequestJsonAdapter())
                .add(new DateAdapter())
                .add(new FlightTimeReferenceAdapter())
                .add(AAEnumJsonAdapterFactory.INSTANCE)
                // Polymorphic adapters
                .add(PolymorphicJsonAdapterFactory.of(Product.class, "productType")
                        .withSubtype(BagProduct.class, ProductType.Bag.getSerializedName())
                        .withSubtype(InstantUpsellProduct.class, ProductType.InstantUpsell.getSerializedName())
                        .withSubtype(LFBUProduct.class, ProductType.LoadFactorBasedUpgrade.getSerializedName())
                        .withSubtype(SDFCProduct.class, ProductType.SameDayFlightChange.getSerializedName())
                        .withSubtype(SeatProduct.class, ProductType.Seat.getSerializedName())
                )
                .add(PolymorphicJsonAdapterFactory.of(DrModal.class, "displayType")
                        .withSubtype(InfoModal.class, DrModalType.INFO_MODAL.name())
                        .withSubtype(BulletsModal.class, DrModalType.BULLETS_MODAL.name())
                        .withSubtype(Inline.class, DrModalType.INLINE.name())
                )
                .add(new KotlinJsonAdapterFactory())
                .build();

        LegacyGsonDeserializers.INSTANCE.addDeserializers();
        // The graph receives this Application and the Moshi instance built above, so JSON bindings
        // it provides share those adapters.
        appComponent = DaggerApplicationComponent.builder()
                .application(this)
                .moshi(moshi)
                .build();

        DebugLog.e(TAG, "dagger completed");
        // Fills the injected fields of this class; onCreate and initializeApp then use
        // mEventUtils, americanAutopilot and decommissionFetcher, so this must come first.
        appComponent.inject(this);
        AppInjector.INSTANCE.init(appComponent);
        DebugLog.e(TAG, "appinjectorinit completed");
    }

    /**
     * Last JSESSIONID cookie value seen in the shared cookie store, refreshed by
     * getDefaultContextData.
     */
    private static String sJSessionId;
    private static CookieManager sCookieManager;

    private void setupCookies() {
        // The no-argument CookieManager keeps cookies in memory and, once made the JVM default
        // below, receives cookies from HttpURLConnection traffic in this process.
        CookieManager manager = new CookieManager();
        CookieHandler.setDefault(manager);
        sCookieManager = manager;

        // The store was just created and is empty, so this loop sets nothing at startup; later
        // values are picked up when getDefaultContextData rescans the same store.
        List<HttpCookie> cookies = manager.getCookieStore().getCookies();
        for (HttpCookie cookie : cookies) {
            String name = cookie.getName();
            if (name != null && name.equals("JSESSIONID")) {
                sJSessionId = cookie.getValue();
            }
        }
    }

    public void initializeApp() {
        // A secondary process returns before the flag is set, so a repeat call there reruns the
        // common steps; in the main process the flag is set only after the notification providers
        // and the feature-engagement block.
        if (AppIsInitialized) {
            return;
        }
        DebugLog.e(TAG, "initapp begins");
        DebugLog.e(TAG, "bootstrap ended");

        // Library utilities receive sApplication, which onCreate set before calling here.
        AALibUtils.get().initialize(sApplication, false);
        AALibUtils.get().setApplication(sApplication);
        // mEventUtils is injected by initComponents, which onCreate runs before initializeApp.
        mEventUtils.publish(new Event.ApplicationStart(this));

        DebugLog.e(TAG, "libutilsinit completed");

        // Common state is set up before the process check, so every process gets it.
        initializeCommonProcessState();
        DebugLog.e(TAG, "initializecommonprocessstate completed");

        // In a non-main process, WebView is disabled on API 28 and later, so any later WebView use
        // there throws; all main-process setup below is skipped.
        if (!isMainProcess()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WebView.disableWebView();
            }
            return;
        }

        // Creates the command manager, starts the command and navigation receivers and installs
        // the business bridge and five fragment factories before the feature bridges.
        coreBootstrap();
        DebugLog.e(TAG, "corebootstrap completed");

        featureModuleBootstrap();
        DebugLog.e(TAG, "featurebootstrap completed");

        NotificationUtils.createChannels(sApplication);
        DebugLog.e(TAG, "create channels completed");

        // Ten drawables are handed to BackgroundManager as the full available set.
        BackgroundManager.getInstance().setAvailableBackgrounds(new Integer[]{R.drawable.beach
                , R.drawable.coast
                , R.drawable.field
                , R.drawable.island
                , R.drawable.nycity
                , R.drawable.canyon
                , R.drawable.italy
                , R.drawable.london
                , R.drawable.nightsky
                , R.drawable.rio});
        DebugLog.e(TAG, "initavailablebackgrounds completed");

        AAtrius.INSTANCE.initialize(this, "YOUR_ATRIUS_APP_ID");

        // Registers EventBus and the lifecycle callbacks, starts analytics and builds the services
        // component; only activities created after this get the Lifecycles wiring.
        initializeMainProcessState();
        DebugLog.e(TAG, "initializeMainPorccessState completed");

        // The system notification and check-in reminder providers are registered before the
        // optional AIRSHIP provider below.
        AANotificationAggregator.INSTANCE.registerProvider(new SystemNotificationProvider(),
                NotificatorProviderType.SYSTEM_NOTIFICATION, false);

        AANotificationAggregator.INSTANCE.registerProvider(new CheckinReminderProvider(),
                NotificatorProviderType.CHECKIN_REMINDNER, false);


        DebugLog.e(TAG, "NotifAgregreg completed");

        loadAdobeStartupTargets();
        DebugLog.e(TAG, "loadadobestartuptargets completed");

        initializeInfoBannerProviders();
        DebugLog.e(TAG, "bannerinit completed");

        // takeOff is called and the AIRSHIP provider is registered only when the integration flag
        // is enabled.
        if (AAFeatureEngagementAirshipIntegration.isEnabled()) {
            americanAutopilot.takeOff(sApplication);
            // The SDK's inbox, once it is up, feeds the notification centre (offers, news, trip updates).
            AANotificationAggregator.INSTANCE.registerProvider(new AirshipNotificationProvider(mEventUtils),
                    NotificatorProviderType.AIRSHIP, false);
        }

        DebugLog.e(TAG, "initapp completed");
        // Set before the three repository hand-offs below; a repeated call returns early and skips
        // them too.
        AppIsInitialized = true;
        TravelAlertsUtil.getInstance().setStringsRepository(appComponent.stringsRepository());
        AirportLocationLookup.INSTANCE.setResourceRepository(appComponent.resourceRepository());
        MobileLinksManager.init(appComponent.cacheProvider());
    }

    private void initializeInfoBannerProviders() {
        // A single provider serves the PRIMARY callout position and is limited to the FLIGHT_CARD
        // presentation context.
        List<TeaserPresentationContext> presentationContexts = new ArrayList<>();
        presentationContexts.add(TeaserPresentationContext.FLIGHT_CARD);
        InstantUpsellTeaserProvider instantUpsellTeaserProvider = new InstantUpsellTeaserProvider(CalloutPosition.PRIMARY, presentationContexts);
        TeaserManager.INSTANCE.addProvider(instantUpsellTeaserProvider, CalloutPosition.PRIMARY);
    }

    private void loadAdobeStartupTargets() {
        AATargetAdobe.getInstance().loadStartupTargets();
        // Startup targets always load; login targets load only when a user is already logged in at
        // launch.
        if (UserManager.INSTANCE.isLoggedIn()) {
            AATargetAdobe.getInstance().loadLoginTargets();
        }
    }

    private void coreBootstrap() {
        // Core utilities get the bridge authentication handler and cache provider from the
        // application graph before anything else in this method runs.
        CoreInitUtils.INSTANCE.initialize(appComponent.bridgeAuthenticationHandler(), appComponent.cacheProvider());
        // Exists only in the main process; it becomes the synchronous command handler and then
        // starts its receivers, which onTerminate stops.
        commandManager = new CommandManager();
        CommandUtils.INSTANCE.setSynchronousCommandHandler(commandManager);
        commandManager.startReceivers();
        navManager.startReceivers();
        // The business bridge is built from the graph's boarding pass repository and bitmap
        // downloader, so appComponent must already exist.
        BusinessUtils.get().setBusinessBridge(new BusinessBridgeManager(getApplicationComponent().boardingPassRepository(), getApplicationComponent().bitmapDownloader()));
        // Five fragment factories are registered with ThemesUtils in this order.
        ThemesUtils.getInstance().addFragmentProvider(BookingFragmentFactory.getInstance());
        ThemesUtils.getInstance().addFragmentProvider(FindTripFragmentFactory.getInstance());
        ThemesUtils.getInstance().addFragmentProvider(FlifoFragmentFactory.getInstance());
        ThemesUtils.getInstance().addFragmentProvider(SeatCouponsFragmentFactory.getInstance());
        ThemesUtils.getInstance().addFragmentProvider(UpgradesFragmentFactory.getInstance());
    }

    private void featureModuleBootstrap() {
        // Each feature utility holder receives its bridge implementation; this runs only in the
        // main process, since initializeApp returns earlier elsewhere.
        CheckInUtils.get().setCheckInBridge(new CheckInBridgeManager());
        AccountBridgeUtils.get().setAccountBridge(new AccountBridgeManager());
        ReservationUtils.getInstance().setReservationBridge(new ReservationBridgeManager());
        RelevancyUtils.get().setRelevancyBridge(new RelevancyBridgeManager());
        SliderFragmentFactoryUtils.getInstance().addFragmentProvider(new SliderFragmentFactory());
    }

    /**
     * Initialization that runs only in the main process, and only once.
     */
    private void initializeMainProcessState() {
        // Registering sApplication lets the default EventBus deliver GoogleConnectionEvent to
        // onEventMainThread.
        final EventBus eventBus = EventBus.getDefault();
        eventBus.register(sApplication);
        mLifecyles = new Lifecycles();
        DebugLog.e(TAG, "lifecycles completed");

        // Lifecycle callbacks are registered only here, so activities in other processes get none
        // of the injector, dialog or status bar wiring.
        registerActivityLifecycleCallbacks(mLifecyles);
        DebugLog.e(TAG, "bpobserver completed");

        GlobalData.onAppLaunch();
        DebugLog.e(TAG, "onAppLauch completed");

        initAnalytics();
        // Built after analytics is initialized, and only if no services component was set earlier.
        setUpServicesComponent();
        DebugLog.e(TAG, "setup services completed");
    }

    private void initAnalytics() {
        QuantumMetric.initialize("aa", "YOUR_QUANTUM_METRIC_API_KEY", this).start();
        // Both cookies go to the playback interceptor, to Crashlytics custom keys, and to a log
        // event whose keys carry the "amr." prefix.
        QuantumMetric.addSessionCookieOnChangeListener(new SessionCookieOnChangeListener() {
            @Override
            protected void onChange(String sessionCookie, String userCookie) {
            PlaybackInterceptor.INSTANCE.setSessionCookie(sessionCookie);
            PlaybackInterceptor.INSTANCE.setUserCookie(userCookie);

            FirebaseCrashlytics.getInstance().setCustomKey("qm_session_cookie", sessionCookie);
            FirebaseCrashlytics.getInstance().setCustomKey("qm_user_cookie", userCookie);
                HashMap<String,Object> params = new HashMap<>();
                params.put("amr.qm_session_cookie",  sessionCookie);
                params.put("amr.qm_user_cookie",  userCookie);
                // trackEvent is called statically here, unlike mEventUtils.publish used elsewhere
                // in this class.
                EventUtils.trackEvent(new Event.Log(LogType.QUANTUM_METRIC_SESSION_INFO,  params));
            DebugLog.d(TAG, "QM sessionCookie: " + sessionCookie);
            DebugLog.d(TAG, "QM userCookie: " + userCookie);
            }
        });
    }

    /**
     * Initialization that must run whenever any process that includes AApplication is created.
     */
    private void initializeCommonProcessState() {
        GlobalData.onAppLaunch();
        mComponentCallback = new ComponentCallback();
        // Registered in every process, so each process flushes queued analytics hits when its UI
        // is hidden.
        registerComponentCallbacks(mComponentCallback);
        // Typefaces are initialized with sApplication, which onCreate set before any of this runs.
        AATypeface.initialize(sApplication);
    }

    /**
     * True only when the current process name equals the package name exactly; a process named
     * com.aa.android:worker fails the comparison.
     */
    private boolean isMainProcess() {
        final String processName = processName();
        DebugLog.d(TAG, "applicationId: %s", "com.aa.android");
        DebugLog.e(TAG, "processName: %s", processName);
        return "com.aa.android".equals(processName);
    }

    /**
     * Searches the running app processes for this process id and returns the name of the matching
     * entry.
     */
    private String processName() {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        // Fall back to the main process name when the pid is not found
        DebugLog.d(TAG, "can't find processName for pid: %d", pid);
        // Treating an unknown process as main means initializeApp runs the full main-process setup
        // there.
        return "com.aa.android";
    }

    /**
     * Every target model received is ignored.
     */
    @Override
    public void onModelReceived(TargetModel model) {

    }

    @Override
    protected void attachBaseContext(Context base) {
        // Installed right after the base context is attached and before onCreate, so code and
        // resources of installed split modules are reachable during startup.
        super.attachBaseContext(base);
        SplitCompat.install(this);
    }

    @Override
    public void onCreate() {
        // Static references are set before super.onCreate and all other setup, so getApplication
        // and getAppContext already return this instance during initialization.
        sApplication = this;
        sContext = this;
        super.onCreate();
        DebugLog.e(TAG, "onCreate Begins");
        // The default cookie handler is installed before the dependency graph is built.
        this.setupCookies();
        initComponents();
        KoinBootstrap.INSTANCE.appOnCreate(this);
        AppInjector.INSTANCE.init(appComponent);
        DebugLog.e(TAG, "appinjectorinit completed");
        // UserManager receives its cache provider before migrateCurrentUser is called on it.
        UserManager.cacheProvider = appComponent.cacheProvider();
        UserManager.INSTANCE.migrateCurrentUser(FirebaseAnalytics.getInstance(this));
        LiveChatHelper.INSTANCE.setChatAuthenticationHandler(appComponent.chatAuthenticationHandler());
        // initializeApp needs the graph and the injected fields set up above, so it runs after
        // them.
        initializeApp();

        // The decommission fetcher observes the lifecycle of the whole process rather than of any
        // single activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(decommissionFetcher);
        DebugLog.e(TAG, "onCreate Ends");
    }

    /**
     * Delivered by EventBus once initializeMainProcessState has registered this instance, so only
     * the main process receives it.
     */
    @Subscribe
    public void onEventMainThread(Events.GoogleConnectionEvent event) {
        // While any activity is started the notification is skipped; it is posted only when no
        // activity is on screen.
        if (mLifecyles.runningActivityCount > 0) {
            return;
        }

        ConnectionResult result = event.getData();
        // Null or successful results are ignored; a failure is shown only if it has a resolution
        // or canAttemptPlayServices accepts its error code, and shouldShowErrorDialog also allows
        // it.
        if (result != null && !result.isSuccess()) {
            int connectionError = result.getErrorCode();
            boolean showError = result.hasResolution() || GooglePlayServicesHelper.canAttemptPlayServices(connectionError);
            if (showError && GooglePlayServicesHelper.shouldShowErrorDialog(sApplication)) {
                GooglePlayServicesUtil.showErrorNotification(connectionError, sApplication);
            }
        }
    }

    @Override
    public void onTerminate() {
        // navManager always exists, but commandManager is null in processes that skipped
        // coreBootstrap, hence the check; the platform calls onTerminate only in emulated process
        // environments, never on a production device.
        navManager.stopReceivers();
        if (commandManager != null) {
            commandManager.stopReceivers();
        }

        super.onTerminate();
    }

    private void setUpServicesComponent() {
        // Built only once; a component set earlier through setServicesComponent is kept as is.
        if (mServicesComponent == null) {
            final GsonBuilder builder = new GsonBuilder().disableHtmlEscaping();
            // The Pair is raw, so each first element is cast to Type at runtime; a first element
            // that is not a Type throws ClassCastException.
            for (Pair pair : new AAGsonTypeAdapters(sApplication).getList()) {
                builder.registerTypeAdapter((Type) pair.first, pair.second);
            }

            // The auction component is built first because the services component takes it as a
            // dependency.
            mAuctionComponent = DaggerAuctionComponent.builder()
                    .build();

            mServicesComponent = DaggerServicesComponent.builder()
                    .serviceModule(new ServiceModule())
                    .auctionComponent(mAuctionComponent)
                    .build();
        }
    }

    /**
     * Builds a fresh map on each call; it needs the context's resources and reads the current user
     * from UserManager.
     */
    public static Map<String, Object> getDefaultContextData(Context context) {

        HashMap<String, Object> contextData = new HashMap<>();

        // Rescans the cookie store on every call; the last JSESSIONID found wins, and if none is
        // found the previous value is kept.
        if (sCookieManager != null) {
            for (HttpCookie cookie : sCookieManager.getCookieStore().getCookies()) {
                if ("JSESSIONID".equals(cookie.getName())) {
                    sJSessionId = cookie.getValue();
                }
            }
        }
        String jSessionId = sJSessionId;
        // A null or empty id becomes an empty string, so the Session-ID entry is always present.
        if (Objects.isNullOrEmpty(jSessionId)) {
            jSessionId = "";
        }

        String orientation;
        // Any orientation other than portrait, including undefined, is reported as Landscape.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = "Portrait";
        } else {
            orientation = "Landscape";
        }

        contextData.put("Session-ID", jSessionId);
        contextData.put("Device-Orientation", orientation);
        // User entries are merged after Session-ID and Device-Orientation, so same-named user keys
        // would replace them, while the two keys written afterward override the user map.
        contextData.putAll(AppAnalyticsUtil.getUserContextDataMap(UserManager.INSTANCE.getCurrentUser()));
        // The device id is uppercased before storing; for example abc123 becomes ABC123.
        contextData.put("Device-ID", AASysUtils.getDeviceId(context).toUpperCase());
        if (NotificationUtils.isNotificationsEnabled(context)) {
            contextData.put("Notifications-Status", "Enabled");
        } else {
            contextData.put("Notifications-Status", "Disabled");
        }
        return contextData;
    }

    /**
     * Package-private; replaces only the static context returned by getAppContext, leaving
     * sApplication untouched.
     */
    static void setMockContext(Context mockContext) {
        sContext = mockContext;
    }

    public static AApplication getApplication() {
        return sApplication;
    }

    /**
     * Whether AACompositeX509TrustManager pins the app's own endpoint certificate. Only the QA
     * endpoint dialog of the first-generation screens (view/AActivity, not built) turned it off.
     */
    public static boolean isCertPinningEnabled() {
        return true;
    }

    public void setServicesComponent(ServicesComponent servicesComponent) {
        // Writes to the instance held in sApplication rather than to this object, which is what
        // getServicesComponent reads through that instance.
        getApplication().mServicesComponent = servicesComponent;
    }

    public ServicesComponent getServiceComponent() {
        return mServicesComponent;
    }

    public AccountComponent getAccountComponent() {
        // Created on first call with DaggerAccountComponent.create and reused afterward.
        if (mAccountComponent == null) {
            mAccountComponent = DaggerAccountComponent.create();
        }
        return mAccountComponent;
    }

    public AuctionComponent getAuctionComponent() {
        // Null until setUpServicesComponent runs in the main process.
        return mAuctionComponent;
    }

    public ServicesComponent getServicesComponent() {
        return mServicesComponent;
    }

    @Override
    public Map<String, Object> getData() {
        // Context data is built from the application context, so the orientation reflects the
        // process configuration.
        return getDefaultContextData(getApplicationContext());
    }

    @Override
    public String getID() {
        // Returns the same fixed name that isMainProcess compares against.
        return "com.aa.android";
    }

    @Override
    public boolean isMainApplication() {
        return isMainApplication;
    }

    public ApplicationComponent getApplicationComponent() {
        return appComponent;
    }

    @Override
    public PanasonicComponent panasonic() {
        // Built on first call from appComponent, which initComponents must already have set; later
        // calls reuse it.
        if (mPanasonicComponent == null) {
            mPanasonicComponent = DaggerPanasonicComponent.builder()
                    .appComponent(appComponent)
                    .build();
        }
        return mPanasonicComponent;
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        // Returns the injected dispatcher, which is null until initComponents injects this class.
        return mDispatchingAndroidInjector;
    }

    @Override
    public AndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
        return broadcastReceiverAndroidInjector;
    }

    @Override
    public AndroidInjector<Service> serviceInjector() {
        return serviceInjector;
    }

    /**
     * The fragments that the root graph contributes, for Injectable fragments whose screen hands
     * out no injector of its own (AndroidSupportInjection falls back to the application).
     */
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return mSupportFragmentInjector;
    }
}
