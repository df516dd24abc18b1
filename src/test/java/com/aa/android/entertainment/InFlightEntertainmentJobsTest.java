package com.aa.android.entertainment;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.BuildConfig;
import com.aa.android.R;
import com.aa.android.home.view.HomeActivity;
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
 * through BuildConfig.INFLIGHT_PORTAL) and opens it.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class InFlightEntertainmentJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    private Portal portal;

    @After
    public void stopPortal() {
        if (portal != null) {
            portal.stop();
        }
    }

    @Test
    public void onTheGroundOpensTheEntertainmentPage() {
        Intent next = nextStartedActivity(tapInflightEntertainment());
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("/pages/entertainment", next.getData().getPath());
    }

    @Test
    public void onTheAircraftsWifiOpensThePortal() throws Exception {
        portal = Portal.start(Portal.PORT);
        joinWifi("AA-Inflight");
        Intent next = nextStartedActivity(tapInflightEntertainment());
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(BuildConfig.INFLIGHT_PORTAL, next.getDataString());
    }

    /** No portal answers on the aircraft's Wi-Fi: on the ground, the entertainment page opens instead. */
    @Test
    public void aPortalThatDoesNotAnswerFallsBackToTheEntertainmentPage() {
        joinWifi("AA-Inflight");
        Intent next = nextStartedActivity(tapInflightEntertainment());
        assertEquals("/pages/entertainment", next.getData().getPath());
    }

    /** The phone has joined the network (Android reports the SSID in quotes). */
    public static void joinWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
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
        home.findViewById(R.id.inflight_entertainment).performClick();
        idle();
        return home;
    }
}
