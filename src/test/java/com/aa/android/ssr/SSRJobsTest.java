/*
 * Walks the special service request screens from a trip's flight card. Each next activity is
 * started from the intent the previous one launched, and the test checks the dialogs shown and the
 * trip data held by the device's Trips service area. The helpers wait by polling: tripCard until a
 * flight's airport shows, dialogShowing until a titled dialog appears, and lapInfantFormOfPriya
 * until the name pattern arrives. Each wait is capped at 100 rounds, after which dialogShowing
 * fails and the other two carry on. radioOf and rowWith find views by the text they show.
 */
package com.aa.android.ssr;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.managetrip.ManageTripJobsTest.button;
import static com.aa.android.managetrip.ManageTripJobsTest.flightCard;
import static com.aa.android.managetrip.ManageTripJobsTest.later;
import static com.aa.android.managetrip.ManageTripJobsTest.pass;
import static com.aa.android.managetrip.ManageTripJobsTest.texts;
import static com.aa.android.managetrip.ManageTripJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.flightinfo.view.AAFlightcardActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Locale;

import backend.Trips;

/**
 * Special service requests from a trip's flight card: a wheelchair chosen for the traveler, reviewed
 * and sent, is confirmed and kept on the trip's flights; a lap infant, named and dated, is added to
 * the flights of the traveler picked (the second of the trip's two).
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class SSRJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void aWheelchairRequestIsConfirmedAndKeptOnTheTrip() {
        AAFlightcardActivity card = tripCard("VBNRTS", "Ann", "Lee");
        card.findViewById(R.id.request_wheelchair).performClick();
        // The intent that the wheelchair action starts is read with later and must name the
        // selection screen.
        Intent next = later(card);
        assertEquals(SSRSelectionActivity.class.getName(), next.getComponent().getClassName());
        SSRSelectionActivity selection = Robolectric.buildActivity(SSRSelectionActivity.class, next).setup().get();
        View screen = selection.getWindow().getDecorView();
        // Waits until the option list shows the choice before its radio is tapped.
        waitFor(screen, "Wheelchair to the aircraft door");
        View option = screen.findViewById(R.id.ssrList);
        radioOf(option, "Wheelchair to the aircraft door").performClick();
        selection.findViewById(R.id.next_button).performClick();

        Intent review = later(selection);
        assertEquals(SSRConfirmationActivity.class.getName(), review.getComponent().getClassName());
        SSRConfirmationActivity confirmation = Robolectric.buildActivity(SSRConfirmationActivity.class, review).setup().get();
        // The confirmation screen must show the flight before confirm is tapped.
        waitFor(confirmation.getWindow().getDecorView(), "AA 100 DFW to LAX");
        confirmation.findViewById(R.id.confirm_button).performClick();
        String shown = dialogShowing("Request received");
        assertTrue(shown, shown.contains("Wheelchair to the aircraft door requested for Ann Lee"));

        // The trip is read back from the device's Trips area, and the first segment's first
        // traveler must hold exactly the one code WCHS.
        JsonObject segment = Trips.segments(device.services().area(Trips.class).find("VBNRTS", "Ann", "Lee")).get(0);
        assertEquals("[\"WCHS\"]", segment.getAsJsonArray("travelers").get(0).getAsJsonObject().get("specialAssistanceSSRs").toString());
    }

    @Test
    public void aLapInfantIsAddedToTheFlightsOfTheTravelerWhoAsks() {
        AAFlightcardActivity card = tripCard("GWTLHR", "Priya", "Patel");
        card.findViewById(R.id.ssr_add_infant).performClick();
        Intent next = later(card);
        assertEquals(SSRPassengerSelectionActivity.class.getName(), next.getComponent().getClassName());
        SSRPassengerSelectionActivity travelers = Robolectric.buildActivity(SSRPassengerSelectionActivity.class, next).setup().get();
        View list = travelers.findViewById(R.id.passengerList);
        waitFor(list, "Priya Patel");
        // The other traveler must also be listed, so the pick is made from more than one row.
        assertTrue(texts(list), texts(list).contains("Raj Patel"));
        rowWith((ViewGroup) list, "Priya Patel").performClick();
        Intent form = later(travelers);
        assertEquals(SSRAddLapInfantActivity.class.getName(), form.getComponent().getClassName());
        SSRAddLapInfantActivity add = Robolectric.buildActivity(SSRAddLapInfantActivity.class, form).setup().get();
        waitFor(add.getWindow().getDecorView(), "Lap infant");
        ((TextView) add.findViewById(R.id.firstNameField)).setText("Mia");
        ((TextView) add.findViewById(R.id.lastNameField)).setText("Patel");
        // Six months before today, so the date moves with the day the test runs.
        LocalDate born = LocalDate.now().minusMonths(6);
        add.findViewById(R.id.dobField).performClick();
        // Idles so the date dialog is up before it is taken as the latest dialog.
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.aa_datepicker_widget)).updateDate(born.getYear(), born.getMonthValue() - 1, born.getDayOfMonth());
        // Confirming and then idling lets the chosen date reach the form before continue is
        // tapped.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        add.findViewById(R.id.continue_button).performClick();
        String shown = dialogShowing("Lap infant added");
        assertTrue(shown, shown.contains("Mia Patel travels on Priya's lap"));

        JsonObject trip = device.services().area(Trips.class).find("GWTLHR", "Priya", "Patel");
        // Priya is the second air traveler, at index 1, and her id marks which segment travelers
        // should carry the infant.
        JsonElement priya = trip.getAsJsonArray("airTravelers").get(1).getAsJsonObject().get("reservationTravelerID");
        for (JsonObject segment : Trips.segments(trip)) {
            for (JsonElement traveler : segment.getAsJsonArray("travelers")) {
                // On every segment, the infant note with the name and the ISO birth date must
                // appear exactly when the traveler is Priya, so no other traveler may get it.
                String held = traveler.toString();
                assertEquals(held, priya.equals(traveler.getAsJsonObject().get("reservationTravelerID")),
                        held.contains("Lap infant Mia Patel, born " + born));
            }
        }
    }

    @Test
    public void aLapInfantWhoseNameTheNamePatternRejectsIsNotAdded() {
        // The digit in the first name is what the name pattern is expected to refuse.
        SSRAddLapInfantActivity add = lapInfantFormOfPriya("Mia2", "Patel", LocalDate.now().minusMonths(6));
        add.findViewById(R.id.continue_button).performClick();
        // Twenty pass rounds give any submission time to finish, so the checks below do not read
        // too early.
        for (int i = 0; i < 20; i++) {
            pass();
        }

        // The first-name field must show the special-characters error.
        assertEquals("Cannot use special characters.", String.valueOf(((TextInputLayout) add.findViewById(R.id.firstNameLayout)).getError()));
        for (JsonObject segment : Trips.segments(device.services().area(Trips.class).find("GWTLHR", "Priya", "Patel"))) {
            // No segment may hold the refused name.
            assertFalse(segment.toString(), segment.toString().contains("Mia2"));
        }
    }

    @Test
    public void aLapInfantIsAddedOnADeviceSetToFrench() {
        Locale before = Locale.getDefault();
        // Under a French default locale, the date and the names must still go through and the
        // infant must be added.
        Locale.setDefault(Locale.FRANCE);
        try {
            LocalDate born = LocalDate.now().minusMonths(6);
            lapInfantFormOfPriya("Mia", "Patel", born).findViewById(R.id.continue_button).performClick();
            String shown = dialogShowing("Lap infant added");
            assertTrue(shown, shown.contains("Mia Patel travels on Priya's lap"));
        } finally {
            Locale.setDefault(before);
        }
    }

    /** Priya's lap infant form on trip GWTLHR, filled in (once the name patterns have come). */
    private SSRAddLapInfantActivity lapInfantFormOfPriya(String firstName, String lastName, LocalDate born) {
        AAFlightcardActivity card = tripCard("GWTLHR", "Priya", "Patel");
        card.findViewById(R.id.ssr_add_infant).performClick();
        // Each next screen is built straight from the intent its predecessor started.
        SSRPassengerSelectionActivity travelers = Robolectric.buildActivity(SSRPassengerSelectionActivity.class, later(card)).setup().get();
        View list = travelers.findViewById(R.id.passengerList);
        waitFor(list, "Priya Patel");
        rowWith((ViewGroup) list, "Priya Patel").performClick();
        SSRAddLapInfantActivity add = Robolectric.buildActivity(SSRAddLapInfantActivity.class, later(travelers)).setup().get();
        waitFor(add.getWindow().getDecorView(), "Lap infant");
        // Stops as soon as the view model's pattern value is non-null; after 100 idle rounds it
        // carries on regardless.
        for (int i = 0; i < 100 && add.getViewModel().getRegex().getValue() == null; i++) {
            idle();
        }
        ((TextView) add.findViewById(R.id.firstNameField)).setText(firstName);
        ((TextView) add.findViewById(R.id.lastNameField)).setText(lastName);
        add.findViewById(R.id.dobField).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.aa_datepicker_widget)).updateDate(born.getYear(), born.getMonthValue() - 1, born.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return add;
    }

    /** The trip's card, once its trip has loaded (its flights shown): its actions show before it has, and do nothing then. */
    private static AAFlightcardActivity tripCard(String recordLocator, String firstName, String lastName) {
        AAFlightcardActivity card = flightCard(recordLocator, firstName, lastName);
        // Waits for LHR or LAX, one of which appears for each of the two trips used here. After
        // 100 rounds the card is returned as it is.
        for (int i = 0; i < 100 && !texts(card.getWindow().getDecorView()).contains("LHR") && !texts(card.getWindow().getDecorView()).contains("LAX"); i++) {
            pass();
        }
        return card;
    }

    /** The texts of the dialog that shows the title, once it shows. */
    private static String dialogShowing(String title) {
        // Each round idles first, then accepts the newest dialog only while it is showing and
        // contains the title, so an older dialog with other text does not count.
        for (int i = 0; i < 100; i++) {
            idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && texts(latest.getWindow().getDecorView()).contains(title)) {
                return texts(latest.getWindow().getDecorView());
            }
        }
        Dialog latest = ShadowDialog.getLatestDialog();
        // The failure message adds the latest dialog's texts, if there is one, to show what
        // appeared instead.
        throw new AssertionError("no \"" + title + "\" shown" + (latest == null ? "" : ": " + texts(latest.getWindow().getDecorView())));
    }

    /** The radio button of the innermost row that shows the text. */
    private static View radioOf(View list, String text) {
        // Starts at the list and keeps descending into the child that shows the text while that
        // child still contains a radio button, so it ends at the innermost such row. For example,
        // a section row holding option rows is passed through to the option's own row.
        View row = list;
        View inner = rowWith((ViewGroup) row, text);
        while (inner instanceof ViewGroup && inner.findViewById(R.id.ssrRadioButton) != null) {
            row = inner;
            inner = rowWith((ViewGroup) row, text);
        }
        // If no child ever matched, row is still the list and the assertion fails, reporting the
        // list's texts.
        assertTrue("no " + text + " in " + texts(list), row != list);
        return row.findViewById(R.id.ssrRadioButton);
    }

    /**
     * Returns the first direct child whose texts contain the text, or null when none does. The
     * match is by substring, so a longer label that includes the text also matches.
     */
    private static View rowWith(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (texts(child).contains(text)) {
                return child;
            }
        }
        return null;
    }
}
