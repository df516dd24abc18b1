/*
 * Drives the home screen's flight status search end to end under Robolectric and checks what the
 * screens it leads to show. flightStatus starts the app twice through the splash screen to reach
 * home with the search open. searchNumber or searchCities then fills a search tab through its
 * picker screens, and openFirstResult opens the results list and then a flight's status card.
 * Robolectric records started activities without launching them, so each step reads the next
 * started intent, builds that activity by hand, and passes a picker's result back through
 * returnResult. Waits call idle for up to 100 rounds, and load-error tests call the rule's
 * stopServices between screens.
 */
package com.aa.android.flightinfo;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.booking.ui.AirportSearchActivity2;
import com.aa.android.flight.view.FlightAlertsActivity;
import com.aa.android.flightinfo.flightNumber.FlightNumberSelectorActivity;
import com.aa.android.flightinfo.search.view.AirportTabFragment;
import com.aa.android.flightinfo.search.view.FlightNumberTabFragment;
import com.aa.android.flightinfo.view.AAFlightcardActivity;
import com.aa.android.home.HomeJobsTest;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.ui.american.cardview.view.CardviewActivity;
import com.aa.android.ui.american.cardview.view.WidgetFragment;
import com.aa.android.util.BusinessUtils;
import com.aa.android.view.SplashActivity;
import com.aa.android.view.widget.LabelEditText;
import com.aa.android.widget.textview.SearchEditTextClearable;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Flight status from home: a flight found by its number, and the flights between two cities, list
 * in the results screen; a row opens the flight's status card.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class FlightStatusJobsTest {

    /**
     * Row positions in the date field's dropdown: searchNumber passes the chosen value as both the
     * position and the id of the item click, so 0 picks the first row and 2 the third.
     */
    private static final int YESTERDAY = 0;
    public static final int TODAY = 1;
    private static final int TOMORROW = 2;

    /**
     * A new rule instance is made for each test; its stopServices is what the load-error tests
     * call before the screen whose load must fail.
     */
    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void aFlightFoundByNumberOpensItsStatusCard() {
        // byNumber returns once the card shows the origin city, or after 100 idle rounds, so the
        // check below reads a card that has loaded.
        List<String> card = texts(byNumber("100", TODAY, "Dallas/Fort Worth"));
        assertTrue(card.toString(), card.containsAll(List.of("Flight 100", "DFW", "LAX", "Dallas/Fort Worth", "Los Angeles", "321")));
    }

    /**
     * Searches by two airports for today, opens the first result row and checks that its card
     * shows the flight's number, airports, cities and the number 738.
     */
    @Test
    public void aFlightFoundByCitiesOpensItsStatusCard() {
        List<String> card = texts(openFirstResult(searchCities("ORD", "MIA"), "Chicago"));
        assertTrue(card.toString(), card.containsAll(List.of("Flight 300", "ORD", "MIA", "Chicago", "Miami", "738")));
    }

    /**
     * Goes from a card's Notify button through the alerts form to its confirmation, and checks
     * that only the confirmation's button ends the alerts screen with RESULT_OK.
     */
    @Test
    public void alertsForAFlightAreConfirmed() {
        AAFlightcardActivity card = byNumber("500", TOMORROW, "Charlotte");
        // findText returns null when no view reads exactly Notify, so a card without the button
        // fails here with a NullPointerException.
        findText(card.getWindow().getDecorView(), "Notify").performClick();
        Intent alertsIntent = nextStartedActivity(card);
        assertEquals(FlightAlertsActivity.class.getName(), alertsIntent.getComponent().getClassName());
        // The intent the card started is built into the alerts screen here, because Robolectric
        // does not launch it.
        FlightAlertsActivity alerts = Robolectric.buildActivity(FlightAlertsActivity.class, alertsIntent).setup().get();
        idle();
        View form = alerts.findViewById(R.id.content);
        ((TabLayout) form.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Fields come in layout order, parents before children, so indexes 1 and 2 are the second
        // and third LabelEditText on the form after the tab switch; the same address goes into
        // both.
        List<LabelEditText> fields = fields(form);
        fields.get(1).setText("ann.lee@example.com");
        fields.get(2).setText("ann.lee@example.com");
        form.findViewById(R.id.departure_updates).performClick();
        form.findViewById(R.id.submit).performClick();
        DialogFragment confirmation = null;
        // Polls up to 100 idle rounds for the fragment tagged Tag; if it never appears,
        // confirmation stays null and the assertion below fails.
        for (int i = 0; i < 100 && confirmation == null; i++) {
            idle();
            confirmation = (DialogFragment) alerts.getSupportFragmentManager().findFragmentByTag("Tag");
        }
        assertTrue("no confirmation", confirmation != null && confirmation.getDialog().isShowing());
        // The back key leaves the confirmation open; only its button ends the alerts screen.
        confirmation.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A full key press, down then up, is sent because a dialog's back handling may act only on
        // the key's release.
        confirmation.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        // The null check is needed because a dismissed DialogFragment can drop its dialog, and
        // calling isShowing on null would crash rather than fail with this message.
        assertTrue("back closed the confirmation", confirmation.getDialog() != null && confirmation.getDialog().isShowing());
        confirmation.getDialog().findViewById(R.id.confirmation_dialog_positive_button).performClick();
        // Clicking the confirmation's positive button must finish the alerts screen at once, with
        // no idle in between.
        assertTrue(alerts.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(alerts).getResultCode());
    }

    @Test
    public void aFlightNumberThatNoFlightHasGetsTheServicesError() {
        // No flight has number 999, so the search gets an error reply and shows it in a dialog.
        HomeActivity home = searchNumber("999", TODAY);
        assertTrue(texts(shownDialog()).containsAll(List.of("Flight not found", "We could not find flight 999 on the date you chose.")));
        // No started activity means the search opened no results screen.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void citiesThatNoFlightLinksGetNoResults() {
        // No flight links DFW to MIA, so the search shows a dialog with the msg_no_35_message text
        // instead of results.
        HomeActivity home = searchCities("DFW", "MIA");
        assertTrue(texts(shownDialog()).contains(home.getString(R.string.msg_no_35_message)));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /** Flights between cities that can no longer be loaded when the results open: the results show the load error. */
    @Test
    public void citiesWhoseResultsCannotLoadShowTheError() {
        // With lazy loading on, this creates the application at this point, before the search
        // runs.
        RuntimeEnvironment.getApplication();
        Intent results = nextStartedActivity(searchCities("ORD", "MIA"));
        // The search has already started the results screen's intent, so stopping the services
        // here makes only the results screen's own load fail.
        device.stopServices();
        Robolectric.buildActivity(CardviewActivity.class, results).setup();
        assertFalse(texts(shownDialog()).isEmpty());
    }

    /** A flight whose status can no longer be loaded when its card opens: the card shows the load error. */
    @Test
    public void aStatusCardThatCannotLoadShowsTheError() {
        RuntimeEnvironment.getApplication();
        // The search by number is the same as in byNumber; the rows are read by hand here so that
        // the services can be stopped between the list's load and the card's.
        CardviewActivity list = Robolectric.buildActivity(CardviewActivity.class, nextStartedActivity(searchNumber("100", TODAY))).setup().get();
        RecyclerView rows = null;
        for (int i = 0; i < 100 && (rows == null || rows.getChildCount() == 0); i++) {
            idle();
            rows = first(list.getWindow().getDecorView(), RecyclerView.class);
        }
        device.stopServices();
        // The list has loaded, so this click starts the card's intent; the card's own load then
        // runs with the services stopped.
        rows.getChildAt(0).performClick();
        Robolectric.buildActivity(AAFlightcardActivity.class, nextStartedActivity(list)).setup();
        assertFalse(texts(shownDialog()).isEmpty());
    }

    /** Yesterday's flight has left: its status card offers no alerts. */
    @Test
    public void aFlightThatHasLeftOffersNoAlerts() {
        // Yesterday's row is picked from the date dropdown; openFirstResult waits for the card to
        // show the origin city, so a missing Notify is not merely unloaded.
        AAFlightcardActivity card = openFirstResult(searchNumber("100", YESTERDAY), "Dallas/Fort Worth");
        assertFalse(texts(card).toString(), texts(card).contains("Notify"));
    }

    /** The status card of a flight found by its number, on a day of the date picker. */
    public static AAFlightcardActivity byNumber(String flightNumber, int day, String originCity) {
        // Public and static so other tests can reach a status card; each call goes through
        // flightStatus, so it starts the app again.
        return openFirstResult(searchNumber(flightNumber, day), originCity);
    }

    /** Home, after a search by flight number, on a day of the date picker (yesterday, today, tomorrow). */
    private static HomeActivity searchNumber(String flightNumber, int day) {
        HomeActivity home = flightStatus();
        FlightNumberTabFragment tab = tab(home, FlightNumberTabFragment.class);
        List<LabelEditText> fields = fields(tab.getView());
        // The field opens its picker only on a finger's touch, so it is tapped rather than
        // clicked.
        tap(fields.get(0));
        Intent picker = nextStartedActivity(home);
        FlightNumberSelectorActivity selector = Robolectric.buildActivity(FlightNumberSelectorActivity.class, picker).setup().get();
        TextView number = first(selector.getWindow().getDecorView(), SearchEditTextClearable.class);
        number.setText(flightNumber);
        // The done action ends the selector, and returnResult asserts it is finishing.
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        returnResult(home, picker, selector);
        // Checks that the selector's result reached home and that the field shows the number.
        assertEquals(flightNumber, fields.get(0).getText());
        // The day tapped in the date field's dropdown, as a user picks it.
        fields.get(1).getEditTextWithSpinner().showDropDown();
        ((ListPopupWindow) ReflectionHelpers.getField(fields.get(1).getEditTextWithSpinner(), "mPopup")).getListView().performItemClick(null, day, day);
        tab.getView().findViewById(R.id.search_flight_num_button).performClick();
        return home;
    }

    /** Home, after a search for today's flights between two airports. */
    private static HomeActivity searchCities(String from, String to) {
        // Each call gets a fresh home with the search open, so no field keeps a value from an
        // earlier search.
        HomeActivity home = flightStatus();
        AirportTabFragment tab = tab(home, AirportTabFragment.class);
        List<LabelEditText> fields = fields(tab.getView());
        pickAirport(home, fields.get(0), from);
        pickAirport(home, fields.get(1), to);
        // Both fields must show the codes that were typed before the search runs.
        assertEquals(List.of(from, to), List.of(fields.get(0).getText(), fields.get(1).getText()));
        tab.getView().findViewById(R.id.search_airport_button).performClick();
        return home;
    }

    /** Waits for the dialog the search shows. */
    private static View shownDialog() {
        // Polls up to 100 idle rounds until the latest dialog is a showing AlertDialog; the
        // assertion below then needs only a showing dialog.
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()); i++) {
            idle();
        }
        assertTrue("no dialog shown", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The decor view holds the dialog's title, message and buttons, so texts on it reads what
        // the dialog shows.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** A tap on an airport field opens the airport search, where the airport's code is typed. */
    private static void pickAirport(HomeActivity home, LabelEditText field, String code) {
        tap(field);
        Intent picker = nextStartedActivity(home);
        // The tap must start the airport search, not some other screen.
        assertEquals(AirportSearchActivity2.class.getName(), picker.getComponent().getClassName());
        AirportSearchActivity2 search = Robolectric.buildActivity(AirportSearchActivity2.class, picker).setup().get();
        TextView name = search.findViewById(R.id.airport_name);
        // Each round idles, then types the code again and presses done, until the search finishes
        // itself; if it never does within 100 rounds, returnResult's assertion fails.
        for (int i = 0; i < 100 && !search.isFinishing(); i++) {
            idle();
            name.setText(code);
            name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        returnResult(home, picker, search);
    }

    /** The results screen the search opened; its first row opens the flight's status card, which shows the origin's city. */
    private static AAFlightcardActivity openFirstResult(HomeActivity home, String originCity) {
        // The search's click started the results screen; the intent is read from home because
        // flightStatus cleared every intent started before it.
        Intent results = nextStartedActivity(home);
        assertEquals(CardviewActivity.class.getName(), results.getComponent().getClassName());
        CardviewActivity list = Robolectric.buildActivity(CardviewActivity.class, results).setup().get();
        RecyclerView rows = null;
        // Polls until the list has at least one row on screen, up to 100 idle rounds;
        // getChildAt(0) below needs a laid-out row.
        for (int i = 0; i < 100 && (rows == null || rows.getChildCount() == 0); i++) {
            idle();
            rows = first(list.getWindow().getDecorView(), RecyclerView.class);
        }
        rows.getChildAt(0).performClick();
        Intent cardIntent = nextStartedActivity(list);
        assertEquals(AAFlightcardActivity.class.getName(), cardIntent.getComponent().getClassName());
        AAFlightcardActivity card = Robolectric.buildActivity(AAFlightcardActivity.class, cardIntent).setup().get();
        // Waits for the card's load to show the origin city. After 100 rounds the card is returned
        // anyway, and the caller's own assertions fail.
        for (int i = 0; i < 100 && !texts(card).contains(originCity); i++) {
            idle();
        }
        return card;
    }

    /**
     * Home for a guest (the app has its configuration, as after a first start, and may post
     * notifications), with the flight search open.
     */
    private static HomeActivity flightStatus() {
        // Notifications are granted before the first start, so no permission request comes up on
        // the way to home.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The first start gives the app the state a first start leaves; only then is the guest
        // choice recorded, so the second start routes to home.
        started();
        BusinessUtils.get().setContinueAsGuestSelectedProperty(RuntimeEnvironment.getApplication(), true);
        Intent homeIntent = started();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        // Runs the main looper's pending work so home's action items exist before one is clicked.
        ShadowLooper.idleMainLooper();
        HomeJobsTest.actionItem(home, R.id.flight_status).performClick();
        idle();
        // Clears every intent started so far, so the next nextStartedActivity call reads only what
        // the search starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return home;
    }

    /**
     * The screen that the app's start (the launcher screen) opens. The start screen then ends, as
     * it does with its process: left open, it would route again on the next test's configuration.
     */
    private static Intent started() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStartedActivity(splash.get());
        // Destroying the splash screen ends it, so it cannot route again when a later test changes
        // the configuration.
        splash.pause().stop().destroy();
        return next;
    }

    /**
     * Finds the flight search widget by its fragment tag and returns the first child fragment of
     * the widget's primary fragment that is of the given type. It throws AssertionError when none
     * is, for example before the search is open.
     */
    private static <T extends Fragment> T tab(HomeActivity home, Class<T> type) {
        WidgetFragment widget = (WidgetFragment) home.getSupportFragmentManager().findFragmentByTag("com.aa.android.action.flight_schedule_picker");
        for (Fragment f : widget.getPrimaryFragment().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A tap on a field as a finger does it (the field opens its picker on the touch's end). */
    private static void tap(LabelEditText field) {
        // Events go to the spinner edit text inside the field, the view that reacts to touch.
        View input = field.getEditTextWithSpinner();
        long t = SystemClock.uptimeMillis();
        // Down and up share downTime t and land on point (1, 1); the up comes 50 ms later, as a
        // short tap.
        input.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        input.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** Android hands the picker's result back to the screen that asked for it. */
    private static void returnResult(Activity to, Intent request, Activity picker) {
        // The picker must have finished itself, or its result code and intent would not be final.
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and intent to the screen that started it, as the
        // request that was made.
        shadowOf(to).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /**
     * Depth-first search that checks a view before its children and children in order. It returns
     * the view itself when it matches, and null when nothing in the tree does.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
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

    /**
     * Collects every LabelEditText in the tree, parents before children and children in order, so
     * list indexes follow the layout. It returns an empty list for a tree without one.
     */
    private static List<LabelEditText> fields(View view) {
        List<LabelEditText> found = new ArrayList<>();
        if (view instanceof LabelEditText) {
            found.add((LabelEditText) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(fields(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Returns the first TextView, depth first, whose text equals the given text exactly, or null;
     * a partial match does not count.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // Only TextViews that are on screen and have text count, so hidden views and empty labels
        // never appear in the list; a TextView showing an empty string is skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
