/*
 * Walks an international trip from home's check-in offer into the ready-to-travel hub and its card
 * screens. It then checks two hub parts on their own: the questions adapter and the countdown
 * text. The journey test uses the shared check-in steps to tap through home and its dialog, builds
 * each next activity from the intent the previous one started, and reads screen text with texts
 * and waitForText. The expected flight line is built from the trips service, so it follows
 * whatever flight number that service holds. The adapter test hosts the adapter under a bare
 * fragment activity with a mocked repository.
 */
package com.aa.android.readytotravelhub;

import static com.aa.android.AndroidDevice.nextStartedActivity;
import static com.aa.android.checkin.CheckInSteps.dialog;
import static com.aa.android.checkin.CheckInSteps.later;
import static com.aa.android.checkin.CheckInSteps.tap;
import static com.aa.android.checkin.CheckInSteps.texts;
import static com.aa.android.checkin.CheckInSteps.tripList;
import static com.aa.android.checkin.CheckInSteps.tripOnHome;
import static com.aa.android.checkin.CheckInSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.readytotravelhub.adapter.AttestationAdapter;
import com.aa.android.readytotravelhub.util.RTFHCountdownUtil;
import com.aa.android.readytotravelhub.view.CoachingScreenActivity;
import com.aa.android.readytotravelhub.view.ReadyToTravelHubActivity;
import com.aa.android.readytotravelhub.view.ReadyToTravelHubPassengersStatusActivity;
import com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel;
import com.aa.android.ui.american.view.AmericanFragment;
import com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent;
import com.aa.data2.readytotravelhub.ReadyToTravelHubRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Trips;

