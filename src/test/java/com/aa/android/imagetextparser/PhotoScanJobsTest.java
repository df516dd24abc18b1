/*
 * Drives a Robolectric check-in of an international trip from the home screen to the
 * travel-documents list, then scans a passport whose recognized text is set beforehand, so the
 * scan screen completes and the validation form opens with the passport's number and birth date
 * already in it. Only the residence fields, which the zone cannot supply, are filled in before the
 * form is sent. The last step reads the stored traveler back from the trip area to check the
 * number, surname and issuing country that were kept. Each screen is awaited with opened and left
 * with back before its parent screen goes on.
 */
package com.aa.android.imagetextparser;

import static com.aa.android.checkin.CheckInSteps.dialog;
import static com.aa.android.checkin.CheckInSteps.later;
import static com.aa.android.checkin.CheckInSteps.opened;
import static com.aa.android.checkin.CheckInSteps.tap;
import static com.aa.android.checkin.CheckInSteps.tripList;
import static com.aa.android.checkin.CheckInSteps.tripOnHome;
import static com.aa.android.checkin.CheckInSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.checkin.CheckInSteps;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.international.view.PassengerDetailActivity;
import com.aa.android.international.view.ValidatePassportActivity;
import com.aa.android.international.view.VerifyTravelDocumentsActivity;
import com.aa.android.view.HazmatActivity;

import com.google.gson.JsonObject;

import java.util.Map;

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
 * A passport scanned with the camera at check-in of an international trip. The device's camera and
 * its text recognition are stand-ins (PassportCameraStandIn, TextRecognizerStandIn): the page in
 * front of the camera shows the passport's machine-readable zone.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class,
        instrumentedPackages = {"androidx.camera", "com.google.mlkit.vision.text"},
        shadows = {PassportCameraStandIn.BackCamera.class, PassportCameraStandIn.Shot.class, TextRecognizerStandIn.class})
@LazyApplication(LazyLoad.ON)
public class PhotoScanJobsTest {

    // The rule's device gives the test the trip area it queries at the end for what the server
    // kept.
    @Rule
    public final AndroidDevice device = new AndroidDevice();

    /**
     * Raj Patel's passport scanned at check-in: its machine-readable zone is read, the validation
     * screen shows the passport's data to confirm, and the passport sent is kept on the traveler.
     */
    @Test
    public void aPassportScannedAtCheckIn() {
        // The package manager edited next is this same application's, so the app sees the split
        // when it checks its own package.
        Application app = RuntimeEnvironment.getApplication();
        // The device has the image-text-parser module installed (as the Play store installs it on demand).
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).splitNames = new String[] {"imagetextparser"};
        // The trip is found on home by its record locator and the lead traveler's name, the same
        // keys used for the final lookup.
        ActivityController<HomeActivity> home = tripOnHome("GWTLHR", "Raj", "Patel");
        tap(tripList(home.get()), "Check in");
        tap(dialog("Ready to travel?").getWindow().getDecorView(), "Check in");
        // Waiting for the companion's name makes sure the traveler list has loaded before
        // Continue; both travelers stay selected.
        CheckInSteps.Opened<PassengerDetailActivity> details = opened(home, PassengerDetailActivity.class);
        waitForText(details.get().getWindow().getDecorView(), "Priya Patel");
        tap(details.get().getWindow().getDecorView(), "Continue");
        details.back();
        // Hazmat opens from home's controller, as passenger details closed back to it.
        CheckInSteps.Opened<HazmatActivity> hazmat = opened(home, HazmatActivity.class);
        tap(hazmat.get().getWindow().getDecorView(), "Agree and continue");
        tap(dialog("Yes\nNo").getWindow().getDecorView(), "No");
        // The documents screen is started by the hazmat screen, so it is awaited from there.
        CheckInSteps.Opened<VerifyTravelDocumentsActivity> verify = opened(hazmat.screen, VerifyTravelDocumentsActivity.class);
        View verifyScreen = verify.get().getWindow().getDecorView();
        waitForText(verifyScreen, "Raj Patel");

        // Set before the tap, so the first recognition the scan makes already reads these two
        // lines.
        TextRecognizerStandIn.pageShows(
                "P<USAPATEL<<RAJ<<<<<<<<<<<<<<<<<<<<<<<<<<<<<",
                "X5829163<7USA8005023M3108158<<<<<<<<<<<<<<06");
        tap(verifyScreen, "Raj Patel");
        CheckInSteps.Opened<PhotoScanActivity> scan = opened(verify.screen, PhotoScanActivity.class);
        // After the complete text shows, time is let pass so the scan hands on its reading before
        // the screen is closed.
        waitForText(scan.get().getWindow().getDecorView(), "Scan complete");
        later(2);
        scan.back();

        // The validation form is started by the documents screen, not by the scan screen.
        CheckInSteps.Opened<ValidatePassportActivity> validate = opened(verify.screen, ValidatePassportActivity.class);
        View form = validate.get().getWindow().getDecorView();
        // Both values come only from the recognized zone; the date shows month first, so
        // 05/02/1980 is 2 May.
        waitForText(form, "X5829163");
        waitForText(form, "05/02/1980");
        // What the passport does not show: where the traveler lives.
        Spinner residence = form.findViewById(R.id.country_residence_select);
        // Country items are map entries whose value is the code; if none is US, the selection
        // stays as it was, and the loop runs on after a match.
        for (int i = 0; i < residence.getCount(); i++) {
            Object item = residence.getItemAtPosition(i);
            if (item instanceof Map.Entry && "US".equals(((Map.Entry<?, ?>) item).getValue())) residence.setSelection(i);
        }
        ((TextView) form.findViewById(R.id.address_edit)).setText("100 Main Street");
        ((TextView) form.findViewById(R.id.city_edit)).setText("Dallas");
        ((TextView) form.findViewById(R.id.zipcode_edit)).setText("75201");
        // Continue sends the form; back then returns control to the documents screen.
        tap(form, "Continue");
        validate.back();
        // Scanned, the passport is complete; the server keeps it on the traveler.
        waitForText(verifyScreen, "Complete");
        // The trip and traveler are looked up by the same keys as on home; passportData is where
        // the sent passport is kept.
        JsonObject passport = Trips.traveler(device.services().area(Trips.class).find("GWTLHR", "Raj", "Patel"), "Raj", "Patel")
                .getAsJsonObject("passportData");
        assertEquals("X5829163", passport.get("passportDocumentNumber").getAsString());
        assertEquals("PATEL", passport.get("passportLastName").getAsString());
        // US here is the issuing country of the scanned zone, separate from the residence chosen
        // on the form.
        assertEquals("US", passport.get("passportIssuingCountryCode").getAsString());
    }
}
