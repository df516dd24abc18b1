/*
 * Starts the app through its launcher intent and follows the splash screen's routing under
 * Robolectric: with no services, for a guest, for a signed-in member and for a deep link. Each
 * test builds SplashActivity, reads the intent it started and asserts the target class; the first
 * test then goes on through the landing page to home and reports home's visible texts and a PNG of
 * it. Tests run sorted by name, and "aFirst…" sorts before "aGuests…", "aSignedIn…" and "aTrips…",
 * so the configuration fetched in the first test is there for the rest.
 */
package com.aa.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.ActionsKt;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.authentication.UserManager;
import com.aa.android.flightinfo.view.AAFlightcardActivity;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.model.user.User;
import com.squareup.moshi.Moshi;

import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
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
import java.util.ArrayList;
import java.util.List;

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

    /** A device has an id and a key store, and the web services run; all before the application starts. */
    private final AndroidDevice device = new AndroidDevice();

    /**
     * An empty Compose rule that drives the Compose content of activities the tests build, here
     * the landing page's guest button.
     */
    private final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /**
     * The device wraps the Compose rule, so the web services are up before the Compose rule
     * starts.
     */
    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(compose);

    @Test
    public void aFirstStartWaitsForTheConfigurationThenOpensSignInAndAGuestReachesHome() throws IOException {
        // Stopped before any activity exists, so the splash's configuration fetch cannot succeed.
        device.stopServices();
        Application app = RuntimeEnvironment.getApplication();
        // Taking the launcher intent from the package manager checks that the manifest makes the
        // splash the launcher activity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        Activity splash = controller.get();
        // Thirty idle rounds give the splash ample chance to move on; it must not, and its
        // progress bar must stay visible.
        for (int i = 0; i < 30; i++) {
            idle();
        }
        assertNull("the splash screen went on without the configuration", shadowOf(splash).getNextStartedActivity());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_screen_progress_bar).getVisibility());

        // Back on the screen, the splash fetches the configuration again.
        device.startServices();
        // Pause then resume on the same controller, not a new activity, so the retry comes from
        // the splash already on screen.
        controller.pause().resume();
        Intent landing = nextStartedActivity(splash);
        assertEquals(LandingPageActivity.class.getName(), landing.getComponent().getClassName());

        Activity landingPage = Robolectric.buildActivity(LandingPageActivity.class, landing).setup().get();
        // Exact match on the resource's text; substring, ignore-case and unmerged-tree matching
        // are off.
        ActionsKt.performClick(FindersKt.onNodeWithText(compose, landingPage.getString(R.string.continue_as_guest), false, false, false));
        Intent home = nextStartedActivity(landingPage);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The landing page finishes as it leaves for home, so Back from home does not return to
        // it.
        assertTrue(landingPage.isFinishing());

        Activity homeScreen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // Runs queued main-looper work so home's views are filled before they are read and drawn.
        ShadowLooper.idleMainLooper();
        View screen = homeScreen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectShownTexts(screen, texts);
        System.out.println("Home screen shows: " + texts);
        // The picture is written under target relative to the working directory, and its absolute
        // path is printed.
        System.out.println("Home screen picture: " + savePicture(screen, new File("target", "phone-home.png")).getAbsolutePath());
        assertTrue(screen.isShown());
    }

    @Test
    public void aGuestsNextStartGoesStraightHome() {
        // A first start is run and its intent ignored; only after it is the guest choice stored,
        // as after a real first visit.
        nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Application app = RuntimeEnvironment.getApplication();
        // With this flag set in the app context, the next splash skips the landing page and starts
        // home.
        com.aa.android.util.BusinessUtils.get().setContinueAsGuestSelectedProperty(app, true);

        Intent next = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSignedInMembersFirstStartGoesStraightHome() throws IOException {
        // Called only so the application exists before UserManager is given a user.
        RuntimeEnvironment.getApplication();
        // The user is read from JSON with Moshi, so fields the JSON leaves out take whatever the
        // adapter gives them.
        UserManager.INSTANCE.setCurrentUser(new Moshi.Builder().build().adapter(User.class).fromJson(
                "{\"aaNumber\":\"7R4M2K9\",\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"accountTypeIsBusinessExtra\":false,"
                        + "\"twitterEligible\":false,\"isCobrandedCardMember\":false,\"tierLevel\":\"GOLD\"}"));

        Intent next = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTripsDeepLinkOpensItsFlightCard() {
        // An https link with the record locator and the passenger's names as query parameters; the
        // splash must route it to the flight card instead of the landing page.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/trip?recordLocator=QWERTY&firstName=Ann&lastName=Lee"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();

        Intent next = nextStartedActivity(splash);
        assertEquals(AAFlightcardActivity.class.getName(), next.getComponent().getClassName());
        // The link's record locator is passed on as the pnr extra.
        assertEquals("QWERTY", next.getStringExtra("com.aa.android.pnr"));
    }

    /**
     * Depth-first, in child order; a view that is not shown is skipped with its whole subtree, and
     * empty texts are left out.
     */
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
        // Sized to the view's laid-out size; a view not yet laid out has width or height 0, for
        // which createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The result of mkdirs is ignored, since the directory may already exist.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
