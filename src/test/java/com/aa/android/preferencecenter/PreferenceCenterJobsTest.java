/*
 * Opens the notification preference screen the way a guest reaches it from home, then checks its
 * listing, its server-backed switch and its network callback handling. openPreferences runs the
 * splash screen twice, the second time with the guest flag set, and follows home's preferences
 * button. It returns the screen after setup and idling. The fake services reached through the
 * device rule keep the subscriptions that the switch test waits for, and the two network tests
 * inspect Robolectric's connectivity shadow around lifecycle changes.
 */
package com.aa.android.preferencecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.notifications.airship.analytics.AirshipManager;
import com.aa.android.preferencecenter.view.PreferenceCenterActivity;
import com.aa.android.util.BusinessUtils;
import com.aa.android.view.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;

import backend.Notifications;

/**
 * Home's notification preferences: the preference centre lists the options that the web services
 * send, and a switch turned on subscribes the device's channel to its list, which the services keep.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class PreferenceCenterJobsTest {

    /**
     * This is not a rule by itself: the chain below sets it up before the Compose rule and tears
     * it down after it, so the fake services last for the whole Compose test.
     */
    private final AndroidDevice device = new AndroidDevice();

    private final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(compose);

    /** Home's notification preferences opened by a guest, with the options loaded. */
    private static ActivityController<PreferenceCenterActivity> openPreferences() {
        // The intent started by the first splash run is taken and discarded; only the second run,
        // after the guest flag is set, yields the home intent used below.
        nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        BusinessUtils.get().setContinueAsGuestSelectedProperty(RuntimeEnvironment.getApplication(), true);
        Intent homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        // Home's posted work must finish before its preferences button is clicked.
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.notification_preferences).performClick();
        Intent preferences = nextStartedActivity(home);
        assertEquals(PreferenceCenterActivity.class.getName(), preferences.getComponent().getClassName());
        ActivityController<PreferenceCenterActivity> screen = Robolectric.buildActivity(PreferenceCenterActivity.class, preferences).setup();
        idle();
        return screen;
    }

    @Test
    public void theOptionsAreListedAndASwitchIsKeptByTheServer() {
        openPreferences();

        // The three false arguments ask for a whole-text, case-sensitive match in the merged tree.
        FindersKt.onNodeWithText(compose, "Choose the notifications you get on this device", false, false, false).assertExists("no title");
        FindersKt.onNodeWithText(compose, "Flight information", false, false, false).assertExists("no flight information");
        ActionsKt.performClick(FindersKt.onNodeWithContentDescription(compose, "Promotions", false, false, false));
        Notifications notifications = device.services().area(Notifications.class);
        String channel = AirshipManager.INSTANCE.getChannelId();
        // The subscription reaches the services asynchronously, so idling is capped at 50 rounds
        // before the channel must be subscribed to the promotions list.
        for (int i = 0; i < 50 && !notifications.subscribed(channel, "promotions"); i++) {
            idle();
        }
        assertTrue(notifications.subscribed(channel, "promotions"));
    }

    @Test
    public void aClosedScreenNoLongerListensToTheNetwork() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        ActivityController<PreferenceCenterActivity> screen = openPreferences();
        // The callback is captured while the screen is live, so that after destroy the shadow's
        // registered callbacks can show whether it was removed.
        ConnectivityManager.NetworkCallback callback = screen.get().getViewModel().getNetworkCallback();
        screen.pause().stop().destroy();
        assertFalse(shadowOf(connectivity).getNetworkCallbacks().contains(callback));
    }

    @Test
    public void anIdleRadioOnResumeIsNotShownAsOffline() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        ActivityController<PreferenceCenterActivity> screen = openPreferences();
        // An inactive default network still exists, so resuming over it must not bring up the
        // offline message.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        screen.pause().resume();
        idle();
        FindersKt.onNodeWithText(compose, "We couldn't connect. Check your internet connection and try again.", false, false, false).assertDoesNotExist();
    }
}
