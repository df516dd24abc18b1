/*
 * Job tests that start the app as a guest, go from splash to home, tap home's
 * inflight-entertainment item, then read what that tap started. Each test first sets up its
 * conditions: a Wi-Fi connection through joinWifi, a local portal server through Portal, or a trip
 * found through the find-trip screen, which makes home report that it is in flight. The portal a
 * test starts is stopped after that test.
 */
package com.aa.android.entertainment;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.BuildConfig;
import com.aa.android.R;
import com.aa.android.findtrip.FindTripJobsTest;
import com.aa.android.flightinfo.view.AAFlightcardActivity;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.ui.american.cardview.view.WidgetFragment;
import com.aa.android.util.BusinessUtils;
import com.aa.android.view.SplashActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import portal.Portal;

/**
 * Home's inflight entertainment: on the ground it opens the entertainment page of the web
 * services; on the aircraft's Wi-Fi it probes the portal (the replacement in stubs/portal, found
 * through BuildConfig.INFLIGHT_PORTAL) and opens it; in the air (a found trip's flight has left) it
 * shows the coaching dialog.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class InFlightEntertainmentJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    /**
     * Set only by the test that starts a portal; the null check in stopPortal covers the tests
     * that don't, and stopping frees the port for the next test.
     */
    private Portal portal;

    @After
    public void stopPortal() {
        if (portal != null) {
            portal.stop();
        }
    }

    @Test
    public void onTheGroundOpensTheEntertainmentPage() {
        // Reads the activity the tap started: a VIEW intent whose path is the entertainment page.
        Intent next = nextStartedActivity(tapInflightEntertainment());
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("/pages/entertainment", next.getData().getPath());
    }

    @Test
    public void onTheAircraftsWifiOpensThePortal() throws Exception {
        // The portal must be listening before the tap so the app's probe finds it.
        portal = Portal.start(Portal.PORT);
        joinWifi("AA-Inflight");
        Intent next = nextStartedActivity(tapInflightEntertainment());
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The whole data string must equal the configured portal address.
        assertEquals(BuildConfig.INFLIGHT_PORTAL, next.getDataString());
    }

    /** No portal answers on the aircraft's Wi-Fi: on the ground, the entertainment page opens instead. */
    @Test
    public void aPortalThatDoesNotAnswerFallsBackToTheEntertainmentPage() {
        // The same Wi-Fi with no portal started, so the probe gets no answer.
        joinWifi("AA-Inflight");
        Intent next = nextStartedActivity(tapInflightEntertainment());
        assertEquals("/pages/entertainment", next.getData().getPath());
    }

    /** In the air (the guest's found trip HTQZNB left an hour ago): the coaching dialog, no page. */
    @Test
    public void inTheAirShowsTheCoachingDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The first splash run's started activity is dropped; the guest choice is then set, and a
        // second run gives home's intent.
        nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        BusinessUtils.get().setContinueAsGuestSelectedProperty(RuntimeEnvironment.getApplication(), true);
        Intent homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        // Main-looper work queued by home's setup runs before the tap.
        ShadowLooper.idleMainLooper();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.find_trip).performClick();
        idle();
        // The find-trip widget is found by its tag, and the form is its primary fragment's view.
        View form = ((WidgetFragment) home.getSupportFragmentManager().findFragmentByTag("com.aa.android.action.reservation_search")).getPrimaryFragment().getView();
        ((TextView) form.findViewById(R.id.first_name_field)).setText("Nora");
        ((TextView) form.findViewById(R.id.last_name_field)).setText("Kim");
        ((TextView) form.findViewById(R.id.pnr_identifier_field)).setText("HTQZNB");
        form.findViewById(R.id.search).performClick();
        // The flight card is built from the intent the search started and idled up to 30 times so
        // it loads the trip.
        Robolectric.buildActivity(AAFlightcardActivity.class, nextStartedActivity(home)).setup();
        for (int i = 0; i < 30; i++) {
            idle();
        }
        // A new home from the same intent, which sees the found trip; it is idled until it reports
        // being in flight, at most 30 times.
        home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        for (int i = 0; i < 30 && !home.isInFlight(); i++) {
            idle();
        }
        // Cleared so the final check sees only what the entertainment tap started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.inflight_entertainment).performClick();
        idle();
        View coaching = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("AADialogs_FragmentTag")).getView();
        assertTrue(FindTripJobsTest.texts(coaching).contains(home.getString(R.string.inflight_entertainment_coaching_new_ssid_message)));
        assertNotNull(coaching.findViewById(R.id.settings_button));
        // No page is opened when the coaching dialog shows.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The phone has joined the network (Android reports the SSID in quotes). */
    public static void joinWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        // COMPLETED marks the connection as established rather than still associating.
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The app reads this from the Wi-Fi manager as the current connection.
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** A guest at home (who chose that before) taps inflight entertainment, location allowed. */
    public static HomeActivity tapInflightEntertainment() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        BusinessUtils.get().setContinueAsGuestSelectedProperty(RuntimeEnvironment.getApplication(), true);
        Intent homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        ShadowLooper.idleMainLooper();
        // Idled after the click so whatever it starts is recorded before the caller reads it.
        home.findViewById(R.id.inflight_entertainment).performClick();
        idle();
        return home;
    }
}
