/*
 * Opens a trip's flight card from a trip deep link and checks the card's action bar: the key
 * actions, the save-to-home row with its switch, and that the inflight entertainment action opens
 * a web page. The splash screen turns the link into the card's intent; the started intents are
 * then cleared so the later nextStartedActivity reads only what the card starts.
 */
package com.aa.android.flightinfo.view;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.findtrip.FindTripJobsTest;
import com.aa.android.view.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * A trip's flight card offers the trip's actions: the key actions (check-in for a flight within a
 * day) above the list, the list's save-to-home switch; a key action does its job (inflight
 * entertainment on the ground opens the entertainment page).
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class FlightCardActionsJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void theCardsActionsOfferTheTripsActions() {
        // Fine location is granted first, so the card's setup has location access without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/trip?recordLocator=JQKWPN&firstName=Maria&lastName=Garcia"));
        Intent cardIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class, link).setup().get());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AAFlightcardActivity card = Robolectric.buildActivity(AAFlightcardActivity.class, cardIntent).setup().get();
        View actions = card.findViewById(R.id.bottom_nav);
        // Polls up to 100 idle rounds until the actions show Save to home, which marks the trip's
        // actions as loaded.
        for (int i = 0; i < 100 && !FindTripJobsTest.texts(actions).contains("Save to home"); i++) {
            idle();
        }
        View keyActions = actions.findViewById(R.id.key_actions);
        assertTrue(FindTripJobsTest.texts(keyActions).contains("Check in"));
        View saveToHome = actions.findViewById(R.id.save_to_home);
        assertEquals("Save to home", ((TextView) saveToHome.findViewById(R.id.action_view_title)).getText().toString());
        // The save-to-home row's toggle must be a SwitchCompat, not any other view.
        assertTrue(saveToHome.findViewById(R.id.action_view_toggle) instanceof SwitchCompat);

        keyActions.findViewById(R.id.inflight_entertainment).performClick();
        Intent next = nextStartedActivity(card);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // Only the path is checked, so the page's host and query may change without failing the
        // test.
        assertEquals("/pages/entertainment", next.getData().getPath());
    }
}
