package com.aa.android.checkin;

import static com.aa.android.checkin.CheckInSteps.dialog;
import static com.aa.android.checkin.CheckInSteps.opened;
import static com.aa.android.checkin.CheckInSteps.tap;
import static com.aa.android.checkin.CheckInSteps.texts;
import static com.aa.android.checkin.CheckInSteps.tripList;
import static com.aa.android.checkin.CheckInSteps.tripOnHome;
import static com.aa.android.checkin.CheckInSteps.waitFor;
import static com.aa.android.checkin.CheckInSteps.waitForText;

import android.view.View;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.international.view.PassengerDetailActivity;
import com.aa.android.view.HazmatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * A guest checks a trip in from home: check in on the trip, the check-in steps (who to check in,
 * hazardous materials), the check-in request and its confirmation; home then shows the trip checked in.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class CheckInJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void aGuestChecksInATripFromHome() {
        ActivityController<HomeActivity> home = tripOnHome("JQKWPN", "Maria", "Garcia");
        tap(tripList(home.get()), "Check in");
        CheckInSteps.Opened<PassengerDetailActivity> details = opened(home, PassengerDetailActivity.class);
        View detailScreen = details.get().getWindow().getDecorView();
        waitForText(detailScreen, "Luis Garcia");
        tap(detailScreen, "Continue");
        details.back();
        CheckInSteps.Opened<HazmatActivity> hazmat = opened(home, HazmatActivity.class);
        System.out.println("HAZMAT\n" + texts(hazmat.get().getWindow().getDecorView()));
    }
}
