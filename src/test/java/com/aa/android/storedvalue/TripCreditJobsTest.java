/*
 * Drives the app under Robolectric from the splash screen to home as a guest, then fills the
 * find-trip form and follows each started intent screen by screen. The shared findTrip helper
 * leaves home with its search just tapped. Each test then builds the next activity from the intent
 * the previous one started, polling the main looper until the expected text or dialog appears. The
 * booking test also reads the post data and URI extras from the web view's intent and posts them
 * itself, so it can check what the server returns.
 */
package com.aa.android.storedvalue;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.home.HomeJobsTest;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.storedvalue.view.StoredValueActivity;
import com.aa.android.ui.american.cardview.view.WidgetFragment;
import com.aa.android.util.BusinessUtils;
import com.aa.android.util.KeyValuePair;
import com.aa.android.view.SplashActivity;
import com.aa.android.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A guest finds a trip credit from home: the traveler's name and the 13-digit ticket number typed
 * into find trip open the credit's screen with its details, whose button opens the credit's booking
 * page; a ticket the service does not know gets the service's error.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class TripCreditJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void aTicketNumberOpensTheTripCreditWithItsDetails() {
        // Robolectric records started activities instead of launching them, so each next screen is
        // built by hand from the intent its predecessor started.
        Intent next = nextStartedActivity(findTrip("Ann", "Lee", "0012301234567"));
        assertEquals(StoredValueActivity.class.getName(), next.getComponent().getClassName());
        Activity credit = Robolectric.buildActivity(StoredValueActivity.class, next).setup().get();
        // Polls until the amount is shown, then checks every expected string against that one
        // snapshot of the screen's text.
        String shown = waitForText(credit, "$245.60");
        for (String expected : new String[] {"Flight credit", "$245.60", "For Ann Lee only", "ORD", "MIA",
                "Ticket number", "0012301234567", "Expires", "Use credit to book"}) {
            // The message carries the whole snapshot, so a failure shows what the screen did
            // display.
            assertTrue(expected + " not in\n" + shown, shown.contains(expected));
        }
    }

    /** The credit's button opens its page in the app's web view, posting the traveler and ticket; the page is the server's. */
    @Test
    public void theCreditsButtonOpensTheBookingPageForTheCredit() throws IOException {
        Intent next = nextStartedActivity(findTrip("Ann", "Lee", "0012301234567"));
        Activity credit = Robolectric.buildActivity(StoredValueActivity.class, next).setup().get();
        waitForText(credit, "Use credit to book");
        // Searches the whole decor view for the view whose text equals the button label exactly.
        withText(credit.getWindow().getDecorView(), "Use credit to book").performClick();
        Intent web = nextStartedActivity(credit);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // Runs the web screen's queued work so that an early finish would show in the next check.
        idle();
        assertFalse("the web view closed at once", page.isFinishing());

        // What the web view loads: the page, posted the form data the screen gave it.
        StringBuilder form = new StringBuilder();
        // The extra is read as a list of key/value pairs, each appended in order as key=value
        // followed by an ampersand.
        for (KeyValuePair pair : web.<KeyValuePair>getParcelableArrayListExtra("com.aa.android.postdata")) {
            form.append(pair.getKey()).append('=').append(pair.getValue()).append('&');
        }
        // Proxy.NO_PROXY connects straight to the URI's host, ignoring any proxy configured for
        // the JVM.
        HttpURLConnection connection = (HttpURLConnection) new URL(web.getStringExtra("com.aa.android.uri")).openConnection(Proxy.NO_PROXY);
        // Enabling output makes HttpURLConnection send the request as a POST once the body is
        // written.
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        // Reading the input stream sends the request; an error status makes it throw an
        // IOException, which fails the test.
        String shown = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(shown, shown.contains("Ann Lee, ticket 0012301234567: $245.60"));
    }

    @Test
    public void anUnknownTicketNumberGetsTheServicesError() {
        HomeActivity home = findTrip("Ann", "Lee", "0012300000000");
        Dialog shown = null;
        // Polls up to 100 rounds, stopping at the first dialog that is both showing and contains
        // the error title; a hidden dialog or one with other text leaves shown null, and the loop
        // continues.
        for (int i = 0; i < 100 && shown == null; i++) {
            idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            shown = latest != null && latest.isShowing() && texts(latest.getWindow().getDecorView()).contains("Trip credit not found") ? latest : null;
        }
        assertTrue("no error shown", shown != null);
        // The message repeats the ticket number and gives the traveler's name in upper case,
        // although the form was filled in mixed case.
        assertTrue(texts(shown.getWindow().getDecorView()).contains("We can't find a trip credit with 0012300000000 for ANN LEE"));
    }

    /** A guest at home taps find trip, types the name and the ticket number and taps search. */
    static HomeActivity findTrip(String firstName, String lastName, String ticketNumber) {
        // The first splash start runs only for its side effects, and the intent it starts is
        // discarded; guest mode is then set, so the second splash start yields the intent for
        // home.
        nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        BusinessUtils.get().setContinueAsGuestSelectedProperty(RuntimeEnvironment.getApplication(), true);
        Intent homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        // Drains the main looper so home's startup work has run before the find-trip action is
        // tapped.
        ShadowLooper.idleMainLooper();
        // Clears intents queued during startup, so the next started intent a test reads is one
        // caused by its own actions.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        HomeJobsTest.actionItem(home, R.id.find_trip).performClick();
        idle();
        // The find-trip form is the primary fragment's view inside the widget fragment tagged with
        // the reservation search action.
        WidgetFragment widget = (WidgetFragment) home.getSupportFragmentManager().findFragmentByTag("com.aa.android.action.reservation_search");
        View form = widget.getPrimaryFragment().getView();
        ((TextView) form.findViewById(R.id.first_name_field)).setText(firstName);
        ((TextView) form.findViewById(R.id.last_name_field)).setText(lastName);
        ((TextView) form.findViewById(R.id.pnr_identifier_field)).setText(ticketNumber);
        // Returns right after the click; callers idle or read the next started intent to see what
        // the search did.
        form.findViewById(R.id.search).performClick();
        return home;
    }

    /**
     * Depth-first search: returns the view itself if it is a TextView with exactly this text,
     * otherwise the first match among its children in order, otherwise null.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof check in the loop condition means a view that is not a group never enters
        // the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits (up to 10 s) for the screen to show the text; what it shows then. */
    static String waitForText(Activity screen, String text) {
        // Stops as soon as the text appears; after 100 rounds without it, the method still returns
        // what is shown, so the caller's assertion reports it.
        for (int i = 0; i < 100 && !texts(screen.getWindow().getDecorView()).contains(text); i++) {
            idle();
        }
        return texts(screen.getWindow().getDecorView());
    }

    /** The texts that a view and its children show, one a line. */
    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        // Only shown, non-empty TextViews contribute, so hidden views and blank labels never
        // match; a parent's text comes before its children's, in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            all.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
