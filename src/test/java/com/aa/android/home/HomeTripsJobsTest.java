/*
 * Each test takes a trip from the backend test data by record locator and traveler name,
 * optionally edits that JSON, then signs a member in by setting UserManager's current user from a
 * JSON user and starts splash and home. After home starts, the test polls the text of the travel
 * cue fragment's view for up to 100 idle rounds until the trip's record locator appears, then
 * asserts on that text. Edits to the trip are made before the app starts, the order the tests rely
 * on for home to see them. The member's number in the user JSON is what links the signed-in user
 * to the trip's traveler.
 */
package com.aa.android.home;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.authentication.UserManager;
import com.aa.android.findtrip.FindTripJobsTest;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.model.user.User;
import com.aa.android.view.SplashActivity;
import com.google.gson.JsonObject;
import com.squareup.moshi.Moshi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import backend.Trips;

/** A signed-in member's trips show on home: the list of the member's trips, and the next one loaded in full. */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class HomeTripsJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void aMembersTripsShowOnHome() throws IOException {
        // The first segment of the found trip supplies the flight number and airports that home
        // must show.
        JsonObject segment = Trips.segments(device.services().area(Trips.class).find("VBNRTS", "Ann", "Lee")).get(0);
        // With lazy application loading, this call creates the application, which has to exist
        // before UserManager takes a user.
        RuntimeEnvironment.getApplication();
        // Moshi builds the User from JSON, as a stored sign-in would; the member number here is
        // the one the trip's traveler carries.
        UserManager.INSTANCE.setCurrentUser(new Moshi.Builder().build().adapter(User.class).fromJson(
                "{\"aaNumber\":\"7R4M2K9\",\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"accountTypeIsBusinessExtra\":false,"
                        + "\"twitterEligible\":false,\"isCobrandedCardMember\":false,\"tierLevel\":\"GOLD\"}"));
        // With a member signed in, a single splash start already gives home's intent, with no
        // guest choice needed.
        Intent homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        ShadowLooper.idleMainLooper();
        // Only the travel cue fragment's view is searched, so text elsewhere on home cannot
        // satisfy the checks.
        View trips = home.getSupportFragmentManager().findFragmentById(R.id.travelCueFragment).getView();
        // Trips load asynchronously; up to 100 idle rounds, stopping as soon as the record locator
        // is shown.
        for (int i = 0; i < 100 && !FindTripJobsTest.texts(trips).contains("VBNRTS"); i++) {
            idle();
        }
        String shown = FindTripJobsTest.texts(trips);
        // Record locator, the flight number with its carrier prefix, and the origin and
        // destination codes, each read from the same segment.
        for (String expected : new String[] {"VBNRTS", "AA " + segment.get("flightNumber").getAsString(), segment.get("originAirportCode").getAsString(),
                segment.get("destinationAirportCode").getAsString()}) {
            // The message carries all shown text, so a failure shows what home did display.
            assertTrue(expected + " not on home:\n" + shown, shown.contains(expected));
        }
    }

    /** A member's trip in the air (HTQZNB left an hour ago, lands in 90 minutes) stays on home. */
    @Test
    public void aMembersTripInTheAirShowsOnHome() throws IOException {
        JsonObject trip = device.services().area(Trips.class).find("HTQZNB", "Nora", "Kim");
        // Giving the traveler the same member number as the user below ties this trip to the
        // signed-in member.
        Trips.traveler(trip, "Nora", "Kim").addProperty("aadvantageNumber", "5K8N2Q7");
        RuntimeEnvironment.getApplication();
        UserManager.INSTANCE.setCurrentUser(new Moshi.Builder().build().adapter(User.class).fromJson(
                "{\"aaNumber\":\"5K8N2Q7\",\"firstName\":\"Nora\",\"lastName\":\"Kim\",\"accountTypeIsBusinessExtra\":false,"
                        + "\"twitterEligible\":false,\"isCobrandedCardMember\":false,\"tierLevel\":\"GOLD\"}"));
        Intent homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        ShadowLooper.idleMainLooper();
        View trips = home.getSupportFragmentManager().findFragmentById(R.id.travelCueFragment).getView();
        for (int i = 0; i < 100 && !FindTripJobsTest.texts(trips).contains("HTQZNB"); i++) {
            idle();
        }
        // A single check on the record locator: the trip must appear at all.
        assertTrue("HTQZNB not on home:\n" + FindTripJobsTest.texts(trips), FindTripJobsTest.texts(trips).contains("HTQZNB"));
    }

    /** The member's next flight is cancelled: home shows its scheduled departure, not a boarding time. */
    @Test
    public void aMembersCancelledFlightShowsItsScheduledTime() throws IOException {
        // Marks the first segment's flight status as cancelled in the trip data before home loads
        // it.
        Trips.segments(device.services().area(Trips.class).find("VBNRTS", "Ann", "Lee")).get(0)
                .getAsJsonObject("flightStatus").addProperty("cancelled", true);
        RuntimeEnvironment.getApplication();
        UserManager.INSTANCE.setCurrentUser(new Moshi.Builder().build().adapter(User.class).fromJson(
                "{\"aaNumber\":\"7R4M2K9\",\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"accountTypeIsBusinessExtra\":false,"
                        + "\"twitterEligible\":false,\"isCobrandedCardMember\":false,\"tierLevel\":\"GOLD\"}"));
        Intent homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        ShadowLooper.idleMainLooper();
        View trips = home.getSupportFragmentManager().findFragmentById(R.id.travelCueFragment).getView();
        for (int i = 0; i < 100 && !FindTripJobsTest.texts(trips).contains("VBNRTS"); i++) {
            idle();
        }
        String shown = FindTripJobsTest.texts(trips);
        // (?s) lets . span lines and (.*\n)? lets the match start at any line, so a line such as
        // "Scheduled 7:05 AM" (localized label, space, digit) anywhere in the text passes.
        assertTrue("no scheduled time on home:\n" + shown, shown.matches("(?s)(.*\n)?" + home.getString(R.string.Scheduled) + " \\d.*"));
    }
}
