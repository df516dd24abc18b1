package com.aa.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.platform.app.InstrumentationRegistry;

import com.aa.android.authentication.UserManager;
import com.aa.android.model.user.AAUser;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.aa.android.livechat.AsappLiveChat;
import com.aa.android.livechat.LiveChatHelper;
import com.aa.android.services.AppConfigManager;
import com.aa.authentication2.AuthenticationManager;
import com.aa.cache2.DefaultCacheProvider;
import com.aa.cache2.scope.Scope;
import com.aa.data2.configuration.appConfig.ConfigRepository;
import com.aa.dataretrieval2.NetworkDataRequestManager;
import com.aa.network2.NetworkClientManager;
import com.dradalin.chatsdk.ASAPP;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.mlkit.common.sdkinternal.MlKitContext;

import io.reactivex.rxjava3.subjects.PublishSubject;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.WebServices;

/**
 * What the app's start needs of a device, set up before the application starts: an id, a key store,
 * and the web services running. Waits for the screens that the app opens.
 */
public class AndroidDevice extends ExternalResource {

    private WebServices services;

    @Override
    protected void before() throws Throwable {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d4e38");
        AndroidKeyStoreStandIn.install();
        // Reaches no host beyond this machine, as if offline (Firebase's own calls fail as they
        // would there): outside connections go to a proxy that is not there.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        // The in-app broadcasts start with this application (the last one's late work may have
        // made them anew for itself).
        reset(LocalBroadcastManager.class, "mInstance", null);
        startServices();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void after() {
        services.stop();
        closeWindows();
        destroyActivities();
        // One application a process on a device; here each test starts one, so what the app
        // sets up once a process (its start, the one-instance counters of its managers, the in-app
        // broadcasts, FirebaseApp, ML Kit's context and the push token store, the job services' work queues, the live
        // chat's SDK, the signed-in user read from storage, the open database, the fetched configuration) starts again.
        // Koin keeps the one application that KoinBootstrap starts a process; the next start loads
        // its modules again.
        try {
            reset(AApplication.class, "AppIsInitialized", false);
            for (Class<?> manager : new Class<?>[] {DefaultCacheProvider.class, NetworkClientManager.class,
                    NetworkDataRequestManager.class, AuthenticationManager.class}) {
                reset(manager, "instanceCount", 0);
            }
            reset(LocalBroadcastManager.class, "mInstance", null);
            FirebaseApp.clearInstancesForTest();
            reset(MlKitContext.class, "zzb", null);
            reset(FirebaseMessaging.class, "store", null);
            Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            enqueuers.setAccessible(true);
            ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
            reset(LiveChatHelper.class, "chatInitted", false);
            reset(AsappLiveChat.class, "initialized", false);
            reset(ASAPP.class, "instance", null);
            reset(UserManager.class, "user", null);
            reset(UserManager.class, "loaded", false);
            reset(AAUser.class, "sCurrentUser", null);
            reset(OpenHelperManager.class, "helper", null);
            reset(OpenHelperManager.class, "instanceCount", 0);
            // A new process has no screen waiting for the configuration (a start screen left open
            // would route again on the next test's configuration).
            Field waiting = PublishSubject.class.getDeclaredField("subscribers");
            waiting.setAccessible(true);
            ((AtomicReference<Object>) waiting.get(AppConfigManager.INSTANCE.getAppConfigReady())).set(field(PublishSubject.class, "EMPTY").get(null));
            // The configuration the app fetched stays cached with AppConfigManager (an object of the
            // process); a new process fetches it again.
            Object requests = field(ConfigRepository.class, "dataRequestManager").get(AppConfigManager.INSTANCE.getConfigRepository());
            ((NetworkDataRequestManager) requests).getCacheProvider().clear(
                    (Scope) field(NetworkDataRequestManager.class, "DATA_SCOPE").get(requests));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The test's screens close as its process ends: their windows go, and with them what they compose. */
    private static void closeWindows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object windows = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            Method remove = global.getMethod("removeView", View.class, boolean.class);
            for (Object view : new ArrayList<>((List<?>) views.get(windows))) {
                // A window that went with an earlier one (a dialog its screen composed) is gone already.
                if (((List<?>) views.get(windows)).contains(view)) {
                    remove.invoke(windows, view, true);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * The test's screens end with its process: each activity still there is destroyed, and with it the view models and
     * observers of its lifecycle (left alive, they would answer what the next test's application does).
     */
    private static void destroyActivities() {
        try {
            Class<?> thread = Class.forName("android.app.ActivityThread");
            Field activities = thread.getDeclaredField("mActivities");
            activities.setAccessible(true);
            Map<?, ?> records = (Map<?, ?>) activities.get(thread.getMethod("currentActivityThread").invoke(null));
            for (Object record : new ArrayList<>(records.values())) {
                Activity activity = (Activity) field(record.getClass(), "activity").get(record);
                if (activity != null && !activity.isDestroyed()) {
                    try {
                        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
                    } catch (RuntimeException e) {
                        // A screen whose own ending fails here ends anyway with the process.
                    }
                }
            }
            records.clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ShadowLooper.idleMainLooper();
    }

    public void startServices() throws IOException {
        services = WebServices.start(8080);
    }

    public WebServices services() {
        return services;
    }

    public void stopServices() {
        services.stop();
    }

    /** Waits (up to 20 s) for the screen, or the app's router, to start the next screen. */
    public static Intent nextStartedActivity(Activity from) {
        for (int i = 0; i < 200; i++) {
            idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void reset(Class<?> owner, String field, Object value) throws ReflectiveOperationException {
        field(owner, field).set(null, value);
    }

    private static Field field(Class<?> owner, String field) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        return f;
    }
}
