package com.aa.android.international;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.checkin.CheckInSteps.dialog;
import static com.aa.android.checkin.CheckInSteps.later;
import static com.aa.android.checkin.CheckInSteps.opened;
import static com.aa.android.checkin.CheckInSteps.tap;
import static com.aa.android.checkin.CheckInSteps.tripList;
import static com.aa.android.checkin.CheckInSteps.tripOnHome;
import static com.aa.android.checkin.CheckInSteps.waitForText;
import static com.aa.android.checkin.CheckInSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.checkin.CheckInSteps;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.imagetextparser.PhotoScanActivity;
import com.aa.android.imagetextparser.PhotoScanViewModel;
import com.aa.android.international.view.PassengerDetailActivity;
import com.aa.android.international.view.ValidatePassportActivity;
import com.aa.android.international.view.VerifyTravelDocumentsActivity;
import com.aa.android.nfc.PassportChipStandIn;
import com.aa.android.nfc.view.PassportNfcInputDataActivity;
import com.aa.android.nfc.view.PassportNfcScanActivity;
import com.aa.android.view.HazmatActivity;

import backend.Trips;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Passport validation at check-in of an international trip.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class, shadows = PassportChipStandIn.class)
@LazyApplication(LazyLoad.ON)
public class PassportJobsTest {

    /** The machine-readable zone of Raj Patel's passport (its chip's DG1). */
    private static final String[] RAJ_PASSPORT = {
        "P<USAPATEL<<RAJ<<<<<<<<<<<<<<<<<<<<<<<<<<<<<", "X5829163<7USA8005023M3108158<<<<<<<<<<<<<<06"};

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    /**
     * Check-in of an international trip asks for the travelers' passports; a traveler's photo scan (the on-demand module installed
     * on the device, no camera) offers more options, and entering the passport by hand opens the
     * validation screen; the form filled in and sent, the server keeps the passport and the
     * traveler shows the passport in, its chip read still open. Both travelers' passports in,
     * check-in goes on to its confirmation.
     */
    @Test
    public void aPassportEnteredByHandAtCheckIn() {
        Application app = RuntimeEnvironment.getApplication();
        // The device has the image-text-parser module installed (as the Play store installs it on demand).
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).splitNames = new String[] {"imagetextparser"};
        ActivityController<HomeActivity> home = tripOnHome("GWTLHR", "Raj", "Patel");
        tap(tripList(home.get()), "Check in");
        tap(dialog("Ready to travel?").getWindow().getDecorView(), "Check in");
        CheckInSteps.Opened<PassengerDetailActivity> details = opened(home, PassengerDetailActivity.class);
        View detailScreen = details.get().getWindow().getDecorView();
        waitForText(detailScreen, "Priya Patel");
        tap(detailScreen, "Continue");
        details.back();
        CheckInSteps.Opened<HazmatActivity> hazmat = opened(home, HazmatActivity.class);
        tap(hazmat.get().getWindow().getDecorView(), "Agree and continue");
        // The infant question (its title and message are server strings that nothing loads yet).
        tap(dialog("Yes\nNo").getWindow().getDecorView(), "No");
        CheckInSteps.Opened<VerifyTravelDocumentsActivity> verify = opened(hazmat.screen, VerifyTravelDocumentsActivity.class);
        View verifyScreen = verify.get().getWindow().getDecorView();
        waitForText(verifyScreen, "Raj Patel");

