/*
 * Robolectric jobs for managing a trip from its flight card, plus public helpers (flightCard,
 * pass, later, waitFor, texts, button) that other tests can use. The PostingWebView shadow,
 * installed through @Config, records what postUrl was given. page() then sends that same form POST
 * itself and returns the HTML. After the screens act, trip state is checked by reading
 * reservationStatus from the device's Trips area. Waits are loops over idle or pass with a fixed
 * cap, and most of them end without asserting.
 */
package com.aa.android.managetrip;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.authentication.UserManager;
import com.aa.android.booking.ui.BridgedWebViewActivity;
import com.aa.android.flightinfo.view.AAFlightcardActivity;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.managetrip.cancel.CancelTripActivity;
import com.aa.android.model.user.User;
import com.aa.android.view.SplashActivity;
import com.google.gson.JsonObject;
import com.squareup.moshi.Moshi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Trips;

/**
 * Managing a trip from its flight card: the manage-trip page, posted the traveler and the record
 * locator, opens in the app's web view; a cancel link to home cancels the trip through its cancel
 * screen (the web services then hold it cancelled), and a trip the app can't cancel gets the
 * services' message. Robolectric's web view loads nothing: the test fetches the page that the web
 * view was posted, as the web view would.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class, shadows = ManageTripJobsTest.PostingWebView.class)
@LazyApplication(LazyLoad.ON)
public class ManageTripJobsTest {

    /**
     * Supplies the local services and their Trips area.
     */
    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void manageTripOpensTheTripsPageInTheApp() throws IOException {
        // Read before the card opens, so the expected flight line comes from the services' own
        // data.
        JsonObject segment = Trips.segments(device.services().area(Trips.class).find("JQKWPN", "Maria", "Garcia")).get(0);
        AAFlightcardActivity card = flightCard("JQKWPN", "Maria", "Garcia");
        // The card's actions show before the trip has loaded; its flights show once it has.
        for (int i = 0; i < 100 && !texts(card.getWindow().getDecorView()).contains(segment.get("destinationAirportCode").getAsString()); i++) {
            // Each pass advances the main looper by 100 ms, giving up to 100 passes. The loop ends
            // without failing if the code never shows.
            pass();
        }
        // The manage action starts BridgedWebViewActivity rather than loading in place.
        card.findViewById(R.id.manage_trip_list_action).performClick();
        Intent next = nextStartedActivity(card);
        assertEquals(BridgedWebViewActivity.class.getName(), next.getComponent().getClassName());
        BridgedWebViewActivity page = Robolectric.buildActivity(BridgedWebViewActivity.class, next).setup().get();
        // The web view is the content's first child, and Shadow.extract gives the PostingWebView
        // shadow that @Config installed.
        ViewGroup content = page.findViewById(R.id.content);
        PostingWebView webView = Shadow.extract(content.getChildAt(0));
        // page() sends the recorded POST and returns the body that the web view would have shown.
        String html = webView.page();
        assertTrue(html, html.contains("Manage trip JQKWPN"));
        assertTrue(html, html.contains("Maria Garcia") && html.contains("Luis Garcia"));
        // The expected line is "AA", the flight number, then origin "to" destination.
        assertTrue(html, html.contains("AA " + segment.get("flightNumber").getAsString() + " "
                + segment.get("originAirportCode").getAsString() + " to " + segment.get("destinationAirportCode").getAsString()));
    }

    @Test
    public void aCancelLinkCancelsTheTrip() throws IOException {
        // The member's home, opened with extras asking to cancel the given trip.
        HomeActivity home = memberAtHome("7R4M2K9", "Ann", "Lee", "VBNRTS");
        CancelTripActivity cancel = cancelScreen(home);
        View screen = cancel.getWindow().getDecorView();
        waitFor(screen, "Cancel your trip");
        // The cancel screen lists the trip's flight.
        assertTrue(texts(screen).contains("AA 100 DFW to LAX"));
        button(screen, "Cancel trip").performClick();
        DialogFragment confirmation = null;
        // Waits up to 100 idles for the confirmation fragment by its tag. If it never appears, the
        // null left here makes requireView throw and the test fails.
        for (int i = 0; i < 100 && confirmation == null; i++) {
            idle();
            confirmation = (DialogFragment) cancel.getSupportFragmentManager().findFragmentByTag("cancelTripConfirmationDialog");
        }
        waitFor(confirmation.requireView(), "Your trip is cancelled");
        assertTrue(texts(confirmation.requireView()).contains("Trip credit $"));
        // The services now hold the reservation as cancelled.
        assertEquals("CANCELLED", device.services().area(Trips.class).find("VBNRTS", "Ann", "Lee").get("reservationStatus").getAsString());
    }

    /** An international trip is cancelled by Reservations: the card shows the services' message. */
    @Test
    public void aTripTheAppCantCancelGetsTheServicesMessage() throws IOException {
        // The same cancel request, made for a trip that the app cannot cancel.
        HomeActivity home = memberAtHome("8K2P5W1", "Raj", "Patel", "GWTLHR");
        Intent cardIntent = nextStartedActivity(home);
        AAFlightcardActivity card = Robolectric.buildActivity(AAFlightcardActivity.class, cardIntent).setup().get();
        Dialog shown = null;
        // Looks at the newest dialog on each pass and keeps it only if it is showing and has the
        // headline.
        for (int i = 0; i < 200 && shown == null; i++) {
            pass();
            Dialog latest = ShadowDialog.getLatestDialog();
            shown = latest != null && latest.isShowing()
                    && texts(latest.getWindow().getDecorView()).contains("We can't cancel this trip in the app") ? latest : null;
        }
        assertTrue("no message shown", shown != null);
        assertTrue(texts(shown.getWindow().getDecorView()).contains("Call Reservations to cancel an international trip"));
        // The reservation keeps its ticketed status.
        assertEquals("Ticketed", device.services().area(Trips.class).find("GWTLHR", "Raj", "Patel").get("reservationStatus").getAsString());
    }

    /** The trip's flight card, opened from a link to the trip at the app's start. */
    public static AAFlightcardActivity flightCard(String recordLocator, String firstName, String lastName) {
        // The names are joined into the query unencoded, so they must contain no characters that
        // need escaping.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/trip?recordLocator=" + recordLocator
                + "&firstName=" + firstName + "&lastName=" + lastName));
        // The splash screen handles the link and starts the flight card.
        Intent cardIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class, link).setup().get());
        // Clears the application's queue of starts, so that later() does not return a start
        // already taken here.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AAFlightcardActivity card = Robolectric.buildActivity(AAFlightcardActivity.class, cardIntent).setup().get();
        View actions = card.findViewById(R.id.bottom_nav);
        // Bounded wait until the bottom actions are showing, with no assertion.
        for (int i = 0; i < 100 && !texts(actions).contains("Save to home"); i++) {
            idle();
        }
        return card;
    }

    /** A signed-in member's home, opened by a link that asks to cancel one of the member's trips. */
    private static HomeActivity memberAtHome(String number, String firstName, String lastName, String recordLocator) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The user is set directly from JSON built by concatenation, so the arguments must contain
        // no quotes.
        UserManager.INSTANCE.setCurrentUser(new Moshi.Builder().build().adapter(User.class).fromJson(
                "{\"aaNumber\":\"" + number + "\",\"firstName\":\"" + firstName + "\",\"lastName\":\"" + lastName + "\","
                        + "\"tierLevel\":\"GOLD\",\"accountTypeIsBusinessExtra\":false,\"twitterEligible\":false,\"isCobrandedCardMember\":false}"));
        // With a current user, the splash screen starts home, and the application's queue is
        // cleared as in flightCard.
        Intent homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // These extras ask home to cancel the given record locator.
        homeIntent.putExtra("action", "cancel").putExtra("recordLocator", recordLocator);
        return Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
    }

    private static CancelTripActivity cancelScreen(HomeActivity home) {
        // Home starts the card, and the card then opens the cancel screen a while later.
        Intent cardIntent = nextStartedActivity(home);
        AAFlightcardActivity card = Robolectric.buildActivity(AAFlightcardActivity.class, cardIntent).setup().get();
        Intent next = later(card);
        assertEquals(CancelTripActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CancelTripActivity.class, next).setup().get();
    }

    /**
     * Lets time pass on the main thread (the card opens a link's screen a while after its cards
     * have slid in) and waits a little for the work of other threads.
     */
    public static void pass() {
        // Advances the main looper by 100 ms, then lets other threads' work complete.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        idle();
    }

    /** The next screen that the screen, or the app's router, starts, as time passes. */
    public static Intent later(Activity from) {
        // Up to 200 passes, about 20 seconds of main-looper time. The activity's own queue is
        // checked first, then the application's.
        for (int i = 0; i < 200; i++) {
            pass();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
        }
        // When nothing starts, the error carries the newest dialog's texts, if there is one.
        Dialog latest = ShadowDialog.getLatestDialog();
        throw new AssertionError(from.getClass().getSimpleName() + " opened no screen" + (latest == null ? "" : texts(latest.getWindow().getDecorView())));
    }

    public static void waitFor(View view, String text) {
        // Up to 100 idles, then an assertion whose message lists every text shown.
        for (int i = 0; i < 100 && !texts(view).contains(text); i++) {
            idle();
        }
        assertTrue("\"" + text + "\" not in\n" + texts(view), texts(view).contains(text));
    }

    /** The texts that a view and its children show, one a line. */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        // Only shown TextViews with text count, and Buttons are TextViews, so button labels are
        // included.
        if (view instanceof android.widget.TextView && view.isShown() && ((android.widget.TextView) view).getText().length() > 0) {
            all.append(((android.widget.TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    public static Button button(View view, String text) {
        // The match is exact, through contentEquals on the CharSequence. Visibility is not
        // checked, and the first match in pre-order wins.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A web view that keeps what it was asked to post, and fetches that page as a web view would. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Both fields stay null until postUrl is called.
         */
        private String postedUrl;
        private byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }

        /**
         * Sends the recorded body as a form POST and reads the whole response as UTF-8.
         * HttpURLConnection throws an IOException from getInputStream on an error status, so a
         * failed request fails the test.
         */
        String page() throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(postedUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Closing the output stream finishes the body before the response is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(postedData);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
    }
}