/**
 * The ready-to-travel hub of an international trip: check in on home's trip offers it first (the
 * check-in server actions), the hub shows each slice's cards (check-in, travel documents, entry
 * requirements), and a card opens its screen: travel documents lists each traveler's documents.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class ReadyToTravelHubJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void anInternationalTripsHubShowsItsCardsAndOpensOne() {
        // The same record locator and names are used below to look the trip up in the trips
        // service.
        ActivityController<HomeActivity> home = tripOnHome("GWTLHR", "Raj", "Patel");
        tap(tripList(home.get()), "Check in");
        tap(dialog("Ready to travel?").getWindow().getDecorView(), "Get ready to travel");
        later(1);
        Intent hubIntent = nextStartedActivity(home.get());
        assertEquals(ReadyToTravelHubActivity.class.getName(), hubIntent.getComponent().getClassName());
        // Home is paused and stopped, as it would be once the hub covers it.
        home.pause().stop();
        ReadyToTravelHubActivity hub = Robolectric.buildActivity(ReadyToTravelHubActivity.class, hubIntent).setup().get();
        View hubScreen = hub.getWindow().getDecorView();
        // Waits until the travel documents card is drawn, then reads all the hub's text at once.
        waitForText(hubScreen, "Travel documents");
        String shown = texts(hubScreen);
        // Every phrase must appear in the hub's combined text; the flight line uses the first
        // segment's flightNumber, so a segment numbered 100 gives "Flight 100, Dallas/Fort Worth
        // to London".
        for (String expected : new String[] {"Ready to travel", "DFW to LHR", "LHR to DFW", "Flight " + Trips.segments(device.services().area(Trips.class).find("GWTLHR", "Raj", "Patel"))
                .get(0).get("flightNumber").getAsString() + ", Dallas/Fort Worth to London",
                "Check in", "Check-in is open.", "Travel documents", "Verify the passports of Raj Patel and Priya Patel before you check in."}) {
            assertTrue(expected + " not in\n" + shown, shown.contains(expected));
        }

        tap(hubScreen, "Travel documents");
        Intent documentsIntent = nextStartedActivity(hub);
        assertEquals(ReadyToTravelHubPassengersStatusActivity.class.getName(), documentsIntent.getComponent().getClassName());
        String travelers = texts(Robolectric.buildActivity(ReadyToTravelHubPassengersStatusActivity.class, documentsIntent).setup().get()
                .getWindow().getDecorView());
        // Each traveler's name must be followed on the next line by the INCOMPLETE status.
        assertTrue(travelers, travelers.contains("Raj Patel\nINCOMPLETE") && travelers.contains("Priya Patel\nINCOMPLETE"));

        // The last card lies below the trip's banner and the others: the list scrolls to it.
        RecyclerView cards = hub.findViewById(com.aa.android.R.id.ready_to_travel_hub_recycler);
        // RecyclerView binds only rows near the visible area, so the entry requirements card shows
        // no text until the list scrolls to its last position.
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        waitForText(hubScreen, "Entry requirements");
        assertTrue(texts(hubScreen).contains("What you need to enter United Kingdom."));
        tap(hubScreen, "Entry requirements");
        Intent cardIntent = nextStartedActivity(hub);
        assertEquals(CoachingScreenActivity.class.getName(), cardIntent.getComponent().getClassName());
        // The card's screen is built from the intent the hub started, as the system would build
        // it.
        View card = Robolectric.buildActivity(CoachingScreenActivity.class, cardIntent).setup().get().getWindow().getDecorView();
        assertTrue(texts(card).contains("Entering United Kingdom"));
        assertTrue(texts(card).contains("Each traveler needs a passport valid for the whole stay in United Kingdom."));
    }

    /** A traveler's answer hides a question in place (its show flag off): the refreshed list hides its row. */
    @Test
    public void aQuestionHiddenByAnAnswerLeavesTheQuestionsList() {
        // A bare activity hosts a plain fragment, which the adapter receives as its owner;
        // commitNow attaches it before the adapter is built.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AmericanFragment questionsScreen = new AmericanFragment();
        activity.getSupportFragmentManager().beginTransaction().add(questionsScreen, "questions").commitNow();
        AttestationContent citizen = new AttestationContent("isUSCitizen", null, null, List.of(), null, null, null, null, null, "section", "Are you a US citizen?", null, null, true);
        AttestationContent test = new AttestationContent("negativeCovidTest", null, null, List.of(), null, null, null, null, null, "section", "Do you have a negative test?", null, null, true);
        // The adapter gets a mutable copy of both questions and a view model whose repository is
        // mocked.
        AttestationAdapter adapter = new AttestationAdapter(questionsScreen, new ArrayList<>(List.of(citizen, test)),
                new ReadyToFlyHubAttestationViewModel(Mockito.mock(ReadyToTravelHubRepository.class)), "1");
        RecyclerView questions = new RecyclerView(activity);
        questions.setLayoutManager(new LinearLayoutManager(activity));
        questions.setAdapter(adapter);
        activity.setContentView(questions);
        waitForText(questions, "Do you have a negative test?");

        // The flag is turned off on the same object the adapter holds, and the list is then passed
        // again as a refreshed answer set.
        test.setShow(false);
        adapter.refreshAdapter(List.of(citizen, test));
        later(1);
        // Only the hidden question's row must be gone, while the other question's row stays.
        assertFalse(texts(questions), texts(questions).contains("Do you have a negative test?"));
        assertTrue(texts(questions).contains("Are you a US citizen?"));
    }

    /** A countdown message that names the time twice is shown as the default message. */
    @Test
    public void aCountdownMessageWithTheTimeTwiceShowsTheDefaultMessage() {
        // With the application loaded lazily, this call creates it before the countdown util runs.
        RuntimeEnvironment.getApplication();
        // The departure is three days and one hour ahead, so the whole-day count stays at 3
        // whatever the exact time the test runs.
        long departure = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3) + TimeUnit.HOURS.toMillis(1);
        CharSequence countdown = RTFHCountdownUtil.INSTANCE.getRemainingTimeBuilder(departure, "Leaves {time}, boards {time}", false);
        // The template names {time} twice, so the util returns the default message with the day
        // count, trimmed here of surrounding space.
        assertEquals("Departs in 3 days", countdown.toString().trim());
    }
}
