package com.aa.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.aa.android.livechat.AsappLiveChat;
import com.aa.android.livechat.LiveChatHelper;
import com.aa.authentication2.AuthenticationManager;
import com.aa.cache2.DefaultCacheProvider;
import com.aa.dataretrieval2.NetworkDataRequestManager;
import com.aa.network2.NetworkClientManager;
import com.dradalin.chatsdk.ASAPP;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welsanix.sky.grabsdk.Grab;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;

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
        // A new process holds no ordering SDK yet (tests of the SDK itself may leave theirs behind).
        reset(Grab.class, "shared", null);
        startServices();
    }

    @Override
    protected void after() {
        services.stop();
        // One application a process on a device; here each test starts one, so what the app
        // sets up once a process (its start, the one-instance counters of its managers, the in-app
        // broadcasts, FirebaseApp and the push token store, the live chat's SDK) starts again. Koin
        // keeps the one application that KoinBootstrap starts a process; the next start loads its
        // modules again.
        try {
            reset(AApplication.class, "AppIsInitialized", false);
            for (Class<?> manager : new Class<?>[] {DefaultCacheProvider.class, NetworkClientManager.class,
                    NetworkDataRequestManager.class, AuthenticationManager.class}) {
                reset(manager, "instanceCount", 0);
            }
            reset(LocalBroadcastManager.class, "mInstance", null);
            FirebaseApp.clearInstancesForTest();
            reset(FirebaseMessaging.class, "store", null);
            reset(LiveChatHelper.class, "chatInitted", false);
            reset(AsappLiveChat.class, "initialized", false);
            reset(ASAPP.class, "instance", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
