/*
 * Robolectric tests that walk upgrade, waitlist, instant-upsell and auction flows screen by
 * screen, from home or a flight card, against the backend areas reached through
 * `device.services()`. Each step reads the intent the last screen started and builds that activity
 * with Robolectric, so screens come up in the order a user reaches them. Waiting is done by loops
 * of up to 50 or 100 `idle()` rounds until a condition holds, followed by an assert whose message
 * prints what was on screen. Compose text is read through the shared `compose` rule, and view text
 * through the recursive `texts` and `findText` helpers. Each test checks both what the screens
 * show and what the backend kept.
 */
package com.aa.android.upgrades;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.SemanticsMatcher;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.auction.view.AuctionBannerOfferActivity;
import com.aa.android.authentication.UserManager;
import com.aa.android.flightinfo.FlightStatusJobsTest;
import com.aa.android.flightinfo.view.AAFlightcardActivity;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.instantupsell.ui.InstantUpsellActivity;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.seats.Seat;
import com.aa.android.seats.ChangeSeatJobsTest;
import com.aa.android.seats.ui.activity.ChangeSeatActivity;
import com.aa.android.seats.ui.activity.ChangeSeatPurchaseActivity;
import com.aa.android.seats.ui.activity.TravelerDrawState;
import com.aa.android.store.ui.activity.StoreActivity;
import com.aa.android.model.user.User;
import com.aa.android.upgrades.ui.UpgradeStatusActivity;
import com.aa.android.upgrades.ui.WaitlistActivity2;
import com.aa.android.view.SplashActivity;
import com.google.gson.JsonObject;
import com.squareup.moshi.Moshi;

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

import java.io.IOException;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Airports;
import backend.Schedule;
import backend.Store;
import backend.Trips;
import backend.Upgrades;

