package com.aa.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.AssertionsKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.SemanticsNodeInteraction;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.home.HomeJobsTest;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.preferencecenter.view.PreferenceCenterActivity;
import com.aa.android.travelinfo.view.AdmiralsClubListActivity;
import com.aa.android.travelinfo.view.TerminalMapListActivity;
import com.dradalin.chatsdk.activities.ASAPPChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app on a phone of 360 by 740 dp, walked from its start by touch as a user walks it: the landing page's "continue
 * as guest", then each of home's ways in (the key actions, the actions sheet's items, chat), each opening its screen.
 * Each control is touched where it shows: it must have a size, lie on the screen and take the touch (a view over it
 * would take it instead, and the screen would not open).
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class, qualifiers = "w360dp-h740dp")
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScreensWalkTest {

    private final AndroidDevice device = new AndroidDevice();

    private final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(compose);

    @Test
    public void aGuestReachesEachScreenFromTheStartByTouch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity landing = Robolectric.buildActivity(LandingPageActivity.class,
                nextStartedActivity(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get())).setup().get();
        compose.waitForIdle();
        SemanticsNodeInteraction guest = FindersKt.onNodeWithText(compose, landing.getString(R.string.continue_as_guest), false, false, false);
        AssertionsKt.assertIsDisplayed(guest);
        ActionsKt.performClick(guest);
        Intent home = nextStartedActivity(landing);

        // The key actions slide their search in over home: its fields and its button show on the phone.
        assertWidget(home, R.id.flight_status, R.id.search_airport_button);
        assertWidget(home, R.id.find_trip, R.id.search);
        assertWidget(home, R.id.book_flights, R.id.search);
        // The other ways in open their screens: the sheet's items once its handle has opened it, and the chat icon.
        assertOpens(home, R.id.notification_preferences, PreferenceCenterActivity.class);
        assertOpens(home, R.id.terminal_maps, TerminalMapListActivity.class);
        assertOpens(home, R.id.admirals_club_locations, AdmiralsClubListActivity.class);
        assertOpens(home, R.id.chat_icon, ASAPPChatActivity.class);
    }

    private static HomeActivity homeOf(Intent home) {
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        settle(screen.getWindow().getDecorView());
        return screen;
    }

    private static void assertWidget(Intent home, int action, int button) {
        HomeActivity screen = homeOf(home);
        touch(HomeJobsTest.actionItem(screen, action));
        View widget = screen.findViewById(action == R.id.flight_status ? R.id.flight_status_container
                : action == R.id.find_trip ? R.id.find_trip_container : R.id.book_flights_container);
        assertTrue(screen.getResources().getResourceEntryName(action) + " opened nothing", widget.isShown());
        View search = widget.findViewById(button);
        assertOnScreen(search);
        if (action == R.id.flight_status) {
            // The search's other tab, by its title.
            touch(withText(widget, screen.getResources().getStringArray(R.array.flight_status_tab_names)[1]));
            assertOnScreen(widget.findViewById(R.id.search_flight_num_button));
        }
    }

    private static void assertOpens(Intent home, int item, Class<? extends Activity> screen) {
        HomeActivity homeScreen = homeOf(home);
        if (item != R.id.chat_icon) {
            touch(homeScreen.findViewById(R.id.action_view_handle));
        }
        touch(item == R.id.chat_icon ? homeScreen.findViewById(item) : HomeJobsTest.actionItem(homeScreen, item));
        Intent next = null;
        for (int i = 0; i < 50 && (next == null || next.getComponent() == null); i++) {
            idle();
            next = shadowOf(homeScreen).getNextStartedActivity();
        }
        assertNotNull(homeScreen.getResources().getResourceEntryName(item) + " opened nothing", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** A touch at the middle of the view, on the window, as the screen takes it. */
    private static void touch(View view) {
        assertOnScreen(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(window);
    }

    private static void assertOnScreen(View view) {
        assertNotNull(view);
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The screen's animations (home sliding in, the sheet, a widget, a page) run to their end, drawn frame by frame. */
    private static void settle(View window) {
        Canvas frame = new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            window.draw(frame);
        }
        idle();
    }
}
