/*
 * Runs each scenario against the test's web services held by the AndroidDevice rule. guestWithTrip
 * takes a guest from the splash screen through find trip and back to a resumed home. Each test
 * then reaches the bags screen either from home's track bags button or from a deep link that home
 * handles. Robolectric does not launch started activities itself, so each screen is built from the
 * intent the screen before it started. The tests poll with idle() until asynchronous loads show,
 * and texts flattens a view tree into lines so the assertions can match whole texts.
 */
package com.aa.android.bags.ui;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static com.aa.android.checkin.CheckInSteps.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import backend.Bags;
import backend.Trips;

/**
 * Track your bags, for a guest who found a trip: the bags checked at the airport show on home's
 * travel cue, whose "track bags" opens each bag with its scans; the bags link of a trip with no
 * bags (as the notification center sends it) opens the screen with its no-bags message, or with
 * bag tracking out of reach, the error.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class TrackYourBagsJobsTest {

    /**
     * Holds the test's web services: services() reaches their data areas, and stopServices() takes
     * them down, as the third test does.
     */
    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void aTripsCheckedBagsShowWithTheirScans() {
        // At the airport, an agent tags Maria's two bags.
        List<String> tags = device.services().area(Bags.class).dropBags("JQKWPN", "Maria", "Garcia", 2);
        // The trip's first segment gives the origin airport that the scans must name; find looks
        // the trip up by record locator and name.
        JsonObject flight = Trips.segments(device.services().area(Trips.class).find("JQKWPN", "Maria", "Garcia")).get(0);
        ActivityController<HomeActivity> home = guestWithTrip("Maria", "Garcia", "JQKWPN");
        // Root view of the travel cue fragment; the button is searched for inside it, not across
        // all of home.
        View trips = home.get().getSupportFragmentManager().findFragmentById(R.id.travelCueFragment).getView();
        View trackBags = null;
        // Runs up to 100 idle passes and stops as soon as the button exists and isShown. isShown
        // needs the button and every ancestor to be visible, so a button that is still hidden
        // while the trip loads is never clicked.
        for (int i = 0; i < 100 && trackBags == null; i++) {
            idle();
            View button = trips.findViewById(R.id.btn_track_your_bag);
            trackBags = button != null && button.isShown() ? button : null;
        }
        assertNotNull("no track bags on home", trackBags);
        trackBags.performClick();
        // The click only records the started intent, so the bags screen must be built from it by
        // hand.
        Intent next = nextStartedActivity(home.get());
        assertEquals(TrackYourBagsActivity.class.getName(), next.getComponent().getClassName());

        // setup() runs create, start and resume, so the screen starts loading the trip's bags.
        TrackYourBagsActivity bags = Robolectric.buildActivity(TrackYourBagsActivity.class, next).setup().get();
        ViewGroup entries = bags.findViewById(R.id.bag_tags_entries);
        // Polls at most 100 passes until the first bag row is added; if the list is still empty
        // after that, the tag checks below fail.
        for (int i = 0; i < 100 && entries.getChildCount() == 0; i++) {
            idle();
        }
        String shown = texts(entries);
        String origin = flight.get("originAirportCode").getAsString();
        // Each tag must be followed by a line break, so with tags 12 and 123, tag 12 cannot pass
        // by matching the start of "Bag tag 123".
        for (String tag : tags) {
            assertTrue(tag + " not in\n" + shown, shown.contains("Bag tag " + tag + "\n"));
        }
        assertTrue(shown, shown.contains("    Checked in at " + origin + "\n"));
        // Each bag's scan: checked in at the origin.
        assertTrue(shown, shown.contains(origin + "\n"));
        // Compared against the app's own string resource rather than literal wording.
        assertTrue(shown, shown.contains(bags.getString(R.string.bags_checked_in)));
        // The no-scan message stays hidden while bags are listed; the second test checks the
        // opposite case.
        assertEquals(View.GONE, bags.findViewById(R.id.no_scan_data).getVisibility());
    }

    @Test
    public void theBagsLinkOfATripWithNoBagsShowsTheNoBagsMessage() {
        // GWTLHR is found, but unlike in the first test no bags are dropped for it.
        guestWithTrip("Priya", "Patel", "GWTLHR");
        // The link names the trip only through its recordLocator query parameter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://trackyourbags?recordLocator=GWTLHR"));
        // Asks the package manager, which reads the manifest, which activity takes the link: home,
        // not the bags screen.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(HomeActivity.class.getName(), handler.activityInfo.name);
        HomeActivity linked = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        // Home, created with the link, starts the bags screen itself.
        Intent next = nextStartedActivity(linked);
        assertEquals(TrackYourBagsActivity.class.getName(), next.getComponent().getClassName());

        TrackYourBagsActivity bags = Robolectric.buildActivity(TrackYourBagsActivity.class, next).setup().get();
        TextView message = bags.findViewById(R.id.no_scan_data);
        // Polls while the list is still visible, up to 100 passes; the assertions below expect it
        // hidden once the bags call returns none.
        for (int i = 0; i < 100 && bags.findViewById(R.id.bag_tags_entries).getVisibility() == View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.GONE, bags.findViewById(R.id.bag_tags_entries).getVisibility());
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(bags.getString(R.string.track_your_bags_no_scan_data), message.getText().toString());
    }

    @Test
    public void bagTrackingOutOfReachShowsTheError() {
        guestWithTrip("Priya", "Patel", "GWTLHR");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://trackyourbags?recordLocator=GWTLHR"));
        // Home is built from the link only to obtain the bags screen's intent.
        Intent next = nextStartedActivity(Robolectric.buildActivity(HomeActivity.class, link).setup().get());
        // Stopped after home has started the bags screen but before that screen is built, so only
        // the screen's own bag load meets the stopped services.
        device.stopServices();
        TrackYourBagsActivity bags = Robolectric.buildActivity(TrackYourBagsActivity.class, next).setup().get();
        // dialog, from the check-in steps, looks for a dialog showing the server error text.
        dialog(bags.getString(R.string.error_server));
    }

    /** A guest at home finds the trip (find trip's form opens its card), then is back on home. */
    private static ActivityController<HomeActivity> guestWithTrip(String firstName, String lastName, String recordLocator) {
        // First splash start: its next activity is taken and dropped, since the guest choice is
        // not yet made.
        nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // With continue as guest set, the second splash start leads to home.
        BusinessUtils.get().setContinueAsGuestSelectedProperty(RuntimeEnvironment.getApplication(), true);
        Intent homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // setup() brings home to resumed; the controller is returned so callers can drive home's
        // lifecycle.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup();
        ShadowLooper.idleMainLooper();
        // Clears what home started while loading, so the next nextStartedActivity call returns the
        // find trip result.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        HomeJobsTest.actionItem(home.get(), R.id.find_trip).performClick();
        idle();
        // Find trip opens as a widget fragment on home, found by its action tag.
        WidgetFragment widget = (WidgetFragment) home.get().getSupportFragmentManager().findFragmentByTag("com.aa.android.action.reservation_search");
        View form = widget.getPrimaryFragment().getView();
        ((TextView) form.findViewById(R.id.first_name_field)).setText(firstName);
        ((TextView) form.findViewById(R.id.last_name_field)).setText(lastName);
        ((TextView) form.findViewById(R.id.pnr_identifier_field)).setText(recordLocator);
        form.findViewById(R.id.search).performClick();
        Intent card = nextStartedActivity(home.get());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertEquals(AAFlightcardActivity.class.getName(), card.getComponent().getClassName());
        // The card is started only to be finished, as when the guest leaves it.
        Robolectric.buildActivity(AAFlightcardActivity.class, card).setup().get().finish();
        // Home goes from pause back to resume, as when the card closes over it, so its resume path
        // runs again with the trip now found.
        home.pause().stop().restart().start().resume();
        // A fixed 30 idle passes, not a poll, to let home's loads settle.
        for (int i = 0; i < 30; i++) {
            idle();
        }
        // Cleared again so a caller's nextStartedActivity sees only what its own action starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return home;
    }

    /** The texts of a view and its children, one a line. */
    private static String texts(View view) {
        // Depth first: a TextView's text comes before its children's, and children follow in child
        // order. For example, a layout holding "Bag tag 1" and an empty TextView yields the single
        // line "Bag tag 1".
        StringBuilder all = new StringBuilder();
        // Empty texts add no blank line; buttons are TextViews, so their labels are included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            all.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
