/*
 * End-to-end Robolectric jobs for the upgrade offered after check-in, driven through the
 * CheckInSteps helpers against the device rule's local services. Each test opens a trip on home
 * and checks in. It then waits for LfbuActivity, ticks the first visible checkbox and continues.
 * The free case ends in a dialog fragment found by its tag, and the priced case passes through
 * PurchaseActivity, where a card is added. Each segment JsonObject is taken before the offer and
 * read again at the end, so the cabin assertion depends on the services changing that same object.
 */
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.checkin.CheckInSteps;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.international.view.PassengerDetailActivity;
import com.aa.android.international.PassportJobsTest;
import com.aa.android.nfc.PassportChipStandIn;
import com.aa.android.store.ui.activity.PurchaseActivity;
import com.aa.android.view.HazmatActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import com.aa.data2.entity.config.resource.ResourceItem;

import backend.Trips;
import backend.Upgrades;

/**
 * Check-in of a trip from home, one of its travelers alone, offers First on its flight (the
 * load-factor upgrade, free within one country): the traveler takes it, and the flight is in First.
 * Between countries it is priced: taken, it is paid in the store's review and pay with a new card
 * (payment accepted by the test), and the flight is in First.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class, shadows = PassportChipStandIn.class)
@LazyApplication(LazyLoad.ON)
public class LfbuJobsTest {

    /**
     * The rule supplies the local services that are reached through device.services().
     */
    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void aLoadFactorUpgradeIsTakenAtCheckIn() {
        // Home opened on the trip found by record locator and traveler name.
        ActivityController<HomeActivity> home = tripOnHome("JQKWPN", "Maria", "Garcia");
        tap(tripList(home.get()), "Check in");
        // Waits for the passenger details screen that home starts.
        CheckInSteps.Opened<PassengerDetailActivity> details = opened(home, PassengerDetailActivity.class);
        // The companion's row must be showing before it can be tapped.
        waitForText(details.get().getWindow().getDecorView(), "Luis Garcia");
        tap(details.get().getWindow().getDecorView(), "Luis Garcia");
        tap(details.get().getWindow().getDecorView(), "Continue");
        // The first Continue raises the bags alert. Once it is dismissed, Continue is tapped again
        // to go on.
        tap(dialog(details.get().getString(R.string.check_bags_alert_title)).getWindow().getDecorView(), "OK");
        tap(details.get().getWindow().getDecorView(), "Continue");
        // Leaves the details screen before waiting on the next screen that home starts.
        details.back();
        CheckInSteps.Opened<HazmatActivity> hazmat = opened(home, HazmatActivity.class);
        tap(hazmat.get().getWindow().getDecorView(), "Agree and continue");
        hazmat.back();
        View checkedIn = dialog("Maria Garcia is checked in").getWindow().getDecorView();
        tap(checkedIn, "OK");

        CheckInSteps.Opened<LfbuActivity> lfbu = opened(home, LfbuActivity.class);
        View offer = lfbu.get().getWindow().getDecorView();
        // The first segment of the trip as the services hold it, which supplies the expected
        // airport code and flight number.
        JsonObject segment = Trips.segments(device.services().area(Trips.class).find("JQKWPN", "Maria", "Garcia")).get(0);
        // The origin code showing marks the offer as loaded.
        waitForText(offer, segment.get("originAirportCode").getAsString());
        // first() searches depth-first, so this is the earliest shown checkbox in view order.
        first(offer, CheckBox.class).performClick();
        lfbu.get().findViewById(R.id.continue_button).performClick();
        // The one-element array lets the lambda keep the fragment it finds. The wait ends only
        // once that fragment's dialog has also been created.
        DialogFragment[] done = new DialogFragment[1];
        waitFor(() -> (done[0] = (DialogFragment) lfbu.get().getSupportFragmentManager().findFragmentByTag("free-lfbu-dialog")) != null
                && done[0].getDialog() != null);
        View dialog = done[0].getDialog().getWindow().getDecorView();
        // The dialog's full text is the failure message, so a mismatch shows what was displayed.
        assertTrue(texts(dialog), texts(dialog).contains("You're in First on flight " + segment.get("flightNumber").getAsString()));
        dialog.findViewById(R.id.submit_button).performClick();
        lfbu.back();
        // Finishing the offer screen leaves RESULT_OK as its result.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(lfbu.get()).getResultCode());
        assertEquals("First", segment.getAsJsonObject("cabinClass").get("name").getAsString());
        // Drains any remaining work before the test ends.
        idle();
    }

    @Test
    public void aPricedUpgradeBetweenCountriesIsPaidWithACard() {
        // The services must accept payments before the purchase step, so the flag is set first.
        device.services().area(Upgrades.class).acceptPayments(true);
        ActivityController<HomeActivity> home = tripOnHome("GWTLHR", "Raj", "Patel");
        // Checks in alone with a passport read from the chip, using PassportJobsTest's helpers and
        // the PassportChipStandIn shadow from @Config.
        PassportJobsTest.passportFromChip(PassportJobsTest.checkInAlone(home));
        tap(dialog("You're checked in").getWindow().getDecorView(), "OK");

        CheckInSteps.Opened<LfbuActivity> lfbu = opened(home, LfbuActivity.class);
        View offer = lfbu.get().getWindow().getDecorView();
        JsonObject segment = Trips.segments(device.services().area(Trips.class).find("GWTLHR", "Raj", "Patel")).get(0);
        // That airport code showing marks the offer as loaded.
        waitForText(offer, "LHR");
        first(offer, CheckBox.class).performClick();
        lfbu.get().findViewById(R.id.continue_button).performClick();
        // A priced upgrade goes on to the store's review and pay, where Raj adds a card.
        CheckInSteps.Opened<PurchaseActivity> store = opened(lfbu.screen, PurchaseActivity.class);
        PurchaseActivity pay = store.get();
        // The total line marks the review as loaded.
        waitForText(pay.getWindow().getDecorView(), "Total: $");
        pay.findViewById(R.id.add_credit_card_parent).performClick();
        // Tapping the add-card row shows the card form asynchronously.
        waitFor(() -> pay.findViewById(R.id.cc_number) != null);
        // the states come from the web services, then the card types that the number is checked against
        Spinner states = pay.findViewById(R.id.cc_address_state_spinner);
        // The adapter is set once the states arrive, and five more idles let the following loads
        // settle before typing starts.
        waitFor(() -> states.getAdapter() != null);
        for (int i = 0; i < 5; i++) idle();
        // Typed key by key so the field reacts to each character as it would to typing.
        type(pay.findViewById(R.id.cc_number), "4111111111111111");
        type(pay.findViewById(R.id.cc_expiry), "1230");
        type(pay.findViewById(R.id.cc_name), "Raj Patel");
        type(pay.findViewById(R.id.cc_address1), "1 Skyview Dr");
        type(pay.findViewById(R.id.cc_address_city), "Fort Worth");
        // Finds the state by its resource key. The loop does not break, so the last matching item
        // is the one selected.
        for (int i = 0; i < states.getCount(); i++) {
            if ("TX".equals(((ResourceItem) states.getItemAtPosition(i)).getKey())) states.setSelection(i);
        }
        type(pay.findViewById(R.id.cc_address_zip), "76155");
        pay.findViewById(R.id.done_button).performClick();
        // Done returns to the review, where the saved card's label appears.
        waitForText(pay.getWindow().getDecorView(), "VISA");
        type(pay.findViewById(R.id.preferred_email), "raj@example.com");
        pay.findViewById(R.id.purchase_button).performClick();

        // The confirmation dialog is found by its text.
        View paid = dialog("You paid: $").getWindow().getDecorView();
        assertTrue(texts(paid), texts(paid).contains("You're in First on flight " + segment.get("flightNumber").getAsString()));
        tap(paid, "Ok");
        // The store closes first, and then the offer screen.
        store.back();
        lfbu.back();
        // The store's result of a purchase made (1) goes through the offer's screen back to check-in.
        assertEquals(1, org.robolectric.Shadows.shadowOf(lfbu.get()).getResultCode());
        assertEquals("First", segment.getAsJsonObject("cabinClass").get("name").getAsString());
    }

    /** Types the text into the field key by key. */
    private static void type(TextView field, String text) {
        // Each append is a separate text change, like one keystroke.
        for (char key : text.toCharArray()) {
            field.append(String.valueOf(key));
        }
    }

    /**
     * Pre-order search: the view itself is returned if it is the type and shown, and otherwise its
     * children are searched in index order. It returns null when nothing matches. A hidden view of
     * the right type is passed over.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        // The instanceof check in the condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
