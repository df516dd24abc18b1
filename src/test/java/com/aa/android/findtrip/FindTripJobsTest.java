/*
 * Job tests for finding a trip as a guest: guestAtHome goes from splash to home, searchOnly fills
 * and submits home's find-trip form, and search also returns the activity that the search started.
 * Expectations are read from the Trips area of the web services. Results are awaited by idling
 * until a text appears, read with texts, which InFlightEntertainmentJobsTest also uses.
 */
package com.aa.android.findtrip;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.flightinfo.view.AAFlightcardActivity;
import com.aa.android.home.HomeJobsTest;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.ui.american.cardview.view.WidgetFragment;
import com.aa.android.util.BusinessUtils;
import com.aa.android.view.SplashActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.Trips;

/**
 * A guest finds a trip from home: record locator and name typed into the find-trip screen open the
 * trip's flight card, and the trip is then on home. A name that is not on the trip gets the search's
 * own error.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class FindTripJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void aGuestFindsATripAndSeesItsFlightCard() {
        // Flight number, airports, gate and seats are read from the trip's first segment, so the
        // checks follow that data.
        JsonObject segment = Trips.segments(device.services().area(Trips.class).find("JQKWPN", "Maria", "Garcia")).get(0);
        ActivityController<HomeActivity> homeScreen = guestAtHome();
        // Typed in lower case, and the search still finds the trip.
        Intent next = search(homeScreen.get(), "maria", "garcia", "jqkwpn");
        assertEquals(AAFlightcardActivity.class.getName(), next.getComponent().getClassName());
        AAFlightcardActivity card = Robolectric.buildActivity(AAFlightcardActivity.class, next).setup().get();
        JsonObject status = segment.getAsJsonObject("flightStatus");
        String gate = status.getAsJsonObject("originInfo").get("gate").getAsString();
        // the travelers and the flight's status and gate fill in one after the other
        for (int i = 0; i < 100 && !(texts(card.getWindow().getDecorView()).contains("Maria Garcia")
                && texts(card.getWindow().getDecorView()).contains(gate)); i++) {
            idle();
        }
        String shown = texts(card.getWindow().getDecorView());
        // Each segment field, the on-time status, and each of the two travelers with their seat
        // must appear somewhere in the card's text.
        for (String expected : new String[] {segment.get("flightNumber").getAsString(), segment.get("originAirportCode").getAsString(),
                segment.get("destinationAirportCode").getAsString(), "On time", gate,
                "Maria Garcia", segment.getAsJsonArray("travelers").get(0).getAsJsonObject().get("seatNumber").getAsString(),
                "Luis Garcia", segment.getAsJsonArray("travelers").get(1).getAsJsonObject().get("seatNumber").getAsString()}) {
            assertTrue(expected + " not in\n" + shown, shown.contains(expected));
        }

        card.finish();
        // Home goes through pause, stop, restart, start and resume, as when a user returns to it,
        // before its travel cue is read.
        homeScreen.pause().stop().restart().start().resume();
        View trips = homeScreen.get().getSupportFragmentManager().findFragmentById(R.id.travelCueFragment).getView();
        // Idles up to 100 times for the record locator to show in the travel cue.
        for (int i = 0; i < 100 && !texts(trips).contains("JQKWPN"); i++) {
            idle();
        }
        shown = texts(trips);
        for (String expected : new String[] {"JQKWPN", segment.get("originAirportCode").getAsString(), "Maria Garcia",
                segment.getAsJsonArray("travelers").get(0).getAsJsonObject().get("seatNumber").getAsString()}) {
            assertTrue(expected + " not on home:\n" + shown, shown.contains(expected));
        }
    }

    @Test
    public void aNameNotOnTheTripGetsTheSearchsError() {
        HomeActivity home = guestAtHome().get();
        // Uses searchOnly, because an error keeps the guest on home and no activity is started.
        searchOnly(home, "Maria", "Lopez", "JQKWPN");
        Dialog shown = null;
        for (int i = 0; i < 100 && shown == null; i++) {
            idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            // Only the latest dialog counts, and only if it is showing with the not-found title;
            // otherwise polling goes on.
            shown = latest != null && latest.isShowing() && texts(latest.getWindow().getDecorView()).contains("Reservation not found") ? latest : null;
        }
        assertTrue("no error shown", shown != null);
        assertTrue(texts(shown.getWindow().getDecorView()).contains("We can't find a trip with record locator JQKWPN for Maria Lopez"));
    }

    /** A guest at home (the app has its configuration, as after a first start). */
    static ActivityController<HomeActivity> guestAtHome() {
        // The first splash run's started activity is dropped; with the guest choice set, the
        // second run's intent opens home.
        nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        BusinessUtils.get().setContinueAsGuestSelectedProperty(RuntimeEnvironment.getApplication(), true);
        Intent homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup();
        ShadowLooper.idleMainLooper();
        // Cleared so that the next started activity read after a search is the one the search
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return home;
    }

    /** Taps find trip on home, types the name and record locator and taps search; the screen the search opens. */
    static Intent search(HomeActivity home, String firstName, String lastName, String recordLocator) {
        searchOnly(home, firstName, lastName, recordLocator);
        return nextStartedActivity(home);
    }

    private static void searchOnly(HomeActivity home, String firstName, String lastName, String recordLocator) {
        // The find-trip action item is found through HomeJobsTest.actionItem, and the app is idled
        // so its widget is added.
        HomeJobsTest.actionItem(home, R.id.find_trip).performClick();
        idle();
        // The form is the primary fragment's view of the widget found by its tag.
        WidgetFragment widget = (WidgetFragment) home.getSupportFragmentManager().findFragmentByTag("com.aa.android.action.reservation_search");
        View form = widget.getPrimaryFragment().getView();
        ((TextView) form.findViewById(R.id.first_name_field)).setText(firstName);
        ((TextView) form.findViewById(R.id.last_name_field)).setText(lastName);
        ((TextView) form.findViewById(R.id.pnr_identifier_field)).setText(recordLocator);
        form.findViewById(R.id.search).performClick();
    }

    /** The texts that a view and its children show, one a line. */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        // Only shown TextViews with text count; isShown checks ancestors too, so text inside
        // hidden groups is left out.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            all.append(((TextView) view).getText()).append('\n');
        }
        // The loop runs only for view groups and visits children in order after the view itself,
        // so parents come before children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
