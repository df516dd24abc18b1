package com.aa.android.lfbu;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.checkin.CheckInSteps.dialog;
import static com.aa.android.checkin.CheckInSteps.opened;
import static com.aa.android.checkin.CheckInSteps.tap;
import static com.aa.android.checkin.CheckInSteps.texts;
import static com.aa.android.checkin.CheckInSteps.tripList;
import static com.aa.android.checkin.CheckInSteps.tripOnHome;
import static com.aa.android.checkin.CheckInSteps.waitFor;
import static com.aa.android.checkin.CheckInSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.checkin.CheckInSteps;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.international.view.PassengerDetailActivity;
import com.aa.android.view.HazmatActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import backend.Trips;

/**
 * Check-in of a trip from home, one of its travelers alone, offers First on its flight (the
 * load-factor upgrade, free within one country): the traveler takes it, and the flight is in First.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class LfbuJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void aLoadFactorUpgradeIsTakenAtCheckIn() {
        ActivityController<HomeActivity> home = tripOnHome("JQKWPN", "Maria", "Garcia");
        tap(tripList(home.get()), "Check in");
        CheckInSteps.Opened<PassengerDetailActivity> details = opened(home, PassengerDetailActivity.class);
        waitForText(details.get().getWindow().getDecorView(), "Luis Garcia");
        tap(details.get().getWindow().getDecorView(), "Luis Garcia");
        tap(details.get().getWindow().getDecorView(), "Continue");
        tap(dialog("Check bags alert title").getWindow().getDecorView(), "OK");
        tap(details.get().getWindow().getDecorView(), "Continue");
        details.back();
        CheckInSteps.Opened<HazmatActivity> hazmat = opened(home, HazmatActivity.class);
        tap(hazmat.get().getWindow().getDecorView(), "Agree and continue");
        hazmat.back();
        View checkedIn = dialog("Maria Garcia is checked in").getWindow().getDecorView();
        tap(checkedIn, "OK");

        CheckInSteps.Opened<LfbuActivity> lfbu = opened(home, LfbuActivity.class);
        View offer = lfbu.get().getWindow().getDecorView();
        JsonObject segment = Trips.segments(device.services().area(Trips.class).find("JQKWPN", "Maria", "Garcia")).get(0);
        waitForText(offer, segment.get("originAirportCode").getAsString());
        first(offer, CheckBox.class).performClick();
        lfbu.get().findViewById(R.id.continue_button).performClick();
        DialogFragment[] done = new DialogFragment[1];
        waitFor(() -> (done[0] = (DialogFragment) lfbu.get().getSupportFragmentManager().findFragmentByTag("free-lfbu-dialog")) != null
                && done[0].getDialog() != null);
        View dialog = done[0].getDialog().getWindow().getDecorView();
        assertTrue(texts(dialog), texts(dialog).contains("You're in First on flight " + segment.get("flightNumber").getAsString()));
        dialog.findViewById(R.id.submit_button).performClick();
        lfbu.back();
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(lfbu.get()).getResultCode());
        assertEquals("First", segment.getAsJsonObject("cabinClass").get("name").getAsString());
        idle();
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
