package com.aa.android.boardingpass;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.checkin.CheckInSteps.dialog;
import static com.aa.android.checkin.CheckInSteps.tap;
import static com.aa.android.checkin.CheckInSteps.texts;
import static com.aa.android.checkin.CheckInSteps.tripList;
import static com.aa.android.checkin.CheckInSteps.tripOnHome;
import static com.aa.android.checkin.CheckInSteps.waitForText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.checkin.CheckInJobsTest;
import com.aa.android.home.view.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class BoardingPassJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void aCheckedInTripsBoardingPassesAreDownloadedAndShown() {
        ActivityController<HomeActivity> home = tripOnHome("JQKWPN", "Maria", "Garcia");
        CheckInJobsTest.checkIn(home);
        Dialog confirmation = dialog("You're checked in");
        tap(confirmation.getWindow().getDecorView(), "OK");
        waitForText(tripList(home.get()), "Boarding pass");
        for (int i = 0; i < 50; i++) {
            idle();
            Intent next = shadowOf(home.get()).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) System.out.println("STARTED " + next + " " + next.getExtras());
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) System.out.println("SERVICE " + service + " " + service.getExtras());
        }
        tap(tripList(home.get()), "Boarding pass");
        for (int i = 0; i < 50; i++) {
            idle();
            Intent next = shadowOf(home.get()).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) System.out.println("STARTED2 " + next + " " + next.getExtras());
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) System.out.println("SERVICE2 " + service + " " + service.getExtras());
        }
    }
}