/**
 * Upgrades and the offers around a member's next flight, from home: the upgrade status of the trip's
 * segments, and the oversold flight's auction, where the member volunteers.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class UpgradesJobsTest {

    /**
     * Owns the backend areas: tests read and change backend state through `services().area(...)`,
     * and `stopServices` makes later loads fail.
     */
    private final AndroidDevice device = new AndroidDevice();
    /**
     * An empty rule hosts no content of its own; its finders search whatever Compose content the
     * activities built by Robolectric set.
     */
    private final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /**
     * The device rule is the outer one, so the compose rule's setup and teardown run inside the
     * span where the device and its services exist.
     */
    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(compose);

    /** Ann Lee (GOLD) taps her next trip's upgrade button: her complimentary upgrade is requested on each flight. */
    @Test
    public void theUpgradeStatusOfATripsSegmentsShows() throws IOException {
        // The trip's first segment is read from the backend before the screen loads, so the
        // airport codes expected below come from the same data the screen shows.
        JsonObject segment = Trips.segments(device.services().area(Trips.class).find("VBNRTS", "Ann", "Lee")).get(0);
        // Signs in a GOLD-tier member; the assertions below expect this member's upgrade screen to
        // show the segment read above.
        HomeActivity home = homeOf("7R4M2K9", "Ann", "Lee", "GOLD");
        View trips = home.getSupportFragmentManager().findFragmentById(R.id.travelCueFragment).getView();
        View upgrade = trips.findViewById(R.id.upgrades_button);
        // Trips load asynchronously, so this waits up to 100 rounds for the button to show; if it
        // never does, the assert prints the card's texts.
        for (int i = 0; i < 100 && !upgrade.isShown(); i++) {
            idle();
        }
        assertTrue("no upgrade button:\n" + texts(trips), upgrade.isShown());
        upgrade.performClick();
        // The click only queues an intent, so the next screen is built by hand from that intent
        // below to keep its extras.
        Intent next = nextStartedActivity(home);
        assertEquals(UpgradeStatusActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(UpgradeStatusActivity.class, next).setup();
        assertShown(segment.get("originAirportCode").getAsString());
        assertShown(segment.get("destinationAirportCode").getAsString());
        // `assertShown` matches substrings case-insensitively, so a longer status text that
        // contains "Requested" also passes.
        assertShown("Requested");
        assertShown("Operated by American Airlines");
    }

    /**
     * The status card of the next flight to leave (within the lists' 12 hours, whatever the time of
     * day) offers its waitlist: the flight's lists, the upgrade list first (no traveler of a list
     * asked).
     */
    @Test
    public void aFlightsUpgradeAndStandbyListsShow() {
        // Chosen by `nextFlight` so that a flight always falls inside the lists' window, whatever
        // time of day the test runs.
        Schedule.Flight next = nextFlight();
        Robolectric.buildActivity(WaitlistActivity2.class, waitlistOf(next)).setup();
        assertShown("Flight " + next.number);
        assertShown("First seats available");
        assertShown("Upgrades clear by AAdvantage status");
        // The pattern is a list position, a dot and a space, two or three capitals, a slash, then
        // one capital; for example "1. ABC/D" matches and "1. AB" does not.
        assertTrue("no passenger listed: " + composed(), composed().stream().anyMatch(text -> text.matches("\\d+\\. [A-Z]{2,3}/[A-Z]")));
    }

    /**
     * The card of Ann and Ben Lee's trip offers First on its flight (headed with its place in the
     * trip): Ann takes it, and the offer goes on to the seat map of that
     * flight's First cabin, where she picks a First seat for each of them; the offer holds the seats,
     * and the store sells the upgrade at the offer's total: once bought, both are in First in those seats.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anInstantUpsellOfferIsBoughtInTheStore() {
        // Without this the store's payment at the end of the walk would not go through.
        device.services().area(Store.class).acceptPayments = true;
        JsonObject trip = device.services().area(Trips.class).find("MPLKRD", "Ann", "Lee");
        JsonObject segment = Trips.segments(trip).get(0);
        // The trip link goes through `started`, which runs the start screen and returns the card
        // intent it routes to.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/trip?recordLocator=MPLKRD&firstName=Ann&lastName=Lee"));
        Intent cardIntent = started(link);
        // Empties the application's queue of started intents, so the later polls of
        // `getNextStartedActivity` see only intents started from the card onward.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AAFlightcardActivity card = Robolectric.buildActivity(AAFlightcardActivity.class, cardIntent).setup().get();
        View offer = card.findViewById(R.id.fullTeaserContinueButton);
        // The offer loads after the card does, so the button is looked up again each round until
        // it exists and has a click listener.
        for (int i = 0; i < 100 && (offer == null || !offer.hasOnClickListeners()); i++) {
            idle();
            offer = card.findViewById(R.id.fullTeaserContinueButton);
        }
        assertTrue("no instant upsell offer on the card", offer != null && offer.hasOnClickListeners());
        offer.performClick();
        Intent upsell = nextStartedActivity(card);
        assertEquals(InstantUpsellActivity.class.getName(), upsell.getComponent().getClassName());
        Robolectric.buildActivity(InstantUpsellActivity.class, upsell).setup();
        assertShown("First");
        // The offer heads its flight with its place in the trip, and this trip has one flight.
        assertShown("Flight 1 of 1");
        // The row of the flight's offer (its own click, not the benefits link inside it).
        ActionsKt.performSemanticsAction(FindersKt.onAllNodesWithText(compose, "First", false, false, false).get(0),
                SemanticsActions.INSTANCE.getOnClick());
        // Continue goes on only after the offer's row has been chosen above.
        ActionsKt.performClick(FindersKt.onNodeWithText(compose, "Continue", false, false, false));
        Intent seats = null;
        // The upsell screen's start is read from the application's queue and polled, since it
        // appears only after the screen's own work has run.
        for (int i = 0; i < 100 && seats == null; i++) {
            idle();
            seats = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no seat map: " + composed(), seats);
        assertEquals(ChangeSeatActivity.class.getName(), seats.getComponent().getClassName());
        // The seat map must open in upsell mode for both travelers of the reservation and its one
        // flight, with the upgrade cabin keyed "<flightId>~FIRST"; a flightId of 42 gives
        // "42~FIRST".
        assertTrue(seats.getBooleanExtra("com.aa.android.is_instant_upsell", false));
        List<TravelerData> travelers = seats.getParcelableArrayListExtra("com.aa.android.travelers_list");
        assertEquals(2, travelers.size());
        assertEquals("Ann", seats.getStringExtra("com.aa.android.resFirstName"));
        List<SegmentData> flights = seats.getParcelableArrayListExtra("com.aa.android.segments_list");
        assertEquals(1, flights.size());
        assertEquals(segment.get("flightNumber").getAsString(), flights.get(0).getFlight());
        assertEquals(segment.get("flightId").getAsString() + "~FIRST", seats.getStringExtra("com.aa.android.extra.upgrade_cabin"));

        ChangeSeatActivity map = Robolectric.buildActivity(ChangeSeatActivity.class, seats).setup().get();
        // Waits until the seat map has drawn segments, or stops early if the screen is closing, so
        // a screen that fails to load fails the assert below at once.
        for (int i = 0; i < 100 && map.getSegmentDrawStates().isEmpty() && !map.isFinishing(); i++) {
            idle();
        }
        assertFalse("no seat map", map.getSegmentDrawStates().isEmpty());
        List<String> chosen = new ArrayList<>();
        // One pass per traveler of the first segment: a seat is picked, tapped, checked in the
        // details panel, then selected.
        for (TravelerDrawState traveler : map.getSegmentDrawStates().get(0).getTravelerStates()) {
            String seat = null;
            for (Map.Entry<String, Seat> entry : traveler.getTravelerInventory().getSeats().entrySet()) {
                // Every seat offered must lie in rows 1 to 4 and letters A, C, D or F; for example
                // "2C" passes and "5A" fails.
                assertTrue(entry.getKey() + " is not in First", entry.getKey().matches("[1-4][ACDF]"));
                // Keeps the first seat, in the map's iteration order, that is selectable and not
                // already chosen for an earlier traveler, so the two travelers get different
                // seats.
                seat = seat == null && entry.getValue().isSelectable() && !chosen.contains(entry.getKey()) ? entry.getKey() : seat;
            }
            assertNotNull("no First seat to choose", seat);
            // The tap helper from `ChangeSeatJobsTest` takes the seat map view, the traveler's
            // draw state and the picked seat's drawn info.
            ChangeSeatJobsTest.Companion.tap(map.findViewById(R.id.changeseat_seatmapview), traveler.getDrawState(), traveler.getDrawState().getSeatInfo(seat));
            String details = texts(map.findViewById(R.id.changeseat_seatdetails));
            // Before selecting, the details panel must name both the seat and the cabin.
            assertTrue(details, details.contains("Seat " + seat) && details.contains("First"));
            map.findViewById(R.id.changeseat_select_selectbutton).performClick();
            // The idle round lets the selection apply before the next traveler, and recording the
            // seat keeps that traveler from picking it.
            idle();
            chosen.add(seat);
        }
        map.findViewById(R.id.kart_action_button).performClick();
        Intent review = nextStartedActivity(map);
        assertEquals(ChangeSeatPurchaseActivity.class.getName(), review.getComponent().getClassName());
        ChangeSeatPurchaseActivity purchase = Robolectric.buildActivity(ChangeSeatPurchaseActivity.class, review).setup().get();
        // The review is ready once it shows the second traveler's seat, since it fills in after it
        // opens.
        for (int i = 0; i < 50 && !texts(purchase.getWindow().getDecorView()).contains(chosen.get(1)); i++) {
            idle();
        }
        purchase.findViewById(R.id.kart_action_button).performClick();
        // The backend's upsell record is looked up by the correlation id the seat map received;
        // this object is read once, and the loop below waits on it gaining a "seats" entry.
        JsonObject kept = device.services().area(Upgrades.class).upsells().get(seats.getStringExtra("com.aa.android.correlation_id"));
        for (int i = 0; i < 100 && !kept.has("seats"); i++) {
            idle();
        }
        assertNotNull("the offer holds no seats", kept.get("seats"));
        // The held seats are a list of per-segment holds, each with a `segmentId` and its own
        // `seats` list; the first hold must be this flight's, and its first seat the first
        // traveler's pick.
        JsonObject held = kept.getAsJsonArray("seats").get(0).getAsJsonObject();
        assertEquals(segment.get("flightId").getAsInt(), held.get("segmentId").getAsInt());
        assertEquals(chosen.get(0), held.getAsJsonArray("seats").get(0).getAsJsonObject().get("seatNo").getAsString());

        // The store sells the offer's upgrade (its cart is the offer's) at the review's total.
        Intent pay = null;
        // The store is started once the hold is in place; its intent is polled from the
        // application's queue.
        for (int i = 0; i < 100 && pay == null; i++) {
            idle();
            pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no store", pay);
        assertEquals(StoreActivity.class.getName(), pay.getComponent().getClassName());
        Robolectric.buildActivity(StoreActivity.class, pay).setup();
        // The helper waits for "Purchase" to show before the items are read.
        ChangeSeatJobsTest.Companion.waitFor(compose, "Purchase");
        // First's fare on flight 400 for two, with its taxes, as the upsell's review totals it.
        String total = "$900.85";
        // Expands the purchase summary so its line items become nodes.
        ActionsKt.performClick(FindersKt.onNodeWithText(compose, "Your purchase", false, false, false));
        // One line item per traveler, each labelled "First on flight <number>"; on failure the
        // message prints every composed text.
        assertEquals(composed().toString(), 2, FindersKt.onAllNodesWithText(compose, "First on flight " + segment.get("flightNumber").getAsString(), false, false, false)
                .fetchSemanticsNodes(false, null).size());
        assertShown(total);
        ChangeSeatJobsTest.Companion.payWithNewCard(compose);
        assertShown("Purchase complete");
        ActionsKt.performClick(FindersKt.onNodeWithText(compose, "Ok", false, false, false));
        // Ok sends the user back to a flight card, and that intent is taken from the queue of the
        // card built earlier.
        Intent back = nextStartedActivity(card);
        assertEquals(AAFlightcardActivity.class.getName(), back.getComponent().getClassName());
        AAFlightcardActivity after = Robolectric.buildActivity(AAFlightcardActivity.class, back).setup().get();
        // `texts` puts each shown text on its own line, so the card is ready once the second
        // traveler's name is followed on the next line by the seat picked for them.
        for (int i = 0; i < 100 && !texts(after.getWindow().getDecorView()).contains("Ben Lee\n" + chosen.get(1) + "\n"); i++) {
            idle();
        }
        assertTrue(texts(after.getWindow().getDecorView()), texts(after.getWindow().getDecorView()).contains("Ben Lee\n" + chosen.get(1) + "\n"));
        // The trip is re-read from the backend: the segment's cabin is now First, and each
        // traveler holds the seat picked for them, in the same order.
        JsonObject upgraded = Trips.segments(device.services().area(Trips.class).find("MPLKRD", "Ann", "Lee")).get(0);
        assertEquals("First", upgraded.getAsJsonObject("cabinClass").get("name").getAsString());
        // Two rounds, matching the two travelers asserted on the seat map.
        for (int i = 0; i < 2; i++) {
            assertEquals(chosen.get(i), upgraded.getAsJsonArray("travelers").get(i).getAsJsonObject().get("seatNumber").getAsString());
        }
    }

    /** The lists can't be reached: the screen says so in place of them. */
    @Test
    public void listsThatCantBeLoadedShowTheLoadError() {
        // The waitlist intent is built while the services still run, since reaching the card needs
        // them; stopping them afterwards makes only the lists' load fail.
        Intent lists = waitlistOf(nextFlight());
        device.stopServices();
        WaitlistActivity2 screen = Robolectric.buildActivity(WaitlistActivity2.class, lists).setup().get();
        // The error text is the app's own string resource, shown through Compose.
        assertShown(screen.getString(R.string.waitlist_load_error_message));
        // The error replaces the lists: their header must be absent.
        assertFalse(composed().contains("First seats available"));
    }

    /** The next flight of the schedule to leave (in 20 minutes or later): within the lists' 12 hours, whatever the time of day. */
    private static Schedule.Flight nextFlight() {
        // Holds the best flight found so far and its departure; both stay null while the schedule
        // yields nothing, and null is then returned.
        Schedule.Flight next = null;
        OffsetDateTime departs = null;
        // Flights leaving within the next 20 minutes are passed over.
        OffsetDateTime soon = OffsetDateTime.now().plusMinutes(20);
        for (Schedule.Flight flight : Schedule.all()) {
            // The threshold's date is taken in the origin airport's zone, so `departure(date)` is
            // asked for the origin's local day.
            LocalDate date = soon.atZoneSameInstant(Airports.get(flight.origin).zone).toLocalDate();
            // If that day's departure is not after the threshold, the next day's is used; with the
            // threshold at 14:20 local, a 09:00 flight counts at tomorrow's 09:00 and a 16:00
            // flight at today's.
            OffsetDateTime at = flight.departure(date).isAfter(soon) ? flight.departure(date) : flight.departure(date.plusDays(1));
            // The comparison is strict, so on a tie the flight met first in `Schedule.all()` order
            // is kept.
            if (departs == null || at.isBefore(departs)) {
                next = flight;
                departs = at;
            }
        }
        return next;
    }

    /** The flight's status card, found from home by its number; its waitlist item opens the lists. */
    private static Intent waitlistOf(Schedule.Flight flight) {
        // Repeats `nextFlight`'s choice of day for this flight, so the card is searched on the day
        // its departure falls.
        OffsetDateTime departs = flight.departure(OffsetDateTime.now().plusMinutes(20).atZoneSameInstant(Airports.get(flight.origin).zone).toLocalDate());
        if (!departs.isAfter(OffsetDateTime.now().plusMinutes(20))) {
            departs = departs.plusDays(1);
        }
        // Shifts `FlightStatusJobsTest.TODAY` by the days between the departure date and today; a
        // departure tomorrow gives TODAY + 1.
        int day = FlightStatusJobsTest.TODAY + (int) (departs.toLocalDate().toEpochDay() - LocalDate.now().toEpochDay());
        // Opens the flight's status card by searching its number on that day from its origin city.
        AAFlightcardActivity card = FlightStatusJobsTest.byNumber(flight.number, day, Airports.get(flight.origin).city);
        // Matches only a shown text view whose whole text is exactly "Waitlist".
        View waitlist = findText(card.getWindow().getDecorView(), "Waitlist");
        assertNotNull("no waitlist on the card of flight " + flight.number + ":\n" + texts(card.getWindow().getDecorView()), waitlist);
        waitlist.performClick();
        Intent lists = nextStartedActivity(card);
        assertEquals(WaitlistActivity2.class.getName(), lists.getComponent().getClassName());
        return lists;
    }

    /** Ann Lee's next flight is oversold: home offers its auction; she volunteers, and the server keeps it. */
    @Test
    public void anAuctionOfferIsAccepted() throws IOException {
        HomeActivity home = homeOf("7R4M2K9", "Ann", "Lee", "GOLD");
        // The callout in home's bound layout, read through the activity's binding.
        View callout = home.getBinding().homeContent2.travelCueCallout;
        // The auction offer loads after home does, so this waits up to 100 rounds for the callout
        // to read "Volunteer your seat".
        for (int i = 0; i < 100 && !texts(callout).contains("Volunteer your seat"); i++) {
            idle();
        }
        assertTrue("no auction callout: " + texts(callout), texts(callout).contains("Volunteer your seat"));
        callout.performClick();
        Intent offer = nextStartedActivity(home);
        assertEquals(AuctionBannerOfferActivity.class.getName(), offer.getComponent().getClassName());
        AuctionBannerOfferActivity auction = Robolectric.buildActivity(AuctionBannerOfferActivity.class, offer).setup().get();
        auction.getBinding().acceptButton.performClick();
        // The offer screen closes itself once the server answers the acceptance; the wait ends as
        // soon as it is finishing.
        for (int i = 0; i < 100 && !auction.isFinishing(); i++) {
            idle();
        }
        assertTrue("the offer stayed open", auction.isFinishing());
        // The screen must report the volunteer success code as its result.
        assertEquals(AuctionBannerOfferActivity.VolunteerSuccess, shadowOf(auction).getResultCode());
        // Volunteers are looked up by a key of the record locator, 100, and the first ten
        // characters of the first segment's departDate, joined by "|".
        JsonObject answer = device.services().area(Upgrades.class).volunteers().get("VBNRTS|100|"
                + Trips.segments(device.services().area(Trips.class).find("VBNRTS", "Ann", "Lee")).get(0).get("departDate").getAsString().substring(0, 10));
        assertNotNull("the server kept no volunteer", answer);
        assertTrue(answer.get("volunteer").getAsBoolean());

        // Robolectric does not hand a finished screen's result back to its caller, so home is
        // given the offer's result here, as if the screen had returned it.
        shadowOf(home).receiveResult(offer, AuctionBannerOfferActivity.VolunteerSuccess, null);
        idle();
        // Home answers a success result with a confirmation fragment tagged AUCTION_CONFIRM.
        assertNotNull("no confirmation", home.getSupportFragmentManager().findFragmentByTag("AUCTION_CONFIRM"));
    }

    /** A member signed in earlier starts the app: home, once its trips have loaded. */
    static HomeActivity homeOf(String number, String first, String last, String tier) throws IOException {
        // The application loads lazily; reading it here creates it before `UserManager` is used.
        RuntimeEnvironment.getApplication();
        // The user is parsed by Moshi from JSON built by plain string joining, so the given values
        // must not contain quotes or backslashes.
        UserManager.INSTANCE.setCurrentUser(new Moshi.Builder().build().adapter(User.class).fromJson(
                "{\"aaNumber\":\"" + number + "\",\"firstName\":\"" + first + "\",\"lastName\":\"" + last
                        + "\",\"accountTypeIsBusinessExtra\":false,\"twitterEligible\":false,\"isCobrandedCardMember\":false,"
                        + "\"tierLevel\":\"" + tier + "\"}"));
        // The MAIN intent goes through the start screen, which routes a signed-in user to home;
        // its intent is taken from there.
        Intent homeIntent = started(new Intent(Intent.ACTION_MAIN));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        // One idle round lets home's first posted work run, and home must still be open after it.
        idle();
        assertFalse(home.isFinishing());
        return home;
    }

    /**
     * The screen that the app's start (the launcher screen) opens. The start screen then ends, as
     * it does with its process: left open, it would route again on the next test's configuration.
     */
    private static Intent started(Intent launch) {
        // The start screen is built with the launch intent, and the first screen it starts is the
        // one returned.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent next = nextStartedActivity(splash.get());
        splash.pause().stop().destroy();
        return next;
    }

    /**
     * Waits up to 50 rounds for any node whose text contains the given text, ignoring case, in the
     * merged tree; with no Compose content shown, the lookup finds nothing instead of failing.
     */
    private void assertShown(String text) {
        for (int i = 0; i < 50 && FindersKt.onAllNodesWithText(compose, text, true, true, false).fetchSemanticsNodes(false, null).isEmpty(); i++) {
            idle();
        }
        assertTrue(text + " is not shown", !FindersKt.onAllNodesWithText(compose, text, true, true, false).fetchSemanticsNodes(false, null).isEmpty());
    }

    /** The texts that the composed screens show. */
    private List<String> composed() {
        List<String> texts = new ArrayList<>();
        // The matcher takes every node of the unmerged tree, so texts inside merged rows are
        // listed one by one.
        for (SemanticsNode node : compose.onAllNodes(new SemanticsMatcher("any", n -> true), true).fetchSemanticsNodes(false, null)) {
            List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            // Nodes without a text property are skipped, and a node with several text entries adds
            // each of them.
            for (int i = 0; text != null && i < text.size(); i++) {
                texts.add(text.get(i).getText());
            }
        }
        return texts;
    }

    /**
     * Depth-first search for the first shown text view whose whole text equals the given one; it
     * returns null when none does.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts a view shows, one a line. */
    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        // A text view adds its text and a newline only when it is shown and not empty, so hidden
        // and empty texts leave no lines.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            all.append(((TextView) view).getText()).append('\n');
        }
        // Each child group is searched in layout order, so texts come out depth-first in the order
        // they sit in the tree.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
