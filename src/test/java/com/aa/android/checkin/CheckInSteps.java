package com.aa.android.checkin;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.aa.android.R;
import com.aa.android.database.BoardingPassDatabase;
import com.aa.android.database.DbUtils;
import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.flightinfo.view.AAFlightcardActivity;
import com.aa.android.home.HomeJobsTest;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.international.view.PassengerDetailActivity;
import com.aa.android.view.HazmatActivity;
import com.aa.android.ui.american.cardview.view.WidgetFragment;
import com.aa.android.util.BusinessUtils;
import com.aa.android.view.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The steps that the check-in jobs share: a guest's trip on home, the screens that a screen opens
 * for a result (run as Android runs them: the opener stops, the screen's result comes back to it),
 * and what a screen or dialog shows.
 */
public final class CheckInSteps {

    private CheckInSteps() {
    }

    /** A guest at home who found the trip (find trip, its flight card, back), with the trip on home's list. */
    public static ActivityController<HomeActivity> tripOnHome(String recordLocator, String firstName, String lastName) {
        // A new install holds no boarding passes (the stores are the process's: an earlier test's
        // passes would still be there).
        Thread clearing = new Thread(BoardingPassDatabase.getDatabase(RuntimeEnvironment.getApplication())::clearAllTables);
        clearing.start();
        try {
            clearing.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        DbUtils.integerWorkOnDb(BoardingPass.class, dao -> dao.deleteBuilder().delete());
        // The guest allowed notifications (home asks for them otherwise).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        BusinessUtils.get().setContinueAsGuestSelectedProperty(RuntimeEnvironment.getApplication(), true);
        Intent homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup();
        ShadowLooper.idleMainLooper();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        HomeJobsTest.actionItem(home.get(), R.id.find_trip).performClick();
        idle();
        WidgetFragment widget = (WidgetFragment) home.get().getSupportFragmentManager().findFragmentByTag("com.aa.android.action.reservation_search");
        View form = widget.getPrimaryFragment().getView();
        ((TextView) form.findViewById(R.id.first_name_field)).setText(firstName);
        ((TextView) form.findViewById(R.id.last_name_field)).setText(lastName);
        ((TextView) form.findViewById(R.id.pnr_identifier_field)).setText(recordLocator);
        form.findViewById(R.id.search).performClick();
        Opened<AAFlightcardActivity> card = opened(home, AAFlightcardActivity.class);
        card.get().finish();
        card.back();
        waitFor(() -> texts(tripList(home.get())).contains(recordLocator));
        return home;
    }

    /** Home's trip list (the travel cue). */
    public static View tripList(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.travelCueFragment).getView();
    }

    /** Taps the view that shows the text (a button, a row) in the view's tree. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text + " in\n" + texts(root), view);
        // The tap lands on the view, or on the row or card around it that takes taps.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View && !(view instanceof CompoundButton)) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The shown view (under root) whose text is the given one, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts that a view and its shown children show, one a line. */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            all.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** Waits (up to 20 s) for a showing dialog whose texts contain the given text. */
    public static Dialog dialog(String containing) {
        for (int i = 0; i < 200; i++) {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && texts(shown.getWindow().getDecorView()).contains(containing)) {
                    return shown;
                }
            }
            idle();
        }
        throw new AssertionError("no dialog with " + containing + "; dialogs:\n" + dialogs());
    }

    private static String dialogs() {
        StringBuilder seen = new StringBuilder();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            seen.append(shown.isShowing() ? "[showing] " : "[closed] ").append(texts(shown.getWindow().getDecorView())).append('\n');
        }
        return seen.toString();
    }

    /** Time passes on the device (screens that open after a delay open). */
    public static void later(int seconds) {
        ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS);
        idle();
    }

    public interface Condition {
        boolean holds();
    }

    /** Waits (up to 20 s) until the condition holds. */
    public static void waitFor(Condition condition) {
        for (int i = 0; i < 200; i++) {
            if (condition.holds()) {
                return;
            }
            idle();
        }
        assertTrue("waited 20 s; dialogs:\n" + dialogs(), condition.holds());
    }

    /** Waits (up to 20 s) until the screen shows the text. */
    public static void waitForText(View screen, String text) {
        for (int i = 0; i < 200 && !texts(screen).contains(text); i++) {
            idle();
        }
        assertTrue(text + " not in\n" + texts(screen) + "dialogs:\n" + dialogs(), texts(screen).contains(text));
    }

    /** A screen that another screen opened for a result, running while its opener is stopped. */
    public static final class Opened<T extends Activity> {
        public final ActivityController<T> screen;
        public final ShadowActivity.IntentForResult request;
        private final ActivityController<? extends Activity> opener;

        Opened(ActivityController<? extends Activity> opener, ShadowActivity.IntentForResult request, Class<T> type) {
            this.opener = opener;
            this.request = request;
            // The screen is the one opened last (the list of started screens is left empty).
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            opener.pause().stop();
            screen = Robolectric.buildActivity(type, request.intent).setup();
            idle();
        }

        public T get() {
            return screen.get();
        }

        /** The screen has finished: its result goes back to the opener, which resumes. */
        public void back() {
            waitFor(() -> screen.get().isFinishing());
            ShadowActivity closing = shadowOf(screen.get());
            screen.pause();
            opener.restart().start();
            shadowOf(opener.get()).receiveResult(request.intent, closing.getResultCode(), closing.getResultIntent());
            opener.resume();
            screen.stop().destroy();
            idle();
        }
    }

    /** Waits for the opener to open a screen for a result and runs it. */
    public static <T extends Activity> Opened<T> opened(ActivityController<? extends Activity> opener, Class<T> type) {
        ShadowActivity.IntentForResult request = null;
        for (int i = 0; i < 200 && request == null; i++) {
            idle();
            request = shadowOf(opener.get()).getNextStartedActivityForResult();
        }
        assertNotNull(opener.get().getClass().getSimpleName() + " opened no screen; dialogs:\n" + dialogs(), request);
        assertEquals(request.intent.toString() + " " + request.intent.getExtras(), type.getName(),
                request.intent.getComponent() == null ? null : request.intent.getComponent().getClassName());
        return new Opened<>(opener, request, type);
    }

    /** Taps check in on home's trip and goes through its steps: both travelers, the hazardous materials agreed to. */
    public static void checkIn(ActivityController<HomeActivity> home) {
        tap(tripList(home.get()), "Check in");
        CheckInSteps.Opened<PassengerDetailActivity> details = opened(home, PassengerDetailActivity.class);
        View detailScreen = details.get().getWindow().getDecorView();
        waitForText(detailScreen, "Luis Garcia");
        assertTrue(texts(detailScreen).contains("Maria Garcia"));
        tap(detailScreen, "Continue");
        details.back();
        CheckInSteps.Opened<HazmatActivity> hazmat = opened(home, HazmatActivity.class);
        tap(hazmat.get().getWindow().getDecorView(), "Agree and continue");
        hazmat.back();
    }
}
