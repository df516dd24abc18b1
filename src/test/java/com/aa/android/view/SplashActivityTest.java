package com.aa.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.ActionsKt;

import com.aa.android.AApplication;
import com.aa.android.AndroidKeyStoreStandIn;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.authentication.UserManager;
import com.aa.android.flightinfo.view.AAFlightcardActivity;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.model.user.User;
import com.aa.authentication2.AuthenticationManager;
import com.aa.cache2.DefaultCacheProvider;
import com.aa.dataretrieval2.NetworkDataRequestManager;
import com.aa.network2.NetworkClientManager;
import com.squareup.moshi.Moshi;

import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.koin.core.context.GlobalContext;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.WebServices;

/**
 * The app's start, as Android starts it: the manifest's Application comes up, the launcher (the
 * splash screen) fetches the app configuration from the web services (the local replacement, on
 * the host that BuildConfig names) and opens the next screen. The first test is also the README's
 * start command: it prints what home shows and saves a picture of it as target/phone-home.png.
 * As on a device, what the app keeps for its process (the configuration it fetched) outlives one
 * start, so the first start runs first.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SplashActivityTest {

    private WebServices services;

    /** A device has an id and a key store, and the web services run; all before the application starts. */
    private final ExternalResource device = new ExternalResource() {
        @Override
        protected void before() throws Throwable {
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d4e38");
            AndroidKeyStoreStandIn.install();
            services = WebServices.start(8080);
        }

        @Override
        protected void after() {
            services.stop();
            // One application a process on a device; here each test starts one, so what the app
            // sets up once a process (its start, the one-instance counters of its managers, Koin,
            // the in-app broadcasts) starts again.
            try {
                reset(AApplication.class, "AppIsInitialized", false);
                for (Class<?> manager : new Class<?>[] {DefaultCacheProvider.class, NetworkClientManager.class,
                        NetworkDataRequestManager.class, AuthenticationManager.class}) {
                    reset(manager, "instanceCount", 0);
                }
                reset(LocalBroadcastManager.class, "mInstance", null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            GlobalContext.INSTANCE.stopKoin();
        }
    };

    private final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(compose);

    @Test
    public void aFirstStartWaitsForTheConfigurationThenOpensSignInAndAGuestReachesHome() throws IOException {
        services.stop();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        Activity splash = controller.get();
        for (int i = 0; i < 30; i++) {
            idle();
        }
        assertNull("the splash screen went on without the configuration", shadowOf(splash).getNextStartedActivity());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_screen_progress_bar).getVisibility());

        // Back on the screen, the splash fetches the configuration again.
        services = WebServices.start(8080);
        controller.pause().resume();
        Intent landing = nextStartedActivity(splash);
        assertEquals(LandingPageActivity.class.getName(), landing.getComponent().getClassName());

        Activity landingPage = Robolectric.buildActivity(LandingPageActivity.class, landing).setup().get();
        ActionsKt.performClick(FindersKt.onNodeWithText(compose, landingPage.getString(R.string.continue_as_guest), false, false, false));
        Intent home = nextStartedActivity(landingPage);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(landingPage.isFinishing());

        Activity homeScreen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        ShadowLooper.idleMainLooper();
        View screen = homeScreen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectShownTexts(screen, texts);
        System.out.println("Home screen shows: " + texts);
        System.out.println("Home screen picture: " + savePicture(screen, new File("target", "phone-home.png")).getAbsolutePath());
        assertTrue(screen.isShown());
    }

    @Test
    public void aGuestsNextStartGoesStraightHome() {
        nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Application app = RuntimeEnvironment.getApplication();
        com.aa.android.util.BusinessUtils.get().setContinueAsGuestSelectedProperty(app, true);

        Intent next = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSignedInMembersFirstStartGoesStraightHome() throws IOException {
        RuntimeEnvironment.getApplication();
        UserManager.INSTANCE.setCurrentUser(new Moshi.Builder().build().adapter(User.class).fromJson(
                "{\"aaNumber\":\"7R4M2K9\",\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"accountTypeIsBusinessExtra\":false,"
                        + "\"twitterEligible\":false,\"isCobrandedCardMember\":false,\"tierLevel\":\"GOLD\"}"));

        Intent next = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTripsDeepLinkOpensItsFlightCard() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/trip?recordLocator=QWERTY&firstName=Ann&lastName=Lee"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();

        Intent next = nextStartedActivity(splash);
        assertEquals(AAFlightcardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("QWERTY", next.getStringExtra("com.aa.android.pnr"));
    }

    private static void reset(Class<?> owner, String field, Object value) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Waits (up to 20 s) for the screen, or the app's router, to start the next screen. */
    private static Intent nextStartedActivity(Activity from) {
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

    private static void idle() {
        ShadowLooper.idleMainLooper();
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void collectShownTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectShownTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static File savePicture(View screen, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
