/*
 * Each test begins with tripOnHome, which leaves home showing the guest's trip JQKWPN. The tests
 * then move through the screens with the shared tap, dialog, waitForText and opened helpers. Each
 * one checks two things: what home shows, and what the test back end recorded, reached through the
 * device rule's services(). The back end's trip is looked up by record locator and name only after
 * the screens have finished, so it reflects the requests the app sent.
 */
package com.aa.android.checkin;

import static com.aa.android.checkin.CheckInSteps.dialog;
import static com.aa.android.checkin.CheckInSteps.tap;
import static com.aa.android.checkin.CheckInSteps.texts;
import static com.aa.android.checkin.CheckInSteps.tripList;
import static com.aa.android.checkin.CheckInSteps.tripOnHome;
import static com.aa.android.checkin.CheckInSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.checkin.CheckInSteps.opened;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.view.View;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.international.view.PassengerDetailActivity;
import com.aa.android.model.reservation.CheckInResponseData;
import com.aa.android.view.HazmatActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import backend.Trips;

/**
 * A guest checks a trip in from home: check in on the trip, the check-in steps (who to check in,
 * hazardous materials), the check-in request and its confirmation; home then shows the trip checked
 * in (its boarding pass instead of check-in). A traveler left out stays to check in, and the trip
 * offers no boarding passes until all are; with its services out of reach, check-in is blocked
 * with the code's error.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class CheckInJobsTest {

    /**
     * The rule provides services() and stopServices(), which the tests use to read the back end's
     * trip or to cut the back end off.
     */
    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void aGuestChecksInATripFromHome() {
        // checkIn keeps both travelers selected and agrees to the hazardous materials, so the
        // confirmation must name both of them.
        ActivityController<HomeActivity> home = tripOnHome("JQKWPN", "Maria", "Garcia");
        CheckInSteps.checkIn(home);
        // dialog polls for up to 200 idle passes for a showing dialog that contains the text, and
        // fails with a list of every dialog otherwise.
        Dialog confirmation = dialog("You're checked in");
        assertTrue(texts(confirmation.getWindow().getDecorView()).contains("Maria Garcia and Luis Garcia are checked in for flight "));
        // tap climbs from the OK text to the nearest ancestor with a click listener, so the
        // dialog's button itself gets the click.
        tap(confirmation.getWindow().getDecorView(), "OK");

        // Waiting for Boarding pass first lets the list refresh, so the check that Check in is
        // gone runs on the updated list.
        waitForText(tripList(home.get()), "Boarding pass");
        assertFalse(texts(tripList(home.get())).contains("Check in"));
        JsonObject trip = device.services().area(Trips.class).find("JQKWPN", "Maria", "Garcia");
        // Every traveler on the record must be marked as checked in, not only the one whose name
        // found the trip.
        for (JsonElement traveler : trip.getAsJsonArray("airTravelers")) {
            assertTrue(traveler.getAsJsonObject().get("checkedIn").getAsBoolean());
        }
    }

    /** Home notes the day it reported the trip open for check-in, as year, month and day. */
    @Test
    public void homeNotesTheDayItFoundTheTripOpenForCheckIn() {
        tripOnHome("JQKWPN", "Maria", "Garcia");
        String noted = null;
        // Polls for up to 50 idle passes. The key is checkineligibility_ followed by the record
        // locator, and null means it is not written yet.
        for (int i = 0; i < 50 && noted == null; i++) {
            idle();
            noted = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("checkineligibility_JQKWPN", null);
        }
        // The noted value is compared with the current date in the same yyyyMMdd form, so only the
        // day must match.
        assertEquals(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()), noted);
    }

    @Test
    public void aTravelerLeftOutIsStillToCheckInAndTheTripHasNoPassesYet() {
        ActivityController<HomeActivity> home = tripOnHome("JQKWPN", "Maria", "Garcia");
        tap(tripList(home.get()), "Check in");
        CheckInSteps.Opened<PassengerDetailActivity> details = opened(home, PassengerDetailActivity.class);
        View detailScreen = details.get().getWindow().getDecorView();
        waitForText(detailScreen, "Luis Garcia");
        // Tapping his row leaves him out; the later back-end check that Luis is not checked in
        // depends on this.
        tap(detailScreen, "Luis Garcia");
        tap(detailScreen, "Continue");
        // A traveler left out while the flight takes prepaid bags: the screen tells once to check bags first.
        tap(dialog(details.get().getString(R.string.check_bags_alert_title)).getWindow().getDecorView(), "OK");
        tap(detailScreen, "Continue");
        // back waits for the details screen to finish and hands its result to home, which then
        // opens the hazardous materials screen.
        details.back();
        CheckInSteps.Opened<HazmatActivity> hazmat = opened(home, HazmatActivity.class);
        tap(hazmat.get().getWindow().getDecorView(), "Agree and continue");
        hazmat.back();
        Dialog confirmation = dialog("You're checked in");
        assertTrue(texts(confirmation.getWindow().getDecorView()).contains("Maria Garcia is checked in for flight "));
        tap(confirmation.getWindow().getDecorView(), "OK");

        // An absence can't be waited for, so home gets 30 idle passes to settle before its list is
        // checked.
        for (int i = 0; i < 30; i++) {
            idle();
        }
        assertTrue(texts(tripList(home.get())).contains("Check in"));
        assertFalse(texts(tripList(home.get())).contains("Boarding pass"));
        // getNextStartedActivity takes the next intent that home started, if there is one; it must
        // not name a boarding-pass screen.
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertFalse("no boarding passes open", next != null && next.getComponent().getClassName().contains("boardingpass"));
        JsonObject trip = device.services().area(Trips.class).find("JQKWPN", "Maria", "Garcia");
        assertTrue(Trips.traveler(trip, "Maria", "Garcia").get("checkedIn").getAsBoolean());
        assertFalse(Trips.traveler(trip, "Luis", "Garcia").get("checkedIn").getAsBoolean());
    }

    /** A check-in response passed on in an intent or saved state comes back whole. */
    @Test
    public void aCheckInResponseComesBackWholeFromAParcel() {
        // Touching the application creates it here, because LazyApplication defers that step and
        // this test opens no screen.
        RuntimeEnvironment.getApplication();
        CheckInResponseData data = new CheckInResponseData();
        data.setPnr("JQKWPN");
        data.setSeatNum("12A");
        data.setSelectee(true);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(data, 0);
        // Rewinds the parcel so the read starts at the written object. The class loader lets
        // readParcelable build a CheckInResponseData.
        parcel.setDataPosition(0);
        CheckInResponseData copy = parcel.readParcelable(CheckInResponseData.class.getClassLoader());
        parcel.recycle();
        assertEquals("JQKWPN", copy.getPnr());
        assertEquals("12A", copy.getSeatNum());
        assertTrue(copy.isSelectee());
    }

    @Test
    public void checkInIsBlockedWhenItsServicesCantBeReached() {
        ActivityController<HomeActivity> home = tripOnHome("JQKWPN", "Maria", "Garcia");
        // The services stop only after home already shows the trip, so only the check-in request
        // fails.
        device.stopServices();
        tap(tripList(home.get()), "Check in");
        Dialog error = dialog("Something went wrong");
        assertTrue(texts(error.getWindow().getDecorView()).contains("We couldn't complete your request."));
        // Null means home started no screen for a result, so no check-in step began.
        assertNull("no check-in step opens", shadowOf(home.get()).getNextStartedActivityForResult());
    }
}