        enterByHand(verify, "Raj Patel", "X5829163");
        // Entered by hand, the passport is in; its verification (a chip read) is still open.
        waitForText(verify.get().getWindow().getDecorView(), "Verification needed");
        enterByHand(verify, "Priya Patel", "X5829164");
        // Both passports in, the list continues; its dialog offers the scan again or check-in as they are.
        tap(verify.get().getWindow().getDecorView(), "Continue");
        tapCompose(composeDialog(verify.get().getString(R.string.update_travel_documents_title)), verify.get().getString(R.string.update_travel_documents_continue_button));
        verify.back();
        hazmat.back();
        Dialog confirmation = dialog("You're checked in");
        assertTrue(texts(confirmation.getWindow().getDecorView()).contains("Raj Patel and Priya Patel are checked in for flight " + flight()));
        JsonObject trip = device.services().area(Trips.class).find("GWTLHR", "Raj", "Patel");
        JsonObject raj = Trips.traveler(trip, "Raj", "Patel");
        assertEquals("X5829163", raj.getAsJsonObject("passportData").get("passportDocumentNumber").getAsString());
        assertFalse("entered by hand", raj.getAsJsonObject("passportData").get("passportSwiped").getAsBoolean());
        assertFalse(raj.get("verifyDocs").getAsBoolean());
        assertTrue(raj.get("checkedIn").getAsBoolean());
    }

    /**
     * Raj checks in alone: his passport's number and dates entered, its chip is read over NFC by the
     * app's reader (the chip's answers are the stand-in's), the form comes filled from the chip's
     * data, validated and sent; check-in goes on to its confirmation.
     */
    @Test
    public void aPassportReadFromItsChipAtCheckIn() {
        passportFromChip(checkInAlone(tripOnHome("GWTLHR", "Raj", "Patel")));
        Dialog confirmation = dialog("You're checked in");
        assertTrue(texts(confirmation.getWindow().getDecorView()).contains("Raj Patel is checked in for flight " + flight()));
        JsonObject raj = Trips.traveler(device.services().area(Trips.class).find("GWTLHR", "Raj", "Patel"), "Raj", "Patel");
        assertEquals("X5829163", raj.getAsJsonObject("passportData").get("passportDocumentNumber").getAsString());
        assertTrue("read from its chip", raj.getAsJsonObject("passportData").get("passportSwiped").getAsBoolean());
        assertFalse(raj.get("verifyDocs").getAsBoolean());
        assertTrue(raj.get("checkedIn").getAsBoolean());
    }

    /**
     * At hazmat's international step, Raj's passport is read from its chip and validated; check-in
     * goes on. The caller's config installs PassportChipStandIn.
     */
    public static void passportFromChip(CheckInSteps.Opened<HazmatActivity> hazmat) {
        CheckInSteps.Opened<PassportNfcInputDataActivity> input = opened(hazmat.screen, PassportNfcInputDataActivity.class);
        PassportChipStandIn.passportOnReader(RAJ_PASSPORT);
        enterKey(input, "X5829163");
        readChip(input, "Passport scanned");
        CheckInSteps.Opened<ValidatePassportActivity> validate = opened(input.screen, ValidatePassportActivity.class);
        View form = validate.get().getWindow().getDecorView();
        waitForText(form, "Raj Patel");
        // Filled from the chip's DG1: its names (in capitals), number and dates.
        for (String field : List.of("RAJ", "PATEL", "X5829163", "05/02/1980", "08/15/2031")) assertTrue(field, texts(form).contains(field));
        choose(form.findViewById(R.id.country_residence_select), "US");
        tap(form, "Continue");
        validate.back();
        input.back();
        hazmat.back();
    }

    /**
     * A passport number mistyped, the chip twice refuses the key (its mutual authentication fails),
     * which sends the traveler back to check-in's step; from there, the key entered again, the
     * passport goes to the manual form.
     */
    @Test
    public void twoFailedChipReadsLeadToTheManualForm() {
        CheckInSteps.Opened<HazmatActivity> hazmat = checkInAlone(tripOnHome("GWTLHR", "Raj", "Patel"));
        CheckInSteps.Opened<PassportNfcInputDataActivity> input = opened(hazmat.screen, PassportNfcInputDataActivity.class);
        PassportChipStandIn.passportOnReader(RAJ_PASSPORT);
        enterKey(input, "X5829136");
        readChip(input, "Check passport info entered");
        // Refused once, the key's screen stays for another try; refused twice, check-in's step gets
        // the failed read back and stays, to be agreed to again.
        tap(input.get().getWindow().getDecorView(), "Continue");
        readChip(input, "Check passport info entered");
        input.back();
        agree(hazmat);
        input = opened(hazmat.screen, PassportNfcInputDataActivity.class);
        enterKey(input, "X5829163");
        CheckInSteps.Opened<ValidatePassportActivity> validate = opened(input.screen, ValidatePassportActivity.class);
        waitForText(validate.get().getWindow().getDecorView(), "Raj Patel");
        assertTrue(validate.request.intent.getBooleanExtra("SHOULD_FORCE_MANUAL_PASSPORT_VALIDATION", false));
    }

    /**
     * A holder born in 1940: the chip's two-digit birth year is read into the past
     * century, and the form shows the birth date the passport holds.
     */
    @Test
    public void aChipReadOfAPassportBornIn1940KeepsItsBirthYear() {
        CheckInSteps.Opened<HazmatActivity> hazmat = checkInAlone(tripOnHome("GWTLHR", "Raj", "Patel"));
        CheckInSteps.Opened<PassportNfcInputDataActivity> input = opened(hazmat.screen, PassportNfcInputDataActivity.class);
        PassportChipStandIn.passportOnReader(RAJ_PASSPORT[0], "X5829163<7USA4005025M3108158<<<<<<<<<<<<<<00");
        enterKey(input, "X5829163", 1940);
        readChip(input, "Passport scanned");
        CheckInSteps.Opened<ValidatePassportActivity> validate = opened(input.screen, ValidatePassportActivity.class);
        View form = validate.get().getWindow().getDecorView();
        waitForText(form, "Raj Patel");
        assertTrue(texts(form), texts(form).contains("05/02/1940"));
    }

    /** Checks in Raj alone (Priya left out) from home's trip up to hazmat's international step. */
    public static CheckInSteps.Opened<HazmatActivity> checkInAlone(ActivityController<HomeActivity> home) {
        // The device has an NFC reader.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        tap(tripList(home.get()), "Check in");
        tap(dialog("Ready to travel?").getWindow().getDecorView(), "Check in");
        CheckInSteps.Opened<PassengerDetailActivity> details = opened(home, PassengerDetailActivity.class);
        View detailScreen = details.get().getWindow().getDecorView();
        waitForText(detailScreen, "Priya Patel");
        tap(detailScreen, "Priya Patel");
        tap(detailScreen, "Continue");
        tap(dialog(details.get().getString(R.string.check_bags_alert_title)).getWindow().getDecorView(), "OK");
        tap(detailScreen, "Continue");
        details.back();
        CheckInSteps.Opened<HazmatActivity> hazmat = opened(home, HazmatActivity.class);
        agree(hazmat);
        return hazmat;
    }

    /** Agrees to the hazardous materials rules, with no infant in lap. */
    private static void agree(CheckInSteps.Opened<HazmatActivity> hazmat) {
        tap(hazmat.get().getWindow().getDecorView(), "Agree and continue");
        tap(dialog("Yes\nNo").getWindow().getDecorView(), "No");
    }

    /** Enters the chip's key (the passport's number and dates) and goes on to the chip read. */
    private static void enterKey(CheckInSteps.Opened<PassportNfcInputDataActivity> input, String number) {
        enterKey(input, number, 1980);
    }

    /** Enters the chip's key with the holder born on 2 May of the given year. */
    private static void enterKey(CheckInSteps.Opened<PassportNfcInputDataActivity> input, String number, int birthYear) {
        View keyForm = input.get().getWindow().getDecorView();
        waitForText(keyForm, "Raj Patel");
        ((TextView) keyForm.findViewById(R.id.nfc_input_passport_number_input)).setText(number);
        pickDate(keyForm.findViewById(R.id.nfc_input_passport_dob_in_group), birthYear, 4, 2);
        pickDate(keyForm.findViewById(R.id.nfc_input_passport_expiration_in_group), 2031, 7, 15);
        tap(keyForm, "Continue");
    }

    /**
     * Holds the passport to the reader: the device finds the chip's tag and hands it to the scan
     * screen (its foreground dispatch), whose reader reads the chip; the screen shows the read's
     * result, then closes.
     */
    private static void readChip(CheckInSteps.Opened<PassportNfcInputDataActivity> input, String result) {
        CheckInSteps.Opened<PassportNfcScanActivity> scan = opened(input.screen, PassportNfcScanActivity.class);
        Tag tag = Tag.createMockTag(new byte[] {4, 1, 2, 3}, new int[] {TagTechnology.ISO_DEP}, new Bundle[] {new Bundle()}, 0);
        scan.screen.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        waitForText(scan.get().getWindow().getDecorView(), result);
        later(4);
        scan.back();
    }

    /** Enters a traveler's passport by hand (the photo scan finds no camera) and sends it. */
    static void enterByHand(CheckInSteps.Opened<VerifyTravelDocumentsActivity> verify, String name, String number) {
        View verifyScreen = verify.get().getWindow().getDecorView();
        // The scan screen's sweep repeats until a scan completes: frames run only as time passes.
        ShadowChoreographer.setPaused(true);
        tap(verifyScreen, name);
        CheckInSteps.Opened<PhotoScanActivity> scan = opened(verify.screen, PhotoScanActivity.class);
        PhotoScanViewModel camera = new ViewModelProvider(scan.get()).get(PhotoScanViewModel.class);
        for (int i = 0; i < 30 && camera.getCameraReady().getValue() == null; i++) {
            later(1);
        }
        assertFalse("the device has no camera", camera.getCameraReady().getValue());
        tap(scan.get().getWindow().getDecorView(), "More options");
        scan.back();
        ShadowChoreographer.setPaused(false);

        tap(verifyScreen, verify.get().getString(R.string.manual_edit_title));
        later(1);
        tapCompose(dialog("").getWindow().getDecorView(), verify.get().getString(R.string.edit_passport_information_continue_button));
        CheckInSteps.Opened<ValidatePassportActivity> validate = opened(verify.screen, ValidatePassportActivity.class);
        View form = validate.get().getWindow().getDecorView();
        waitForText(form, name);
        ((TextView) form.findViewById(R.id.passport_first_name_edit)).setText(name.split(" ")[0]);
        ((TextView) form.findViewById(R.id.passport_last_name_edit)).setText(name.split(" ")[1]);
        ((TextView) form.findViewById(R.id.passport_number_edit)).setText(number);
        pickDate(form.findViewById(R.id.passport_birth_date_select), 1980, 4, 2);
        pickDate(form.findViewById(R.id.passport_expire_date_select), 2031, 7, 15);
        choose(form.findViewById(R.id.passport_nationality_select), "US");
        choose(form.findViewById(R.id.country_residence_select), "US");
        ((TextView) form.findViewById(R.id.address_edit)).setText("100 Main Street");
        ((TextView) form.findViewById(R.id.city_edit)).setText("Dallas");
        ((TextView) form.findViewById(R.id.zipcode_edit)).setText("75201");
        tap(form, "Continue");
        validate.back();
    }

    /** Chooses the country with the code in a spinner of countries (once the countries are loaded). */
    static void choose(Spinner countries, String code) {
        CheckInSteps.waitFor(() -> {
            for (int i = 0; i < countries.getCount(); i++) {
                Object item = countries.getItemAtPosition(i);
                if (item instanceof Map.Entry && ((Map.Entry<?, ?>) item).getValue().equals(code)) {
                    countries.setSelection(i);
                    return true;
                }
            }
            return false;
        });
        idle();
    }

    /** Taps a date field and picks the date in its picker. */
    static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        idle();
        androidx.appcompat.app.AlertDialog picker = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.aa_datepicker_widget)).updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The decor view of the showing dialog whose Compose content shows the text. */
    static View composeDialog(String text) {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && composeNode(shown.getWindow().getDecorView(), text) != null) return shown.getWindow().getDecorView();
        }
        throw new AssertionError("no dialog with " + text);
    }

    /** Taps the Compose node (under root) that shows the text, or the clickable node around it. */
    static void tapCompose(View root, String text) {
        SemanticsNode node = composeNode(root, text);
        if (node == null) throw new AssertionError("no " + text);
        while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        idle();
    }

    private static SemanticsNode composeNode(View root, String text) {
        if (root instanceof ViewRootForTest) {
            return find(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            SemanticsNode found = composeNode(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts != null) for (AnnotatedString t : texts) if (text.equals(t.getText())) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /** The number of the trip's flight to London (200 or 202, whichever leaves next). */
    private String flight() {
        return Trips.segments(device.services().area(Trips.class).find("GWTLHR", "Raj", "Patel")).get(0).get("flightNumber").getAsString();
    }
}
